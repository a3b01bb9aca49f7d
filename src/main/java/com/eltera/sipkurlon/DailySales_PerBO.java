/*
 * Shows the current month's total sales for the depot code stored in preferences, together with a
 * per-territory list. onCreate computes the month's first and last day, checks connectivity and
 * then starts Async_ConsolidatedBODailySales. That task fetches and parses the rows, and its
 * onPostExecute shows the formatted total and binds the list. Tapping a row opens the detailed
 * view for that row's territory.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.BOfields_ABM;
import com.eltera.data.DailySales;
import com.eltera.utility.ConnectionDetector;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_PerBO extends Activity {
	TextView amount, asoName;
	Context c;
	ListView listView;
	ProgressDialog pd;
	ConnectionDetector cd;
	CustomDailySaleAdapter adapter;
	ArrayList<BOfields_ABM> event = new ArrayList<BOfields_ABM>();
	Boolean isInternetPresent = false;
	Date lastDateOfPreviousMonth, firstDateOfPreviousMonth;
	String firstDay = "", lastDay = "";
	SharedPreferences pref;
	String empType="";
	String depoCode="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_sales__per_bo);
		c = this;
		// check Internet Connection
		ConnectionDetector cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		amount = (TextView) findViewById(R.id.amount);
		asoName = (TextView) findViewById(R.id.asoName);
		pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		empType=pref.getString("empType", "");
		depoCode=pref.getString("asocode", "");

		Calendar aCalendar = Calendar.getInstance();
		// first and last day of the current month
		aCalendar.add(Calendar.MONTH, 0);
		aCalendar.set(Calendar.DATE, 1);
		firstDateOfPreviousMonth = aCalendar.getTime();
		aCalendar.set(Calendar.DATE, aCalendar.getActualMaximum(Calendar.DATE));
		lastDateOfPreviousMonth = aCalendar.getTime();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		firstDay = formatter.format(firstDateOfPreviousMonth);
		lastDay = formatter.format(lastDateOfPreviousMonth);

		// Without a connection no task starts and no progress dialog appears; only the toast is
		// shown.
		if (isInternetPresent) {
			new Async_ConsolidatedBODailySales().execute();
		} else
			Toast.makeText(c, "Oops ! No Network ", Toast.LENGTH_SHORT).show();
	}

	protected class Async_ConsolidatedBODailySales extends
			AsyncTask<String, JSONObject, ArrayList<DailySales>> {
		DailySales sales;
		ArrayList<DailySales> salesValue;
		String errorBO = "";
		JSONObject jsonObj=null;
		double count = 0;
		String s_count="0";
		String deponame="";
		String _asoName="";
		String formate="0.00";

		@Override
		protected ArrayList<DailySales> doInBackground(String... params) {
			RestAPI api = new RestAPI(DailySales_PerBO.this);
			try {
				salesValue = new ArrayList<DailySales>();

				// jsonObj first holds the whole response and is then reused for each row. After
				// the loop it is the last row, which is what the error toast prints.
				jsonObj = api.GetSalesData(firstDay,lastDay, empType, "", depoCode, "","");
				JSONArray jobj = jsonObj.getJSONArray("Value");
				for (int i = 0; i < jobj.length(); i++) {
					sales = new DailySales();
					jsonObj = jobj.getJSONObject(i);
					sales.setSalesValue(jsonObj.optString("SalesValue"));
					sales.setDepoName(jsonObj.optString("DepoName"));
					sales.setDepotcode(jsonObj.optString("Depotcode"));
					sales.setTerritory(jsonObj.optString("Territory"));
					sales.setEmp_code(jsonObj.optString("emp_code"));
					sales.setEmp_name(jsonObj.optString("emp_name"));
					s_count=jsonObj.optString("SalesValue");
					// count sums SalesValue over all rows, and _asoName ends up as the last row's
					// DepoName. A non-numeric SalesValue throws into the catch.
					count = count + Double.parseDouble(s_count);
					_asoName=jsonObj.optString("DepoName");
					salesValue.add(sales);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Clearing drops any rows parsed before the failure, so a partly read response is
				// shown as an error rather than as a short list.
				salesValue.clear();
				errorBO = String.valueOf(e.getMessage());
				Log.d("AsyncLogin", errorBO);
			}
			return salesValue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(DailySales_PerBO.this);
			pd.setMessage("Loading.. please wait");
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected void onPostExecute(ArrayList<DailySales> SalesResult) {
			// An empty list covers both a response with no rows and a failed request; both show
			// the retry toast with errorBO.
			if (SalesResult.size() > 0) {	
				  try
				  {
				
				DecimalFormat df = new DecimalFormat("0.00");
				formate = df.format(count);
				amount.setText(getResources().getString(R.string.Rs)+"  " + formate);
				asoName.setText("Total "+_asoName+" Sales ");
						 
					  } catch (Exception ex)
					  {
						  Toast.makeText(c, "Error in convertion"+ex.getMessage(), Toast.LENGTH_SHORT).show();
						  // If formatting fails, the unformatted double is shown instead.
						  amount.setText(getResources().getString(R.string.Rs)+"  " + count);
							asoName.setText("Total "+_asoName+" Sales ");

					  }
				
			
				listView = (ListView) findViewById(R.id.listview);
				adapter = new CustomDailySaleAdapter(DailySales_PerBO.this,
						SalesResult);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> parent, View view, int position,
							long id) {
						Intent i = new Intent(DailySales_PerBO.this,
								DailySales_DetailedPerBO.class);
						// Indexes salesValue, the same list given to the adapter, so the position
						// matches the tapped row.
						i.putExtra("territory", salesValue.get(position).Territory);
						startActivity(i);

					}
				});
				pd.dismiss();

			} else {

				Toast.makeText(DailySales_PerBO.this.getApplicationContext(),
						"Retry.. Error is --> " + errorBO+jsonObj, Toast.LENGTH_LONG).show();
				pd.dismiss();
			}
		}

	}
}
