/*
 * Shows sales against target for one week of the current fiscal year as a table, for the employee
 * type and depot saved in preferences, with a dialog to pick another week. initView binds the
 * views, reads empType and depoCode, and calls initData. initData finds today's week in the local
 * database and starts AsyncWeek_NH when a connection is detected. The task requests that week from
 * RestAPI and copies each JSON row into a WeeklySales. Its onPostExecute then replaces
 * weeklySalesList with a TableWeek_NH. Choosing a week sets weekCount before the task is
 * restarted, because the task reads that field.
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
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.WeeklySales;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.TableWeek_NH;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.UtilityMethods;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklySales_NH extends Activity implements NumberPicker.OnValueChangeListener{
	TextView Week,finYear,l_month,l_week,sync;
	
	RelativeLayout weeklySalesList;
	String s_finYear="";
	Dbase db;
	Context mContext;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	SharedPreferences pref;
	String empType = "";
	String depoCode="";
	String total = "";
	/**
	 * Week number as text. It is set by initData and by the picker's Ok handler, and read by the
	 * background task.
	 */
	String weekCount = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_sales__nh);
		Fabric.with(this, new Crashlytics());
		initView();
		s_finYear = UtilityMethods.GetFisicalYear();
		finYear.setText(UtilityMethods.GetFisicalYearDisplay());
		Week.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				show();
			}
		});
		
		l_month.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Always opens the NH daily screen with Page "1" and leaves this screen on the
				// back stack.
				Intent intent = new Intent(WeeklySales_NH.this,DailySales_NH_New.class);
				intent.putExtra("Page", "1");
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Today's date becomes zero-padded yyyy-MM-dd; for example, month 11 and day 4 give "-11-04".
	 * The database then maps that date to the week number shown.
	 */
	private void initData() {
		Calendar cal = Calendar.getInstance();
		int date = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);
		String mn=month+"";
		String sd=date+"";
		String currentdate=year+"-"+(mn.length()>1?""+month:"0"+month)+"-"+(sd.length()>1?""+date:"0"+date);
		weekCount = db.getWeekNoCount(currentdate);
		Week.setText("Week "+weekCount);
		isInternetPresent = cd.isConnectingToInternet();
		if(isInternetPresent){
			// The "" argument is ignored; the task uses weekCount.
			new AsyncWeek_NH().execute("");
		}
	}
			

	
	/**
	 * No launch extras are read here, so depot and employee type always come from the "MyPrefs"
	 * preferences. initData runs last, after every view and helper it uses is bound.
	 */
	private void initView() {
		mContext = this;
		db = new Dbase(mContext);
		cd=new ConnectionDetector(mContext);
		Week = (TextView)findViewById(R.id.week);
		finYear = (TextView)findViewById(R.id.finYear);
		l_month = (TextView)findViewById(R.id.lmonth);
		l_week = (TextView)findViewById(R.id.lweek);
		weeklySalesList = (RelativeLayout)findViewById(R.id.weeksaleslist);
		sync = (TextView)findViewById(R.id.t_sync);
		pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		empType = pref.getString("empType", "");
		depoCode = pref.getString("asocode", "");
		initData();
		
	}
	
	/**
	 * Builds a non-cancelable week picker limited to 1 through the number of weeks recorded for
	 * the current fiscal year. Build failures are reported through ShowMessage and no dialog
	 * appears.
	 */
	public void show() {
		try{
			db.getWeekCount(UtilityMethods.GetFisicalYear());
		} catch (Exception e) {
		}

		try 
		{
			RelativeLayout linearLayout = new RelativeLayout(mContext);
			final NumberPicker aNumberPicker = new NumberPicker(mContext);
			aNumberPicker.setMaxValue(db.getWeekCount(s_finYear));
			aNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			aNumberPicker.setMinValue(1);
			
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					50, 50);

			RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			numPicerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			linearLayout.setLayoutParams(rlp);

			linearLayout.addView(aNumberPicker, numPicerParams);

			TextView week=new TextView(mContext);
			week.setPadding(20, 20, 20, 20);
			week.setText("Week");
			week.setGravity(Gravity.CENTER);
			linearLayout.addView(week);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle("Week Picker");
			alertDialogBuilder.setView(linearLayout);

			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int id) {
									Log.e("", "New Quantity Value : " + aNumberPicker.getValue());
									// Set before execute, because doInBackground reads the field.
									weekCount = aNumberPicker.getValue()+"";
									Week.setText("Week "+aNumberPicker.getValue());
									isInternetPresent = cd.isConnectingToInternet();
									if(isInternetPresent){
										new AsyncWeek_NH().execute(aNumberPicker.getValue()+"");
									}
								}

							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();

		} catch (Exception e) {
			ShowMessage.showException(e, "Week Alert ", mContext);
			return;
		}
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Sets the label to "Week n" from the picker's current value.
		Week.setText("Week "+picker.getValue());
	}
	
	/**
	 * Background load keyed by employee type and depot, which copies rows into WeeklySales. Its
	 * result is always null, and onPostExecute reads the task's fields instead.
	 */
	public class AsyncWeek_NH extends AsyncTask<String, JSONObject, ArrayList<String>>{
		RestAPI api = new RestAPI(WeeklySales_NH.this);
		String stauts = "";
		String error="";
		ArrayList<WeeklySales> list ;
		long count1=0;
		Boolean isInternetPresent = false;
		Dbase db;
		String mon="";
		Calendar cal;
		int month,year;
		String lastSync="";
		ProgressDialog pd;
		@Override
		protected ArrayList<String> doInBackground(String... param) {
			try 
			{
				isInternetPresent = new HasInternetAcess(WeeklySales_NH.this).isAvailable();
				db= new Dbase(WeeklySales_NH.this);
				cal = Calendar.getInstance();
				
				SimpleDateFormat f = new SimpleDateFormat(
						"MM/dd/yyyy hh:mm:ss");
				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd/MM/yyyy HH:mm:ss");
				// The connectivity result is overridden, so the request is always attempted.
				isInternetPresent = true;
				if(isInternetPresent == true){
					mon=(cal.get(Calendar.MONTH) + 1)+"";
					year=cal.get(Calendar.YEAR);
					mon=mon.length()>1?mon:"0"+mon;
					// This local year hides the int field. It is the year the database gives for
					// weekCount in the current fiscal year, and it is sent in the request.
					String year = db.getWeekyear(weekCount, UtilityMethods.GetFisicalYear());
					// Sends empType, depoCode, an empty string, the current two-digit month, the
					// week's year, weekCount and an empty string.
					JSONObject jsonObj = api.GetSalesTargetData_Weekwise(empType , depoCode, "", mon, year, weekCount, "");
					
					// A missing "Value" array throws here and is reported through error.
					JSONArray jsonArray = jsonObj.getJSONArray("Value");
					count1=jsonArray.length();
					list=new ArrayList<WeeklySales>();
					
					for (int i = 0; i < jsonArray.length(); i++) {
						
						jsonObj = jsonArray.getJSONObject(i);
						WeeklySales sales = new WeeklySales();
						String Region = jsonObj.optString("Region");
						String Region_name = jsonObj.optString("Region_name");
						String Emp_code = jsonObj.optString("Emp_code");
						String Emp_name = jsonObj.optString("Emp_name");
						String DepoName = jsonObj.optString("DepoName");
						String Depotcode = jsonObj.optString("Depotcode");
						String Territory = jsonObj.optString("Territory");
						String Target=jsonObj.optString("Target","0");
						String SalesValue = jsonObj.optString("SalesValue", "0");
						String Achieved=jsonObj.optString("Achieved","0");
						// Missing numeric fields default to "0". LastSyncDate also defaults to
						// "0", which fails to parse below and is shown as is.
						String LastSyncDate = jsonObj.optString("LastSyncDate", "0");
						String Type = jsonObj.optString("Type");

						sales.Region = Region;
						sales.Region_name = Region_name;
						sales.Emp_name = Emp_name;
						sales.DepoName = DepoName;
						sales.Depotcode = Depotcode;
						sales.Territory = Territory;
						sales.Target = Target;
						sales.SalesValue = SalesValue;
						sales.Achieved = Achieved;
						sales.LastSyncDate = LastSyncDate;
						sales.Type = Type;
						// Converts month-first, 12-hour text to day-first, 24-hour text and keeps
						// the raw text when parsing fails. Each row overwrites lastSync, so the
						// label shows the last row's value.
						try {
							Date d1 = f.parse(LastSyncDate);
							lastSync = formatter.format(d1);
						} catch (Exception e) {
							lastSync = LastSyncDate;
						}
						
						list.add(sales);
					}
				}else{
					stauts = "No internet connection";
				}

			} 
			catch (Exception e) 
			{
				// Any failure is stored as text, and onPostExecute then shows it instead of the
				// table.
				error=e.getMessage() != null ? e.getMessage() : e.toString();
			}
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			 pd = new ProgressDialog(WeeklySales_NH.this);
			 pd.setMessage("Loading Region and Aso.. please wait");
			 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			 pd.show();
			 pd.setCancelable(false);
		}
		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// Connection status is checked first, then error. Otherwise the table is always
			// replaced, even when list is empty, so an empty table can be shown.
			if (stauts.equals("No internet connection")) {
				Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh "
						, Toast.LENGTH_LONG).show();
				pd.dismiss();

			} else if (!error.equals("")) {
				Toast.makeText(WeeklySales_NH.this, "Error -- >" + error, Toast.LENGTH_SHORT).show();
				pd.dismiss();

			} else {
				pd.dismiss();
				sync.setText("Last synced : "+lastSync);
				weeklySalesList.removeAllViews();
				weeklySalesList.addView(new TableWeek_NH(mContext, list));
			}
		
			
		}
		
	}
	
}
