/*
 * Shows a monthly per-ASO table of target against LOU amount for a region, one month at a time.
 * onCreate picks the region, employee type and start month from either shared preferences or
 * intent extras, then starts an Async_LOU task. That task fetches the month's report rows through
 * RestAPI and hands the resulting list to a Table_LOU view. The prev and next labels step mMonth
 * and mYear, rebuild the screen, set the month label and start a fresh task, so both handlers
 * depend on those shared fields being updated before the reload.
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

public class LOU_RegionalHead extends Activity {
	TextView mynovmarch, next, prev, mynovmarch1;
	int Validate_mYear;
	int Validate_mMonth;
	EditText etxt_year;
	LinearLayout mainHeader;
	public int mDay, mMonth, mYear;
	ProgressDialog pd;
	RelativeLayout table_lou;
	SharedPreferences pref;
	Context c;
	/**
	 * True once a month has been chosen; the prev/next handlers refuse to move until it is set,
	 * and it stops the re-run of onCreate from reloading the start month.
	 */
	boolean MAIN_calender = false;
	Double salesCount = 0.0;
	String empType = "", depoCode = "", total = "", territory = "", page = "";
	String regionCode = "", asoCode = "";
	int preMonth = 0, preYear = 0;
	String months[] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
			"AUG", "SEP", "OCT", "NOV", "DEC" };

	Double targetCount = 0.0;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lou__regional_head);
		prev = (TextView) findViewById(R.id.prev);
		next = (TextView) findViewById(R.id.next);
		etxt_year = (EditText) findViewById(R.id.date);
		mainHeader = (LinearLayout) findViewById(R.id.header1);

		pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		depoCode = pref.getString("asocode", "");
		territory = pref.getString("territory", "");

		// The "Page" extra selects the data source: "0" reads region, ASO and employee type from
		// preferences; "1" takes the region code and start month/year from the extras and fixes
		// empType to "KRH". With any other value nothing is loaded and the month stays unset.
		Bundle b = getIntent().getExtras();
		page = b.getString("Page");
		if (page.equals("0")) {
			regionCode = pref.getString("regioncode", "");
			asoCode = pref.getString("asocode", "");
			empType = pref.getString("empType", "");

		} else if (page.equals("1")) {
			regionCode = b.getString("code");
			empType = "KRH";
			preMonth = b.getInt("month");
			preYear = b.getInt("year");
		}

		table_lou = (RelativeLayout) findViewById(R.id.table_lou);
		c = this;
		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// mMonth is 1-based (1 to 12), matching the months array index plus one.
				if (MAIN_calender) {

					mMonth = mMonth - 1;

					if (mMonth > 0) {
						// mMonth and mYear are changed before onCreate is re-run; since
						// MAIN_calender is already true, onCreate skips its initial load and this
						// handler sets the label and starts the fetch itself.
						onCreate(null);

						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name = months[mMonth - 1];

						etxt_year.setText(month_name + "-" + mYear);
						Async_LOU serviceObj = new Async_LOU();
						serviceObj.execute();
					} else {
						// Wraps back across the year: for example, JAN of year Y becomes DEC of
						// year Y-1.
						mMonth = 12;
						mYear = mYear - 1;

						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name = months[mMonth - 1];

						etxt_year.setText(month_name + "-" + mYear);
						Async_LOU serviceObj = new Async_LOU();
						serviceObj.execute();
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

				// Validate_mYear and Validate_mMonth hold today's year and month, so stepping
				// forward stops at the current month and disables the next label there.
				if (MAIN_calender && mYear <= Validate_mYear) {

					if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(),
								"Invalid Month and Year", Toast.LENGTH_SHORT)
								.show();
					} else {

						// Wraps forward across the year only when the year is still before the
						// current one: DEC of Y becomes JAN of Y+1.
						if (mMonth == 12 && mYear < Validate_mYear) {
							mMonth = 1;
							mYear = mYear + 1;
							onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);
							String month_name = months[mMonth - 1];

							etxt_year.setText(month_name + "-" + mYear);
							Async_LOU serviceObj = new Async_LOU();
							serviceObj.execute();
						} else {
							mMonth = mMonth + 1;
							onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);
							String month_name = months[mMonth - 1];

							etxt_year.setText(month_name + "-" + mYear);
							Async_LOU serviceObj = new Async_LOU();
							serviceObj.execute();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// A fresh screen starts with an empty label, so on the first run this picks the start
		// month; on re-runs from prev/next MAIN_calender is already true and the block is skipped.
		if (etxt_year.getText().toString().equals("") && !MAIN_calender) {
			if (page.equals("0")) {

				MAIN_calender = true;

				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				// Calendar.MONTH is 0-based, so one is added to keep mMonth in the 1 to 12 range.
				mMonth = c.get(Calendar.MONTH) + 1;
				String month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear);
				Async_LOU serviceObj = new Async_LOU();
				serviceObj.execute();
			} else if (page.equals("1")) {
				MAIN_calender = true;

				Calendar c = Calendar.getInstance();
				c.set(Calendar.MONTH, preMonth - 1);
				c.set(Calendar.YEAR, preYear);
				mYear = preYear;
				mMonth = preMonth;
				String month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear);
				Async_LOU serviceObj = new Async_LOU();
				serviceObj.execute();
			}

		}
		// Refreshed on every onCreate run, including re-runs from prev/next, so the upper limit
		// follows the current date.
		Calendar cc = Calendar.getInstance();
		Validate_mYear = cc.get(Calendar.YEAR);
		Validate_mMonth = cc.get(Calendar.MONTH) + 1;
	}

	/**
	 * Loads one month of report rows off the main thread and replaces the table with them; it
	 * reads mMonth, mYear, empType and regionCode from the activity when it runs.
	 */
	private class Async_LOU extends AsyncTask<Void, JSONObject, ArrayList<Lou>> {
		RestAPI api = new RestAPI(LOU_RegionalHead.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		ArrayList<Lou> list = new ArrayList<Lou>();
		String androiddate = "no date", s_count = "0", t_count = "0",
				a_count = "0", lastDayOfMonth = "", s_Formate = "0",
				a_Formate = "0", t_Formate = "0", from = "", to = "";
		double _ach = 0;
		String region = "";

		@Override
		protected ArrayList<Lou> doInBackground(Void... parm) {
			try {
				salesCount = 0.0;
				targetCount = 0.0;
				// The month is copied here; the whole request is built from this snapshot of mYear
				// and mMonth.
				int y = mYear, mo = mMonth;

				String mm = mMonth + "";
				int l = mm.length();
				String m;
				// Pads the month to two digits: 3 becomes "03", while 11 stays "11".
				if (l == 1) {
					m = "0" + mMonth;
				} else {
					m = "" + mMonth;
				}
				int nmo = mMonth + 1;
				String nextmonth = nmo + "";
				int lm = nextmonth.length();
				if (lm == 1) {
					nextmonth = "0" + nmo;
				} else {
					nextmonth = "" + nmo;
				}

				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(mo, y);

				// The range runs from day 1 to the month's last day, for example year-02-1 through
				// year-02-<last day> for February.
				from = y + "-" + m + "-" + "1";
				to = y + "-" + m + "-" + lastDayOfMonth;
				obj = api.GetDealerLouReport(from, to, empType, regionCode, "",
						"", y + "", m);

				// Any exception here is caught below, which empties the list and returns null.
				JSONArray array = obj.getJSONArray("Value");
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/mm/yyyy");

				salesCount = 0.0;
				// Each element of "Value" becomes one Lou; optString gives an empty string for
				// missing keys, so absent fields do not throw.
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
					// Overwritten on each row, so after the loop it holds the last row's value.
					region = jsonObj.optString("Region", "");

					list.add(lou);
				}

			} catch (Exception e) {

				e.printStackTrace();
				list.clear();
				return null;
			}
			return list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled and is dismissed in both branches of onPostExecute.
			pd = new ProgressDialog(LOU_RegionalHead.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Lou> result) {
			super.onPostExecute(result);
			// doInBackground returns the list field, or null after an error, and the table is built
			// from that same list in both branches.
			if (result != null && !result.isEmpty()) {

				// The table is rebuilt from scratch on each load so rows from the previous month
				// do not remain.
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(LOU_RegionalHead.this, list,
						from, to, mMonth, mYear, new String[] { "      ASO      ",
								"Target", "LOU" }, "1"));
				pd.dismiss();
			} else {
				// An empty or failed load still redraws the table with the cleared list, so the
				// previous month's rows are removed before the toast appears.
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(LOU_RegionalHead.this, list,
						from, to, mMonth, mYear, new String[] { "      ASO      ",
								"Target", "LOU" }, "1"));
				Toast.makeText(c, "Oops!, No Data for this month  ",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
	}
}
