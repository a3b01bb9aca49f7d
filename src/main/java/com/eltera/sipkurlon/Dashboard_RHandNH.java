/*
 * Home screen after login: the stored employee type picks one of two grids of menu tiles, and each
 * tile either opens a screen or starts a background load. onCreate reads login state from the
 * "MyPrefs", "CurrentDate" and "TodayDate" preferences, registers a sync account with a periodic
 * sync, and for "KRH" users may reload employees and then dealers into the local Dbase. Network
 * work runs in inner AsyncTask classes that fetch JSON through RestAPI, fill list fields, write
 * them to Dbase and then open the next screen or show a toast. Those tasks share the pd dialog
 * field, the isInternetPresent flag and the latitude/longitude fields with the click handlers, so
 * a task can overwrite values a handler reads later. For "KRH" users, a floating menu handles
 * dealer sign-in and sign-out, with the open visit tracked in the "signOut_dealer" preference.
 */
package com.eltera.sipkurlon;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.ASOname;
import com.eltera.data.BOfields_ABM;
import com.eltera.data.Dealername;
import com.eltera.data.Depo;
import com.eltera.data.Employee;
import com.eltera.data.Manager;
import com.eltera.data.Map_storesdata;
import com.eltera.data.Region_ASOname;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.map.GPSTracker;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields below are shared between the listeners set up in onCreate and the inner AsyncTask
 * classes, whose doInBackground methods run off the UI thread while their onPreExecute and
 * onPostExecute run on it.
 */
public class Dashboard_RHandNH extends Activity {

	GridView gridView;
	Context c;
	// Connection detector class
	ConnectionDetector cd;
	// GPSTracker class
	GPSTracker gps;
	/**
	 * Written in onCreate, by the refresh button and by most background tasks. The grid click
	 * handlers read whatever value was written last rather than checking again.
	 */
	Boolean isInternetPresent = false;
	/**
	 * Static list that AsyncBO_GolyDetails_forABM clears and refills on each run; its size after
	 * the run decides which outcome that task's onPostExecute takes.
	 */
	public static ArrayList<BOfields_ABM> BOevent = new ArrayList<BOfields_ABM>();
	/**
	 * Most tasks assign a new dialog here in onPreExecute, and their onPostExecute dismisses
	 * whatever dialog this field holds at that moment.
	 */
	ProgressDialog pd;
	CustomGridAdapter gridAdapter;
	/**
	 * sharedpreferences is "MyPrefs" with the login values and the dealer sign-in marker;
	 * sharedpreference3 is "CurrentDate"; sharedpreference4 is "TodayDate", which also holds the
	 * "empstatus" flag.
	 */
	SharedPreferences sharedpreferences, sharedpreference3, sharedpreference4;
	ImageView logout, refresh;
	TextView name;
	GoogleMapApi api;
	/**
	 * Cleared and refilled by AsynASOdetails, then written to Dbase before the attendance map
	 * opens.
	 */
	ArrayList<ASOname> ASOvalues = new ArrayList<ASOname>();
	/**
	 * Cleared and refilled by AsynRegionASOdetails and stored with InsertRegionandASO.
	 */
	ArrayList<Region_ASOname> Region_ASOvalues = new ArrayList<Region_ASOname>();
	LinearLayout l1, l2, l3 = null, l4 = null;
	RelativeLayout fabBackround;
	FloatingActionsMenu signCheck;
	/**
	 * Coordinates stay at 0.00 until a GPSTracker is read. Attendance calls combine them as
	 * "latitude,longitude", for example "1.5,2.25".
	 */
	double latitude = 0.00;
	double longitude = 0.00;
	/**
	 * Reassigned for every JSON row in AsyncBO_GolyDetails_forABM; BOevent keeps each object, so
	 * reuse of the field does not lose rows.
	 */
	BOfields_ABM BOField;
	Dbase db;
	/**
	 * Hold the values of the most recent row parsed by AsyncBO_GolyDetails_forABM. Each row
	 * overwrites them before they are copied into that row's BOfields_ABM.
	 */
	public static String RegionCode = "", RegionName = "", PlantCode = "",
			PlantName = "", TerritoryCode = "", salesPersonCode = "",
			SalesPersonName = "", lastyrAcheivement = "",
			CurrYrAchievement = "", Growth = "", Grade = "";

	/**
	 * Region_code comes from "regioncode" in MyPrefs and selects the region for dealer and depot
	 * requests. LoginType copies "empType", and ASOcode is read from JSONParser.AsoCode.
	 */
	String Region_code = "", LoginType = "", ASOcode = "", employee_code = "";

	// Depot related
	ArrayAdapter<String> depo_adapter;
	/**
	 * Static lists filled by RegionwiseDepots. Both are cleared before each fill.
	 */
	public static ArrayList<String> depotNameList = new ArrayList<String>();
	public static ArrayList<Depo> depotList = new ArrayList<Depo>();

	/**
	 * Static lists filled by RegionwiseDepots_SalesTrack. Both are cleared before each fill.
	 */
	public static ArrayList<String> depotNameList1 = new ArrayList<String>();
	public static ArrayList<Depo> depotList1 = new ArrayList<Depo>();
	/**
	 * Value of "empType". "KRH" (any case) gets the eight-tile grid with the sign-in menu; every
	 * other value, including an empty one, gets the six-tile grid.
	 */
	String LoginEmployeetype = "";
	/**
	 * AsynManager appends to this list and then passes it to insertManager.
	 */
	ArrayList<Manager> managers = new ArrayList<Manager>();

	// Sync Adapter

	public static boolean accountCreated = false;

	/**
	 * Account returned by CreateSyncAccount in onCreate and used by both sync settings.
	 */
	Account mAccount;

	// Content provider authority
	public static final String AUTHORITY = "com.kurlon.android.datasync.provider";

	// An account type, in the form of a domain name
	public static final String ACCOUNT_TYPE = "eltera.kurlon.com";

	// The account name
	public static final String ACCOUNT = "sync@accounts.example";

	// date formatting

	DateFormat dateFormat = null, dateFormat_G = null;
	/**
	 * Set again on every run of AttendanceCall_SignOut, which formats the current time with
	 * dateFormat.
	 */
	Date date = null;
	/**
	 * Separate Dbase handle that GetEmployees writes the employee list through; other code uses
	 * db.
	 */
	Dbase dbase = null;

	/**
	 * Built once in onCreate and handed to every GPSTracker created in this activity.
	 */
	protected GoogleApiClient mGoogleApiClient;

	ContentResolver mResolver;

