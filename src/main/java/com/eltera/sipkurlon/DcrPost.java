/*
 * Runs a screen for filing a DCR against the dealer whose id is stored under the "signOut_dealer"
 * preference. It fills the contact fields from Dbase, offers a DCR type through NDSpinner,
 * captures photos into a Pictures/DCR folder, and shows BO and ABM pickers depending on the login
 * employee type. On submit it checks the form, then either starts Imagedcr, which posts through
 * RestAPI when the device is within 2 km of the stored dealer location, or, with no connection,
 * writes an offline row to Dbase with Base64 JPEG attachments. Fields such as imagesPathList,
 * productDummy, itemPosition, dcrSchem, boId and AbmId carry state between the dialogs, the camera
 * callbacks and the posting code, and are reset after each placement. Photo capture depends on
 * call order: getOutputMediaFile stores the target path in the static _mCurrentPhotoPath before
 * the camera starts, and previewCapturedImage reads it back when the result arrives.
 */
package com.eltera.sipkurlon;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.AndroidDCR;
import com.eltera.data.AndroidItemDetails;
import com.eltera.data.AndroidItemPositionDetails;
import com.eltera.data.Dealername;
import com.eltera.data.Employee;
import com.eltera.data.Indent;
import com.eltera.data.Scheme;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.map.GPSTracker;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class DcrPost extends Activity {

	// Camera activity request codes
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	/**
	 * The only type getOutputMediaFile accepts; any other value makes it return null, which
	 * captureImage reports as a failed capture.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	// Directory name to store captured images
	private static final String IMAGE_DIRECTORY_NAME = "DCR";

	/**
	 * Request code that onActivityResult checks for a result whose "data" extra holds image paths
	 * separated by "|".
	 */
	private static int RESULT_LOAD_IMAGE = 7;

	/**
	 * String form of the content Uri of the last capture; onActivityResult parses it back when
	 * fileUri is null on return from the camera.
	 */
	public static String lastimagepath = "";
	/**
	 * Absolute file path of the photo being captured, set by getOutputMediaFile and read by
	 * previewCapturedImage; being static, it outlives a re-created activity instance in the same
	 * process.
	 */
	public static String _mCurrentPhotoPath = "";

	/**
	 * Content Uri handed to the camera as EXTRA_OUTPUT; cleared when the user cancels the capture.
	 */
	private Uri fileUri;

	/**
	 * NDSpinner instance created in onCreate and added to the "dumm" layout, not inflated from
	 * XML.
	 */
	Spinner dcrtype;
	MaterialAutoCompleteTextView actvdealer;
	EditText contactperson;
	ImageView imageUpload;
	EditText contactno;
	EditText discussion;
	Button post;
	ArrayList<Dealername> dealervalues = new ArrayList<Dealername>();

	/**
	 * Spinner position equals array index: 0 is the placeholder the submit check rejects, and
	 * index 2 is the type for which the chosen scheme is removed after placement.
	 */
	public String[] DcrType = { "Select DCR Type", "Discussion",
			"Payment Received", "Complaint", "Order" };

	public ArrayList<String> boList = new ArrayList<String>();
	public ArrayList<String> abmList = new ArrayList<String>();
	/**
	 * Filled by GetEmployees from the server response before it is written to Dbase; entries are
	 * only ever appended.
	 */
	public ArrayList<Employee> boEmpList = new ArrayList<Employee>();
	public ArrayList<Employee> aboEmpList = new ArrayList<Employee>();

	public  ArrayList<Uri> mShareImages = new ArrayList<Uri>();

	ArrayList<Employee> e;

	/**
	 * Dealer id from the "signOut_dealer" preference; stays "" when the preference is missing,
	 * which the submit check reports as "Check Dealer name".
	 */
	String did = "0";// dealer id
	/**
	 * Refreshed from ConnectionDetector on every submit; Imagedcr overwrites it with its own
	 * HasInternetAcess check in the background.
	 */
	Boolean isInternetPresent = false;

	ConnectionDetector cd;

	Context c;
	SharedPreferences sharedpreferences;
	/**
	 * Raw dealer location from Dbase: "" when the dealer has none yet, "reject" as a special
	 * marker, otherwise "latitude,longitude".
	 */
	String dealerLL = "";
	/**
	 * Location sent with the DCR: "" for no location, "0.0,0.0" for the reject marker, or the two
	 * parts of dealerLL rejoined.
	 */
	String _dealerLL = "";
	/**
	 * Set from the "Value" of a successful server reply; "0" there is read as a rejected post and
	 * triggers the date and time warning.
	 */
	String dcrid = "";
	Dbase dbase = null;
	ImageView im;
	ImageView referesh;
	ProgressDialog pd;
	// new imageSelection
	private ArrayList<String> imagesPathList = new ArrayList<String>();
	/**
	 * Horizontal strip of thumbnails whose last child is always a camera icon after a rebuild; the
	 * reset loops depend on that by keeping the last child.
	 */
	LinearLayout addImage;
	String dealerLat = "";
	String dealerLong = "";
	/**
	 * Holds the dialog from method2 or methodCommon so its button and radio handlers can close it.
	 */
	AlertDialog ss = null;
	/**
	 * Table of SKU rows built by method3 or SmallLoading; the Save handler walks its children to
	 * rebuild product and productDummy.
	 */
	TableLayout layout_checkbox = null;

	/**
	 * Product rows sent with an online post; null after a reset and replaced with an empty list by
	 * Imagedcr when needed.
	 */
	ArrayList<Object> product = null;
	/**
	 * Same rows as product, typed for the offline insert; its entries also prefill the checked
	 * state, Yes/No and remarks when the SKU form is reopened.
	 */
	ArrayList<AndroidItemDetails> productDummy = null;
	AlertDialog d = null;
	/**
	 * Sent as IsDiscussion and to the offline insert: 1 once a type or Yes answer opens the
	 * discussion box, 0 after a No answer.
	 */
	int discussonRate = 0;
	TableLayout schemesettlement = null;
	DatePicker datep = null;
	/**
	 * Timestamp of the submit in yyyy-MM-dd HH:mm:ss, passed to both the online and offline paths.
	 */
	String ondate = "";
	/** Item Position **/

	ArrayList<Object> itemPositionObj = new ArrayList<Object>();
	/**
	 * Brand and stock pairs saved by the method6 dialog; itemPositionObj holds the same objects
	 * for the online call.
	 */
	ArrayList<AndroidItemPositionDetails> itemPosition = new ArrayList<AndroidItemPositionDetails>();
	AlertDialog stockAlertDialog = null;
	/**
	 * Table of brand rows built by method6; both Save handlers read its rows.
	 */
	TableLayout layout_method6 = null;

	GPSTracker gps;
	protected GoogleApiClient mGoogleApiClient;
	double latitude;
	double longitude;

	LinearLayout dummy,ABML,BOL;
	ArrayAdapter<String> dataAdapter,dcrAdapter,boAdapter,abmAdapter;
	/**
	 * Scheme abd previous month settlement declration
	 **/
	ArrayList<Scheme> schemeList = null;
	/**
	 * Last checked id in the method2 Yes/No group: 100 for Yes, 200 for No.
	 */
	int pos = 0;
	/**
	 * Scheme id picked in method2, used as the radio button id; -1 means none, and it is reset to
	 * -1 after each placement.
	 */
	int takeSchemeid = -1;
	/**
	 * Month picked in method2, stored 1-based; -1 until a scheme is saved.
	 */
	int Mon = -1;
	int Yea = -1;
	/**
	 * 1 once the dealer is found in onCreate, 0 after any placement; passed to the server and the
	 * offline insert.
	 */
	int firstDcr = 0;
	String Mdcode = "";

	Bitmap bitmap;
	private Bitmap yourbitmap;

	GoogleMapApi api;
	List<String> schemelistcount = null;
	/**
	 * Schemes for the offline insert; maindcrSchem holds the same objects for the online call, and
	 * both are cleared together.
	 */
	ArrayList<Scheme> dcrSchem = new ArrayList<Scheme>();
	ArrayList<Object> maindcrSchem = new ArrayList<Object>();

	Spinner ABM_List ,bo_list;
	ArrayList<String> BOs,ABMs;

	/**
	 * Employee ids chosen in the BO and ABM spinners; kept as strings and parsed to int only when
	 * the DCR is sent, so "0" means none.
	 */
	String boId = "0";
	String AbmId = "0";
	String ABO = "";
	String ABM = "";
	/**
	 * Distance to the dealer in km after rounding to two decimals; the online post needs it below
	 * 2.
	 */
	float Distance_validate = 0;
	float distance = 0;
	String Distance_final="";

	/**
	 * Login employee type from preferences: "ABM" shows the BO picker, "KRH" shows both pickers,
	 * and the value is also sent with the DCR.
	 */
	String LoginEmployeetype = "";
	/**
	 * Group names for the SKU form, read from Dbase here and re-read by method3 or SmallLoading
	 * only when empty.
	 */
	List<String> glis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.dcr_post);

		c = this;

		// The client is reused by every GPSTracker the submit handler creates.
		mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getApplicationContext());

		dbase = new Dbase(c);

		actvdealer = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_dealer);
		contactperson = (EditText) findViewById(R.id.eText_contactperson);
		contactno = (EditText) findViewById(R.id.eText_contactno);
		discussion = (EditText) findViewById(R.id.eText_discussion);
		// Hidden until a DCR type is chosen; the submit check only requires text while it is
		// shown.
		discussion.setVisibility(View.GONE);
		imageUpload = (ImageView) findViewById(R.id.imageUpload);
		addImage = (LinearLayout) findViewById(R.id.hscroll);
		post = (Button) findViewById(R.id.button_submit);
		dummy = (LinearLayout) findViewById(R.id.dumm);
		bo_list = (Spinner)findViewById(R.id.bo_list);
		ABM_List = (Spinner)findViewById(R.id.ABM_List);

		BOL = (LinearLayout)findViewById(R.id.BO);
		ABML = (LinearLayout)findViewById(R.id.ABM);

		BOs = new ArrayList<String>();
		ABMs = new ArrayList<String>();

		sharedpreferences = c.getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		// Read once here; an unknown or empty type leaves both BO and ABM pickers hidden.
		LoginEmployeetype = sharedpreferences.getString("empType", "");

		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();

		// DCR type spinner
		dcrAdapter = new ArrayAdapter<String>(this, R.layout.employee_spinner,DcrType);
		dcrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// NDSpinner routes every selection, including choosing the same entry again, to
		// alertFormElements, which is how the discussion box opens.
		dcrtype = new NDSpinner(this);
		dcrtype.setAdapter(dcrAdapter);
		dummy.addView(dcrtype);

		// Delecting Offline Dcr data
		dbase.deleteDcroffline();
		// Runs with the delete call above each time the activity is created, before the dealer and
		// employee data are loaded.
		dbase.deleteDcrofflineImages();
		dbase.deleteDcrofflineProduct();
		dbase.deleteDcrofflineItemp();
		dbase.deleteAttendance();
		dbase.deleteOfflineScheme();

		glis = dbase.getGroup();

		// ------------Getting Selected Dealer ID
		did = sharedpreferences.getString("signOut_dealer", "");

		// Name and id Separation
		try {
			// Looks up the signed-out dealer; only a found row sets firstDcr to 1 and fills the
			// text fields.
			List<Dealername> dealers = dbase.getDealer(did);
			if (dealers != null) {
				if (dealers.size() > 0) {
					// The dealer text is later split on "-": the part before the first hyphen is
					// the dealer code and the part after it the name, so the offline path needs a
					// hyphen here.
					actvdealer.setText(dealers.get(0).getDealercode());
					contactperson.setText(dealers.get(0).getCperson());
					contactno.setText(dealers.get(0).getCno());
					dealerLL = dealers.get(0).getLatlon();
					firstDcr = 1;
				} else {
					Toast.makeText(DcrPost.this,
							"Something Wrong in dealer data",
							Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception ex) {
			ShowMessage.showException(ex, "Dealer Array", DcrPost.this);
		}


		/*BO Handeling*/
		if(LoginEmployeetype.equalsIgnoreCase("ABM")){
			// An ABM login picks a BO; a KRH login, below, picks both a BO and an ABM.
			BOL.setVisibility(View.VISIBLE);
		}

		/*Handle ABM*/
		if(LoginEmployeetype.equalsIgnoreCase("KRH")){
			ABML.setVisibility(View.VISIBLE);
			BOL.setVisibility(View.VISIBLE);
		}


		// Object creation

		try {
			// Both lists come from Dbase; the listeners ignore position 0, so its first entry acts
			// as a prompt.
			BOs = dbase.Employees_BO("ABO");
			ABMs = dbase.Employees_BO("ABM");

			boAdapter = new ArrayAdapter<String>(this, R.layout.employee_spinner,BOs);
			boAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			bo_list.setAdapter(boAdapter);
			bo_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Entries look like "code - name"; the code before the first hyphen is trimmed
					// and looked up, e.g. "E12 - Name" looks up "E12". Entries without a hyphen
					// leave boId unchanged.
					if( position>0 ) {
						ABO = parent.getItemAtPosition(position).toString();
						if(ABO.contains("-")) {
							String[] array = ABO.split("-");
							boId = dbase.getemployeeId(array[0].trim());
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			abmAdapter  = new ArrayAdapter<String>(this, R.layout.employee_spinner,ABMs);
			abmAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			ABM_List.setAdapter(abmAdapter);
			ABM_List.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					// Same parsing as the BO picker, storing the result in AbmId.
					if( position>0 ) {
						ABM = parent.getItemAtPosition(position).toString();
						if(ABM.contains("-")) {
							String[] array = ABM.split("-");
							AbmId = dbase.getemployeeId(array[0].trim());
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}catch (Exception e){
			Log.e("Adapter",e.getMessage().toString());
		}

		imageUpload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first capture goes through this view; previewCapturedImage then hides it and
				// the camera icon in the strip takes over.
				captureImage();
			}
		});


		post.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					// A fresh Dbase re-reads the dealer row on every submit, so a location stored
					// since onCreate is used instead of the value read at start.
					dbase = null;
					dbase = new Dbase(DcrPost.this);
					List<Dealername> l = dbase.getDealer(did);
					if (l != null) {
						if (l.size() > 0) {
							dealerLL = l.get(0).getLatlon();
						} else {
							dealerLL = "";
						}
					} else {
						dealerLL = "";
					}
					// The reset after a placement sets the list to null; it is recreated here so
					// the offline size check works.
					if (imagesPathList == null) {
						imagesPathList = new ArrayList<String>();
					}
					// Values to post
					String c = "";
					String dis = "";
					// A new tracker on each submit so the location read for this DCR is current.
					gps = new GPSTracker(DcrPost.this,mGoogleApiClient);
					isInternetPresent = cd.isConnectingToInternet();
					sharedpreferences = getSharedPreferences("MyPrefs",
							Context.MODE_PRIVATE);
					// Login id from preferences; Imagedcr parses it with Integer.parseInt, so an
					// empty value fails there.
					String logid = sharedpreferences.getString("apploginid", "");
					String lid = logid;

					DateFormat dateFormat = null;
					try {
						dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					} catch (Exception ex) {
						ShowMessage.showException(ex, "", DcrPost.this);
					}
					Date date = new Date();
					// Example: "10.5,20.25" gives dealerLat "10.5" and dealerLong "20.25"; ""
					// stays "" and sends the user to Mapy on the online path.
					if (dealerLL.equals("")) {
						_dealerLL = "";
					} else if (dealerLL.equals("reject")) {
						_dealerLL = "0.0,0.0";
					} else {
						String[] splitll = dealerLL.split(",");
						_dealerLL = splitll[0] + "," + splitll[1];
						dealerLat = splitll[0];
						dealerLong = splitll[1];
					}
					String eid = did;
					String cp = contactperson.getText().toString();
					String cno = contactno.getText().toString();
					try {
						if (discussion.isShown()) {
							dis = discussion.getText().toString();
						}

					} catch (Exception ex) {
						ex.printStackTrace();

					}

					// Spinner position, so it also indexes DcrType below.
					int dt = dcrtype.getSelectedItemPosition();
					bo_list.getSelectedItemPosition();
					ABM_List.getSelectedItemPosition();
					ondate = dateFormat.format(date);
					// The checks run in this order and stop at the first failure: dealer text,
					// dealer id, discussion text while the box is shown, then a DCR type other
					// than the placeholder.
					String dealername = actvdealer.getText().toString();
					// Cross Validation
					if (dealername.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Enter Dealer name", Toast.LENGTH_SHORT).show();
					} else if (eid.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Check Dealer name", Toast.LENGTH_SHORT).show();
					} else if (discussion.isShown() && dis.equals("")) {
						Toast.makeText(getApplicationContext(),
								"Enter discussion details", Toast.LENGTH_SHORT)
								.show();
					} else if (dt == 0) {
						Toast.makeText(getApplicationContext(),
								"Select DCR Type", Toast.LENGTH_SHORT).show();
					}

					// Online Posting

					else if (isInternetPresent) {

						// Without a dealer location nothing is posted; Mapy opens with the dealer
						// text and "p" set to "2", and the user has to submit again afterwards.
						if (_dealerLL.equals("")) {
							// registering location / mapping dealer location
							String dealername1 = actvdealer.getText()
									.toString();
							Intent back = new Intent(DcrPost.this, Mapy.class);
							back.putExtra("dealerName", dealername1);
							back.putExtra("p", "2");
							startActivity(back);

						}

						else {
							// Without a usable location fix nothing is posted and the settings
							// prompt is shown.
							if (gps.canGetLocation()) {
								latitude = gps.getLatitude();
								longitude = gps.getLongitude();
								String ll = latitude + "," + longitude;
								/*Distance to the dealer in km*/

								Location startPoint=new Location("locationA");
								// distanceTo returns metres between the device and the stored
								// dealer point, divided by 1000 below to get km.
								startPoint.setLatitude(latitude);
								startPoint.setLongitude(longitude);

								Location endPoint=new Location("locationB");
								endPoint.setLatitude(Double.parseDouble(dealerLat));
								endPoint.setLongitude(Double.parseDouble(dealerLong));

								distance = startPoint.distanceTo(endPoint)/1000;

								// The value is rounded before the check, e.g. 1996 m gives 1.996,
								// formatted as "2.00", parsed back to 2.0, and is rejected even
								// though it is under 2 km; 1994 m gives "1.99" and passes.
								// Locale.US keeps the decimal point a dot so parseFloat accepts
								// it.
								Distance_final =  String.format(Locale.US, "%.2f", distance);

								// Imagedcr reads its arguments by position: login id, contact
								// person, contact number, type name, dealer id, dealer location,
								// discussion, timestamp, device location and the discussion flag.
								Distance_validate = Float.parseFloat(Distance_final);

								// Index 2 is "Payment Received". The chosen scheme is removed from
								// the local table in Imagedcr.onPostExecute, once the DCR is placed
								// or stored offline.
								// Online posting only goes ahead within 2 km of the stored dealer
								// location. Otherwise the distance is shown and nothing is sent.
								if (Distance_validate < 2) {
									// Posting Image also
									new Imagedcr().execute(lid, cp, cno,
											DcrType[dt], eid, _dealerLL, dis, ondate, ll,
											discussonRate + "");
								} else {
									// Shows the rounded distance so the user knows how far they
									// are from the stored point.
									Toast.makeText(DcrPost.this,
											"You are not in Dealers place  !! \n You're  "+ Distance_final+ " Km away form the Dealer Location ",
											Toast.LENGTH_LONG).show();
								}
							}

							else {
								// Shown when the tracker cannot provide a location; no DCR is
								// sent.
								gps.showSettingsAlert();
							}

						}
					} // end of Online posting
					else if (!isInternetPresent) { // Offline posting
						// Offline placement requires at least one captured photo.
						if (imagesPathList.size() > 0) {
							String _dealername = actvdealer.getText().toString();
							// Without a hyphen in the dealer text s[1] does not exist and the
							// exception ends in the outer catch, so nothing is stored.
							String[] s = _dealername.split("-");
							String dcode = s[0];
							String name = s[1];
							// Converting bitmaps to string

							String[] attachment = new String[imagesPathList
									.size()];
							Bitmap bitmap;
							for (int i = 0; i < imagesPathList.size(); i++) {

								bitmap = BitmapFactory.decodeFile(imagesPathList.get(i));
								// Landscape photos become 640x480 and all others 480x640, ignoring
								// the exact aspect ratio; a square photo, for example, is
								// stretched to 480x640.
								if (bitmap.getWidth() > bitmap.getHeight()) {
									bitmap = Bitmap.createScaledBitmap(bitmap,640, 480, true);
								} else {
									bitmap = Bitmap.createScaledBitmap(bitmap,480, 640, true);
								}

								ByteArrayOutputStream byaos = new ByteArrayOutputStream();
								// Quality 25 keeps the Base64 strings small enough to store in the
								// local database row.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byaos);
								byte[] byt = byaos.toByteArray();
								// saving to db
								String base = Base64.encodeToString(byt,Base64.DEFAULT);
								attachment[i] = base;

							}
							// Inserting Product data
							if (productDummy == null) {
								// Null unless the SKU form was saved; an empty list stands for no
								// product rows.
								productDummy = new ArrayList<AndroidItemDetails>();
							}

							// Saving dcr offline
							if (gps.canGetLocation()) {
								// Without a location fix the offline row is not written and the
								// user is asked to enable GPS.
								latitude = gps.getLatitude();
								longitude = gps.getLongitude();
								String ll = latitude + "," + longitude;
								long insrtwithoutimageid;
								// Arguments follow the insertOfflineDcr signature; boId and AbmId
								// must hold numeric strings here.
								insrtwithoutimageid = dbase
										.insertOfflineDcr(dcode, name, logid,
												eid, cp, cno, dis, c,
												DcrType[dt], ll, attachment,
												ondate, _dealerLL,
												productDummy, discussonRate,
												itemPosition, firstDcr,
												dcrSchem, Integer.parseInt(boId), Integer.parseInt(AbmId),LoginEmployeetype);

								// A positive row id means the insert worked.
								if (insrtwithoutimageid > 0) {
									// Dcr id of last place dcr
									SharedPreferences.Editor editor = sharedpreferences.edit();
									// Records the dealer id under "DCR_placed", as the online path
									// also does.
									editor.putString("DCR_placed", eid);
									editor.commit();
									// The chosen scheme is removed only for the Payment Received
									// type.
									if (dt == 2) {
										dbase.deleteSchemeByid(takeSchemeid);
									}
									// Success message
									Toast.makeText(getApplicationContext(),"Dcr placed offline", Toast.LENGTH_SHORT).show();
									// Reset all elements

									discussion.setText("");
									// Setting the adapter again puts the spinner back on its first
									// entry, clearing the chosen type and BO and ABM picks.
									loadSpinnerData();
									dcrtype.setAdapter(dcrAdapter);
									bo_list.setAdapter(boAdapter);
									ABM_List.setAdapter(abmAdapter);
									boId = "0";
									AbmId = "0";

									firstDcr = 0;
									takeSchemeid = -1;
									Mon = -1;
									Yea = -1;
									dcrSchem.clear();
									maindcrSchem.clear();

									// Removes every view but the last, the camera icon; e.g. two
									// photos plus the icon give 3 children, so index 0 is removed
									// twice and the icon stays.
									int childcount = addImage.getChildCount();
									if (childcount > 1) {
										for (int i = 0; i < childcount - 1; i++) {
											if (addImage.getChildAt(0) == null) {
												addImage.removeViewAt(i);
											} else {
												addImage.removeViewAt(0);
											}
										}
									}

									product = null;
									productDummy = null;
									// Set to null rather than cleared; the next capture or submit
									// creates a new list.
									imagesPathList = null;

									itemPositionObj.clear();
									itemPosition.clear();
									// The photos are already encoded into the stored row, so the
									// capture folder is emptied.
									getDcrDirectory();

								} else {
									Toast.makeText(getApplicationContext(),
											"Error placing DCR",
											Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(getApplicationContext(),
										"Enable GPS", Toast.LENGTH_SHORT)
										.show();
							}
						} else { // Image is mandatory
							Toast.makeText(
									getApplicationContext(),
									"Capture image of shop name",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Image is mandatory", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (Exception e) {
					// Any exception in the handler ends here and is shown as a toast prefixed with
					// "error:".
					String ss = e.getMessage().toString();
					Toast.makeText(getApplicationContext(), "error:" + ss,
							Toast.LENGTH_SHORT).show();
				}
			}

			private void setAddressAlert() {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						DcrPost.this);
				builder.setTitle("Set address").setMessage(
						"Set address for Dealer?");

				builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dealerLL = "reject";
						// register map
						String dealername = actvdealer.getText().toString();
						Intent back = new Intent(DcrPost.this, Mapy.class);
						back.putExtra("dealerName", dealername);
						startActivity(back);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dealerLL = "reject";
						dialog.cancel();
					}
				});

				builder.show();
			}

		});

		loadSpinnerData();

	}

	private void loadSpinnerData() {
	}


	private void captureImage() {
		// The call order matters: getOutputMediaFileUri also sets _mCurrentPhotoPath, which the
		// result handler reads after the camera returns.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		// Null when the folder cannot be created; the camera is not started in that case.
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// Kept in a static so the Uri can be rebuilt in onActivityResult if fileUri is lost.
		lastimagepath=fileUri.toString();

		Toast.makeText(getApplicationContext(),"image capture"+fileUri,Toast.LENGTH_SHORT).show();
		// With EXTRA_OUTPUT the camera writes the full-size photo to the file behind this Uri, so
		// the result intent is not used for the image.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		try{
			// Code 100 is the camera request sent by captureImage.
			if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
				if (resultCode == RESULT_OK) {
					// fileUri is null here when the instance field was lost, e.g. after the
					// activity was re-created; both branches preview from _mCurrentPhotoPath
					// anyway.
					if(fileUri==null){
						fileUri=Uri.parse(lastimagepath);
						Toast.makeText(getApplicationContext(),""
								+ lastimagepath+
								"Image captured failed"
								+ fileUri, Toast.LENGTH_LONG).show();
						previewCapturedImage();

					}else {
						// successfully captured the image display it in image
						// view
						previewCapturedImage();
					}
				} else if (resultCode == RESULT_CANCELED) {
					// user cancelled Image capture
					Toast.makeText(getApplicationContext(),
							"User cancelled image capture", Toast.LENGTH_SHORT)
							.show();
					// Cleared so a stale Uri is not reused for the next capture.
					fileUri = null;
				} else {
					// failed to capture image
					Toast.makeText(getApplicationContext(),
							"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (requestCode == RESULT_LOAD_IMAGE
					&& resultCode == Activity.RESULT_OK && data != null) {
				// for Image Fetch from Local Storeage.
				imagesPathList = new ArrayList<String>();
				// The "|" is escaped because split takes a regex; "a.jpg|b.jpg" gives two paths,
				// so the loop below adds two thumbnails and then the camera icon.
				String[] imagesPath = data.getStringExtra(
						"data").split("\\|");
				try {
					// The strip is cleared first because this path replaces the whole image list.
					addImage.removeAllViews(); // refreeshed removeall views
												// before adding new images
				} catch (Throwable e) {
					e.printStackTrace();
				}

				// Runs one extra time; the last pass, where i equals the path count, adds the
				// camera icon instead of a photo.
				for (int i = 0; i < imagesPath.length + 1; i++) {
					if (i != imagesPath.length) {
						imagesPathList.add(imagesPath[i]);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A sample size of 25 decodes a much smaller bitmap, which is then scaled
						// to 640x480 or 480x640 for display.
						options.inSampleSize = 25;

						// downsizing image as it throws OutOfMemory Exception
						// for larger images

						yourbitmap = BitmapFactory.decodeFile(imagesPath[i], options);

						if (yourbitmap.getWidth() > yourbitmap.getHeight()) {
							yourbitmap = Bitmap.createScaledBitmap(yourbitmap,
									640, 480, true);
						} else {
							yourbitmap = Bitmap.createScaledBitmap(yourbitmap,
									480, 640, true);
						}

						ImageView imageView = new ImageView(this);
						imageView.setImageBitmap(yourbitmap);
						imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						imageView.setAdjustViewBounds(true);
						addImage.addView(imageView);

					} else {
						// camera button at the end of the image list
						ImageView imageView = new ImageView(this);
						imageView.setImageResource(R.drawable.camera_icon);
						imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						imageView.setAdjustViewBounds(true);
						// The icon's id is the number of photos, e.g. 2 for two selected images.
						imageView.setId(imagesPath.length);

						addImage.addView(imageView);
						imageView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Toast.makeText(getApplicationContext(),
                                        "CLECKED", Toast.LENGTH_SHORT).show();
								captureImage();
							}
						});
					}
				}
			}
		}
		catch(Exception j){
			// Errors in either branch are swallowed, so a failed decode simply leaves the strip
			// partly built.
			String e1=j.getMessage().toString();

		}
	}

	/**
	 * Display image from a path to ImageView
	 */
	private void previewCapturedImage() {
		try {

			// _mCurrentPhotoPath is a plain absolute path, so getPath returns it unchanged.
			Uri imageUri=Uri.parse(_mCurrentPhotoPath);
			String pp = imageUri.getPath();
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// Reads only the image size; outWidth of 0 or less means the camera wrote no readable
			// image to the file.
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pp, bounds);
			if (bounds.outWidth <= 0) {
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Hidden once one photo exists; the camera icon added at the end of the strip starts
			// later captures.
			imageUpload.setVisibility(View.GONE);
			if (imagesPathList == null) {
				imagesPathList = new ArrayList<String>();
			}
			// Photos accumulate across captures until a placement resets the list.
			imagesPathList.add(pp);
			addImage.removeAllViews();
			// Runs size + 1 times; e.g. two paths give two thumbnails at i = 0 and 1, then the
			// camera icon at i = 2.
			for (int i = 0; i <= imagesPathList.size(); i++) {

				if (imagesPathList.size() != i) {


					BitmapFactory.Options options = new BitmapFactory.Options();
					// Sample size 15 decodes a reduced bitmap before the fixed-size scaling below.
					options.inSampleSize = 15;

					// downsizing image as it throws OutOfMemory Exception for
					// larger
					// images

					String imagePath = imagesPathList.get(i).toString();
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath,options);
					if (bitmap.getWidth() > bitmap.getHeight()) {
						bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480,
								true);
					} else {
						bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640,
								true);
					}

					ImageView imageView = new ImageView(this);
					imageView.setImageBitmap(bitmap);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageView.setAdjustViewBounds(true);

					addImage.addView(imageView);
				} else {

					ImageView iView = new ImageView(this);
					iView.setImageResource(R.drawable.camera_icon);
					iView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					iView.setAdjustViewBounds(true);
					addImage.addView(iView);
					iView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							captureImage();
						}
					});
				}

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ------------ Helper Methods ---------------------- * Creating file uri to
	 * store image
	 */
	public Uri getOutputMediaFileUri(int type) {
              // Returns null when the file cannot be prepared, which captureImage treats as a
              // failure.
              File mediaFile = getOutputMediaFile(type);
              if (mediaFile == null) {
                     return null;
              }
              // A content Uri from FileProvider with this authority lets the camera app write to
              // the file.
              return FileProvider.getUriForFile(this, "com.eltera.sipkurlon.provider", mediaFile);
	}

	/**
	 * returning image
	 */
	private static File getOutputMediaFile(int type) {
		// External sdcard location
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),IMAGE_DIRECTORY_NAME);
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// Creates the Pictures/DCR folder on first use; if that fails the caller gets null.
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");

				return null;

			}

		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());

		// Names have one-second resolution, so two captures in the same second map to the same
		// file name.
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE) {

			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
			// Stored before the file exists; previewCapturedImage checks later that the camera
			// actually wrote an image there.
			_mCurrentPhotoPath = mediaFile.getAbsolutePath();

		} else {
			// Any type other than MEDIA_TYPE_IMAGE yields no file.
			return null;
		}
		return mediaFile;
	}

	public void alertFormElements(String dcrType) {


		// All four real type names lead to the same method call; the placeholder at index 0
		// matches none of them and does nothing.
		if(DcrType[1].equals(dcrType)){
			this.method(dcrType);

		}else if(DcrType[2].equals(dcrType)){
			this.method(dcrType);
	}else if(DcrType[3].equals(dcrType)){
		this.method(dcrType);
}else if(DcrType[4].equals(dcrType)){
		this.method(dcrType);
}
	}

	//////////////////////////////////////
	private void method(String dcrType) {
		// Any chosen type opens the discussion box and sets the flag to 1, which makes the submit
		// check require text.
		discussion.setVisibility(View.VISIBLE);
		discussonRate = 1;
		// The hint depends on a substring of the type name, e.g. "Payment Received" contains
		// "Payment" and shows "Enter Payment Details".
		if (dcrType.contains("Payment")) {
			discussion.setHint("Enter Payment Details");
		} else if (dcrType.contains("Complaint")) {
			discussion.setHint("Enter the complaint");
		} else if (dcrType.contains("Order")) {
			discussion.setHint("Enter the Order Details ");
		} else if (dcrType.contains("Discussion")) {
			discussion.setHint("Enter the Discussion ");
		}

		}

	//////////////////////////////////////////
	private void method6(String dcrType) {
		// Builds a dialog with one row per item-position brand from Dbase, each with a numeric
		// stock field, prefilled with stock saved earlier for the same brand name.
		discussion.setVisibility(View.GONE);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View formElementsView = inflater.inflate(R.layout.dcr_form,null, false);
		layout_method6 = (TableLayout) formElementsView.findViewById(R.id.layout_checkbox);

		// Brand names from Dbase decide the rows; earlier entries whose brand is no longer in this
		// list are not shown.
		ArrayList<String> itempositionList = dbase.getItempositionList();

		for (int i = 0; i < itempositionList.size(); i++) {
			boolean foundRow = false;
			if(itemPosition == null) {
				itemPosition = new ArrayList<AndroidItemPositionDetails>();

			}
			// When stock was saved before, each brand is searched for by name in itemPosition to
			// prefill its value.
			if(itemPosition.size()!=0){
				for (int m = 0; m < itemPosition.size(); m++) {
					TableRow row = new TableRow(this);
					String brandName = itempositionList.get(i).toString();
					// Match is by exact brand name; the first match wins and the search stops.
					if (brandName.equals(itemPosition.get(m).getBrandName().toString())) {
						foundRow = true;

						TextView itemName = new TextView(this);
						itemName.setText(brandName);
						itemName.setId(i);
						row.addView(itemName);

						EditText cases = new EditText(this);
						cases.setId(i);
						cases.setHint("Enter stock");
						cases.setInputType(InputType.TYPE_CLASS_NUMBER);
						int maxLengthofEditText = 5;
						// Prefills the saved stock so a reopened dialog shows the last values.
						cases.setText(""+itemPosition.get(m).getStock());
						// At most 5 digits with numeric input, so values stay within 0 to 99999
						// and Integer.parseInt accepts them in the Save handlers.
						cases.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLengthofEditText) });
						row.addView(cases);
						layout_method6.addView(row);
						break;
					}

				}
				// Brands with no saved stock get an empty field.
				if(!foundRow)
				{
					TableRow row = new TableRow(this);
					TextView itemName = new TextView(this);
					itemName.setText(itempositionList.get(i).toString());
					itemName.setId(i);
					row.addView(itemName);

					EditText cases = new EditText(this);
					cases.setId(i);
					cases.setHint("Enter stock");
					cases.setInputType(InputType.TYPE_CLASS_NUMBER);
					int maxLengthofEditText = 5;
					cases.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLengthofEditText) });
					row.addView(cases);
					layout_method6.addView(row);
				}

			}
			else
			{//Table row to hold items
				// First opening, with no saved stock: every brand gets an empty row.
				TableRow row = new TableRow(this);


				TextView itemName = new TextView(this);
				itemName.setText(itempositionList.get(i).toString());
				itemName.setId(i);
				row.addView(itemName);

				EditText cases = new EditText(this);
				cases.setId(i);
				cases.setHint("Enter stock");
				cases.setInputType(InputType.TYPE_CLASS_NUMBER);
				int maxLengthofEditText = 5;
				cases.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLengthofEditText) });
				row.addView(cases);
				layout_method6.addView(row);
			}
		}

		stockAlertDialog = new AlertDialog.Builder(this)
				.setView(formElementsView)
				.setTitle(dcrType)
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {


								// Setting the adapter again returns the type spinner to its first
								// entry.
								dcrtype.setAdapter(dcrAdapter);
								dialog.cancel();

							}
						})
				.setPositiveButton("SAVE",new DialogInterface.OnClickListener() {
							@Override
							@TargetApi(Build.VERSION_CODES.HONEYCOMB)
							public void onClick(DialogInterface dialog, int id) {

								// Rebuilds both brand lists from scratch, keeping only rows with a
								// non-empty stock value.
								int viewCountItemPosition = layout_method6.getChildCount();
								itemPosition.clear();
								itemPositionObj.clear();
								for (int i = 0; i < viewCountItemPosition; i++) {
									View v_itemposition = layout_method6.getChildAt(i);
									if (v_itemposition instanceof TableRow) {
										View textBrand = ((TableRow) v_itemposition).getChildAt(0);
										View editetextCase = ((TableRow) v_itemposition).getChildAt(1);

										if (editetextCase instanceof EditText) {
											String availableCase = ((EditText) editetextCase).getText().toString();
											if (!availableCase.equals("")) {
												if (textBrand instanceof TextView) {
													AndroidItemPositionDetails objIp = new AndroidItemPositionDetails();
													objIp.setStock(Integer.parseInt(availableCase));
													objIp.setBrandName(((TextView) textBrand).getText().toString());
													itemPosition.add(objIp);
													itemPositionObj.add(objIp);
												}
											}
										}
									}
								}

								Toast.makeText(DcrPost.this,"Brand count:" + itemPosition.size(),Toast.LENGTH_LONG).show();

							}

						}).show();

		// replaces the default handler so the dialog stays open until stock is entered
		stockAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v)
					{

						// This handler replaces the default one, so the dialog only closes when at
						// least one brand has stock.
						int viewCountItemPosition = layout_method6.getChildCount();
						itemPosition.clear();
						itemPositionObj.clear();
						for (int i = 0; i < viewCountItemPosition; i++) {
						View v_itemposition = layout_method6.getChildAt(i);
						if (v_itemposition instanceof TableRow) {
							View textBrand = ((TableRow) v_itemposition).getChildAt(0);
							View editetextCase = ((TableRow) v_itemposition).getChildAt(1);

							if (editetextCase instanceof EditText) {
								String availableCase = ((EditText) editetextCase).getText().toString();
								if (!availableCase.equals("")) {
										if (textBrand instanceof TextView) {
												AndroidItemPositionDetails objIp = new AndroidItemPositionDetails();
												objIp.setStock(Integer.parseInt(availableCase));
												objIp.setBrandName(((TextView) textBrand).getText().toString());
												itemPosition.add(objIp);
												itemPositionObj.add(objIp);
										}
								}
							}
						}
					}

					// Example: two brands filled and one left empty gives "Brand count:2" and
					// closes the dialog; none filled keeps it open.
					if (itemPosition.size() != 0) {
						Toast.makeText(DcrPost.this,"Brand count:" + itemPosition.size(),Toast.LENGTH_LONG).show();
						stockAlertDialog.cancel();
					} else {
						Toast.makeText(DcrPost.this,"Enter Brand count",Toast.LENGTH_LONG).show();
					}

				}

		});




	}
    //*************************************************

	private void method2(String dcrType) {
		// Builds a Yes/No settlement dialog; Yes adds the dealer's schemes and a month and year
		// picker, and Save records the chosen scheme in dcrSchem and maindcrSchem.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View formElementsView = inflater.inflate(R.layout.dcr_form, null,
				false);
		schemesettlement = (TableLayout) formElementsView
				.findViewById(R.id.layout_checkbox);
		// dealer code
		String[] sp = actvdealer.getText().toString().split("-");
		// The dealer code is the text before the first hyphen and is used to look up the dealer's
		// schemes.
		Mdcode = sp[0];
		schemeList = dbase.getScheme(Mdcode);

		// Runs once, with i = 0, so the Yes and No buttons get ids 100 and 200.
		for (int i = 0; i < 1; i++) {
			final RadioGroup mRadioGroup = new RadioGroup(this);
			mRadioGroup.setId(i);
			mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

			TableRow row = new TableRow(this);

			RadioButton yes = new RadioButton(this);
			yes.setId(i + 100);
			yes.setText("Yes");
			mRadioGroup.addView(yes);

			RadioButton no = new RadioButton(this);
			no.setId(i + 200);
			no.setText("No");
			mRadioGroup.addView(no);

			row.addView(mRadioGroup);

			schemesettlement.addView(row);

			mRadioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// Stored so the Save handler knows whether Yes was chosen.
							pos = checkedId;
							int rowcount = schemesettlement.getChildCount();
							// The row count of 1 means only the Yes/No row exists, so choosing Yes
							// again after No adds the scheme list only once.
							if (checkedId == 100) {
								// YES
								if (rowcount == 1) {
									// Add New Drop Down and Date Picker
									RadioGroup mRadioGroup = new RadioGroup(
											DcrPost.this);
									mRadioGroup
											.setOrientation(LinearLayout.VERTICAL);
									// Schemes available

									if (schemeList.size() != 0) {
										for (int l = 0; l < schemeList.size(); l++) {

											int id;
											// Each scheme button uses the scheme id as its view
											// id, so the checked id is the scheme id itself.
											id = Integer.parseInt(schemeList
													.get(l).getSchemeId()
													.toString());
											RadioButton yes = new RadioButton(
													DcrPost.this);
											yes.setId(id);
											yes.setText(schemeList.get(l)
													.getSchemeName());
											mRadioGroup.addView(yes);
										}

										schemesettlement.addView(mRadioGroup);
										datep = new DatePicker(DcrPost.this);
										// Shows spinner-style fields without the calendar grid.
										datep.setCalendarViewShown(false);
										discussion.setVisibility(View.GONE);
										discussonRate = 1;

										// Hiding Day From date picker[Showing
								                // only month & year]

								                try {
								                    // Looks for the private day field by name and hides
								                    // it, leaving month and year; if neither name is
								                    // found, nothing is hidden and the picker still
								                    // works.
								                    Field[] f = datep.getClass().getDeclaredFields();

								                    for (Field field : f) {
								                        if (field.getName().equals("mDayPicker") || field.getName().equals("mDaySpinner")) {

								                            field.setAccessible(true);
								                            Object dayPicker = new Object();
								                            dayPicker = field.get(datep);

								                            ((View) dayPicker).setVisibility(View.GONE);
								                        }
								                    }
								                } catch (SecurityException e) {
								                    Log.d("ERROR", e.getMessage());
								                } catch (IllegalArgumentException e) {
								                    Log.d("ERROR", e.getMessage());
								                } catch (IllegalAccessException e) {
								                    Log.d("ERROR", e.getMessage());
								                }

								                // ends

										schemesettlement.addView(datep);



									} // end of list size check

									mRadioGroup
											.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

												@Override
												public void onCheckedChanged(
														RadioGroup group,
														int checkedId) {
													// The checked scheme id becomes the value Save
													// checks and stores.
													takeSchemeid = checkedId;
												}
											});
								}

							}// ends yes
							else if (checkedId == 200) {
								// NO

								int rowcount1 = schemesettlement
										.getChildCount();

								// Choosing No removes the scheme list and picker, keeping only the
								// Yes/No row at index 0.
								if (rowcount1 > 1) {

									schemesettlement.removeViews(1,
											rowcount1 - 1);

								}
								discussonRate = 0;
								discussion.setVisibility(View.GONE);

							} else {
								// Others
								discussion.setVisibility(View.GONE);
							}

						}
					});

			ss = new AlertDialog.Builder(this)
					.setView(formElementsView)
					.setTitle(dcrType)
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dcrtype.setAdapter(dcrAdapter);
									// Cancel forgets any chosen scheme so a later Save cannot
									// reuse it.
									takeSchemeid = -1;
									dialog.cancel();

								}
							})
					// the real handler is set on the button below
					.setPositiveButton("Save",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

								}

							}).show();

			// Replaces the default Save handler so the dialog stays open while a Yes answer has no
			// scheme chosen.
			ss.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v)
						{
							// Both lists are cleared first, so a dialog saved with No leaves no
							// scheme.
							dcrSchem.clear();
							maindcrSchem.clear();

							if (pos == 100) {

								// Yes with no schemes for the dealer cannot be saved; the user
								// must choose No.
								if (schemeList.size() == 0) {
									Toast.makeText(
											DcrPost.this,
											"No scheme available for this Dealer please choose No",
											Toast.LENGTH_LONG).show();
								} else {

									if (takeSchemeid == -1) {
										Toast.makeText(DcrPost.this,
												"Please select scheme",
												Toast.LENGTH_LONG).show();
									} else {
										Scheme one = new Scheme();

										if (datep != null) {
											Yea = datep.getYear();
											// DatePicker months run from 0, so March gives
											// getMonth() 2 and Mon 3.
											Mon = datep.getMonth() + 1;

											one.setSchemeId(takeSchemeid + "");
											one.setMonth(Mon + "");
											one.setYear(Yea + "");

											dcrSchem.add(one);//back up  copy
											maindcrSchem.add(one);
											ss.cancel();
										} else {

											// Without a picker the scheme is stored with -1 in
											// each field.
											one.setSchemeId("-1");
											one.setMonth("-1");
											one.setYear("-1");
											dcrSchem.add(one);
											maindcrSchem.add(one);
											ss.cancel();
										}
									}
								}
							} else {
								// With No chosen the dialog closes and the lists stay empty.
								ss.cancel();
							}

						}

					});

		}

	}


	private void methodCommon(String dcrType) {
		// Asks Yes or No and closes as soon as one is chosen; both answers show the discussion
		// box, Yes setting the flag to 1 and No to 0.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View formElementsView = inflater.inflate(R.layout.dcr_form, null,
				false);
		schemesettlement = (TableLayout) formElementsView
				.findViewById(R.id.layout_checkbox);

		for (int i = 0; i < 1; i++) {
			final RadioGroup mRadioGroup = new RadioGroup(this);
			mRadioGroup.setId(i);
			mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

			TableRow row = new TableRow(this);

			RadioButton yes = new RadioButton(this);
			yes.setId(i + 100);
			yes.setText("Yes");
			mRadioGroup.addView(yes);

			RadioButton no = new RadioButton(this);
			no.setId(i + 200);
			no.setText("No");
			mRadioGroup.addView(no);

			row.addView(mRadioGroup);

			schemesettlement.addView(row);

			mRadioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							if (checkedId == 100) {
								discussion.setVisibility(View.VISIBLE);
								discussonRate = 1;
							}// ends yes
							else if (checkedId == 200) {
								discussonRate = 0;
								discussion.setVisibility(View.VISIBLE);

							} else {
								// Others
								discussion.setVisibility(View.GONE);
							}

							// Closing on every change means the single choice is final for this
							// dialog.
							ss.dismiss();

						}
					});

			// Its only button is labelled Cancel; it resets the type spinner and hides the
			// discussion box again.
			ss = new AlertDialog.Builder(this)
					.setView(formElementsView)
					.setTitle(dcrType)
					.setPositiveButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {

									dcrtype.setAdapter(dcrAdapter);
									discussion.setVisibility(View.GONE);
									dialog.cancel();
								}
							}).show();

		}
	}

	private void method3(String dcrType) {
		// Builds the SKU dialog on the calling thread: one header row per group, then one row per
		// item with a checkbox, Yes/No buttons and a remarks field.
		Dbase db = new Dbase(this);
		if (productDummy == null) {
			productDummy = new ArrayList<AndroidItemDetails>();
		}

		// Groups are read again only if the list loaded in onCreate was empty.
		if (glis.size() == 0) {
			glis = db.getGroup();
		}

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View formElementsView = inflater.inflate(R.layout.dcr_form, null,
				false);
		layout_checkbox = (TableLayout) formElementsView
				.findViewById(R.id.layout_checkbox);

		// glis --0- Global List of SKU
		for (int j = 0; j < glis.size(); j++) {

			// Header rows hold only a TextView, so the Save loop skips them because their first
			// child is not a CheckBox.
			TableRow r = new TableRow(this); // holds Table data

			TextView v = new TextView(this); // header Text
			v.setText("---" + glis.get(j) + "---"); // setiing text
			v.setTextColor(Color.BLACK);
			r.addView(v); // Add header to row
			layout_checkbox.addView(r); // Add Header tabable row to the table
										// Layout

			String groupitemNmae = glis.get(j);
			ArrayList<Indent> gitem = db.getGroupItem(groupitemNmae);

			for (int i = 0; i < gitem.size(); i++) {
				// Item ids must be numeric; the id is set on the checkbox and read back on Save.
				int _itemId = Integer.parseInt(gitem.get(i).getId());
				if (productDummy.size() != 0) {
					boolean valuegot = false;// for checkng the value got form
												// previous data

					for (int m = 0; m < productDummy.size(); m++) {
						// A saved entry for this item prefills the row as checked, with its Yes/No
						// answer and remarks.
						int oldid = productDummy.get(m).ItemId;
						if (oldid == _itemId) {
							valuegot = true;
							String radi = productDummy.get(m).getAction();

							final RadioGroup mRadioGroup = new RadioGroup(this);
							mRadioGroup.setId(_itemId);
							mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

							TableRow row = new TableRow(this);
							CheckBox cb = new CheckBox(this);

							cb.setText(gitem.get(i).getVariant());
							cb.setId(_itemId);
							cb.setChecked(true);
							row.addView(cb);

							RadioButton yes = new RadioButton(this);
							// Button ids depend on the row index within the group, e.g. the item
							// at index 3 gets Yes 103 and No 203; Save reads ids below 200 as Yes.
							yes.setId(i + 100);
							yes.setText("Yes");

							mRadioGroup.addView(yes);
							RadioButton no = new RadioButton(this);
							no.setId(i + 200);
							no.setText("No");
							mRadioGroup.addView(no);
							row.addView(mRadioGroup);

							// A saved action of "1" restores Yes; any other value restores No.
							if (radi.equals("1")) {
								yes.setChecked(true);
							} else {
								no.setChecked(true);
							}

							EditText remarks = new EditText(this);
							remarks.setHint("Remarks");

							remarks.setId(_itemId);
							remarks.setWidth(200);
							remarks.setSingleLine(true);
							remarks.setCursorVisible(false);
							remarks.setText(productDummy.get(m).getRemarks());

							row.addView(remarks);
							layout_checkbox.addView(row);
							// The matched entry is removed, so later items search a shorter list;
							// Save replaces productDummy anyway.
							productDummy.remove(m);
							break;
						}

					} // end of main for
					if (!valuegot) {
						final RadioGroup mRadioGroup = new RadioGroup(this);
						mRadioGroup.setId(_itemId);
						mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

						TableRow row = new TableRow(this);
						CheckBox cb = new CheckBox(this);

						cb.setText(gitem.get(i).getVariant());
						cb.setId(_itemId);
						row.addView(cb);

						RadioButton yes = new RadioButton(this);
						yes.setId(i + 100);
						yes.setText("Yes");
						mRadioGroup.addView(yes);
						RadioButton no = new RadioButton(this);
						no.setId(i + 200);
						no.setText("No");
						mRadioGroup.addView(no);
						row.addView(mRadioGroup);

						EditText remarks = new EditText(this);
						remarks.setHint("Remarks");

						remarks.setId(_itemId);
						remarks.setWidth(200);
						remarks.setSingleLine(true);

						row.addView(remarks);
						layout_checkbox.addView(row);
					}

				} // end if
				else {

					final RadioGroup mRadioGroup = new RadioGroup(this);
					mRadioGroup.setId(_itemId);
					mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

					TableRow row = new TableRow(this);
					CheckBox cb = new CheckBox(this);

					cb.setText(gitem.get(i).getVariant());
					cb.setId(_itemId);
					row.addView(cb);

					RadioButton yes = new RadioButton(this);
					yes.setId(i + 100);
					yes.setText("Yes");
					mRadioGroup.addView(yes);
					RadioButton no = new RadioButton(this);
					no.setId(i + 200);
					no.setText("No");
					mRadioGroup.addView(no);
					row.addView(mRadioGroup);

					EditText remarks = new EditText(this);
					remarks.setHint("Remarks");

					remarks.setId(_itemId);
					remarks.setWidth(200);
					remarks.setSingleLine(true);

					row.addView(remarks);
					layout_checkbox.addView(row);
				}
			}

		}

		// Not cancelable, so only the two buttons close it.
		d = new AlertDialog.Builder(this)
				.setView(formElementsView)
				.setTitle(dcrType)
				.setCancelable(false)
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dcrtype.setAdapter(dcrAdapter);
								d.cancel();
							}
						})
				// the real handler is set on the button below
				.setPositiveButton("Save",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}

						}).show();

		// Replaces the default Save handler so the dialog stays open until the choices are valid.
		d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{

						Boolean status = false;
						String clickStatus = "";
						ViewGroup parent = layout_checkbox;
						int _y = parent.getChildCount();
						// Both lists are rebuilt from the rows on each Save, so unchecked items
						// drop out.
						product = null; // Container for producting positioning
										// and remarks (getting ready)
						product = new ArrayList<Object>();
						productDummy = new ArrayList<AndroidItemDetails>();

						for (int i = 0; i < parent.getChildCount(); i++) {

							AndroidItemDetails ai = new AndroidItemDetails();

							int answer = 0;
							View child = parent.getChildAt(i);
							if (child instanceof TableRow) { // total rowww
								View child1 = ((TableRow) child).getChildAt(0);
								View child2 = ((TableRow) child).getChildAt(1);
								View child3 = ((TableRow) child).getChildAt(2);

								if (child1 instanceof CheckBox) {
									CheckBox cb = (CheckBox) child1;
									int _id = cb.getId();
									// Only checked rows produce an entry; unchecked rows are
									// ignored.
									if (cb.isChecked()) {
										answer = 1;
									} else {
										answer = 0;
									}

									if (answer == 1) {
										if (child2 instanceof RadioGroup) {
											RadioGroup radio = (RadioGroup) child2;
											int _incId = radio.getId();
											int action = radio.getCheckedRadioButtonId();

											// A checked row with neither Yes nor No sets an error
											// that keeps the dialog open.
											if (action == -1) {
												clickStatus = "choose Yes/No";
											} else {

												// Yes buttons have ids below 200, e.g. 103 reads as
												// "1" and 203 as "0".
												if (action < 200) {
													ai.Action = "1"; // Yes
												} else {
													ai.Action = "0"; // No
												}

												ai.ItemId = _id;
											}

										}
										// The entry is added only when a remarks field exists,
										// which every item row has.
										if (child3 instanceof EditText) {
											EditText et = (EditText) child3;
											int _idEdit = et.getId();
											String remarks = et.getText().toString();

											ai.Remarks = remarks;

											product.add(ai);
											productDummy.add(ai);
										}
									} // end of answer
								} // end of checkBox

							}

						} // end main for

						// An error message takes precedence; otherwise at least one checked item
						// is needed before the dialog closes with the count shown.
						if (clickStatus.equals("")) {
							if (product.size() == 0) {
								Toast.makeText(DcrPost.this,
										"Select sku", Toast.LENGTH_LONG)
										.show();
							} else {
								Toast.makeText(
										DcrPost.this,
										"Selected SKU count:" + product.size(),
										Toast.LENGTH_LONG).show();

								d.cancel();
							}
						} else {
							Toast.makeText(DcrPost.this,
									clickStatus, Toast.LENGTH_LONG).show();
						}

					}

				});

	}

	/**** Bind Employee to Spinner *****/


	private class GetEmployees extends AsyncTask<String,Void,Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Non-cancelable progress dialog shared through the pd field, dismissed in
			// onPostExecute.
			pd = new ProgressDialog(c);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();

		}

		@Override
		protected Void doInBackground(String... strings) {
			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
			// The server is only called when HasInternetAcess reports a connection; otherwise
			// nothing is fetched.
			if(obj.isAvailable()) {
				try {
				// Uses the login id held in JSONParser.LOGINid, parsed as an int.
				JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
				Log.d("data", resultJson.toString());
				 // Only a reply with "Successful" true is read; its "Value" array holds one JSON
				 // object per employee.
				 if( resultJson.optBoolean("Successful", false) == true )
				 {
					JSONArray emps = (resultJson.optJSONArray("Value"));
					for (int i = 0; i < emps.length(); i++)
					{
						boEmpList.add(new Employee((JSONObject) emps.get(i)));
					}

					// Employees are written to Dbase only when at least one was received.
					if(boEmpList.size()>0)
					{
						dbase.inserEmplyoee(boEmpList);
					}
				 }
				} catch (Exception ex) {
					Log.e("Error", ex.getMessage().toString());
					Toast.makeText(getApplicationContext(), "Failed to load employees", Toast.LENGTH_SHORT).show();
				}

				}
			return null;
			}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			pd.dismiss();
			// Rebuilds the BO and ABM pickers from Dbase, so the lists include anything just
			// stored; these locals shadow the BOs and ABMs fields.
			ArrayList<String> BOs = dbase.Employees_BO("ABO");
			ArrayList<String> ABMs = dbase.Employees_BO("ABM");

			boAdapter = new ArrayAdapter<String>(DcrPost.this, R.layout.employee_spinner,BOs);
			boAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			bo_list.setAdapter(boAdapter);
			bo_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Same "code - name" parsing as the picker setup in onCreate.
					if( position>0 ) {
						ABO = parent.getItemAtPosition(position).toString();
						if(ABO.contains("-")) {
							String[] array = ABO.split("-");
							boId = dbase.getemployeeId(array[0].trim());
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});


			abmAdapter  = new ArrayAdapter<String>(DcrPost.this, R.layout.employee_spinner,ABMs);
			abmAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			ABM_List.setAdapter(abmAdapter);
			ABM_List.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if( position>0 ) {
						ABM = parent.getItemAtPosition(position).toString();
						if(ABM.contains("-")) {
							String[] array = ABM.split("-");
							AbmId = dbase.getemployeeId(array[0].trim());
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
	}

	/*
	 * Loads the SKU groups and shows the product form for the given DCR type
	 */
	public class SmallLoading extends AsyncTask<String, Void, Void> {
		/**
		 * Builds the same SKU dialog as method3, reading groups in the background and building the
		 * views in onPostExecute.
		 */
		Dbase db = new Dbase(DcrPost.this);
		String dcrValue = "";

		@Override
		protected Void doInBackground(String... params) {
			// The first argument is the DCR type name used as the dialog title.
			dcrValue = params[0];
			if (productDummy == null) {
				productDummy = new ArrayList<AndroidItemDetails>();
			}

			// Groups are re-read only when the list is still empty.
			if (glis.size() == 0) {
				glis = db.getGroup();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(DcrPost.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			// View work runs here because onPostExecute runs on the UI thread.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View formElementsView = inflater.inflate(R.layout.dcr_form, null,
					false);
			layout_checkbox = (TableLayout) formElementsView
					.findViewById(R.id.layout_checkbox);

			for (int j = 0; j < glis.size(); j++) {

				TableRow r = new TableRow(DcrPost.this); // holds Table data

				TextView v = new TextView(DcrPost.this); // header Text
				v.setText("---" + glis.get(j) + "---");
				v.setTextColor(Color.BLACK);
				r.addView(v);
				layout_checkbox.addView(r);

				String groupitemNmae = glis.get(j);
				ArrayList<Indent> gitem = db.getGroupItem(groupitemNmae);

				for (int i = 0; i < gitem.size(); i++) {
					int _itemId = Integer.parseInt(gitem.get(i).getId());
					if (productDummy.size() != 0) {
						boolean valuegot = false;// for checkng the value got form
													// previous data

						for (int m = 0; m < productDummy.size(); m++) {
							// A saved entry for this item prefills the row, as in method3.
							if (productDummy.get(m).ItemId == _itemId) {
								valuegot = true;
								String radi = productDummy.get(m).getAction();

								RadioGroup mRadioGroup = new RadioGroup(DcrPost.this);
								mRadioGroup.setId(_itemId);
								mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

								TableRow row = new TableRow(DcrPost.this);
								CheckBox cb = new CheckBox(DcrPost.this);

								cb.setText(gitem.get(i).getVariant());
								cb.setId(_itemId);
								cb.setChecked(true);
								row.addView(cb);

								RadioButton yes = new RadioButton(DcrPost.this);
								yes.setId(i + 100);
								yes.setText("Yes");
								mRadioGroup.addView(yes);
								RadioButton no = new RadioButton(DcrPost.this);
								no.setId(i + 200);
								no.setText("No");
								mRadioGroup.addView(no);
								row.addView(mRadioGroup);

								if (radi.equals("1")) {
									yes.setChecked(true);
								} else {
									no.setChecked(true);
								}

								EditText remarks = new EditText(DcrPost.this);
								remarks.setHint("Remarks");

								remarks.setId(_itemId);
								remarks.setWidth(200);
								remarks.setSingleLine(true);
								remarks.setCursorVisible(false);
								remarks.setText(productDummy.get(m).getRemarks());

								row.addView(remarks);
								layout_checkbox.addView(row);
								// Removes the matched entry so later items search a shorter list.
								productDummy.remove(m);
								break;
							}

						}
						if (!valuegot) {
							RadioGroup mRadioGroup = new RadioGroup(DcrPost.this);
							mRadioGroup.setId(_itemId);
							mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

							TableRow row = new TableRow(DcrPost.this);
							CheckBox cb = new CheckBox(DcrPost.this);

							cb.setText(gitem.get(i).getVariant());
							cb.setId(_itemId);
							row.addView(cb);

							RadioButton yes = new RadioButton(DcrPost.this);
							yes.setId(i + 100);
							yes.setText("Yes");
							mRadioGroup.addView(yes);
							RadioButton no = new RadioButton(DcrPost.this);
							no.setId(i + 200);
							no.setText("No");
							mRadioGroup.addView(no);
							row.addView(mRadioGroup);

							EditText remarks = new EditText(DcrPost.this);
							remarks.setHint("Remarks");

							remarks.setId(_itemId);
							remarks.setWidth(200);
							remarks.setSingleLine(true);

							row.addView(remarks);
							layout_checkbox.addView(row);
						}

					} else {

						RadioGroup mRadioGroup = new RadioGroup(DcrPost.this);
						mRadioGroup.setId(_itemId);
						mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

						TableRow row = new TableRow(DcrPost.this);
						CheckBox cb = new CheckBox(DcrPost.this);

						cb.setText(gitem.get(i).getVariant());
						cb.setId(_itemId);
						row.addView(cb);

						RadioButton yes = new RadioButton(DcrPost.this);
						yes.setId(i + 100);
						yes.setText("Yes");
						mRadioGroup.addView(yes);
						RadioButton no = new RadioButton(DcrPost.this);
						no.setId(i + 200);
						no.setText("No");
						mRadioGroup.addView(no);
						row.addView(mRadioGroup);

						EditText remarks = new EditText(DcrPost.this);
						remarks.setHint("Remarks");

						remarks.setId(_itemId);
						remarks.setWidth(200);
						remarks.setSingleLine(true);

						row.addView(remarks);
						layout_checkbox.addView(row);
					}
				}

			}

			d = new AlertDialog.Builder(DcrPost.this)
					.setView(formElementsView)
					.setTitle(dcrValue)
					.setCancelable(false)
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// Cancel also resets the type spinner and closes the progress
									// dialog.
									dcrtype.setAdapter(dcrAdapter);
									d.cancel();
									pd.dismiss();
								}
							})
					// the real handler is set on the button below
					.setPositiveButton("Save",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {

								}

							}).show();

			// Replaces the default Save handler so invalid choices keep the dialog open.
			d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v)
						{

							Boolean status = false;
							String clickStatus = "";
							ViewGroup parent = layout_checkbox;
							int _y = parent.getChildCount();
							product = null;
							product = new ArrayList<Object>();
							// Rebuilt from the rows on each Save, as in method3.
							productDummy = new ArrayList<AndroidItemDetails>();

							for (int i = 0; i < parent.getChildCount(); i++) {

								AndroidItemDetails ai = new AndroidItemDetails();

								int answer = 0;
								View child = parent.getChildAt(i);
								if (child instanceof TableRow) {
									View child1 = ((TableRow) child).getChildAt(0);
									View child2 = ((TableRow) child).getChildAt(1);
									View child3 = ((TableRow) child).getChildAt(2);

									if (child1 instanceof CheckBox) {
										CheckBox cb = (CheckBox) child1;
										int _id = cb.getId();
										if (cb.isChecked()) {
											answer = 1;
										} else {
											answer = 0;
										}

										if (answer == 1) {
											if (child2 instanceof RadioGroup) {
												RadioGroup radio = (RadioGroup) child2;
												int _incId = radio.getId();
												int action = radio.getCheckedRadioButtonId();

												if (action == -1) {
													clickStatus = "choose Yes/No";
												} else {

													// Ids below 200 are Yes buttons, as in method3.
													if (action < 200) {
														ai.Action = "1"; // Yes
													} else {
														ai.Action = "0"; // No
													}

													ai.ItemId = _id;
												}

											}
											if (child3 instanceof EditText) {
												EditText et = (EditText) child3;
												int _idEdit = et.getId();
												String remarks = et.getText().toString();

												ai.Remarks = remarks;

												product.add(ai);
												productDummy.add(ai);
											}
										}
									}

								}

							}

							// An error message wins; an empty selection keeps the dialog open and
							// closes the progress dialog.
							if (clickStatus.equals("")) {
								if (product.size() == 0) {
									Toast.makeText(DcrPost.this,
											"Select sku", Toast.LENGTH_LONG)
											.show();
									pd.dismiss();
								} else {
									Toast.makeText(
											DcrPost.this,
											"Selected SKU count:" + product.size(),
											Toast.LENGTH_LONG).show();

									d.cancel();
								}
							} else {
								Toast.makeText(DcrPost.this,
										clickStatus, Toast.LENGTH_LONG).show();
							}

						}

					});

			// Dismissed once the form is shown.
			pd.dismiss();
		}
	}


	// ----------------------------------------------------
	/*
	 * ASYNC TASK FOR ImageDcr
	 */
	public class Imagedcr extends AsyncTask<String, Void, String> {
		/**
		 * Positive when the offline fallback stored a row; onPostExecute uses it to decide whether
		 * to reset the form.
		 */
		Long insertoffline = 0l;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Non-cancelable so the user cannot start another submit while this one runs.
			pd = new ProgressDialog(DcrPost.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {
			RestAPI api = new RestAPI(DcrPost.this);
			String r = "";

			// A previous placement sets these lists to null, so they are recreated before use.
			if (imagesPathList == null) {
				imagesPathList = new ArrayList<String>();
			}

			if (product == null) {
				product = new ArrayList<Object>();
			}

			if (productDummy == null) {
				productDummy = new ArrayList<AndroidItemDetails>();
			}
			HasInternetAcess netobj = new HasInternetAcess(DcrPost.this);
			// Re-checks the connection in the background, since it may have dropped after the
			// submit handler checked it.
			isInternetPresent = netobj.isAvailable();
			try {
				if (isInternetPresent) {
					AndroidDCR obj = new AndroidDCR();
					// Login id and dealer id must be numeric strings; a parse failure falls into
					// the general catch and stores the DCR offline.
					obj.LoginId = Integer.parseInt(params[0]);
					obj.ContactPerson = params[1];
					obj.ContactNumber = params[2];
					obj.DCRType = (params[3]);
					obj.DealerId = Integer.parseInt(params[4]);
					obj.EmployeeLatLong = params[8];
					obj.Discussion = params[6];
					obj.setOnDate(params[7]);
					obj.setDelaerLatLong(params[5]);
					obj.IsDiscussion = discussonRate;

					// Creating list of images

					ArrayList<String> imageValue = new ArrayList<String>();
					// Images are encoded as in the offline path: scaled to 640x480 or 480x640,
					// JPEG quality 25, then Base64.
					if (imagesPathList.size() != 0) {
						try {
							for (int i = 0; i < imagesPathList.size(); i++) {

								Bitmap bitmap = BitmapFactory.decodeFile(
										imagesPathList.get(i));

								if (bitmap.getWidth() > bitmap.getHeight()) {
									bitmap = Bitmap.createScaledBitmap(bitmap,
											640, 480, true);
								} else {
									bitmap = Bitmap.createScaledBitmap(bitmap,
											480, 640, true);
								}
								/*
								 * Base 64 conveting
								 */
								ByteArrayOutputStream byaos = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.JPEG, 25,
										byaos);
								byte[] byt = byaos.toByteArray();
								String imageDataString = Base64.encodeToString(
										byt, Base64.DEFAULT);
								imageValue.add(imageDataString);
							}
						} catch (OutOfMemoryError e) {
							String gg = String.valueOf(e.getMessage());
							r = gg;
							return r;
						}
					}

					// Dcr and image posting
					JSONObject jsonObj = api.InsertDcrExtra_New(obj,imageValue, product, "Online", itemPositionObj,firstDcr, maindcrSchem ,Integer.parseInt(boId),Integer.parseInt(AbmId),LoginEmployeetype);
					r = jsonObj.toString();

					// Success is detected by the text "true" anywhere in the reply; the server's
					// "Value" then becomes dcrid.
					if (r.contains("true")) {
						dcrid = jsonObj.getString("Value");
					}

				} else {
					// Offline fallback when the connection dropped; the dealer text needs a hyphen
					// to yield code and name.
					String _dealername = actvdealer.getText().toString();
					String[] s = _dealername.split("-");
					String dcode = s[0];
					String name = s[1];

					sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
					String logid = sharedpreferences.getString("apploginid", "");

					// Converting bitmaps to string

					String[] attachment = new String[imagesPathList.size()];
					Bitmap bitmap;
					for (int i = 0; i < imagesPathList.size(); i++) {

						bitmap = BitmapFactory.decodeFile(
								imagesPathList.get(i));
						if (bitmap.getWidth() > bitmap.getHeight()) {
							bitmap = Bitmap
									.createScaledBitmap(bitmap, 640, 480, true);
						} else {
							bitmap = Bitmap
									.createScaledBitmap(bitmap, 480, 640, true);
						}

						ByteArrayOutputStream byaos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byaos);
						byte[] byt = byaos.toByteArray();
						// saving to db
						String base = Base64.encodeToString(byt,Base64.DEFAULT);
						attachment[i] = base;

					}

					// Saving dcr offline

					latitude = gps.getLatitude();
					longitude = gps.getLongitude();
					String ll = latitude + "," + longitude;

					// Same arguments as the submit handler's offline insert, with an empty string
					// in the slot where that handler passes its local c.
					insertoffline=
							dbase.insertOfflineDcr(dcode, name, logid,params[4], params[1], params[2],params[6], "", params[3], ll, attachment, params[7],
									_dealerLL, productDummy,discussonRate, itemPosition,firstDcr, dcrSchem ,Integer.parseInt(boId),Integer.parseInt(AbmId),LoginEmployeetype);

					// This exact text is matched in onPostExecute to choose the offline branch.
					r = "No internet connection";
					// Dcr id of last visited dcr
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("DCR_placed", params[4]);
					editor.commit();

				}

			}
			catch (OutOfMemoryError e) {
				String errormsg = e.getMessage().toString();

			} catch (Exception e) {
				e.printStackTrace();
				String errormsg = String.valueOf(e.getMessage());
				// Any exception, such as a failed server call or parse error, is reported as
				// "Server" and the DCR is stored offline instead.
				r = "Server";

				String _dealername = actvdealer.getText().toString();
				String[] s = _dealername.split("-");
				String dcode = s[0];
				// Unlike the other paths, a missing hyphen gives an empty name instead of an
				// exception.
				String name = s.length > 1 ? s[1] : "";

				sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				String logid = sharedpreferences.getString("apploginid", "");

				// Converting bitmaps to string

				String[] attachment = new String[imagesPathList.size()];
				Bitmap bitmap;
				for (int i = 0; i < imagesPathList.size(); i++) {

					bitmap = BitmapFactory.decodeFile(imagesPathList.get(i));

					if (bitmap.getWidth() > bitmap.getHeight()) {
						bitmap = Bitmap.createScaledBitmap(bitmap, 640, 480, true);
					} else {
						bitmap = Bitmap.createScaledBitmap(bitmap, 480, 640, true);
					}

					ByteArrayOutputStream byaos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byaos);
					byte[] byt = byaos.toByteArray();
					// saving to db
					String base = Base64.encodeToString(byt,Base64.DEFAULT);
					attachment[i] = base;

				}

				// Saving dcr offline

				latitude = gps.getLatitude();
				longitude = gps.getLongitude();
				String ll = latitude + "," + longitude;

				insertoffline=
						dbase.insertOfflineDcr(dcode, name, logid,params[4], params[1], params[2],params[6], "", params[3], ll, attachment, params[7],
								_dealerLL, productDummy,discussonRate, itemPosition,firstDcr, dcrSchem ,Integer.parseInt(boId),Integer.parseInt(AbmId),LoginEmployeetype);
				// Dcr id of last visited dcr
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString("DCR_placed", params[4]);
				// apply writes the preference in the background, unlike commit in the other
				// branch.
				editor.apply();
			}
			return r;

		}

		@Override
		protected void onPostExecute(String result) {

			// The scheme is removed only for the Payment Received position and only when the post
			// succeeded with a real id or the offline fallback stored a row.
			if (dcrtype.getSelectedItemPosition() == 2
					&& ((result.contains("true") && !dcrid.equalsIgnoreCase("0")) || insertoffline > 0)) {
				dbase.deleteSchemeByid(takeSchemeid);
			}

			// ------------------Checking Post method Status-------------

			if (result.contains("true")) {


				// A successful reply with id "0" is treated as rejected; the form is not reset, so
				// the user can correct the device time and submit again.
				if (dcrid.equalsIgnoreCase("0")) {
					Toast.makeText(DcrPost.this,"Please check with mobile date and time.. Its Incorrect! Please retry",Toast.LENGTH_SHORT).show();
					pd.dismiss();

				} else {

					Dbase db = new Dbase(DcrPost.this);
					// Stores the dealer id found by code rather than the one that was posted.
					String _dcode = actvdealer.getText().toString().split("-")[0];
					String did = db.GetdealerId(_dcode);
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("DCR_placed", did);
					editor.apply();

					Toast.makeText(getApplicationContext(),
							"DCR placed sucessfully", Toast.LENGTH_SHORT)
							.show();
					discussion.setText("");
					discussion.setVisibility(View.GONE);
					loadSpinnerData();
					// Setting the adapter again returns each spinner to its first entry.
					dcrtype.setAdapter(dcrAdapter);
					bo_list.setAdapter(boAdapter);
					ABM_List.setAdapter(abmAdapter);
					boId = "0";
					AbmId = "0";
					firstDcr = 0;
					takeSchemeid = -1;
					Mon = -1;
					Yea = -1;
					maindcrSchem.clear();
					dcrSchem.clear();

					// Removes all but the last view, the camera icon, as in the offline path of
					// the submit handler.
					int childcount = addImage.getChildCount();
					if (childcount > 1) {
						for (int i = 0; i < childcount - 1; i++) {
							View v = addImage.getChildAt(0);

							if (v == null) {
								addImage.removeViewAt(i);
							} else {
								addImage.removeViewAt(0);
							}
						}
					}
					product = null;
					productDummy = null;
					imagesPathList = null;
					itemPositionObj.clear();
					itemPosition.clear();
					// Photos are already sent, so the capture folder is emptied.
					getDcrDirectory();

					pd.dismiss();

				}

			} else if (result.equals("No internet connection")) {
				// Reached when the background check found no connection and the DCR went to the
				// offline path.
				pd.dismiss();
				// The form is reset only if the offline row was written; otherwise the user just
				// sees "No internet connection".
				if (insertoffline > 0) {
					discussion.setText("");
					discussion.setVisibility(View.GONE);
					loadSpinnerData();
					dcrtype.setAdapter(dcrAdapter);
					firstDcr = 0;
					takeSchemeid = -1;
					Mon = -1;
					Yea = -1;
					maindcrSchem.clear();
					dcrSchem.clear();

					// Keeps only the trailing camera icon in the strip.
					int childcount = addImage.getChildCount();
					if (childcount > 1) {
						for (int i = 0; i < childcount - 1; i++) {
							View v = addImage.getChildAt(0);

							if (v == null) {
								addImage.removeViewAt(i);
							} else {
								addImage.removeViewAt(0);
							}
						}
					}
					product = null;
					productDummy = null;
					imagesPathList = null;
					itemPositionObj.clear();
					itemPosition.clear();
					getDcrDirectory();
					Toast.makeText(getApplicationContext(),"DCR placed offline -No internet connection",Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(),"No internet connection", Toast.LENGTH_LONG).show();
				}

			}
			else if (result.equals("Server")) {
				// Reached after an exception; the form is reset only if the fallback insert
				// returned a positive row id.
				pd.dismiss();
				if (insertoffline > 0) {
					discussion.setText("");
					discussion.setVisibility(View.GONE);
					loadSpinnerData();
					dcrtype.setAdapter(dcrAdapter);
					bo_list.setAdapter(boAdapter);
					ABM_List.setAdapter(abmAdapter);
					boId = "0";
					AbmId = "0";
					firstDcr = 0;
					takeSchemeid = -1;
					Mon = -1;
					Yea = -1;
					maindcrSchem.clear();
					dcrSchem.clear();

					int childcount = addImage.getChildCount();
					if (childcount > 1) {
						for (int i = 0; i < childcount - 1; i++) {
							View v = addImage.getChildAt(0);

							if (v == null) {
								addImage.removeViewAt(i);
							} else {
								addImage.removeViewAt(0);
							}
						}
					}
					product = null;
					productDummy = null;
					imagesPathList = null;
					itemPositionObj.clear();
					itemPosition.clear();
					getDcrDirectory();
					Toast.makeText(getApplicationContext(),"DCR placed offline ->No internet connection",Toast.LENGTH_SHORT).show();

				}

			} else {
				// Any other result, such as a reply without "true" or an out-of-memory message, is
				// shown with the reply text and the form is kept.
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "DCR Not placed" + result, Toast.LENGTH_SHORT).show();

			}

		}

	}

	public void getDcrDirectory()
    {
        // Same folder that getOutputMediaFile writes to; every file in it is deleted.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),IMAGE_DIRECTORY_NAME);

		// Does nothing when the folder was never created.
		if (mediaStorageDir.exists() && mediaStorageDir.isDirectory()) {
			String[] children = mediaStorageDir.list();
			for (int i = 0; i < children.length; i++) {
				new File(mediaStorageDir, children[i]).delete();
			}
		}
	}

	/**
	 * Spinner subclass that also reacts when the entry already selected is chosen again.
	 */
	public class NDSpinner extends Spinner {
		Context cc;
        public NDSpinner( Context context )
        {
        	super( context );
        	// Only this constructor stores the context, and it is the one onCreate uses.
        	cc = context;

        }
        public NDSpinner( Context context, AttributeSet attrs )
        {
                super( context, attrs );
        }
        public NDSpinner( Context context, AttributeSet attrs, int defStyle )
        {
                super( context, attrs, defStyle );
        }
        @Override
        public void setSelection( int position, boolean animate )
        {
                // Compared before the call, since super.setSelection changes the current position.
                boolean sameSelected = position == getSelectedItemPosition();
                super.setSelection( position, animate );
                if ( sameSelected )
                {
                        // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
                        getOnItemSelectedListener().onItemSelected( this, getSelectedView(), position, getSelectedItemId() );

                }
        }
        @Override
        public void setSelection( int position )
        {
                // Compared before super.setSelection updates the position; both branches below
                // then act the same way.
                boolean sameSelected = position == getSelectedItemPosition();
                super.setSelection( position );
                // Show the form for the chosen DCR type, also when the same item is chosen again
                if ( sameSelected )
                {
     				// Positions 1 to 4 open the form for that type, e.g. position 3 passes
     				// "Complaint" and the discussion hint becomes "Enter the complaint"; position
     				// 0 does nothing.
     				if (position == 1) {
    				alertFormElements(DcrType[1]);
    			} else if (position == 2) {

    				alertFormElements(DcrType[2]);
    			} else if (position == 3) {
    				alertFormElements(DcrType[3]);
    			} else if (position == 4) {
    				alertFormElements(DcrType[4]);
    			}
                }else{

    				// A new selection opens the same form as choosing the same entry again.
    				if (position == 1) {
        				alertFormElements(DcrType[1]);
        			} else if (position == 2) {

        				alertFormElements(DcrType[2]);
        			} else if (position == 3) {
        				alertFormElements(DcrType[3]);
        			} else if (position == 4) {
        				alertFormElements(DcrType[4]);
        			}
        			             }
        }
}





}
