/*
 * Shows weekly sales against target per customer for a chosen week, either for the signed-in user
 * or, when the "Page" extra is not "0", for the region code and employee type passed in the
 * intent. initView reads those inputs and calls initData, which finds today's week in the local
 * database, labels it and starts AsyncWeek_NH when online. The task maps the week to a year
 * through the database, fetches rows from the server, parses them into Week_DGM items and swaps a
 * new TableWeek_DGM into weeklySalesList. The week picker and the month label reuse the same
 * fields, and the month label's target depends on page.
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
import com.eltera.Adapter.TableWeek_DGM;
import com.eltera.data.Week_DGM;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.UtilityMethods;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklySales_DGM extends Activity implements NumberPicker.OnValueChangeListener{
	TextView Week;
	TextView finYear;
	TextView l_month;
	TextView l_week;
	RelativeLayout weeklySalesList;
	String s_finYear="";

	Dbase db;
	ConnectionDetector cd;

	Context mContext;
	Boolean isInternetPresent = false;

	String empType="";
	SharedPreferences pref;
	String depoCode="";
	String total="";

	String weekCount="0";
	/**
	 * Value of the "Page" extra. "0" selects own data with the employee type from preferences; any
	 * other value uses the intent's "code" and "emptype".
	 */
	String page="";
	/**
	 * Stays empty for page "0" and is sent to the server as the region filter.
	 */
	String regionCode="";

	TextView sync;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_sales__dgm);
		Fabric.with(this, new Crashlytics());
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
				// Page "0" opens DailySales_RH_New. Any other value opens DailySales_NH_New,
				// passing Page "1".
				if(page.equals("0"))
				{
					intent = new Intent(WeeklySales_DGM.this, DailySales_RH_New.class);
					intent.putExtra("Page", "0");
					startActivity(intent);
				}
				else
				{
					intent = new Intent(WeeklySales_DGM.this, DailySales_NH_New.class);
					intent.putExtra("Page", "1");
					startActivity(intent);
				}


			}
		});
	}


	private void initData() 
	{
		Calendar cal = Calendar.getInstance();
		int date = cal.get(Calendar.DAY_OF_MONTH);
		int month = cal.get(Calendar.MONTH)+1;
		int year = cal.get(Calendar.YEAR);

		// Formats today as year-month-day with two-digit month and day. For example, month 4 and
		// day 7 give "-04-07" after the year.
		String currentdate=year+"-"+((Integer.toString(month).length() > 1) ? Integer.toString(month) : "0"+month)+"-"+((Integer.toString(date).length() > 1) ? Integer.toString(date) : "0"+date);

		// The week number for today, shown on the Week label and sent with the first request.
		weekCount=db.getWeekNoCount(currentdate);

		Week.setText("Week "+weekCount);
		//Start or calling Data from Server

		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {

			new AsyncWeek_NH().execute("");

		}


	}
	private void initView() 
	{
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

		depoCode=pref.getString("asocode", "");

		Bundle b=getIntent().getExtras();
		// page drives both the choice of filters below and the month label's target screen.
		page=b.getString("Page");

		try {

			if (page.equals("0")) {
				regionCode = "";
				empType = pref.getString("empType", "");
			} else {
				regionCode = b.getString("code");
				empType = b.getString("emptype");
			}
		}
		catch (Exception m){
			m.getMessage().toString();
		}
		// Called last because the task it may start sends empType and regionCode, which are set
		// just above.
		initData();

	}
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
			// Stops the picker's inner text field from taking focus, so the value is changed by
			// scrolling rather than typed.
			aNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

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

					// Kept as text for the server call; the task reads it when it runs.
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
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

	}
	/**
	 * Same lifecycle as the other weekly screen's task: spinner, background fetch into list and
	 * lastSync, then toast or table swap on the main thread. The week comes from the activity's
	 * weekCount, not from the execute argument.
	 */
	public class AsyncWeek_NH extends AsyncTask<String, JSONObject, ArrayList<String>> {
		RestAPI api=new RestAPI(WeeklySales_DGM.this);
		String stauts="";
		String error="";
		long count1=0;
		Calendar cal;
		Dbase db;
		Boolean isInternetPresent = false;

		ArrayList<Week_DGM> list;
		ProgressDialog pd;
		int year,month;
		String mon="";
		String lastSync="";
		JSONObject obj = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(WeeklySales_DGM.this);
			pd.setMessage("Loading Region and Aso.. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {

			try{
				isInternetPresent = new HasInternetAcess(WeeklySales_DGM.this).isAvailable();

				db=new Dbase(WeeklySales_DGM.this);

				cal=Calendar.getInstance();

				SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				isInternetPresent=true;
				if(isInternetPresent)
				{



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

					// This local String shadows the task's int year. It is the year the database
					// associates with weekCount in the current financial year, and it is what the
					// server receives.
					String year=db.getWeekyear(weekCount, UtilityMethods.GetFisicalYear());

					// Filters by employee type and region code rather than depot code; the third
					// and last arguments are passed empty.
					obj = api.GetTargetSalesdata_weekly_KA(empType, regionCode,"",year,weekCount,"");



					// A missing "Value" key throws, and the outer catch turns that into the error
					// message.
					JSONArray jsonArray = obj.getJSONArray("Value");





					list=new ArrayList<Week_DGM>();



					for(int i=0;i<jsonArray.length();i++)
					{


						JSONObject jsonObj=jsonArray.getJSONObject(i);
						Week_DGM sales = new Week_DGM();



						String CUSTOMERNAME=jsonObj.optString("CUSTOMERNAME");
						String CUSTOMERCODE=jsonObj.optString("CUSTOMERCODE");
						String TERRITORY=jsonObj.optString("TERRITORY");
						String EMP_CODE=jsonObj.optString("EMP_CODE");
						String EMP_NAME=jsonObj.optString("EMP_NAME");
						// Numeric fields and the sync date default to "0" when absent, so the
						// table receives a number instead of an empty string.
						String SALES=jsonObj.optString("SALES","0");
						String Target=jsonObj.optString("Target","0");
						String ACH=jsonObj.optString("ach","0");
						String SYncdate=jsonObj.optString("Syncdate","0");




						sales.setCUSTOMERNAME(CUSTOMERNAME);
						sales.setCUSTOMERCODE(CUSTOMERCODE);
						sales.setTERRITORY(TERRITORY);
						sales.setEMP_CODE(EMP_CODE);
						sales.setEMP_NAME(EMP_NAME);
						sales.setSALES(SALES);
						sales.setTarget(Target);
						sales.setAch(ACH);
						sales.setSyncdate(SYncdate);

						// Parsed as month-first and reformatted day-first, so month 03, day 07
						// becomes 07/03. Hours keep their digits because "hh" input is printed
						// through "HH".
						String LastSyncDate=jsonObj.optString("Syncdate", "0");

						Date d;
						try {
							d = f.parse(LastSyncDate);
							lastSync=formatter.format(d);
						} catch (Exception e) {
							lastSync=LastSyncDate;
						}



						// lastSync is overwritten per row, so the label ends up with the final
						// row's date, or "" if there were no rows.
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
				// Uses toString when getMessage is null, keeping error non-empty for any caught
				// exception; onPostExecute tests exactly that.
				error=e.getMessage() != null ? e.getMessage() : e.toString();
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

				// A fetch error leaves the previous table on screen and only reports the message.
				if(!error.equals(""))
				{

					Toast.makeText(WeeklySales_DGM.this, "Error -- >"+error, Toast.LENGTH_SHORT).show();
					pd.dismiss();

				}
				else
				{
					pd.dismiss();
					sync.setText("Last synced : "+lastSync);
					// Clearing first ensures only one TableWeek_DGM is ever inside
					// weeklySalesList.
					weeklySalesList.removeAllViews();
					TableWeek_DGM view = new TableWeek_DGM(mContext,list);
					weeklySalesList.addView(view);
				}
			}



		}


	}

}
