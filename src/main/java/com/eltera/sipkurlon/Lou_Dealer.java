/*
 * Shows a dealer LOU report for one month at a time. The launching intent picks the first month:
 * the current month for page "0", or a given month and year for page "1". The prev and next
 * buttons then step one month at a time. Each change writes the month label and starts Async_LOU,
 * which builds the date range, calls the report API off the main thread, turns each record into a
 * Lou and puts a Table_LOU into table_lou. mMonth and mYear are the state the task reads, and
 * MAIN_calender keeps the buttons inactive until a month has been chosen.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.Lou;
import com.eltera.table.Table_LOU;
import com.eltera.utility.LastDayOfMonth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lou_Dealer extends Activity{
	/**
	 * mMonth is 1-based (1 to 12) everywhere, so months[mMonth - 1] gives its label.
	 */
	public int mYear;
	public int mMonth;
	public int mDay;
	EditText etxt_year;
	Context context;
	/**
	 * Current year and 1-based month, set at the end of onCreate; next stops at this month, so no
	 * later month can be requested.
	 */
	int Validate_mYear;
	int Validate_mMonth;
	SharedPreferences pref;
	TextView mynovmarch, mynovmarch1;
	TextView prev, next;
	LinearLayout mainHeader;
	ProgressDialog pd;
	RelativeLayout table_lou;
	/**
	 * Becomes true once the first month is set from the page extra; until then prev and next only
	 * show a toast.
	 */
	boolean MAIN_calender = false;
	Double salesCount = 0.0;
	String empType = "";
	String depoCode = "";
	String total = "";
	String territory = "";
	String page = "";
	String asoCode = "";
	String Territory = "";
	int preMonth = 0;
	int preYear = 0;

	/**
	 * Indexed by mMonth - 1 to build labels such as "MAR-" followed by the year.
	 */
	String months[] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
			"SEP", "OCT", "NOV", "DEC" };

	Double targetCount = 0.0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lou__dealer);
		prev = (TextView) findViewById(R.id.prev);
		next = (TextView) findViewById(R.id.next);
		etxt_year = (EditText) findViewById(R.id.date);
		mainHeader = (LinearLayout) findViewById(R.id.header1);
		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// depoCode and territory come from saved preferences, while the report request uses
		// asoCode and Territory from the intent extras.
		depoCode = pref.getString("asocode", "");
		territory = pref.getString("territory", "");
		Bundle b = getIntent().getExtras();
		page = b.getString("Page");
		asoCode = b.getString("code");
		Territory=b.getString("territory");
		// Fixed employee type sent with every report request.
		empType="ABO";
		
		preMonth = b.getInt("month");
		preYear = b.getInt("year");
		table_lou = (RelativeLayout) findViewById(R.id.table_lou);
		context = this;
		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MAIN_calender) {

					// Steps back one month with wrap-around: from January (mMonth 1) the decrement
					// gives 0, so the else branch sets December of the previous year.
					mMonth--;
					if (mMonth > 0) {
						// Re-runs setup, which inflates a fresh layout and rebinds views and
						// listeners; because MAIN_calender is already true, the first-load block
						// is skipped, so only the execute call below starts a load.
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name = months[mMonth - 1];
						etxt_year.setText(month_name + "-" + mYear);
						new Async_LOU().execute();
					} else {
						mMonth = 12;
						mYear--;

						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name = months[mMonth - 1];
						etxt_year.setText(month_name + "-" + mYear);
						new Async_LOU().execute();
					}
				} else {

					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}

			}

		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A step forward needs a chosen month and a year no later than the current one.
				if (MAIN_calender && (mYear <= Validate_mYear)) {

					// Reaching the current month disables the button instead of moving past it.
					if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(),
								"Invalid Month and Year", Toast.LENGTH_SHORT)
								.show();
					} else {
						// December of an earlier year rolls over: mMonth 12 becomes 1 and mYear
						// goes up by one.
						if (mMonth == 12 && mYear < Validate_mYear) {
							mMonth = 1;
							mYear++;

							onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);
							String month_name = months[mMonth - 1];
							etxt_year.setText(month_name + "-" + mYear);
							new Async_LOU().execute();
						} else {
							mMonth++;
							onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);
							String month_name = months[mMonth - 1];
							etxt_year.setText(month_name + "-" + mYear);
							new Async_LOU().execute();
						}
					}
				} else {

					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}

			}

		});
		// Only the first setup loads automatically; a page value other than "0" or "1" leaves the
		// label empty and starts no load.
		if (etxt_year.getText().toString().equals("") && !MAIN_calender) {

			if (page.equals("0")) {
				MAIN_calender = true;
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so the increment makes it match the 1-based
				// mMonth.
				mMonth = c.get(Calendar.MONTH);
				mMonth += 1;
				String month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear);
				new Async_LOU().execute();
			} else if (page.equals("1")) {
				MAIN_calender = true;
				final Calendar c = Calendar.getInstance();
				c.set(Calendar.MONTH, preMonth - 1);
				c.set(Calendar.YEAR, preYear);
				mYear = preYear;
				mMonth = preMonth;
				String month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear);
				new Async_LOU().execute();
			}
		}
		
		// Set after the listeners are attached, which works because the listeners read these
		// values only when clicked.
		Calendar cc = Calendar.getInstance();
		Validate_mYear = cc.get(Calendar.YEAR);
		Validate_mMonth =cc.get(Calendar.MONTH);
		Validate_mMonth += 1;
		
	}
	
	/**
	 * Loads the report for the current mMonth and mYear; doInBackground runs the request and
	 * parsing, then onPostExecute replaces the table on the main thread.
	 */
	private class Async_LOU extends
	AsyncTask<Void, JSONObject, ArrayList<Lou>> {
		RestAPI api = new RestAPI(Lou_Dealer.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		ArrayList<Lou> list = new ArrayList<Lou>();
		String androiddate = "no date";
		String s_count = "0", t_count = "0", a_count = "0",
			
				lastDayOfMonth = "";
		String s_Formate = "0", a_Formate = "0", t_Formate = "0";
		String from = "", to = "";
		double _ach = 0.0;
		String region ="";
		

		@Override
		protected ArrayList<Lou> doInBackground(Void... params) {
		
			try {
				salesCount = 0.0;
				targetCount = 0.0;
				int y = mYear;
				int month = mMonth;
				String mm = month + "";
				String m;
				int l = mm.length();
				// Pads a one-digit month: month 3 gives m "03", so from is y + "-03-1" and to is y
				// + "-03-" plus the last day returned by LastDayOfMonth.
				if (l == 1) {
					m = "0" + month;
				} else
					m = month + "";
				int nmo = mMonth + 1;

				String nextmonth = nmo + "";
				String s;
				int lm = nextmonth.length();
				if (lm == 1) {
					s = "0" + nmo;
				} else
					s = nmo + "";
				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
				from = y + "-" + m + "-1";
				to = y + "-" + m + "-" + lastDayOfMonth;
				// Along with the range, the year and the padded month are sent separately; the
				// empty string fills a parameter this screen leaves blank.
				obj = api.GetDealerLouReport(from, to, empType, ""
						, asoCode, Territory,y+"",m);
				// Throws if "Value" is absent; the catch then returns null so the no-data branch
				// runs.
				JSONArray array = obj.getJSONArray("Value");
				SimpleDateFormat originalFormat = new SimpleDateFormat(
						"mm/dd/yyyy");
				SimpleDateFormat targetFormat = new SimpleDateFormat(
						"dd/mm/yyyy");

			; salesCount = 0.0;
				// optString turns a missing key in a record into an empty string instead of
				// throwing.
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					Lou lou = new Lou();
					lou.setRegion(jsonObj.optString("regioncode"));
					lou.setRegion_name(jsonObj.optString("regionname"));
					lou.setDepoName(jsonObj.optString("asoname"));
					lou.setDepotcode(jsonObj.optString("asocode"));
					lou.setTerritory(jsonObj.optString("Territory"));
					lou.setEmp_code(jsonObj.optString("emp_code"));
					lou.setEmp_name(jsonObj.optString("emp_name"));
					lou.setDealercode(jsonObj.optString("dealercode"));
					lou.setDealername(jsonObj.optString("dealername"));
					lou.setTarget(jsonObj.optString("target"));
					lou.setLou_amount(jsonObj.optString("lou_amount"));
					lou.setDifference(jsonObj.optString("difference"));
					region=jsonObj.optString("Region","");
					
					list.add(lou);
					
		
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Drops rows parsed before the failure, so an error shows an empty table, not a
				// partial one.
				list.clear();
				return null;
			}

			// Null is returned only after an error; otherwise the list may still be empty.
			return list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is made for each run, and both branches of onPostExecute dismiss it.
			pd = new ProgressDialog(Lou_Dealer.this);
				pd.setMessage("Loading... please wait");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();
				pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Lou> result) {
			super.onPostExecute(result);
			// Both branches pass the task's own list field, not result; after a failure that list
			// was cleared, so an empty table replaces the old one and the toast explains why.
			if(result !=null && !result.isEmpty()){
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(Lou_Dealer.this,list,from,to, mMonth, mYear,
						new String[]{"     Dealer     ","Target","LOU"},"3"));

				pd.dismiss();	}
			else
			 {
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(Lou_Dealer.this,list,from,to, mMonth, mYear,
						new String[]{"     Dealer     ","Target","LOU"},"3"));

				 Toast.makeText(context, "Oops!, No Data for this month  ",
							Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
	}

}
