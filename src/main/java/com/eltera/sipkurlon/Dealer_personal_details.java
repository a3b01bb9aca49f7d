/*
 * Collects a dealer's personal details (name, mobile, birth date, address, spouse) and posts them
 * to a server. On start it reads the employee, depot and territory values from "MyPrefs". If a
 * dealer id is stored, it fills the dealer field from the local database and asks the server
 * whether details already exist; otherwise it turns the field into a dealer search. Choosing a
 * dealer runs the same check, whose answer shows or hides the details form. Submit copies the
 * fields into the s_ strings, which the submit task reads on its background thread, and the screen
 * closes once the server returns a positive id.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Dealer_personal_details extends Activity {
	Context c;
	ConnectionDetector cd;
	MaterialAutoCompleteTextView dealer_code;
	/**
	 * did is the stored dealer id. Datesend and Datesend2 keep the picked dates as yyyy-MM-dd for
	 * the server, apart from the dd-MM-yyyy text shown in the fields, and stay empty until a date
	 * is picked.
	 */
	String did="",Datesend="",Datesend2="";
	Dbase dbase=null;
	MaterialEditText Name,mobilenumber,address1,address2,city,pincode,spouse;
	Button button_submit;;
	/**
	 * Snapshot of the form taken on each submit click; DealerDetailsSubmit reads these strings
	 * instead of the views, because doInBackground runs off the UI thread.
	 */
	String s_name="",s_mobilenumber="",s_dob="",s_address1="",s_address2="",s_city="",s_pincode="",s_spouse="",s_spousedob="";
	LinearLayout layout_spousename,layout_spousedob,details;
	MaterialEditText dob,spousedob;
	RadioGroup radiogroup;
	RadioButton yes, no;
	/**
	 * Shared by both tasks: each onPreExecute stores a new dialog here and the matching
	 * onPostExecute dismisses whatever dialog is stored.
	 */
	ProgressDialog pd;
	String dealercode="",s_dealercode="",depocode="",Empcode="",EmpName="",territory="";
	SharedPreferences sharedpreferences;
	Calendar newDate;
	private SimpleDateFormat dateFormatter,dateFormattersend;
	private DatePickerDialog DatePickerDialog,DatePickerDialog2;
	Boolean isInternetPresent = false;
	String dealer="";
	ImageView close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer_personal_details);
		Fabric.with(this, new Crashlytics());
		dealer_code=(MaterialAutoCompleteTextView) findViewById(R.id.Dealerdetails);
		Name=(MaterialEditText) findViewById(R.id.Name);
		mobilenumber=(MaterialEditText) findViewById(R.id.mobilenumber);
		dob=(MaterialEditText) findViewById(R.id.dob);
		address1=(MaterialEditText) findViewById(R.id.address1);
		address2=(MaterialEditText) findViewById(R.id.address2);
		city=(MaterialEditText) findViewById(R.id.city);
		pincode=(MaterialEditText) findViewById(R.id.pincode);
		spouse=(MaterialEditText) findViewById(R.id.spouse);
		spousedob=(MaterialEditText) findViewById(R.id.spousedob);
		radiogroup=(RadioGroup)findViewById(R.id.radiogroup);
		yes=(RadioButton)findViewById(R.id.yes);
		no=(RadioButton)findViewById(R.id.no);
		button_submit=(Button) findViewById(R.id.button_submit);
		layout_spousename=(LinearLayout) findViewById(R.id.layout_spousename);
		layout_spousedob=(LinearLayout) findViewById(R.id.layout_spousedob);
		details=(LinearLayout) findViewById(R.id.details); 
		close=(ImageView) findViewById(R.id.imageView_closedDcr);
		close.setVisibility(View.GONE);
		c=this;
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		// Keys missing from the preferences come back as empty strings, and those blanks are what
		// get sent to the server.
		sharedpreferences=c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		did=sharedpreferences.getString("signOut_dealer", "");
		depocode=sharedpreferences.getString("asocode", "");
		Empcode=sharedpreferences.getString("appUser", "");
		EmpName=sharedpreferences.getString("appLoginName", "");
		territory=sharedpreferences.getString("territory", "");
		dbase=new Dbase(c);
		layout_spousename.setVisibility(View.GONE);
		layout_spousedob.setVisibility(View.GONE);
		dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		dateFormattersend = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// A stored dealer id means the dealer is already chosen, so it is looked up locally and
		// checked at once. get(0) expects the lookup to return at least one row.
		if (!did.equalsIgnoreCase("")) {
			List<Dealername> l = dbase.getDealer(did);
			dealer_code.setText(l.get(0).getDealercode());
			close.setVisibility(View.VISIBLE);
			dealer = dealer_code.getText().toString();
			if (!dealer.equalsIgnoreCase("")) {
				// The dealer text has the form code-name, and only the part before the first
				// hyphen is sent; for example, "D102-Ravi Traders" gives "D102".
				String[] array = dealer_code.getText().toString().split("-");
				s_dealercode = array[0];
				HasInternetAcess net = new HasInternetAcess(Dealer_personal_details.this);
				isInternetPresent = net.isAvailable();
				if (isInternetPresent == true) {
					new Dealersubmissionrecord().execute(s_dealercode);
				}
				else {
					Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// Without a stored id the field offers search suggestions from the first typed
			// character.
			dealer_code.setAdapter(new DealerSearch(Dealer_personal_details.this, 0));
			dealer_code.setThreshold(1);
		}
		dealer_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int arg2, long arg3) {
				String d=dealer_code.getText().toString();
				// Only text containing a hyphen counts as a chosen suggestion; any other text is
				// cleared with a prompt.
				if(!d.equals("")&&d.contains("-")){
					if (!d.equals("")&&d.contains("-")) {
						String[] ar = d.split("-");
						s_dealercode = ar[0];
						HasInternetAcess net = new HasInternetAcess(
								Dealer_personal_details.this);
						isInternetPresent = net.isAvailable();
						if (isInternetPresent == true) {
							new Dealersubmissionrecord().execute(s_dealercode);
						} else {
							Toast.makeText(getApplicationContext(),
									"No internet connection", Toast.LENGTH_SHORT)
									.show();
						}
					}
				} else{
					Toast.makeText(getApplicationContext(), "Choose a particular Dealer",Toast.LENGTH_SHORT).show();
					dealer_code.setText("");
				}
			}

		});
		// Any edit shows the close icon, which lets onclick clear the field.
		dealer_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			close.setVisibility(View.VISIBLE);
			}
			

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		dob.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				DatePickerDialog.show();
			}
		});
		spousedob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog2.show();
			}
		});
		// Both pickers open at today's date. They are built here in onCreate, which runs before
		// any click can reach the dob or spousedob listeners above.
		Calendar newCalendar = Calendar.getInstance();
		DatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				newDate = Calendar.getInstance();
				// DatePicker months are 0-based like Calendar's, so they pass straight through:
				// picking 5 March 2020 gives monthOfYear 2, shows "05-03-2020" and sends
				// "2020-03-05".
				newDate.set(year, monthOfYear, dayOfMonth);
				dob.setText(dateFormatter.format(newDate.getTime()));
				Datesend = dateFormattersend.format(newDate.getTime());
			}
		},newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

		DatePickerDialog2 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				spousedob.setText(dateFormatter.format(newDate.getTime()));
				Datesend2 = dateFormattersend.format(newDate.getTime());
			}

		},newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


		// The spouse fields are only shown for "yes". Submit still reads them when they are
		// hidden, so text typed before switching to "no" is sent.
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.yes) {
					layout_spousename.setVisibility(View.VISIBLE);
					layout_spousedob.setVisibility(View.VISIBLE);
				}else if(checkedId == R.id.no) {
					layout_spousename.setVisibility(View.GONE);
					layout_spousedob.setVisibility(View.GONE);
				}
			}
		});

		button_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dealercode=dealer_code.getText().toString();
				// Split the same way as on selection; text without a hyphen stays whole here, but
				// the hyphen check below stops it from being sent.
				String[] array = dealercode.split("-");
				s_dealercode= array[0];
				s_name=Name.getText().toString();
				s_mobilenumber=mobilenumber.getText().toString();
				// If no date was picked, an empty string is sent.
				s_dob=Datesend;
				s_address1=address1.getText().toString();
				s_address2=address2.getText().toString();
				s_city=city.getText().toString();
				s_pincode=pincode.getText().toString();
				s_spouse=spouse.getText().toString();
				s_spousedob=Datesend2;
				if(dealercode.contains("-")){
					HasInternetAcess net=new HasInternetAcess(
							Dealer_personal_details.this);
					isInternetPresent=net.isAvailable();
					if(isInternetPresent==true){
						new DealerDetailsSubmit().execute();
					}else{
						Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(Dealer_personal_details.this, "Please select valid dealer", Toast.LENGTH_SHORT).show();
				}


			}
		});
	}
	/**
	 * Clears the dealer text and hides the close icon; s_dealercode and the form's visibility are
	 * left as they were.
	 */
	public void onclick(View v){
		dealer_code.setText("");
		close.setVisibility(View.GONE);
	}
	/**
	 * Sends the snapshot fields, joining address1, address2 and city with " , " into one address.
	 * The reply's "Value" is parsed as an integer: a positive value counts as success and finishes
	 * the activity.
	 */
	public class DealerDetailsSubmit extends
			AsyncTask<String, Void, Integer> {

		RestAPI api = new RestAPI(c);

		JSONObject obj = null;
		/**
		 * Stays -1 unless the reply carries a numeric "Value".
		 */
		int reportid = -1;
		String result;
		String status = null;
		String re = "";
		String d=JSONParser.LOGINNAME;
		String Error="";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new ProgressDialog(Dealer_personal_details.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Integer doInBackground(String... params) {
			try {
				// Connectivity is checked again on the worker thread; status "No Internet" makes
				// onPostExecute report that instead of a result.
				HasInternetAcess net=new HasInternetAcess(Dealer_personal_details.this);
				isInternetPresent=net.isAvailable();
				if(isInternetPresent==true){
					status = "yes";
					obj = api.InsertDealerPersonalDetails(s_dealercode,s_name,depocode,Empcode,EmpName,territory,s_address1+" , "+s_address2+" , "+s_city,s_pincode,s_mobilenumber,s_dob,s_spouse,s_spousedob);
					re = obj + "";
					// A reply without "Value" is stored whole in Error, which sends onPostExecute
					// down its error branch. A non-numeric Value throws inside Integer.parseInt
					// and ends up in the catch below.
					if (obj.has("Value")) {
						result = obj.optString("Value");
						if (result != null) {
							reportid = Integer.parseInt(result);
						}
					}else{
						Error=""+obj;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), ""+obj, Toast.LENGTH_SHORT).show();
							}
						});
					}
				} else {
					status = "No Internet";
				}
			}
			catch (Exception e) {
				final String d=e.getMessage();
				Error=e.getMessage().toString();
				// Toasts must be shown on the UI thread, so the message is posted through
				// runOnUiThread from the background method.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), ""+d, Toast.LENGTH_SHORT).show();
					}
				});


			}
			return reportid;
		}

		@Override
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			// Checks run in order: no connection, then any recorded error, then the sign of the
			// returned id.
			if(status.equals("No Internet")){
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
			}else{
				if(!Error.equalsIgnoreCase("")) {
					Toast.makeText(Dealer_personal_details.this, "Error is \n" + Error+"\n"+obj, Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}else {
					pd.dismiss();
					// Zero or a negative value, including the default -1, keeps the screen open
					// with an error toast.
					if(integer>0){
						Toast.makeText(getApplicationContext(), "Submitted Sucessfullly", Toast.LENGTH_SHORT).show();
						finish();

					}else{
						Toast.makeText(getApplicationContext(), "error Submiting:"+Error+"  and "+obj, Toast.LENGTH_SHORT).show();
					}
				}}}

	}
	/**
	 * Asks the server for existing details for the dealer code in params[0] and the depot code. A
	 * "Value" of 0 means nothing has been submitted yet, so the form is shown; any other number
	 * hides it, tells the user, and turns the field back into a dealer search so another dealer
	 * can be chosen.
	 */
	public class Dealersubmissionrecord extends AsyncTask<String, Void, Integer> {

		RestAPI api = new RestAPI(c);

		JSONObject obj = null;
		int reportid = -1;
		String result;
		String status = null;
		String re = "";
		String d=JSONParser.LOGINNAME;
		String Error="";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new ProgressDialog(Dealer_personal_details.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Integer doInBackground(String... params) {
			try {
				HasInternetAcess net=new HasInternetAcess(Dealer_personal_details.this);
				isInternetPresent=net.isAvailable();
				if(isInternetPresent==true){
					status = "yes";
					obj = api.GetDealerDetails(params[0],depocode);
					re = obj + "";
					if (obj.has("Value")) {
						result = obj.optString("Value");
						if (result != null) {
							reportid = Integer.parseInt(result);
						}
					}else{
						Error=""+obj;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), ""+obj, Toast.LENGTH_SHORT).show();
							}
						});
					}

				} else {
					status = "No Internet";
				}
			}
			catch (Exception e) {
				final String d=e.getMessage();
				Error=e.getMessage().toString();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), ""+d, Toast.LENGTH_SHORT).show();
					}
				});

			}
			return reportid;
		}
		@Override
		protected void onPostExecute(Integer integer) {
			super.onPostExecute(integer);
			if(status.equals("No Internet")){
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
			}else{
				if(!Error.equalsIgnoreCase("")) {
					pd.dismiss();
					Toast.makeText(Dealer_personal_details.this, "Error is \n" + Error+"\n"+obj, Toast.LENGTH_SHORT).show();
				}else {
					pd.dismiss();
					// For example, "Value" "0" shows the details form and "3" hides it.
					if(integer==0){
						details.setVisibility(View.VISIBLE);
					}else if(integer!=0){
						details.setVisibility(View.GONE);
						Toast.makeText(Dealer_personal_details.this, "You have already submitted data for this dealer", Toast.LENGTH_SHORT).show();
						dealer_code.setAdapter(new DealerSearch(Dealer_personal_details.this, 0));
						dealer_code.setThreshold(1);
					}else{
						Toast.makeText(getApplicationContext(), "error Submiting:"+Error+"  and "+obj, Toast.LENGTH_SHORT).show();
					}
				}}}
	}
}
