/*
 * Shows a weekly sales-versus-target table for the current financial year. initView wires the
 * views, reads the employee type and depot code from the "MyPrefs" preferences and calls initData,
 * which looks up a week number in the local database and starts AsyncWeek_NH if a connection is
 * reported. Tapping the Week label opens a number picker. Its Ok button updates weekCount and
 * starts the same task again, and each run replaces the contents of weeklySalesList with a
 * TableWeek_BO built from the parsed WeeklySales rows. Tapping the month label opens
 * DailySales_NH_New with Page "0".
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
import com.eltera.table.TableWeek_BO;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.UtilityMethods;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklySales_BO extends Activity implements NumberPicker.OnValueChangeListener{
	TextView Week;
	TextView finYear;
	TextView l_month;
	TextView l_week;
	RelativeLayout weeklySalesList;
	/**
	 * Financial-year key, set in onCreate after initView returns. show() uses it as the picker's
	 * upper-bound lookup.
	 */
	String s_finYear="";
	
	Dbase db;
	ConnectionDetector cd;

	Context mContext;
	Boolean isInternetPresent = false;

	String empType="";
	SharedPreferences pref;
	String depoCode="";
	String total="";

	/**
	 * Week number sent to the server. initData sets it from the database and the picker's Ok
	 * button overwrites it. AsyncWeek_NH reads it on the background thread when it builds the
	 * request.
	 */
	String weekCount="0";

	TextView sync;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_sales__bo);
		Fabric.with(this, new Crashlytics());
		// Must run before the listeners below are attached, because it assigns the views they are
		// set on. It also starts the first load through initData.
		initView();
		
		s_finYear=UtilityMethods.GetFisicalYear();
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

				Intent intent;
				intent = new Intent(WeeklySales_BO.this, DailySales_NH_New.class);
				intent.putExtra("Page", "0");
				startActivity(intent);

			}
		});
	}


	private void initData() 
	{
		String currentdate="2018-04-03";

		// The week number comes back as a string and becomes the week of the first server request.
		weekCount=db.getWeekNoCount(currentdate);


		//Start or calling Data from Server

		isInternetPresent = cd.isConnectingToInternet();
		// With no connection no task starts, so the table stays empty until a week is picked while
		// online.
		if (isInternetPresent) {

			new AsyncWeek_NH().execute("");

		}


	}
	private void initView() 
	{
		// Assigned first because the database helper, the connection detector and the task's
		// TableWeek_BO are all built from it.
		mContext=this;

		db=new Dbase(mContext);
		cd = new ConnectionDetector(mContext);

		Week=(TextView)findViewById(R.id.week);
		finYear=(TextView)findViewById(R.id.finYear);
		l_month=(TextView)findViewById(R.id.lmonth);
		l_week = (TextView)findViewById(R.id.lweek);

		weeklySalesList=(RelativeLayout)findViewById(R.id.weeksaleslist);
		sync=(TextView)findViewById(R.id.t_sync);


		pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		empType=pref.getString("empType", "");
		depoCode=pref.getString("asocode", "");
		// Called last because the task it may start sends empType and depoCode, so both must
		// already be loaded from preferences.
		initData();

	}
	
	/**
	 * One server fetch per execute. onPreExecute shows a non-cancelable spinner, doInBackground
	 * fills list and lastSync or records error, and onPostExecute dismisses the spinner and either
	 * toasts or redraws the table. The week comes from the activity's weekCount field, not from
	 * the execute argument.
	 */
	public class AsyncWeek_NH extends AsyncTask<String, JSONObject, ArrayList<String>> {
		RestAPI api=new RestAPI(WeeklySales_BO.this);
		String stauts="";
		String error="";
		long count1=0;
		Calendar cal;
		Dbase db;
		Boolean isInternetPresent = false;

		ArrayList<WeeklySales> list;
		ProgressDialog pd;
		int year,month;
		String mon="";
		String lastSync="";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(WeeklySales_BO.this);
			pd.setMessage("Loading Region and Aso.. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {

			try{
				isInternetPresent = new HasInternetAcess(WeeklySales_BO.this).isAvailable();

				db=new Dbase(WeeklySales_BO.this);

				cal=Calendar.getInstance();

				SimpleDateFormat f = new SimpleDateFormat("mm/dd/yyyy hh:MM:ss");
				SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy hh:MM:ss");

				isInternetPresent=true;
				if(isInternetPresent)
				{



					// Calendar.MONTH is zero-based, so March is 2 and becomes "3". The branch
					// below pads single digits, giving "03".
					mon=((cal.get(Calendar.MONTH)+1)+"");
					year=cal.get(Calendar.YEAR);

					if(mon.length()>1)
					{
						mon=mon;
					}
					else
					{
						mon="0"+mon;
					}



					// The request is filtered by employee type, depot code, current month, current
					// year and weekCount; the third and last arguments are passed empty.
					JSONObject jsonObj = api.GetSalesTargetData_Weekwise(empType, depoCode,"",mon,Integer.toString(year),weekCount,"");

					// Rows are read from the "Value" array. If the key is missing an exception is
					// thrown, and the catch below turns it into the error text.
					JSONArray jsonArray = jsonObj.getJSONArray("Value");

					count1=jsonArray.length();

					list=new ArrayList<WeeklySales>();



					for(int i=0;i<jsonArray.length();i++)
					{


						jsonObj=jsonArray.getJSONObject(i);
						WeeklySales sales = new WeeklySales();



						// optString returns an empty string for a missing key, so absent fields
						// become "" instead of aborting the row.
						String Region=jsonObj.optString("Region");
						String Region_name=jsonObj.optString("Region_name");
						String Emp_code=jsonObj.optString("Emp_code");
						String Emp_name=jsonObj.optString("Emp_name");
						String DepoName=jsonObj.optString("DepoName");
						String Depotcode=jsonObj.optString("Depotcode");
						String Territory=jsonObj.optString("Territory");
						String Target=jsonObj.optString("Target");
						String SalesValue=jsonObj.optString("SalesValue");
						String Achieved=jsonObj.optString("Achieved");


						String LastSyncDate=jsonObj.optString("LastSyncDate");

						String Type=jsonObj.optString("Type");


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

						// Fails the whole load if the sync date is not parseable
						f.parse(LastSyncDate);

						// Each row overwrites lastSync, so the label shows the sync date of the
						// final row. With an empty array it stays "".
						lastSync=LastSyncDate;

						list.add(sales);


					}
				}
				else
				{
					stauts="No internet connection";
				}

			}
			catch(Exception e)
			{
				// Falls back to toString when the exception has no message, so error is non-empty
				// after any caught failure. onPostExecute relies on that to tell failure from
				// success.
				error=e.getMessage()!=null ? e.getMessage() : e.toString();
			}

			return null;


		}

		@Override
		protected void onPostExecute(ArrayList<String> result)
		{
			if(stauts.equals("No internet connection"))
			{
				Toast.makeText(getApplicationContext(), "No internet connection-Dealer not loaded please referesh ", Toast.LENGTH_LONG).show();
				pd.dismiss();
			}
			else
			{

				// On failure the toast reports the message and the previously drawn table is left
				// in place.
				if(!error.equals(""))
				{

					Toast.makeText(WeeklySales_BO.this, "Error -- >"+error, Toast.LENGTH_SHORT).show();
					pd.dismiss();

				}
				else
				{
					pd.dismiss();
					sync.setText("Last synced : "+lastSync);
					// The old table is removed before the new one is added, so repeated week picks
					// replace rather than stack tables.
					weeklySalesList.removeAllViews();
					TableWeek_BO view = new TableWeek_BO(mContext,list);
					weeklySalesList.addView(view);
				}
			}



		}


	}
	
	
	/**
	 * Builds a dialog holding a NumberPicker from 1 to the week count the database reports for
	 * s_finYear, with a "Week" caption. Ok stores the choice and refetches when connected; Cancel
	 * only closes. Exceptions raised while building the dialog are reported through ShowMessage.
	 */
	public void show()
	{

		try
		{
			final String s_finYear=UtilityMethods.GetFisicalYear();
			
			int get=db.getWeekCount(s_finYear);
		}
		catch(Exception e)
		{
			
		}

		try{

			RelativeLayout linearLayout = new RelativeLayout(mContext);
			final NumberPicker aNumberPicker = new NumberPicker(mContext);
			aNumberPicker.setMaxValue(db.getWeekCount(s_finYear));
			aNumberPicker.setMinValue(1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
			RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			numPicerParams .addRule(RelativeLayout.CENTER_HORIZONTAL);
			linearLayout.setLayoutParams(params);
			linearLayout.addView(aNumberPicker,numPicerParams);

			TextView week = new TextView(mContext);
			week.setPadding(20, 20, 20, 20);
			week.setText("Week");
			week.setGravity(Gravity.CENTER);

			linearLayout.addView(week);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set title
			alertDialogBuilder.setTitle("Week Picker");
			alertDialogBuilder.setView(linearLayout);

			alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {


					Log.e("","New Quantity Value : "+aNumberPicker.getValue());

					// Stored as text because the server call takes the week as a string;
					// initData's value is replaced here.
					weekCount=aNumberPicker.getValue()+"";
					Week.setText("Week "+aNumberPicker.getValue());


					isInternetPresent = cd.isConnectingToInternet();
					if (isInternetPresent) {

						new AsyncWeek_NH().execute(aNumberPicker.getValue()+"");

					}




				}
			})
			.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		}
		catch(Exception m)
		{
			ShowMessage.showException(m, "Week Alert ",mContext);
		}

	}
	/**
	 * Required by the implemented interface. The picker's value is read directly when Ok is
	 * pressed.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

	}

}
