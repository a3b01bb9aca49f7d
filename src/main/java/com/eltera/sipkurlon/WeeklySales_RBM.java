/*
 * Shows weekly sales-target figures for one week of the fiscal year. On creation the activity
 * reads the caller's "Page" extra and the shared preferences to fix the employee type, depot code
 * and region code. It then gets today's week number from the local database and, if connected,
 * starts AsyncWeek_NH to fetch that week's records from the REST API. Tapping the week label opens
 * a number-picker dialog whose OK button sets weekCount and runs the task again, and each
 * successful result replaces the list layout's contents with a table view. The month label opens a
 * daily-sales screen chosen by the same page flag.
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
import com.eltera.table.TableWeek_RBM;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.UtilityMethods;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklySales_RBM extends Activity implements
        NumberPicker.OnValueChangeListener 
{
    RelativeLayout weeklySalesList;
    TextView l_month, l_week,sync;
	TextView Week, finYear;
    SharedPreferences pref;
    Context mContext;
    Dbase db;
    ConnectionDetector cd;
	String s_finYear = "",empType ="",depoCode="";
	Boolean isInternetPresent = false;
	/**
	 * weekCount is shared state: AsyncWeek_NH reads this field, not its execute argument, so it
	 * must be set before each task starts; page "0" selects the preference-based codes, any other
	 * value the intent-based ones.
	 */
	String total = "", weekCount = "0", page = "",regionCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_sales__rbm);
        Fabric.with(this, new Crashlytics());
        // initView binds the views used by the listeners below and ends by calling initData, so
        // the first fetch is started here.
        initView();
        s_finYear = UtilityMethods.GetFisicalYear();
        finYear.setText(UtilityMethods.GetFisicalYearDisplay());
        Week.setOnClickListener(new View.OnClickListener() {
			

			public void onClick(View v) 
			{
				show();
			}
		});
        l_month.setOnClickListener(new View.OnClickListener() {

    		public void onClick(View arg0) 
    		{
    			// Page "0" opens the RH daily screen with Page "0"; any other value opens the NH
    			// screen with Page "1".
    			if (page.equals("0")) {

    				Intent intent = new Intent(WeeklySales_RBM.this,
    						DailySales_RH_New.class);
    				intent.putExtra("Page", "0");
    				startActivity(intent);
    			} else {

    				Intent intent = new Intent(WeeklySales_RBM.this,
    						DailySales_NH_New.class);
    				intent.putExtra("Page", "1");
    				startActivity(intent);
    			}
    		
    		}
    	});
       
    }

	/**
	 * Builds today's date as yyyy-MM-dd by padding single digits, e.g. month 3 becomes "03" while
	 * date 12 stays "12", then looks up the week number for that date.
	 */
	private void initData() {
		Calendar cal = Calendar.getInstance();
		int date = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);

		// yyyy-MM-dd
		String currentdate = ("" + year + "-"

		+ (("" + month).length() > 1 ? "" + month : "0" + month)

		+ "-" + (("" + date).length() > 1 ? "" + date : "0" + date));

		weekCount = db.getWeekNoCount(currentdate);

		Week.setText("Week " + weekCount);

		// Without a connection only the week label is set and the sales list stays as it is.
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
			new AsyncWeek_NH().execute("");
		}
	}
	/**
	 * Must run before initData, which uses db, cd and Week created here.
	 */
	private void initView() 
	{
        mContext = this;
        db = new Dbase(mContext);
        cd = new ConnectionDetector(mContext);
        Week = (TextView) findViewById(R.id.week);
        finYear = (TextView) findViewById(R.id.finYear);
        l_month = (TextView) findViewById(R.id.lmonth);
        l_week = (TextView) findViewById(R.id.lweek);
        weeklySalesList = (RelativeLayout) findViewById(R.id.weeksaleslist);
        sync = (TextView)findViewById(R.id.t_sync);
        pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        depoCode = pref.getString("asocode", "");
        Bundle extras = getIntent().getExtras();
        page = extras.getString("Page");
       
		try {
				// Page "0" takes the region and employee type from preferences; otherwise the
				// region comes from the intent's "region" extra and the type is fixed to "KRH".
				if (page.equals("0")) 
				{
				
					regionCode = pref.getString("regioncode", "");
					empType = pref.getString("empType", "");
				} 
				else
				{
											
					regionCode =  extras.getString("region");
					empType = "KRH";
				}
		} 
		catch (Exception e) {
			e.getMessage().toString();
		}
        initData();
    }
    /**
     * Builds a week-picker dialog ranging from 1 to the number of weeks stored for the current
     * fiscal year.
     */
    public void show()
    {
		try {
			db.getWeekCount(UtilityMethods.GetFisicalYear());
		} catch (Exception e1) 
		{
		}
        
            try 
            {
            	RelativeLayout linearLayout = new RelativeLayout(mContext);
            	final NumberPicker aNumberPicker = new NumberPicker(mContext);
            	aNumberPicker.setMaxValue(db.getWeekCount(s_finYear));
            	aNumberPicker.setMinValue(1);
            	// Blocking descendant focus keeps the picker's text field from taking focus, so
            	// values are chosen by scrolling rather than typing.
            	aNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50,50);
                RelativeLayout.LayoutParams numPicerParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                numPicerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                linearLayout.setLayoutParams(params);
                linearLayout.addView(aNumberPicker, numPicerParams);

                TextView week = new TextView(mContext);
                week.setPadding(20, 20, 20, 20);
                week.setText("Week");
                week.setGravity(Gravity.CENTER);

                linearLayout.addView(week);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setTitle("Week Picker");

                alertDialogBuilder.setView(linearLayout);

                alertDialogBuilder
                                .setCancelable(false)
                                .setPositiveButton("Ok",
                                                new DialogInterface.OnClickListener()
                                                {
                                                        public void onClick(DialogInterface dialog,
                                                                        int id)
                                                        {
                                                                Log.e("","New Quantity Value : " +aNumberPicker.getValue());
                                                                // The picked week is stored in weekCount because the
                                                                // task reads that field; the string passed to
                                                                // execute is not used by it.
                                                                weekCount =""+aNumberPicker.getValue();
                                                                Week.setText("Week " +aNumberPicker.getValue());
                                                                isInternetPresent = cd.isConnectingToInternet();
                                                                if(isInternetPresent)
                                                                {
                                                                	new AsyncWeek_NH().execute(""+aNumberPicker.getValue());
                                                                }
                                                        }
                                                })
                                .setNegativeButton("Cancel",
                                                new DialogInterface.OnClickListener()
                                                {
                                                        public void onClick(DialogInterface dialog,
                                                                        int id) 
                                                        {
                                                                // Cancel leaves weekCount and the shown table
                                                                // unchanged.
                                                                dialog.cancel();
                                                        }
                                                });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            } 
            catch (Exception e) 
            {
            	// Any failure while building or showing the dialog is reported through ShowMessage
            	// instead of ending the activity.
            	ShowMessage.showException(e,"Week Alert ", mContext);
			}
        
    }

    
    /**
     * Fetches one week's sales records off the main thread: onPreExecute shows a non-cancelable
     * spinner, doInBackground calls the API and fills list and lastSync, and onPostExecute reports
     * the outcome through the stauts and error fields, since the returned value is null.
     */
    public class AsyncWeek_NH extends
			AsyncTask<String, JSONObject, ArrayList<String>> {

		RestAPI api = new RestAPI(WeeklySales_RBM.this);
		String stauts = "";

		Calendar cal;
		int month;
		int year;
		ProgressDialog pd;

		long count1 = 0;

		Dbase db;
		Boolean isInternetPresent = false;
		String error = "";
		String mon = "";
		ArrayList<WeeklySales> list;
		String lastSync = "";
		@Override
		protected ArrayList<String> doInBackground(String... strings) {
			try {
				// Connectivity is checked again here in the background with HasInternetAcess,
				// separately from the ConnectionDetector check made before the task started.
				isInternetPresent = new HasInternetAcess(WeeklySales_RBM.this).isAvailable();

				db = new Dbase(WeeklySales_RBM.this);
				
				cal = Calendar.getInstance();

				// Sync dates arrive as MM/dd/yyyy hh:mm:ss and are reformatted for display as
				// dd/MM/yyyy HH:mm:ss.
				SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				if (isInternetPresent) {

					mon = "" + (cal.get(Calendar.MONTH) + 1);
					this.year = cal.get(Calendar.YEAR);

					// Pads the month to two digits, e.g. 7 becomes "07".
					mon = mon.length() > 1 ? mon : "0" + mon;
					
					// The year sent to the API is looked up for the selected week in the fiscal
					// year rather than taken from the calendar.
					String year = db.getWeekyear(weekCount, UtilityMethods.GetFisicalYear());

					JSONObject jsonObj = api.GetSalesTargetData_Weekwise(empType,
							depoCode,regionCode,mon,year,weekCount,"");
					
					// A response without a "Value" array throws, which the outer catch turns into
					// the error message.
					JSONArray jsonArray = jsonObj.getJSONArray("Value");

					count1 = jsonArray.length();
					
					list = new ArrayList<WeeklySales>();
					
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObj = jsonArray.getJSONObject(i);

						WeeklySales sales = new WeeklySales();

						// Missing text fields default to an empty string and the numeric fields to
						// "0", so one incomplete record does not stop the loop.
						String Region = jsonObj.optString("Region","");
						String Region_name = jsonObj.optString("Region_name","");
						String Emp_code = jsonObj.optString("Emp_code","");
						String Emp_name = jsonObj.optString("Emp_name","");
						String DepoName = jsonObj.optString("DepoName","");
						String Depotcode = jsonObj.optString("Depotcode","");
						String Territory = jsonObj.optString("Territory","");

						String Target = jsonObj.optString("Target","0");
						String SalesValue = jsonObj.optString("SalesValue","0");
						String Achieved = jsonObj.optString("Achieved","0");
						String LastSyncDate = jsonObj.optString("LastSyncDate","0");
						String Type = jsonObj.optString("Type","");
						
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
						
						// lastSync is overwritten for every record, so the label shows the last
						// record's date; a value that does not parse is shown as received.
						try 
						{
							Date d1 = f.parse(LastSyncDate);
							lastSync = formatter.format(d1);
						} 
						catch (Exception e) 
						{
							lastSync = LastSyncDate;
						}

						list.add(sales);
					}

					

				} else {
					stauts = "No internet connection";

				}
			} catch (Exception e) {
				// Falls back to the exception's toString when it has no message, so error is
				// non-empty whenever an exception was caught.
				error = e.getMessage() != null ? e.getMessage() : e.toString();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(WeeklySales_RBM.this);

			pd.setMessage("Loading Region and Aso.. please wait");

			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			pd.show();

			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// The checks run in this order: no connection, then an error, and only otherwise the
			// table is drawn; each branch dismisses the spinner.
			if (stauts.equals("No internet connection")) {
				Toast.makeText(
						getApplicationContext(),
						"No internet connection-Dealer not loaded please referesh ",
						Toast.LENGTH_LONG).show();

				pd.dismiss();

			} else if (!error.equals("")) {
				Toast.makeText(WeeklySales_RBM.this, "Error -- >" + error,
						Toast.LENGTH_SHORT).show();

				pd.dismiss();

			} else 
			{

				pd.dismiss();
				sync.setText("Last synced : "+lastSync );
				// Clears the previous table first so that picking another week replaces the shown
				// data instead of stacking tables.
				weeklySalesList.removeAllViews();
				weeklySalesList.addView(new TableWeek_RBM(mContext,list));

			}

		}

	
	}

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) 
    {
    }
}