	/**
	 * Filled by GetEmployees. Its size after the task, not the response flag, decides whether the
	 * load counts as a success.
	 */
	public ArrayList<Employee> boEmpList = new ArrayList<Employee>();
	/**
	 * Captured when the activity is created, so the day of month compared in onCreate is the
	 * creation day.
	 */
	Calendar rightNow = Calendar.getInstance();// Date for the day-of-month
												// check

	String dcount = "";

	/**
	 * Order matters here: views and preferences are read first because the grid choice and the
	 * startup loads depend on LoginEmployeetype, Region_code and dcount.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard__rh);
		// Starts Crashlytics crash reporting through Fabric with this activity as context.
		Fabric.with(this, new Crashlytics());
		mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getApplicationContext());

		// Read from a static JSONParser field, so it holds whatever value that class last stored.
		ASOcode = JSONParser.AsoCode;

		sharedpreferences = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);

		// Missing keys default to "", so a user with no stored "empType" falls into the non-KRH
		// branch below.
		employee_code = sharedpreferences.getString("appUser", "");
		LoginEmployeetype = sharedpreferences.getString("empType", "");
		dcount = sharedpreferences.getString("dcount", "");
		Region_code = sharedpreferences.getString("regioncode", "");
		sharedpreference3 = getSharedPreferences("CurrentDate",
				Context.MODE_PRIVATE);

		sharedpreference4 = getSharedPreferences("TodayDate",
				Context.MODE_PRIVATE);

		LoginType = LoginEmployeetype;// Login type

		// Gridview to display the icons
		gridView = (GridView) findViewById(R.id.homepage_gridlayout);
		// button to get username and logout
		name = (TextView) findViewById(R.id.tView_loginname);
		logout = (ImageView) findViewById(R.id.tView_logout);
		// referesh button
		refresh = (ImageView) findViewById(R.id.referesh);

		l1 = (LinearLayout) findViewById(R.id.linearLayout4);
		l2 = (LinearLayout) findViewById(R.id.linearLayout6);

		l4 = (LinearLayout) findViewById(R.id.linearLayoutBO);

		// fab button
		signCheck = (FloatingActionsMenu) findViewById(R.id.fab_siginstatus);
		fabBackround = (RelativeLayout) findViewById(R.id.obstructor);
		cd = new ConnectionDetector(getApplicationContext());
		// First connectivity reading. The KRH dealer reload further down uses this value without
		// checking again.
		isInternetPresent = cd.isConnectingToInternet();
		// Two Dbase objects: dbase is used only by GetEmployees and db by everything else. db is
		// also replaced near the end of onCreate.
		dbase = new Dbase(this);
		db = new Dbase(this);
		c = this;
		db.getOfflineDCR();

		// CreateSyncAccount returns the Account object whether or not the add succeeded, so both
		// sync calls below refer to the same account on every launch.
		mAccount = CreateSyncAccount(this);
		mResolver = getContentResolver();

		// ----------------------------------AUTO SYNCCING
		// STARTS-----------------------------------------------------

		Bundle bund = new Bundle();
		bund.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
		bund.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
		// Lets the system run syncs for AUTHORITY on this account on its own schedule.
		ContentResolver.setSyncAutomatically(mAccount, AUTHORITY, true);

		// Recommend a schedule for automatic synchronization. The system may
		// modify this based
		// on other scheduled syncs and network utilization.

		Bundle bundle = new Bundle();
		try {
			// Requests a sync every 15 * 60 = 900 seconds with an empty extras bundle. An
			// exception is shown through ShowMessage and does not stop onCreate.
			ContentResolver.addPeriodicSync(mAccount, AUTHORITY, bundle, 15 * 60);
		} catch (Exception e) {
			ShowMessage.showException(e, "ContenResolver", c);
		}

		// ----------------------------------AUTO SYNCCING
		// ENDS-----------------------------------------------------

		// click event on refresh opens the refresh settings
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked again on each tap. Only with a connection does the tap
				// open Refresh_Settings; otherwise a toast is shown.
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					Intent setting = new Intent(
							Dashboard_RHandNH.this, Refresh_Settings.class);
					startActivity(setting);
				}

				else {
					Toast.makeText(getApplicationContext(),
							"No internet connection", Toast.LENGTH_SHORT)
							.show();
				}
			}
			// After confirmation, clears "Currentday" in CurrentDate and empties the route map,
			// dealer, item, depot, scheme, territory and pjp tables. It then starts
			// AsynDealername, so the dealers are fetched after their table has been emptied.
			private void alertRefereshButtons() {
				new AlertDialog.Builder(Dashboard_RHandNH.this)
						.setTitle("Refresh").setMessage("Do you want to refresh?")
						.setIcon(R.drawable.referesh2)
						.setPositiveButton("refresh", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								SharedPreferences.Editor editor = sharedpreference3.edit();
								editor.putString("Currentday", "");
								editor.commit();
								Dbase del = new Dbase(c);
								del.truncateRouteMap();
								del.truncateDealer();
								del.truncateItem();
								del.truncateDepo();
								del.deleteScheme();
								del.truncateTerritory();
								del.deletepjp();
								new AsynDealername().execute();

							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();
			}

		});

		// KRH branch: the floating sign-in/out menu is shown and eight tiles are used. Every other
		// employee type takes the else branch.
		if (LoginEmployeetype.equalsIgnoreCase("KRH")) {
			// RSM items

			signCheck.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.VISIBLE);

			// Names and icons are matched by index, and that index is also the position handled by
			// the click switch below. Adding or reordering a tile means changing all three
			// together.
			String NameList[] = { "Employees", "DCR", "ABM Activity Details",
					"Attendance CheckIn", "Attendance CheckOut", "ScoreBoard",
					"Gst", "Help Line" };
			gridAdapter = new CustomGridAdapter(this, NameList, new int[] {
					R.drawable.employee_details, R.drawable.visits_report,
					R.drawable.reports, R.drawable.icon_pending_indent,
					R.drawable.warrantyreport, R.drawable.target_report_icon,
					R.drawable.icon_indent_details,
					R.drawable.helplineicon });

			gridView.setAdapter(gridAdapter);

			// Startup rule for KRH. If the stored TodayDate equals today's day of month and
			// empstatus is not "Loaded", employees are reloaded, and GetEmployees may then load
			// dealers. Otherwise dealers alone are reloaded when the dealer count saved in prefs
			// differs from the count in Dbase. Example: TodayDate "7" on the 7th with empty
			// empstatus loads employees. TodayDate "6" with dcount "120" and a Dbase count of
			// "118" loads dealers.
			String todaycheck = sharedpreference4.getString("TodayDate","");
			String status = sharedpreference4.getString("empstatus","");
			String dbdealerCount = db.getDealerCount();
			String cday = Integer.toString(rightNow.get(Calendar.DAY_OF_MONTH));
			if (todaycheck.equals(cday) && !status.equalsIgnoreCase("Loaded")) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					// The employee table is emptied before the fetch, so a failed fetch leaves it
					// empty until a later load succeeds.
					db.truncateEmployeeMaster();
					new GetEmployees().execute();

				} else {
					Toast.makeText(this, "No Inetrnet Connection",
							Toast.LENGTH_SHORT).show();
				}

			} else if (LoginEmployeetype.equalsIgnoreCase("KRH") && !dcount.equals(dbdealerCount)) {
					// Uses the connectivity value read earlier in onCreate.
					if (isInternetPresent) {
						SharedPreferences.Editor editor = sharedpreferences.edit();
						// Clears the dealer sign-in marker before the reload, which makes the Sign
						// In button usable again.
						editor.putString("signOut_dealer", "");
						editor.commit();
						new AsynDealername().execute();
					} else {
						Toast.makeText(getApplicationContext(),
								"No internet connection", Toast.LENGTH_SHORT)
								.show();
					}


			}

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {

					// Positions 0 to 7 follow the NameList order above.
					switch (position) {
					
					case 0:
						// Employee
					
						Intent i = new Intent(Dashboard_RHandNH.this, EmployeeList.class);
						startActivity(i);
						

						break;

					case 1:
						// DCR

						Intent indent = new Intent(Dashboard_RHandNH.this, Dcrlist2.class);
						startActivity(indent);

						break;

					case 2:
						// ABM_activity
						Intent ABM_activity = new Intent(Dashboard_RHandNH.this,
								ABM_Activities.class);
						startActivity(ABM_activity);
						break;

					case 3:
						// Attendance check-in

						if (isInternetPresent) {
							new AsynASOdetails().execute();
						} else {
							Toast.makeText(Dashboard_RHandNH.this, "No Internet",
									Toast.LENGTH_SHORT).show();
						}

						break;

					case 4:
						// Attendance check-out

						if (isInternetPresent) {

							// Check-out builds a fresh tracker. When a location is available, it
							// posts an "OUT" attendance for the stored "apploginid" with an empty
							// photo value; otherwise the tracker's settings prompt is shown.
							gps = new GPSTracker(Dashboard_RHandNH.this,mGoogleApiClient);
							// check if GPS enabled
							if (gps.canGetLocation()) {
								latitude = gps.getLatitude();
								longitude = gps.getLongitude();
								String logid = sharedpreferences
										.getString("apploginid", "");
								// Parameter order is employee id, sign type, photo. The id must
								// parse as an int inside AttendanceCall.
								new AttendanceCall().execute(logid, "OUT", "");
							} else {
								// Can't get user's current location
								gps.showSettingsAlert();
							}

						} else {
							Toast.makeText(Dashboard_RHandNH.this,
									"No Internet connection ", Toast.LENGTH_SHORT)
									.show();
						}

						break;

					case 5:
						// ScoreBoard
						Intent scoreboard = new Intent(
								Dashboard_RHandNH.this,
								ScoreBoard.class);
						// ScoreBoard receives the login type as the "EmpType" extra.
						scoreboard.putExtra("EmpType", LoginEmployeetype);
						startActivity(scoreboard);

						break;
						
					case 6:
						// GST

						Intent gst = new Intent(Dashboard_RHandNH.this,
								GstActivity.class);
						gst.putExtra("Page", "2");
						startActivity(gst);

						break;
					case 7:
						// Helpline

						Intent HelpLine = new Intent(Dashboard_RHandNH.this,
								HelpLine.class);
						HelpLine.putExtra("Page", "2");
						startActivity(HelpLine);

						break;
					}
				}
			});

		} else {

			// Non-KRH branch: the floating sign menu is hidden, so the dealer sign-in and sign-out
			// flow is only reachable for KRH users.
			signCheck.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);

			// Six tiles; positions 0 to 5 follow this order in the switch below.
			String NameList[] = { "Employees", "Analytics", "Scorecard",
					"ABM Activity Details", "Store Details", "Help Line" };
			gridAdapter = new CustomGridAdapter(this, NameList, new int[] {
					R.drawable.employee_details, R.drawable.reports,
					R.drawable.sales_achievement,
					R.drawable.route_plan_report, R.drawable.route_plan,
					R.drawable.helplineicon

			});

			gridView.setAdapter(gridAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					switch (position) {
					case 0:
						// Employee
						if (isInternetPresent) {
							
							Intent i = new Intent(Dashboard_RHandNH.this, EmployeeList.class);
							startActivity(i);
							
						}
						else {
							Toast.makeText(Dashboard_RHandNH.this,"No Internet Connection" , Toast.LENGTH_SHORT).show();

						}

						break;
					case 1:
						// Analytics
						if (isInternetPresent) {
							
							Intent map = new Intent(Dashboard_RHandNH.this, HeatMap.class);
							startActivity(map);
							
						}
						else {
							Toast.makeText(Dashboard_RHandNH.this,"No Internet Connection" , Toast.LENGTH_SHORT).show();

						}

						break;
					

					case 2:
						// Scorecard
						Intent intent = new Intent(Dashboard_RHandNH.this,
								ScoreBoard.class);
						intent.putExtra("EmpType", LoginEmployeetype);
						startActivity(intent);

						break;
					case 3:
						// ABM_activity
						Intent ABM_activity = new Intent(Dashboard_RHandNH.this,
								ABM_Activities.class);
						startActivity(ABM_activity);
						break;

					case 4:

						// Store details
						if (isInternetPresent) {
							// Store details first downloads and stores the store coordinates. The
							// task opens Stores_Map only when at least one row arrived.
							new AsyncKurlon_Copmetitorstores_latlong()
									.execute();
							
						}
						else {
							Toast.makeText(
									Dashboard_RHandNH.this,
									"No Internet Connection",
									Toast.LENGTH_SHORT).show();

						}

						break;

					case 5:
						// Helpline

						Intent HelpLine = new Intent(Dashboard_RHandNH.this,
								HelpLine.class);
						HelpLine.putExtra("Page", "2");
						startActivity(HelpLine);

						break;
					}
				}
			});

		}

		db = new Dbase(this);
		// A tracker is kept in gps so the sign-out handler can read coordinates before it makes
		// its own tracker.
		gps = new GPSTracker(Dashboard_RHandNH.this,mGoogleApiClient);
		// The greeting uses the static JSONParser.LOGINNAME.
		name.setText("Welcome," + JSONParser.LOGINNAME);

		// While the overlay behind the floating menu is visible, it consumes touches and collapses
		// the menu. When it is invisible, the touch passes on.
		fabBackround.setOnTouchListener(new ImageView.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (fabBackround.getVisibility() == View.VISIBLE) {
					signCheck.collapse();
					return true;
				}
				return false;
			}
		});

		// Keeps the overlay in step with the menu, visible while expanded and invisible while
		// collapsed, which the touch listener above relies on.
		signCheck.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				if (fabBackround.getVisibility() == View.INVISIBLE) {
					fabBackround.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onMenuCollapsed() {
				if (fabBackround.getVisibility() == View.VISIBLE) {
					fabBackround.setVisibility(View.INVISIBLE);
				}
			}
		});

		FloatingActionButton signIn = new FloatingActionButton(this);
		signIn.setIcon(R.drawable.icon_sign_in);
		signIn.setTitle("Sign In");
		signIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signCheck.collapse();
				// A non-empty "signOut_dealer" means a dealer visit is still open, so a new
				// sign-in is refused until sign-out clears the value.
				String signOutdealer = sharedpreferences.getString(
						"signOut_dealer", "");
				if (signOutdealer.equals("")) {
					Intent newpost = new Intent(Dashboard_RHandNH.this,
							SignIn.class);
					startActivity(newpost);
				} else {
					Toast.makeText(getApplicationContext(), "Please Sign Out",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		signIn.setColorNormal(Color.parseColor("#e75b1e"));
		signCheck.addButton(signIn);
		FloatingActionButton signOut = new FloatingActionButton(this);
		signOut.setIcon(R.drawable.icon_sign_out);
		signOut.setTitle("Sign Out");
		signOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signCheck.collapse();
				String resellerSignout = sharedpreferences.getString(
						"signOut_dealer", "");
				String logid = sharedpreferences.getString("apploginid", "");
				// Coordinates are read from the onCreate tracker before any check. The branches
				// below read them again from a new tracker.
				latitude = gps.getLatitude();
				longitude = gps.getLongitude();
				String dcr_dealercode = sharedpreferences.getString(
						"DCR_placed", "");

				// Sign-out checks in order: an open sign-in must exist, a DCR must be placed for
				// that same dealer code, then a location must be available. Example:
				// signOut_dealer "45" with DCR_placed "45" proceeds, while DCR_placed "44" shows
				// "Place DCR".
				if (resellerSignout.equals("")) {
					Toast.makeText(getApplicationContext(), "Please Sign In",
							Toast.LENGTH_SHORT).show();

				}

				else if (!dcr_dealercode.equals(resellerSignout)) {
					Toast.makeText(getApplicationContext(), "Place DCR",
							Toast.LENGTH_SHORT).show();
				} else if (isInternetPresent) {
					gps = new GPSTracker(Dashboard_RHandNH.this,mGoogleApiClient);
					// check if GPS enabled
					if (gps.canGetLocation()) {
						latitude = gps.getLatitude();
						longitude = gps.getLongitude();
						// Parameter order is dealer code, login id, sign type. Both ids are parsed
						// as int in the task.
						new AttendanceCall_SignOut().execute(resellerSignout,
								logid, "OUT");
					} else {
						// Can't get user's current location
						gps.showSettingsAlert();
					}

				} else if (!isInternetPresent) {
					gps = new GPSTracker(Dashboard_RHandNH.this,mGoogleApiClient);
					// check if GPS enabled


					if (gps.canGetLocation()) {
						latitude = gps.getLatitude();
						longitude = gps.getLongitude();
						new AttendanceCall_SignOut().execute(resellerSignout,logid,"OUT");
					} else {
						// Can't get user's current location
						gps.showSettingsAlert();
					}

				}

			}
		});

		signOut.setColorNormal(Color.parseColor("#e75b1e"));
		signCheck.addButton(signOut);

		// The logout icon and the back button share the same confirmation dialog.
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertTwoButtons();
			}
		});

	}

	// This code creates an account for the sync adapter to use.

	public static Account CreateSyncAccount(Context context) {
		// Create the account type and default account
		Account newAccount = new Account(ACCOUNT, ACCOUNT_TYPE);

		// Adds the account with no password or user data. addAccountExplicitly returns false when
		// the account cannot be added, for example when it already exists. The static
		// accountCreated records that result, and the Account object is returned either way.
		AccountManager accountManager = (AccountManager) context
				.getSystemService(ACCOUNT_SERVICE);
		/*
		 * Add the account and account type, no password or user data.
		 */
		accountCreated = accountManager
				.addAccountExplicitly(newAccount, null, null);
		if (accountCreated) {

		}

