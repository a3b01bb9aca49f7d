/*
 * Shows a dashboard grid whose tiles depend on the employee type stored in the "MyPrefs" shared
 * preferences. "RA" and "BA" users get score board and help line tiles, plus a refresh icon that
 * clears the stored region ASO table after confirmation. All other users get check-in, check-out
 * and help line tiles. Check-in runs AsynASOdetails, which downloads the ASO list, replaces the
 * local ASO table and then opens MapAttendance. Check-out first reads a GPS fix into the latitude
 * and longitude fields, then AttendanceCall posts an "OUT" entry carrying those coordinates. The
 * background tasks share activity fields (location, isInternetPresent, ASOvalues, pd), so the
 * location must be set before AttendanceCall starts.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.eltera.data.Employee;
import com.eltera.data.Manager;
import com.eltera.data.Region_ASOname;
import com.eltera.db.Dbase;
import com.eltera.map.GPSTracker;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashBoard_4 extends Activity {
	/**
	 * A new tracker is created on each check-out tap; its fix is copied into latitude and
	 * longitude, which AttendanceCall reads on its background thread.
	 */
	GPSTracker gps;
	SharedPreferences sharedpreferences;
	GridView gridView;
	LinearLayout l1,l2,l3,l4;
	TextView name;
	ImageView logout,refresh;
	/**
	 * Set once in onCreate, re-read by the refresh listener, and overwritten by the background
	 * tasks; the check-in and check-out tiles test whatever value was written last.
	 */
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Dbase db;
	GoogleMapApi api;
	/**
	 * Filled by AsynASOdetails in the background and written to the database in its onPostExecute.
	 */
	ArrayList<ASOname> ASOvalues = new ArrayList<>();
	ArrayList<Region_ASOname> Region_ASOvalues = new ArrayList<>();
	/**
	 * Both stay 0 until a check-out obtains a fix.
	 */
	double latitude = 0, longitude = 0;
	String Region_code = "", appLoginName = "", LoginType = "",
			ASOcode = "",employee_code = "";
	RelativeLayout fabBackround;
	FloatingActionsMenu signCheck;
	
	ArrayList<Manager> managers  = new ArrayList<>();
	CustomGridAdapter gridAdapter;
	public static ArrayList<BOfields_ABM> BOevent = new ArrayList<BOfields_ABM>();
	BOfields_ABM BOField;
	public static String RegionCode = "";
	public static String RegionName = "";
	public static String PlantCode = "";
	public static String PlantName = "";
	public static String TerritoryCode = "";
	public static String salesPersonCode = "";
	public static String SalesPersonName = "";
	public static String lastyrAcheivement = "";
	public static String CurrYrAchievement = "";
	public static String Growth = "";
	public static String Grade = "";
	SharedPreferences sharedpreference3,sharedpreference4;
	DateFormat dateFormat = null,dateFormat_G = null;
	Date date = null;
	/**
	 * dbase is used by GetEmployees, db by AsynASOdetails; they are separate Dbase instances.
	 */
	Dbase dbase = null;
	public ArrayList<Employee> boEmpList = new ArrayList<>();
	Calendar rightNow  = Calendar.getInstance();
	Context c;
	String dcount = "",LoginEmployeetype = "";
	/**
	 * Shared by GetEmployees and AsynASOdetails; each task's onPreExecute replaces it with a new
	 * dialog.
	 */
	ProgressDialog pd;
	protected GoogleApiClient mGoogleApiClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dash_board_4);
		Fabric.with(this, new Crashlytics());
		// This client is later handed to GPSTracker when the user checks out.
		mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getApplicationContext());
		ASOcode = JSONParser.AsoCode;
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// Missing keys read as "", so a fresh install yields empty session values.
		employee_code = sharedpreferences.getString("appUser", "");
		dcount = sharedpreferences.getString("dcount", "");
		// Trimmed here, so the comparisons below match even if the stored type has padding.
		LoginEmployeetype = sharedpreferences.getString("empType", "").trim();
		Region_code = sharedpreferences.getString("regioncode","");
		appLoginName = sharedpreferences.getString("appLoginName","");
		sharedpreference3 = getSharedPreferences("CurrentDate",Context.MODE_PRIVATE);
		// GetEmployees writes "empstatus" into this "TodayDate" store.
		sharedpreference4 = getSharedPreferences("TodayDate",Context.MODE_PRIVATE);

		gridView = (GridView)findViewById(R.id.homepage_gridlayout);
		name = (TextView)findViewById(R.id.tView_loginname);
		logout = (ImageView)findViewById(R.id.tView_logout);
		refresh = (ImageView)findViewById(R.id.referesh);
		cd = new ConnectionDetector(getApplicationContext());
		// Cached at creation; the check-in and check-out tiles rely on this value rather than
		// re-checking.
		isInternetPresent = cd.isConnectingToInternet();
		dbase = new Dbase(this);
		db = new Dbase(this);
		c = this;
		name.setText("Welcome , "+appLoginName);

		// logout from Application
		logout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alertTwoButtons();				
			}
		});

		LoginType = LoginEmployeetype;
		// Any other type, including an empty one, takes the three-tile branch.
		if(LoginEmployeetype.trim().equals("RA") || LoginEmployeetype.trim().equals("BA")){
			refresh.setVisibility(View.VISIBLE);
			refresh.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					isInternetPresent  = cd.isConnectingToInternet();
					if(isInternetPresent){
						alertRefereshButtons();
					}
					else{
						Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
					}
				}
			});
			// Labels and icons must line up by index, and the click position is that index; for
			// example, position 1 is "Help Line".
			String name[] = {"ScoreBoard","Help Line"};
			gridAdapter = new CustomGridAdapter(this, name, new int[]{R.drawable.sales_achievement,R.drawable.helplineicon});
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
				{
					Intent intent  = null;
					switch (position) {
						case 0: intent = new Intent(DashBoard_4.this, ScoreBoard.class);
							// ScoreBoard receives the login type under the "EmpType" key.
							intent.putExtra("EmpType", LoginEmployeetype);
							startActivity(intent);
							break;
						
						case 1:intent = new Intent(DashBoard_4.this,HelpLine.class);
							// Both branches open HelpLine with "Page" set to "2".
							intent.putExtra("Page","2");
							startActivity(intent);
							break;	
					
						default:
							break;
					}				
				}
			});
		}
		else{
			refresh.setVisibility(View.GONE);
			// Positions 0, 1 and 2 map to check-in, check-out and help line, matching the switch
			// below.
			String name[] = {"Attendance CheckIn","Attendance CheckOut","Help Line"};
			gridAdapter = new CustomGridAdapter(this, name, new int[]{R.drawable.icon_pending_indent,R.drawable.warrantyreport,R.drawable.helplineicon});
			
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
				{
					Intent intent  = null;
					switch (position) {
					case 0:
						// Check-in reads no location here; the task loads the ASO list first and
						// then opens the map page.
						if(isInternetPresent){
							new AsynASOdetails().execute();
						}else{
							Toast.makeText(DashBoard_4.this, "No Internet", Toast.LENGTH_SHORT).show();
						}
						break;
					case 1: 
						if(isInternetPresent){
							gps = new GPSTracker(DashBoard_4.this,mGoogleApiClient);
							if(gps.canGetLocation()){
								latitude = gps.getLatitude();
								longitude = gps.getLongitude();
								// The id must be numeric because AttendanceCall parses it as an
								// int; an empty or non-numeric id throws, is caught, and ends in
								// the "Error Checking Out" toast.
								String logid = sharedpreferences.getString("apploginid", "");
								// Arguments are the login id, the sign label, and an empty photo.
								new AttendanceCall().execute(logid, "OUT","");
							} else{           
								// can't get location: ask user to enable GPS/network in settings
								gps.showSettingsAlert();
							}

						}else{
							Toast.makeText(DashBoard_4.this, "No Internet connection ", Toast.LENGTH_SHORT).show();
						}
						break;
					case 2:intent = new Intent(DashBoard_4.this,HelpLine.class);
							intent.putExtra("Page","2");
							startActivity(intent);
							break;							
						default:
							break;
					}				
				}
			});

		}		

	}

	@Override
	public void onBackPressed() {
		alertTwoButtons();
	}

	// Alert Exit Application
	private void alertTwoButtons() {
		new AlertDialog.Builder(this)
		.setTitle("Logout")
		.setMessage("Do you want to Logout?")
		.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent back = new Intent(DashBoard_4.this, MainActivity.class);
				// Clearing the task removes every activity in it, so pressing back from
				// MainActivity cannot return to this dashboard.
				back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(back);
				DashBoard_4.this.finish();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).show();
	}

	// Confirm and clear the stored region ASO data
	private void alertRefereshButtons() {
		new AlertDialog.Builder(this)
		.setTitle("Refresh")
		.setMessage("Do you want to refresh?")
		.setIcon(R.drawable.referesh2)
		.setPositiveButton("refresh", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Only the region ASO table is truncated; nothing is downloaded again here.
				Dbase del = new Dbase(c);
				del.truncateRegionAso_RA();
			}
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).show();
	}

	// To get the Employee details from server
	public class GetEmployees extends AsyncTask<String, Void, Void> {
		/**
		 * Holds the exception message; an empty string means no exception was caught.
		 */
		String error = "";

		@Override
		protected Void doInBackground(String... params) {
			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
			// When unavailable, nothing is added and error stays "", so onPostExecute shows "No
			// Employee data".
			if(obj.isAvailable()){
				try {
					// The static login id must parse as an int; otherwise the exception lands in
					// the catch below.
					JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
					Log.d("data", resultJson.toString());
					// A missing "Successful" flag counts as false, and then "Value" is not read.
					if(resultJson.optBoolean("Successful",false)){
						JSONArray emps = resultJson.optJSONArray("Value");
						for(int i = 0 ; i < emps.length();i++){
							// boEmpList is not cleared here, so repeated runs add to the entries
							// already in it.
							boEmpList.add(new Employee((JSONObject) emps.get(i)) );
						}
						if(boEmpList.size()>0){
							// Only a non-empty list is written to the database.
							dbase.inserEmplyoee(boEmpList);
						}
					}
				} catch (Exception e) {
					Log.e("Error",e.getMessage().toString());
					error = ""+e.getMessage().toString();
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
			pd = new ProgressDialog(DashBoard_4.this);
			pd.setMessage("Loading Employees.. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Non-cancelable, so the spinner stays until onPostExecute dismisses it.
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			pd.dismiss();
			// List size is checked before error, so partial success wins: if three employees parse
			// and the database insert then throws, the success toast still shows and "empstatus"
			// is set.
			if(boEmpList.size()>0){

				Toast.makeText(getApplicationContext(),"Employee List Loaded",Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor1 = sharedpreference4.edit();
				// Marks the employee list as loaded in the "TodayDate" preferences.
				editor1.putString("empstatus", "Loaded");
				editor1.commit();
				pd.dismiss();
			}else if(boEmpList.size()==0 && error.equalsIgnoreCase("")){
				Toast.makeText(DashBoard_4.this, "No Employee data", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}else{
				if(!error.equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(),"Error in Employee Loading"+error,Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}else{
					Toast.makeText(getApplicationContext(),"Error in Employee Loading",Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}

			}
		}
	}

	// Sends the attendance check-in/check-out with the current location
	public class AttendanceCall extends AsyncTask<String, Void, String> {
		/**
		 * These fields are set when the task is constructed on the UI thread; each instance runs
		 * once.
		 */
		RestAPI api = new RestAPI(DashBoard_4.this);
		JSONObject ATT;
		String attenCheck = "";
		ProgressDialog md = null;
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		String signWhat = "";
		String attenValue = "";
		String photo = "";

		@Override
		protected String doInBackground(String... params) {
			try {
				dateFormat.format(date);
				// Parameter order: [0] employee id (int), [1] sign label such as "OUT", [2] photo
				// string.
				int emplid = Integer.parseInt(params[0]);
				signWhat = params[1]; 
				photo = params[2];
				HasInternetAcess obj = new HasInternetAcess(DashBoard_4.this);
				isInternetPresent = obj.isAvailable();

				// The stored "appType" is sent as the login type.
				String loginType = sharedpreferences.getString("appType", "");

				// When the re-check finds no connection, attenCheck stays "error", so
				// onPostExecute reports the failure to the user.
				attenCheck = "error";
				if (isInternetPresent) {
					// Location goes as "latitude,longitude"; for example, 12.9 and 77.6 become
					// "12.9,77.6". The trailing parameters are sent as empty strings.
					ATT = api.SetEmployeeAttendanceTiming_new(emplid+"", loginType, signWhat, latitude + "," + longitude, photo,"","","","","","","");
					
					// getString throws if "Value" is absent; the catch then sets attenCheck to
					// "error".
					attenValue = ATT.getString("Value");

					// Empty, "0", or anything containing '-' counts as failure; for example, "-1"
					// gives "false" and "152" gives "true".
					if (attenValue.equals("") || attenValue.equals("0") || attenValue.contains("-")) {
						attenCheck = "false";
					} else {
						attenCheck = "true";
					}
				} 
			
			} catch (Exception e) {
				e.printStackTrace();
				attenCheck = "error";
			}
			// Returns the server value, or "" if no request was made; onPostExecute decides by
			// attenCheck, not by this result.
			return attenValue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			md = new ProgressDialog(DashBoard_4.this);
			md.setMessage("Loading... please wait");
			md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			md.show();
			md.setCancelable(false);

		}

		@Override
		protected void onPostExecute(String aVoid) {
			super.onPostExecute(aVoid);
			md.dismiss();
			if (attenCheck.equals("true")) {
				
				Toast.makeText(DashBoard_4.this, "Checked  " + signWhat + " Success", Toast.LENGTH_SHORT).show();
			}
			else if (attenCheck.equals("offline")) {
				Toast.makeText(DashBoard_4.this, "Checked " + signWhat + " Success offline", Toast.LENGTH_SHORT).show();
			}
			else if (attenCheck.equals("false")) {
				// On a rejected value, the raw response object is shown in the toast.
				Toast.makeText(DashBoard_4.this, "Error Checking Out  -->"+ATT, Toast.LENGTH_SHORT).show();
			}
			else if (attenCheck.equals("error")) {
				Toast.makeText(DashBoard_4.this, "Error Checking Out", Toast.LENGTH_SHORT).show();				
			}
		
		}
	}

	// Loads the ASO details from the server and opens the check-in page
	public class AsynASOdetails extends AsyncTask<Void, JSONObject, ArrayList<String>> {
		RestAPI api = new RestAPI(DashBoard_4.this);
		/**
		 * stauts is set only when there is no connection; error holds an exception message.
		 */
		String stauts = "", error = "";
		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			try {
				HasInternetAcess obj = new HasInternetAcess(DashBoard_4.this);
				isInternetPresent = obj.isAvailable();
				if (isInternetPresent) {
					// Cleared first so entries from an earlier run do not mix with the new
					// download.
					ASOvalues.clear();
					// The response must contain a "Value" array; if it is missing, a JSONException
					// is caught below.
					JSONArray jsonArray = api.GetASODetails().getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); ++i) {
						ASOname d = new ASOname();
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						// optString yields "" for missing keys, so incomplete records are still
						// added.
						d.setASOCode(jsonObj.optString("ASOCode"));
						d.setASOName(jsonObj.optString("ASOName"));
						d.setContactNumber(jsonObj.optString("ContactNumber"));
						d.setAddress(jsonObj.optString("Address"));
						d.setCity(jsonObj.optString("City"));
						d.setState(jsonObj.optString("State"));
						d.setPinCode(jsonObj.optString("PinCode"));
						d.setReffrenceLatLong(jsonObj.optString("ReffrenceLatLong"));
						d.setLatlong(jsonObj.optString("latlong"));
						
						ASOvalues.add(d);
					}
				} else {
					stauts = "No internet connection";
				}

			} catch (Exception e) {
				error  = "" + e.getMessage();
			}
			// Always returns null; the downloaded data reaches onPostExecute through ASOvalues
			// instead.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(DashBoard_4.this);
			pd.setMessage("Loading Aso.. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
			
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// Checked in order: no connection first, then an exception, and only otherwise
			// success.
			if (stauts.equals("No internet connection")) {

				Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ",Toast.LENGTH_LONG).show();

				if (result != null) {
					Toast.makeText(getApplicationContext(), "ASO Loaded: "+ result.size(), Toast.LENGTH_SHORT).show();
				}
				pd.dismiss();
			}
			else if(!error .equals("")){
				Toast.makeText(DashBoard_4.this, "Error -- >"+error, Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
			else {

				// If Aso_count throws, count stays 0 and the list is added without truncating.
				int count = 0;
				try {
					count = db.Aso_count();
				} catch (Exception e) {
				}
				// Replaces the table contents with the new download; for example, 5 stored rows
				// and 8 downloaded leave 8 rows.
				if (count > 0) {
					db.truncateAso();
					db.addAso(ASOvalues);
				} else {
					db.addAso(ASOvalues);
				}

				pd.setMessage("Loading Aso 100%... please wait");
				pd.dismiss();
				// MapAttendance opens only after the ASO table has been written.
				Intent indent = new Intent(DashBoard_4.this,
						MapAttendance.class);
				startActivity(indent);
				
			}
		}
	}


}
