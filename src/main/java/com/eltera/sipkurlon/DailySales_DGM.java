/*
 * Loads one month of per-customer sales and targets from a REST service and shows them as a table
 * with summed target, actual and achievement figures. onCreate reads the "Page" extra: "0" starts
 * at the current month and uses the code saved in shared preferences, while "1" starts at the
 * month, year, customer group and employee type passed in the intent. The prev and next handlers
 * move the shared mMonth/mYear fields and start a new Async_DetailedSales. That task builds the
 * first-to-last-day range, sums SALES and Target off the UI thread, then replaces the table and
 * writes the totals. The Validate fields stop next at the current calendar month.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.DailySales;
import com.eltera.table.Table_DailySales_DGM;
import com.eltera.utility.LastDayOfMonth;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_DGM extends Activity {

	RelativeLayout table_SalesList;
	TextView myTar, myAct, myAch, myTar1, myAct1, myAch1, l_month, l_week,
			mynovmarch, mynovmarch1;
	Context c;
	ProgressDialog pd;
	TextView prev, next, amount;
	EditText etxt_year;
	/**
	 * mMonth is 1-based (1 to 12), unlike Calendar.MONTH, so month names are read as months[mMonth
	 * - 1].
	 */
	public int mYear, mMonth, mDay;
	
	
	SharedPreferences pref;
	String empType = "", depoCode = "", total = "", territory = "",
			page = "", asoCode = "", customergroup = "";
	LinearLayout layout_type, mainHeader;

	/**
	 * Only set when page is "1"; preMonth is 1-based like mMonth.
	 */
	int preMonth = 0, preYear = 0;
	String months[] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
			"SEP", "OCT", "NOV", "DEC" };
	String sale = "0";
	String targ = "0";
	String achv = "0";

	LinearLayout myValue;
	/**
	 * Becomes true once a starting month is chosen; until then prev and next only show a toast.
	 */
	boolean MAIN_calender = false;
	/**
	 * Reset and summed by the background task, then read in onPostExecute on the UI thread.
	 */
	Double salesCount = 0.0;
	Double tarCount = 0.0;
	Double achCount = 0.0;
	/**
	 * The current year and 1-based month, the latest month next can reach.
	 */
	int Validate_mYear, Validate_mMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_sales__dgm);

		prev = (TextView) findViewById(R.id.prev);
		next = (TextView) findViewById(R.id.next);
		amount = (TextView) findViewById(R.id.amount);
		etxt_year = (EditText) findViewById(R.id.date);
		myValue = (LinearLayout) findViewById(R.id.header);
		layout_type = (LinearLayout) findViewById(R.id.type);
		mynovmarch = (TextView) findViewById(R.id.mynovmarch);
		mynovmarch1 = (TextView) findViewById(R.id.mynovmarch1);

		myTar = (TextView) findViewById(R.id.mytarget);
		myAct = (TextView) findViewById(R.id.myAct);
		myAch = (TextView) findViewById(R.id.myAch);

		myTar1 = (TextView) findViewById(R.id.mytarget1);
		myAct1 = (TextView) findViewById(R.id.myAct1);
		myAch1 = (TextView) findViewById(R.id.myAch1);

		l_month = (TextView) findViewById(R.id.lmonth);
		l_week = (TextView) findViewById(R.id.lweek);
		mainHeader = (LinearLayout) findViewById(R.id.header1);

		pref = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		depoCode = pref.getString("asocode", "");
		territory = pref.getString("territory", "");
		
		

		// The launching intent must carry a "Page" extra, because page is compared with equals
		// below.
		Bundle b = getIntent().getExtras();
		page = b.getString("Page"); 

		

		l_week.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent i = new Intent(DailySales_DGM.this,
						WeeklySales_NH.class);
				startActivity(i);
				finish();
			}
		});

		// Page "0" uses the saved code as asoCode, shows the personal totals header, seeds it with
		// zeros and sends an empty customer group.
		if (page.equals("0")) {
			asoCode = pref.getString("asocode", "");
			empType = pref.getString("empType", "");
			myValue.setVisibility(View.VISIBLE);
			myTar.setText("My Tar \n0");
			myAct.setText("My Act \n0");
			myAch.setText("My Ach \n0");
			myTar1.setText("My Tar \n0");
			myAct1.setText("My Act \n0");
			myAch1.setText("My Ach \n0");
			customergroup = "";

			layout_type.setVisibility(View.GONE);
			
		} else if (page.equals("1")) {
			 
			// Page "1" filters by the customer group from the intent, sends an empty asoCode and
			// hides the totals header.
			customergroup = b.getString("code");
			empType = b.getString("emptype");
			preMonth = b.getInt("month");
			preYear = b.getInt("year");

			asoCode = "";
			myValue.setVisibility(View.GONE);
			layout_type.setVisibility(View.VISIBLE);
		}

		table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
		c = this;

		prev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (MAIN_calender) {

					{
						// Stepping back from January gives 0, which wraps to December of the
						// previous year, so JAN-2024 becomes DEC-2023.
						mMonth--;
						if (mMonth > 0) {
							// onCreate runs again and rebinds the views, but MAIN_calender is
							// already true, so the initial load is skipped and only the load below
							// runs.
							DailySales_DGM.this.onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);
							SimpleDateFormat month_date = new SimpleDateFormat(
									"MMM");
							month_date.setCalendar(calendar);
							String month_name = months[mMonth - 1];
							etxt_year.setText(month_name + "-" + mYear);
							new Async_DetailedSales().execute();
						} else {
							mMonth = 12;
							mYear--;
							DailySales_DGM.this.onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.MONTH, mMonth - 1);
							SimpleDateFormat month_date = new SimpleDateFormat(
									"MMM");
							month_date.setCalendar(calendar);
							String month_name = months[mMonth - 1];
							etxt_year.setText(month_name + "-" + mYear);
							new Async_DetailedSales().execute();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}

			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Forward steps are allowed only once a month is chosen and while the shown year
				// is not past the current one.
				if (MAIN_calender && mYear <= Validate_mYear) {

					// Already at the current month, so next is disabled instead of loading a
					// future month.
					if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(),
								"Invalid Month and Year", Toast.LENGTH_SHORT).show();

					} else if (mMonth == 12 && mYear < Validate_mYear) {

						// December of an earlier year wraps to January of the next year, so
						// DEC-2023 becomes JAN-2024 when the current year is 2024.
						mMonth = 1;
						mYear++;

						DailySales_DGM.this.onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat month_date = new SimpleDateFormat(
								"MMM");
						month_date.setCalendar(calendar);

						String month_name = months[mMonth - 1];

						etxt_year.setText(month_name + "-" + mYear);
						new Async_DetailedSales().execute();

					}

					else {
						mMonth++;

						DailySales_DGM.this.onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat month_date = new SimpleDateFormat(
								"MMM");
						month_date.setCalendar(calendar);

						String month_name = months[mMonth - 1];

						etxt_year.setText(month_name + "-" + mYear);
						new Async_DetailedSales().execute();

					}

					

				} else {
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// The first load happens only when no month label is set yet and no month has been chosen.
		if (etxt_year.getText().toString().equals("")) {

			if (!MAIN_calender) {

				if (page.equals("0")) {
					MAIN_calender = true;
					Calendar c = Calendar.getInstance();
					mYear = c.get(Calendar.YEAR);
					// Calendar.MONTH is 0-based, so March gives 2, which becomes 3 and the label
					// "MAR-" plus the year.
					mMonth = c.get(Calendar.MONTH);
					mMonth = mMonth + 1;
					SimpleDateFormat month_date = new SimpleDateFormat("MMM");
					String month_name = months[mMonth - 1];
					etxt_year.setText(month_name + "-" + mYear);
					new Async_DetailedSales().execute();
					
				} else if (page.equals("1")) {
					MAIN_calender = true;
					Calendar c = Calendar.getInstance();
					c.set(c.MONTH, preMonth - 1);
					c.set(c.YEAR, preYear);
					mYear = preYear;
					mMonth = preMonth;
					SimpleDateFormat month_date = new SimpleDateFormat("MMM");
					String month_name = months[mMonth - 1];
					etxt_year.setText(month_name + "-" + mYear);
					new Async_DetailedSales().execute();
					
				}

			}

		}

		// Computed the same way as the page "0" start month, giving the upper limit that the next
		// handler checks.
		Calendar cc = Calendar.getInstance();
		Validate_mYear = cc.get(Calendar.YEAR);
		Validate_mMonth = cc.get(Calendar.MONTH);
		Validate_mMonth = Validate_mMonth + 1;
	}

	/**
	 * Fetches off the UI thread. It returns null on any failure and an empty list when the service
	 * sends no rows.
	 */
	private class Async_DetailedSales extends
			AsyncTask<Void, JSONObject, ArrayList<DailySales>> {
		RestAPI api = new RestAPI(DailySales_DGM.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		ArrayList<DailySales> list = new ArrayList<DailySales>();
		String androiddate = "no date";
		String s_count = "0", t_count = "0", a_count = "0";
		String lastDayOfMonth = "";
		/**
		 * from and to are filled in doInBackground and passed on to the table view.
		 */
		String formate = "0", from="", to="";

		@Override
		protected ArrayList<DailySales> doInBackground(Void... params) {

			try {
				int y = mYear;
				int month = mMonth;
				String mm = month + "";
				int l = mm.length();
				String m;
				// Pads single-digit months, so 3 becomes "03" and 11 stays "11".
				if (l == 1) {
					m = "0" + month;
				} else {
					m = "" + month;
				}

				int nmo = mMonth + 1;
				String nextmonth = nmo + "";
				int lm = nextmonth.length();
				String nextMnth;
				if (lm == 1) {
					nextMnth = "0" + nmo;
				} else {
					nextMnth = "" + nmo;

				}

				// If the helper returns "29" for month 2 of 2024, the range is 2024-02-01 to
				// 2024-02-29.
				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
				 from = y + "-" + m + "-" + "01";
				 to = y + "-" + m + "-" + lastDayOfMonth;

				// The padded month and the year are sent alongside the date range.
				obj = api.GetTargetSalesData_keyac(from, to,
						empType, asoCode, customergroup, y + "", m);

				JSONArray array = obj.getJSONArray("Value");
				SimpleDateFormat input = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat input1 = new SimpleDateFormat("dd/mm/yyyy");

				// Totals are cleared so that a new month does not add onto the previous month's
				// sums.
				salesCount = 0.0;
				tarCount = 0.0;
				achCount = 0.0;

				for (int i = 0; i < array.length(); i++) {

					JSONObject jsonObj = array.getJSONObject(i);

					DailySales sales = new DailySales();

					sales.setDepoName(jsonObj.optString("CUSTOMERNAME"));
					sales.setDepotcode(jsonObj.optString("CUSTOMERCODE"));
					sales.setTerritory(jsonObj.optString("TERRITORY"));
					sales.setEmp_code(jsonObj.optString("EMP_CODE"));
					sales.setEmp_name(jsonObj.optString("EMP_NAME"));
					sales.setSalesValue(jsonObj.optString("SALES", "0"));
					sales.setTarget(jsonObj.optString("Target", "0"));
					sales.setAchieved(jsonObj.optString("ach", "0"));

					
					// A missing SALES or Target counts as "0". A value that does not parse as a
					// number throws, which fails the whole load.
					s_count = jsonObj.optString("SALES", "0");
					t_count = jsonObj.optString("Target", "0");

					// Totals accumulate across all rows, e.g. SALES "500" and "250" give a
					// salesCount of 750.0.
					salesCount = salesCount + Double.parseDouble(s_count);
					tarCount = tarCount + Double.parseDouble(t_count);
				
					list.add(sales);
				}
			} catch (Exception e) {

				// Any exception, including a response without a "Value" array, yields null, which
				// onPostExecute reports as an error.
				e.printStackTrace();
				return null;
			}

			return list;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(DailySales_DGM.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// The dialog cannot be dismissed by the user; each branch of onPostExecute dismisses
			// it.
			pd.setCancelable(false);

		}

		protected void onPostExecute(ArrayList<DailySales> result) {

			super.onPostExecute(result);

			// Three outcomes: an empty list shows "No data", a non-empty list shows the table and
			// totals, and null shows an error toast.
			if (result != null && result.size() == 0) {
				Toast.makeText(DailySales_DGM.this, "No data", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
			} else if (result != null) {
				if (result.size() > 0) {
					// Earlier tables are removed so only the current month's table is shown.
					table_SalesList.removeAllViews();
					table_SalesList
							.addView(new Table_DailySales_DGM(DailySales_DGM.this,
									list, from, to, mMonth, mYear));
			
					try {
						// Two fixed decimals, so 1234.5 is shown as "1234.50".
						DecimalFormat df = new DecimalFormat("0.00");
						sale = df.format(salesCount);
						targ = df.format(tarCount);
						myTar.setText("My Tar \n" 
								+ getResources().getString(R.string.Rs) + " "
								+ targ);
						myAct.setText("My Act \n" 
								+ getResources().getString(R.string.Rs) + " "
								+ sale);

						// Achievement is sales divided by target times 100, so sales 7500 and
						// target 10000 give "75.00 %". A zero target shows 0 instead of dividing
						// by zero.
						achCount = tarCount == 0 ? 0
								: (salesCount / tarCount) * 100;
						achv = df.format(achCount);
						myAch.setText("My Ach \n" + achv + " %");

					} catch (Exception e) {
						Toast.makeText(c,
								"Error in convertion" + e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
					pd.dismiss();

				} else {
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Table_DailySales_DGM(
							DailySales_DGM.this, list, from, to, mMonth, mYear));
					try {
						myTar.setText("My Tar \n" + getResources().getString(R.string.Rs) +" "+ tarCount);
						myAct.setText("My Act \n" + getResources().getString(R.string.Rs) +" "+ salesCount);

						achCount = tarCount == 0 ? 0
								: (salesCount / tarCount) * 100;
						myAch.setText("My Ach \n" + achCount + " %");

					} catch (Exception e) {
						Toast.makeText(c,
								"Error in convertion" + e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}

					pd.dismiss();
				}

			} else {

				pd.dismiss();
				// obj is concatenated as text, so if the request never produced a response the
				// toast shows "null".
				Toast.makeText(c, "Something Wrong " + obj,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