		return newAccount;
	}

	/**
	 * Back does not leave the dashboard directly; it asks for logout confirmation.
	 */
	@Override
	public void onBackPressed() {
		alertTwoButtons();
	}

	// alert popup for logout
	private void alertTwoButtons() {
		// On confirm, MainActivity starts with CLEAR_TASK and NEW_TASK, which removes every
		// activity in the task so back cannot return here, and this activity finishes.
		new AlertDialog.Builder(this)
				.setTitle("Logout").setMessage("Do you want to Logout?")
				.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent back = new Intent(Dashboard_RHandNH.this, MainActivity.class);
						back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(back);
						finish();

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).show();
	}

	/**
	 * Downloads store rows with getkurlon_competitorstores_latlong and maps each "Value" element
	 * into a Map_storesdata, with "" for absent keys. The rows are stored through
	 * Insertcompetitorstores, and Stores_Map opens when any rows arrived.
	 */
	private class AsyncKurlon_Copmetitorstores_latlong extends
			AsyncTask<String, Void, ArrayList<Map_storesdata>> {

		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String error = "";
		JSONObject jsonObject = null, object = null;
		JSONArray jsonArray = null;
		ArrayList<Map_storesdata> storeslist = new ArrayList<Map_storesdata>();

		@Override
		protected ArrayList<Map_storesdata> doInBackground(String... params) {
			try {

				jsonObject = api.getkurlon_competitorstores_latlong();
				jsonArray = jsonObject.getJSONArray("Value");

				for (int i = 0; i < jsonArray.length(); i++) {

					Map_storesdata mapStoresdata = new Map_storesdata();

					object = jsonArray.getJSONObject(i);

					mapStoresdata.setId(object.optString("Id", ""));
					mapStoresdata.setDealerCode(object
							.optString("DealerCode", ""));
					mapStoresdata.setDealerName(object
							.optString("DealerName", ""));
					mapStoresdata.setFranchiseName(object.optString(
							"FranchiseName", ""));
					mapStoresdata.setFranchiseType(object.optString(
							"FranchiseType", ""));
					mapStoresdata.setAddress(object.optString("Address", ""));
					mapStoresdata.setCity(object.optString("City", ""));
					mapStoresdata.setState(object.optString("State", ""));
					mapStoresdata.setPincode(object.optString("Pincode", ""));
					mapStoresdata.setLatlong(object.optString("Latlong", ""));

					storeslist.add(mapStoresdata);

				}

				// Only writes when at least one row parsed, so an empty "Value" array leaves the
				// stored rows unchanged.
				if (storeslist.size() > 0) {
					db.Insertcompetitorstores(storeslist);
				}
			} catch (Exception e) {
				// A failure while fetching or parsing skips the insert. Rows parsed before it stay
				// in storeslist but are not stored.
				error = e.getMessage().toString();
			}

			return storeslist;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);
			pd.show();
			pd.setCancelable(false);
			pd.setMessage("loading outlet details.. please wait");
		}

		@Override
		protected void onPostExecute(ArrayList<Map_storesdata> map_storesdata) {
			super.onPostExecute(map_storesdata);

			// An error takes priority over parsed rows. With no error and no rows, the raw
			// response object is shown in the toast.
			if (!error.equalsIgnoreCase("")) {
				Toast.makeText(Dashboard_RHandNH.this, "error : \n" + error,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else if (storeslist.size() > 0) {
				pd.dismiss();

				Intent i = new Intent(Dashboard_RHandNH.this, Stores_Map.class);
				startActivity(i);

			} else {
				Toast.makeText(Dashboard_RHandNH.this, "server error > " + jsonObject, Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}

		}

	}

	// Region depots for the hygiene tracker report
	public class RegionwiseDepots_SalesTrack extends
			AsyncTask<Object, Object, ArrayList<Depo>> {

		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String stauts = "", error = "";

		/**
		 * Checks reachability with HasInternetAcess, then clears both static depot lists and
		 * refills them from GetDepotDetails for Region_code. Each depot is added to both lists
		 * together, so index i names the same depot in each. getString throws on a missing
		 * "DepotId", "DepotName" or "DepotCode", which ends the loop with error set.
		 */
		@Override
		protected ArrayList<Depo> doInBackground(Object... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {

					depotNameList1.clear();
					depotList1.clear();
					JSONArray jsonArray = api.GetDepotDetails(Region_code)
							.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Depo depo = new Depo();
						depo.setDepoid(jsonArray.getJSONObject(i).getString(
								"DepotId"));
						depo.setDeponame(jsonArray.getJSONObject(i).getString(
								"DepotName"));
						depo.setDepocode(jsonArray.getJSONObject(i).getString(
								"DepotCode"));
						depotList1.add(depo);
						depotNameList1.add(depo.getDeponame());

					}

				} else {
					stauts = "No internet connection";
				}

			}

			catch (Exception e) {
				error = e.getMessage().toString();
			}
			// Returns the static list itself, so result in onPostExecute is the same object as
			// depotList1.
			return depotList1;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);
			pd.setMessage("Loading Depots... please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Depo> result) {
			// Offline, the lists were not cleared, so the size shown is that of an earlier fill,
			// if any. An error shows its message. Otherwise a non-empty list opens
			// HygieneTrackerReport_ASOdetails and an empty one shows "No data".
			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				if (result.size() > 0) {
					Toast.makeText(getApplicationContext(),
							"Depots Loaded: " + result.size(),
							Toast.LENGTH_SHORT).show();
				}
				pd.dismiss();

			} else if (!error.equals("")) {

				Toast.makeText(getApplicationContext(),
						"Error -- >" + error, Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();

			} else {

				if (result.size() > 0) {
					
					Intent salestracker = new Intent(Dashboard_RHandNH.this,
							HygieneTrackerReport_ASOdetails.class);
					startActivity(salestracker);
					pd.dismiss();
				} else {
					Toast.makeText(Dashboard_RHandNH.this, "No data",
							Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			}
		}

	}

	// Region depots for the sales tracker report

	public class RegionwiseDepots extends
			AsyncTask<Object, Object, ArrayList<Depo>> {

		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String stauts = "", error = "";

		/**
		 * Same flow as RegionwiseDepots_SalesTrack, but fills depotList and depotNameList and
		 * opens SalesTrackerReport on success.
		 */
		@Override
		protected ArrayList<Depo> doInBackground(Object... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {

					depotNameList.clear();
					depotList.clear();
					JSONArray jsonArray = api.GetDepotDetails(Region_code)
							.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Depo depo = new Depo();
						depo.setDepoid(jsonArray.getJSONObject(i).getString(
								"DepotId"));
						depo.setDeponame(jsonArray.getJSONObject(i).getString(
								"DepotName"));
						depo.setDepocode(jsonArray.getJSONObject(i).getString(
								"DepotCode"));
						depotList.add(depo);
						depotNameList.add(depo.getDeponame());

					}

				} else {
					stauts = "No internet connection";
				}

			}

			catch (Exception e) {
				error = e.getMessage().toString();
			}
			return depotList;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);
			pd.setMessage("Loading Depots... please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Depo> result) {
			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				if (result.size() > 0) {
					Toast.makeText(getApplicationContext(),
							"Depots Loaded: " + result.size(),
							Toast.LENGTH_SHORT).show();
				}
				pd.dismiss();

			} else if (!error.equals("")) {

				Toast.makeText(getApplicationContext(),
						"Error -- >" + error, Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();

			} else {

				if (result.size() > 0) {
					Intent salestracker = new Intent(Dashboard_RHandNH.this,
							SalesTrackerReport.class);
					startActivity(salestracker);
					pd.dismiss();
				} else {
					Toast.makeText(Dashboard_RHandNH.this, "No data",
							Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			}
		}

	}

	//employee list
	public class GetEmployees extends AsyncTask<String, Void, Void> {
		String error = "";

		/**
		 * The request only runs when HasInternetAcess reports access. JSONParser.LOGINid is parsed
		 * as an int, so a non-numeric id goes to the catch with error set. Rows are added only
		 * when "Successful" is true, and stored through dbase.inserEmplyoee when at least one
		 * arrived.
		 */
		@Override
		protected Void doInBackground(String... params) {

			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(
					getApplicationContext());
			if (obj.isAvailable()) {
				try {
					JSONObject resultJson = api.GetEmployeeList(Integer
							.parseInt(JSONParser.LOGINid));
					Log.d("data", resultJson.toString());
					if (resultJson.optBoolean("Successful", false)) {

						JSONArray emps = resultJson.optJSONArray("Value");
						for (int i = 0; i < emps.length(); i++) {
							boEmpList
									.add(new Employee(
											(JSONObject) emps.get(i)));
						}

						if (boEmpList.size() > 0) {
							dbase.inserEmplyoee(boEmpList);
						}
					}

				} catch (Exception e) {
					Log.e("Error", e.getMessage().toString());
					error = "" + e.getMessage().toString();
				}

			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);
			pd.setMessage("Loading Employees.. please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(Void t) {
			super.onPostExecute(t);
			// On success empstatus becomes "Loaded", so the onCreate check skips the employee load
			// while that value stays set.
			if (boEmpList.size() > 0 ) {
				Toast.makeText(getApplicationContext(), "Employee List Loaded",
						Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor1 = sharedpreference4
						.edit();
				editor1.putString("empstatus", "Loaded");
				editor1.commit();
				pd.dismiss();
				// After employees load, dealers are fetched for KRH when the saved dcount differs
				// from the Dbase count, the same rule onCreate applies.
				String dbdealerCount = db.getDealerCount();
				if (LoginEmployeetype.equalsIgnoreCase("KRH") && !dcount.equals(dbdealerCount)) {
					new AsynDealername().execute();
				}

			}

			else if (!error.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						"Error in Employee Loading" + error, Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}

			else {
				Toast.makeText(getApplicationContext(),
						"Error in Employee Loading", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}

		}

	}

	// Dealer names
	public class AsynDealername extends
			AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String stauts = "", error = "";
		ArrayList<Dealername> dealervalues = new ArrayList<Dealername>();
		/**
		 * Builds Dealername objects from GetDealersDetails_Region(Region_code), with optString
		 * giving "" for absent keys. The list stays in dealervalues and is written to Dbase only
		 * in onPostExecute, on the UI thread.
		 */
		@Override
		protected ArrayList<String> doInBackground(Void... params) {

			try {
				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {

					JSONArray jsonArray = api.GetDealersDetails_Region(Region_code).getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Dealername d = new Dealername();
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						d.setDealerid(jsonObj.optString("dealerId"));
						d.setDealercode(jsonObj.optString("dealer_code"));
						d.setDealername(jsonObj.optString("dealer_name"));
						d.setCperson(jsonObj.optString("contact_person"));
						d.setCno(jsonObj.optString("phone_number"));
						d.setLatlon(jsonObj.optString("latlong"));
						d.setAddress(jsonObj.optString("AddressOfDealer"));
						d.setdeleartype(jsonObj.optString("dealer_type"));
						d.setDepoId(jsonObj.optString("DepoId"));
						d.setIsActive(jsonObj.optString("IsActive"));
						dealervalues.add(d);
					}
				}

				else {

					stauts = "No internet connection";
				}

			}

			catch (Exception e) {
				error = e.getMessage().toString();
			}

			// The dealers reach onPostExecute through the dealervalues field, not through the
			// return value.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);

			pd.setMessage("Loading Dealer... please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			// The offline and error cases dismiss the dialog without touching Dbase. Only the
			// success path calls addDealer, so a partly parsed response is not stored.
			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Dealer Loaded: " + result.size(),
							Toast.LENGTH_SHORT).show();
				}
				pd.dismiss();
			}

			else {
				if (!error.equals("")) {

					Toast.makeText(getApplicationContext(),
							"Error -- >" + error, Toast.LENGTH_SHORT).show();
					pd.dismiss();
				} else {
					Dbase base = new Dbase(Dashboard_RHandNH.this);
				base.addDealer(dealervalues);

				pd.setMessage("Loading Dealer 100%... please wait");
				pd.dismiss();

				}

			}
		}

	}

	// Dealer sign-out
	public class AttendanceCall_SignOut extends AsyncTask<String, Void, Void> {
		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String attenCheck = "";
		String signWhat = "";
		String signOUTdate = "";
		Boolean internet = false;

		/**
		 * params are the dealer code, the employee id and the sign type. Both ids must parse as
		 * int, or the task ends with "error" and nothing is sent or saved. The timestamp uses the
		 * pattern yyyy/MM/dd HH:mm:ss, and the location is read from gps again.
		 */
		@Override
		protected Void doInBackground(String... params) {
			try {
				signWhat = params[2];
				dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				date = new Date();
				signOUTdate = dateFormat.format(date);
				int dealerid = Integer.parseInt(params[0]);
				int emplid = Integer.parseInt(params[1]);

				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				internet = obj.isAvailable();
				latitude = gps.getLatitude();
				longitude = gps.getLongitude();
				if (internet) {

					JSONObject ATT = api.SetSignInSignOut(dealerid, emplid,
							params[2], signOUTdate, latitude + ","
									+ longitude);
					// The response counts as success when its text contains "true" anywhere.
					// Otherwise, and also when offline, the record is saved with insertAttendance
					// and reported as offline.
					if ((ATT + "").contains("true")) {
						attenCheck = "true";
					} else {

						db.insertAttendance("" + dealerid, ""
								+ emplid, params[2], signOUTdate, latitude
								+ "," + longitude);
						attenCheck = "offline";
					}

				} else {
					db.insertAttendance("" + dealerid, ""
							+ emplid, params[2], signOUTdate, latitude + ","
							+ longitude);

					attenCheck = "offline";
				}

			} catch (Exception e) {
				e.printStackTrace();
				attenCheck = "error";
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			pd.dismiss();
			// Both "true" and "offline" clear "signOut_dealer", which closes the visit and
			// re-enables sign-in. "error" leaves the value set so sign-out can be tried again.
			if (attenCheck.equals("true")) {
				Toast.makeText(Dashboard_RHandNH.this,
						"Sign " + signWhat + " Success", Toast.LENGTH_SHORT)
						.show();
				SharedPreferences.Editor editor = sharedpreferences.edit();

				editor.putString("signOut_dealer", "");
				editor.apply();

			} else if (attenCheck.equals("offline")) {
				Toast.makeText(Dashboard_RHandNH.this,
						"Sign " + signWhat + " Success offline",
						Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = sharedpreferences.edit();

				editor.putString("signOut_dealer", "");
				editor.apply();

			} else if (attenCheck.equals("error")) {
				Toast.makeText(Dashboard_RHandNH.this,
						"Error Signing", Toast.LENGTH_SHORT)
						.show();
			}

		}
	}



	/**
	 * Fetches GetGolyDetails for LoginType, employee_code and ASOcode and copies each row into a
	 * BOfields_ABM through the static string fields. It then replaces the stored rows and opens
	 * the report screen that matches the employee type.
	 */
	protected class AsyncBO_GolyDetails_forABM extends
			AsyncTask<String, JSONObject, ArrayList<BOfields_ABM>> {

		String errorBO = "";
		JSONObject jsonObj = null;

		@Override
		protected ArrayList<BOfields_ABM> doInBackground(String... params) {
			RestAPI api = new RestAPI(Dashboard_RHandNH.this);

			try {
				// Cleared first, so a failed request leaves the list empty instead of holding the
				// previous run's rows.
				BOevent.clear();

				jsonObj = api.GetGolyDetails(LoginType, employee_code, ASOcode);
				JSONArray jobj = jsonObj.getJSONArray("Value");
				for (int i = 0; i < jobj.length(); i++) {

					BOField = new BOfields_ABM();
					jsonObj = jobj.getJSONObject(i);
					RegionCode = jsonObj.optString("RegionCode");
					RegionName = jsonObj.optString("RegionName");
					PlantCode = jsonObj.optString("PlantCode");
					PlantName = jsonObj.optString("PlantName");
					TerritoryCode = jsonObj.optString("TerritoryCode");
					salesPersonCode = jsonObj.optString("salesPersonCode");
					SalesPersonName = jsonObj.optString("SalesPersonName");
					lastyrAcheivement = jsonObj.optString("lastyrAcheivement");
					CurrYrAchievement = jsonObj.optString("CurrYrAchievement");
					Growth = jsonObj.optString("Growth");
					Grade = jsonObj.optString("Grade");

					BOField.setRegionCode(RegionCode);
					BOField.setRegionName(RegionName);
					BOField.setPlantCode(PlantCode);
					BOField.setPlantName(PlantName);
					BOField.setTerritoryCode(TerritoryCode);
					BOField.setSalesPersonCode(salesPersonCode);
					BOField.setSalesPersonName(SalesPersonName);
					BOField.setLastyrAcheivement(lastyrAcheivement);
					BOField.setCurrYrAchievement(CurrYrAchievement);
					BOField.setGrowth(Growth);
					BOField.setGrade(Grade);
					BOevent.add(BOField);

				}

				// Delete runs before insert, so the table holds exactly this response's rows. Both
				// steps are reached only when parsing finished without an exception.
				db.DeleteGolyDetails();
				db.InsertGolyDetails(BOevent).longValue();

			} catch (Exception e) {
				e.printStackTrace();
				errorBO = e.getMessage().toString();
				Log.d("AsyncLogin", e.getMessage());

			}

			return BOevent;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);
			pd.setMessage("Loading.. please wait");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected void onPostExecute(ArrayList<BOfields_ABM> result) {

			// Rows lead to BOReport_ABM, BOReport_RBM or BOReport_NH for ABM, KRH or KNH. For any
			// other type no screen is opened.
			if (BOevent.size() > 0) {
				if (LoginEmployeetype.equalsIgnoreCase("ABM")) {
					Intent BOAchievment = new Intent(Dashboard_RHandNH.this,
							BOReport_ABM.class);
					startActivity(BOAchievment);
					pd.dismiss();
				} else if (LoginEmployeetype.equalsIgnoreCase("KRH")) {
					Intent BOAchievment = new Intent(Dashboard_RHandNH.this,
							BOReport_RBM.class);
					startActivity(BOAchievment);
					pd.dismiss();
				} else if (LoginEmployeetype.equalsIgnoreCase("KNH")) {
					Intent BOAchievment = new Intent(Dashboard_RHandNH.this,
							BOReport_NH.class);
					startActivity(BOAchievment);
					pd.dismiss();
				}

			} else if (errorBO.equals("")) {
				Toast.makeText(Dashboard_RHandNH.this, "No data",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				Toast.makeText(getApplicationContext(),
						"Retry.. Error is --> " + errorBO, Toast.LENGTH_LONG)
						.show();
				pd.dismiss();
			}

		}

	}

	public class AttendanceCall extends AsyncTask<String, Void, String> {
		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String attenCheck = "";
		ProgressDialog md = null;
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		String signWhat = "", attenValue = "",photo="";
		JSONObject ATT;

		/**
		 * params are the employee id (parsed as int), the sign type and a photo value. The request
		 * sends the "appType" preference as the login type, the current "latitude,longitude"
		 * string, and blank strings for the remaining arguments.
		 */
		@Override
		protected String doInBackground(String... params) {
			try {
				dateFormat.format(date);
				int emplid = Integer.parseInt(params[0]);
				signWhat = params[1];
				photo = params[2];

				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				isInternetPresent = obj.isAvailable();
				String loginType = sharedpreferences.getString("appType", "");

				// When offline nothing is sent and attenCheck stays "error", so onPostExecute
				// reports the failure to the user.
				attenCheck = "error";
				if (isInternetPresent) {
					ATT = api.SetEmployeeAttendanceTiming_new(emplid + "",
							loginType, signWhat, latitude + ","
							+ longitude, photo, "", "", "", "", "", "", "");

					// getString throws when "Value" is missing, which the catch turns into
					// "error".
					attenValue = ATT.getString("Value");
					// "0" or a negative value means the server rejected it
					if (!attenValue.equals("") && !attenValue.equals("0")
							&& !attenValue.contains("-")) {
						// Example: a Value of "512" counts as success, while "0", "-1" or "" give
						// "false".
						attenCheck = "true";

					} else {
						attenCheck = "false";
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				attenCheck = "error";
			}

			return attenValue;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			md = new ProgressDialog(Dashboard_RHandNH.this);
			md.setMessage("Loading... please wait");
			md.setProgressStyle(md.STYLE_SPINNER);
			md.show();
			md.setCancelable(false);
		}

		@Override
		protected void onPostExecute(String aVoid) {
			super.onPostExecute(aVoid);
			// Uses its own md dialog instead of the shared pd field, so this task never dismisses
			// another task's dialog.
			md.dismiss();
			// "false" shows the server response in the toast. "error" covers both the offline case
			// and exceptions.
			if (attenCheck.equals("true")) {
				Toast.makeText(Dashboard_RHandNH.this,
						"Checked  " + signWhat + " Success", Toast.LENGTH_SHORT)
						.show();

			} else if (attenCheck.equals("offline")) {
				Toast.makeText(Dashboard_RHandNH.this,
						"Checked " + signWhat + " Success offline",
						Toast.LENGTH_SHORT).show();

			} else if (attenCheck.equals("false")) {
				Toast.makeText(Dashboard_RHandNH.this,
						"Error Checking Out  -->" + ATT, Toast.LENGTH_SHORT)
						.show();
			} else if (attenCheck.equals("error")) {
				Toast.makeText(Dashboard_RHandNH.this, "Error Checking Out",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	
	//Region and Aso
	public class AsynRegionASOdetails extends
			AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String stauts = "", error = "";

		/**
		 * Clears Region_ASOvalues and refills it from GetRegionandASODetails. On success,
		 * onPostExecute stores the list with InsertRegionandASO and then opens RegionAndASO.
		 */
		@Override
		protected ArrayList<String> doInBackground(Void... params) {

			try {
				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {

					Region_ASOvalues.clear();

					JSONArray jsonArray = api.GetRegionandASODetails()
							.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Region_ASOname d = new Region_ASOname();
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						d.setRegionId(jsonObj.optString("RegionId"));
						d.setRegion_Name(jsonObj.optString("Region_Name"));
						d.setAsoName(jsonObj.optString("AsoName"));
						d.setAsoCode(jsonObj.optString("AsoCode"));
						Region_ASOvalues.add(d);
					}
				}

				else {

					stauts = "No internet connection";
				}

			}

			catch (Exception e) {
				error = e.getMessage().toString();
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);

			pd.setMessage("Loading Region and Aso.. please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Region and ASO Loaded: " + result.size(),
							Toast.LENGTH_SHORT).show();
				}
				pd.dismiss();
			}

			else {
				if (!error.equals("")) {

					Toast.makeText(Dashboard_RHandNH.this,
							"Error -- >" + error, Toast.LENGTH_SHORT).show();
					pd.dismiss();
				} else {
					Dbase base = new Dbase(Dashboard_RHandNH.this);
					base.InsertRegionandASO(Region_ASOvalues);

					pd.setMessage("Loading Region and Aso 100%... please wait");
					pd.dismiss();

					Intent indent = new Intent(Dashboard_RHandNH.this,
							RegionAndASO.class);
					startActivity(indent);

				}

			}
		}

	}

	//Manager
	public class AsynManager extends
			AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String stauts = "", error = "";

		/**
		 * Requests managers for type "ABO" when the employee type is KRH, and for "" otherwise.
		 * Each row becomes a Manager through its JSON constructor.
		 */
		@Override
		protected ArrayList<String> doInBackground(Void... params) {

			try {
				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {

					String s = "";
					if (LoginEmployeetype.equalsIgnoreCase("KRH")) {
						s = "ABO";
					}

					JSONArray jsonArray = api.GetManagerDetails(s).getJSONArray(
							"Value");

					for (int i = 0; i < jsonArray.length(); i++) {
						Manager manager = new Manager(
								jsonArray.getJSONObject(i));
						// managers is an activity field that this task appends to without
						// clearing, so running it again adds to the rows of earlier runs.
						managers.add(manager);
					}

				}

				else {

					stauts = "No internet connection";
				}

			}

			catch (Exception e) {
				error = e.getMessage().toString();
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);

			pd.setMessage("Loading Dealer... please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"Dealer Loaded: " + result.size(),
							Toast.LENGTH_SHORT).show();
				}
				pd.dismiss();
			}

			else {
				if (!error.equals("")) {

					Toast.makeText(getApplicationContext(),
							"Error -- >" + error, Toast.LENGTH_SHORT).show();
					pd.dismiss();
				} else {
					Dbase base = new Dbase(Dashboard_RHandNH.this);
					base.insertManager(managers);

					pd.setMessage("Loading Managers... please wait");
					pd.dismiss();

				}

			}
		}

	}

	// ASO
	public class AsynASOdetails extends
			AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(Dashboard_RHandNH.this);
		String stauts = "", error = "";

		/**
		 * Clears ASOvalues and refills it from GetASODetails, with optString giving "" for any
		 * absent field.
		 */
		@Override
		protected ArrayList<String> doInBackground(Void... params) {

			try {
				HasInternetAcess obj = new HasInternetAcess(
						Dashboard_RHandNH.this);
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {

					ASOvalues.clear();

					JSONArray jsonArray = api.GetASODetails()
							.getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						ASOname d = new ASOname();
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						d.setASOCode(jsonObj.optString("ASOCode"));
						d.setASOName(jsonObj.optString("ASOName"));
						d.setContactNumber(jsonObj.optString("ContactNumber"));
						d.setAddress(jsonObj.optString("Address"));
						d.setCity(jsonObj.optString("City"));
						d.setState(jsonObj.optString("State"));
						d.setPinCode(jsonObj.optString("PinCode"));
						d.setReffrenceLatLong(jsonObj
								.optString("ReffrenceLatLong"));
						d.setLatlong(jsonObj.optString("latlong"));
						ASOvalues.add(d);
					}
				}

				else {

					stauts = "No internet connection";
				}

			}

			catch (Exception e) {
				error = e.getMessage().toString();
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard_RHandNH.this);

			pd.setMessage("Loading Aso.. please wait");
			pd.setProgressStyle(pd.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();
				if (result != null) {
					Toast.makeText(getApplicationContext(),
							"ASO Loaded: " + result.size(), Toast.LENGTH_SHORT)
							.show();
				}
				pd.dismiss();
			}

			else {
				if (!error.equals("")) {

					Toast.makeText(Dashboard_RHandNH.this, "Error -- >" + error,
							Toast.LENGTH_SHORT).show();
					pd.dismiss();
				} else {
					// replace any ASOs already stored
					int count = 0;
					// If Aso_count throws, count stays 0 and the rows are added without truncating
					// first.
					try {
						count = db.Aso_count();
					} catch (Exception e) {
					}
					// When rows are already stored, the table is truncated so the new list
					// replaces them. Both branches then add the same list.
					if (count > 0) {
						db.truncateAso();
						db.addAso(ASOvalues);
					} else {
						db.addAso(ASOvalues);
					}

					pd.setMessage("Loading Aso 100%... please wait");
					pd.dismiss();

					// MapAttendance opens only after the ASO rows are stored; this is how the
					// check-in tile reaches the attendance map.
					Intent indent = new Intent(Dashboard_RHandNH.this,
							MapAttendance.class);
					startActivity(indent);

				}

			}
		}

	}

}
