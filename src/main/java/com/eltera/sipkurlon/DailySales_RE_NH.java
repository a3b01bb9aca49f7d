/*
 * Loads one month of per-depot sales records from the sales service and shows them in an
 * expandable list, one group per record. onCreate reads the stored depot code, works out the first
 * and last day of the current month, and starts the background task only when a connection is
 * present. The task fills the header and child lists, which are activity fields. The adapter is
 * then built from them on the UI thread after the task finishes.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.eltera.Adapter.ASO_ExpandableListView;
import com.eltera.data.BOfields_ABM;
import com.eltera.data.DailySales;
import com.eltera.utility.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_RE_NH extends Activity {

	ArrayList<BOfields_ABM> event = new ArrayList<BOfields_ABM>();
	ProgressDialog pd;
	Context c;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	String firstDay = "";
	String lastDay = "";
	String empType="";
	String depoCode="";
	SharedPreferences pref;
	ASO_ExpandableListView adapter;
	/**
	 * Built together in the background task: entry i of headerList is the same record as the
	 * single item inside entry i of childList.
	 */
	ArrayList<ArrayList<DailySales>> childList;
	ArrayList<DailySales> headerList;
	ArrayList<DailySales> tempChildList;
	Date firstDateOfPreviousMonth,lastDateOfPreviousMonth;
	ExpandableListView listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_sales__re__nh);

		c=this;

		ConnectionDetector cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();

		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		empType=pref.getString("empType", "");
		depoCode=pref.getString("asocode", "");


		// Adding zero months leaves the calendar on the current month. Setting day 1 and then the
		// month's actual maximum gives its first and last dates, for example the 1st and the 30th
		// in a 30-day month.
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.add(Calendar.MONTH, 0);
		aCalendar.set(Calendar.DATE, 1);
		firstDateOfPreviousMonth = aCalendar.getTime();      
		aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DATE));
		lastDateOfPreviousMonth = aCalendar.getTime();

		// Both bounds are sent to the sales service in this year/month/day form.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		firstDay=formatter.format(firstDateOfPreviousMonth);
		lastDay=formatter.format(lastDateOfPreviousMonth);  	 



		// Without a connection no task starts, so the list stays empty and only the toast appears.
		if(isInternetPresent)
		{
			new Async_ConsolidatedBODailySales().execute();
		}
		else
		{ Toast.makeText(c, "Oops ! No Network ", Toast.LENGTH_SHORT).show(); } 



	}
	/**
	 * Runs the fetch off the UI thread and returns the parsed records. onPreExecute,
	 * doInBackground and onPostExecute run in that order, so the lists are complete before the
	 * adapter reads them.
	 */
	protected class Async_ConsolidatedBODailySales extends AsyncTask<String, JSONObject, ArrayList<DailySales>>
	{
		DailySales sales;
		ArrayList<DailySales> salesValue;
		String errorBO="";
		JSONObject jsonObj = null;

		@Override
		protected ArrayList<DailySales> doInBackground(String... params) {
			RestAPI api = new RestAPI(DailySales_RE_NH.this);
			try {		


				salesValue= new ArrayList<DailySales>();
				
				// Recreated on each run, so a repeated fetch never appends to earlier results.
				headerList = new ArrayList<DailySales>();
				childList = new ArrayList<ArrayList<DailySales>>();
				tempChildList = new ArrayList<DailySales>();

				// The response must hold a "Value" array; if the call fails or the key is absent,
				// the catch below records the message.
				jsonObj = api.GetSalesData(firstDay,lastDay,"ABM","",depoCode,"","");	


				JSONArray jobj = jsonObj.getJSONArray("Value");

				for (int i = 0; i < jobj.length(); i++) {
					sales= new DailySales();

					// jsonObj is reused, so after the loop it holds the last record, and the error
					// toast prints whatever it last held.
					jsonObj = jobj.getJSONObject(i);

					// optString yields an empty string for a missing key instead of throwing.
					sales.setSalesValue(jsonObj.optString("SalesValue"));
					sales.setDepoName(jsonObj.optString("DepoName"));
					sales.setDepotcode(jsonObj.optString("Depotcode"));
					sales.setTerritory(jsonObj.optString("Territory"));
					sales.setEmp_code(jsonObj.optString("emp_code"));
					sales.setEmp_name(jsonObj.optString("emp_name"));

					salesValue.add(sales);
					headerList.add(sales);
					// A fresh one-element list per record gives every group exactly one child.
					tempChildList = new ArrayList<DailySales>();
					tempChildList.add(sales);
					childList.add(tempChildList);

				}
			} catch (Exception e) {
				e.printStackTrace();
				// Records parsed before a failure stay in salesValue, so a partial list can still
				// be shown.
				errorBO=String.valueOf(e.getMessage());
				Log.d("AsyncLogin", errorBO);
			}
			return salesValue;
		}

		@Override
		protected void onPreExecute() {			
			super.onPreExecute();
			// The dialog is not cancelable and is dismissed in both branches of onPostExecute.
			pd = new ProgressDialog(DailySales_RE_NH.this);
			pd.setMessage("Loading.. please wait");
			pd.setCancelable(false);
			pd.show();

		}

		@Override
		protected void onPostExecute(ArrayList<DailySales> SalesResult) {

			// An empty result covers both a failed request and a reply with no rows.
			if(SalesResult.size() > 0){
				listView = (ExpandableListView) findViewById(R.id.lvExp);
				adapter = new ASO_ExpandableListView(DailySales_RE_NH.this, headerList, childList);
				listView.setAdapter(adapter);

				// keep only one group expanded at a time
				listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					

					@Override
					public void onGroupExpand(int groupPosition) {
						// For example, if group 0 is open and group 2 is expanded, group 0
						// collapses and 2 becomes the remembered position.
						if (lastExpandedPosition != -1
								&& groupPosition != lastExpandedPosition) {
							listView.collapseGroup(lastExpandedPosition);
						}
						lastExpandedPosition = groupPosition;
					}
				});

			
				listView.setGroupIndicator(null);
				pd.dismiss();
			}

			else
			{	
				Toast.makeText(getApplicationContext(), "Retry.. Error is --> "+errorBO+jsonObj,  Toast.LENGTH_LONG).show();
				pd.dismiss();
			}

		}
	}
	/**
	 * -1 means no group has been expanded yet, so the first expansion collapses nothing.
	 */
	private int lastExpandedPosition = -1;


}
