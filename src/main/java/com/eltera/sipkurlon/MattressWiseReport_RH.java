/*
 * Shows a month's mattress sales report for a region, one month at a time. onCreate reads the
 * region and employee type from preferences (Page "0") or from the intent extras (Page "1"), picks
 * the starting month, and starts Async_MattressReport. That task calls RestAPI for the month's
 * date range and the chosen type, turns the "Value" array into Mattressfield rows, and hands them
 * to Custom_Mattress_RH inside table_SalesList. The prev/next buttons and the Sales/Qty tabs
 * change mMonth, mYear or type, then fetch again. The tasks and the buttons share those fields and
 * the pd dialog.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.Adapter.Custom_Mattress_RH;
import com.eltera.data.Mattressfield;
import com.eltera.utility.LastDayOfMonth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattressWiseReport_RH extends Activity {

	TextView prev, next, amount;
	public int mYear;
	public int mMonth;
	public int mDay;
	EditText etxt_year;
	/**
	 * Stays false until the first month is chosen. After that it lets prev/next work, and it stops
	 * the first-load block and the extras type from running again when onCreate(null) is called.
	 */
	boolean MAIN_calender = false;
	ProgressDialog pd;
	Context c;
	LinearLayout myValue;
	TextView myTar, myAct, myAch;
	TextView myTar1, myAct1, myAch1;
	TextView mynovmarch;
	RadioGroup radioGroup;
	RadioButton sales, qty;
	Double salesCount = 0.0;
	TextView textView_sales, textView_qty;
	SharedPreferences pref;
	String empType = "";
	String depoCode = "";
	String total = "";
	String territory = "";
	String page = "";
	String regionCode = "";
	int preMonth = 0;
	int preYear = 0;	
	/**
	 * Validate_mYear/Validate_mMonth hold today's year and month (1–12), set at the end of each
	 * onCreate; next never moves past them.
	 */
	int Validate_mYear, Validate_mMonth, checkedIds = 0;
	/**
	 * "S" or "Q", set by the textView_sales and textView_qty tabs, and passed to both the API call
	 * and the adapter.
	 */
	String type = "S";
	RelativeLayout table_SalesList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mattress_wise_report__rh);
		prev = (TextView) findViewById(R.id.prev);
		next = (TextView) findViewById(R.id.next);
		amount = (TextView) findViewById(R.id.amount);
		etxt_year = (EditText) findViewById(R.id.date);
		myValue = (LinearLayout) findViewById(R.id.header);
		myTar = (TextView) findViewById(R.id.mytarget);
		myAct = (TextView) findViewById(R.id.myAct);
		myAch = (TextView) findViewById(R.id.myAch);
		myTar1 = (TextView) findViewById(R.id.mytarget1);
		myAct1 = (TextView) findViewById(R.id.myAct1);
		myAch1 = (TextView) findViewById(R.id.myAch1);
		mynovmarch = (TextView) findViewById(R.id.mynovmarch);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		sales = (RadioButton) findViewById(R.id.sales);
		qty = (RadioButton) findViewById(R.id.qty);
		textView_sales = (TextView) findViewById(R.id.textView_sales);
		textView_qty = (TextView) findViewById(R.id.textView_qty);

		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		depoCode = pref.getString("asocode", "");
		// The starting intent must carry a "Page" extra of "0" or "1"; any other value leaves the
		// month unset and nothing is loaded.
		Bundle b = getIntent().getExtras();
		page = b.getString("Page");
		if (page.equals("0")) {
			regionCode = pref.getString("regioncode", "");
			empType = pref.getString("empType", "");
			myTar.setText("My Tar \n" + "0");
			myAct.setText("My Act \n" + "0");
			myAch.setText("My Ach \n" + "0");
			myTar1.setText("My Tar \n" + "0");
			myAct1.setText("My Act \n" + "0");
			myAch1.setText("My Ach \n" + "0");

		} else if (page.equals("1")) {

			// Page "1" opens the report for a region code, month, year and type passed in the
			// extras, with empType fixed to "KRH" and the target header hidden.
			regionCode = b.getString("code");
			empType = "KRH";
			
			preMonth = b.getInt("month");
			preYear = b.getInt("year");

			preMonth = b.getInt("month");
			preYear = b.getInt("year");

			
			// Guarded so that a later onCreate(null) from prev/next keeps the tab the user picked
			// instead of going back to the extras value.
			if (!MAIN_calender)
				type=b.getString("type");
			myValue.setVisibility(View.GONE);

		}

		table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
		c = this;
		
		// Highlights the tab that matches the current type, including after the layout is inflated
		// again by onCreate(null).
		if(type.equalsIgnoreCase("S"))
		{
			textView_sales
			.setBackgroundResource(R.drawable.background_orange_new);
	textView_qty
	.setBackgroundResource(R.drawable.background_new);
		}else if(type.equalsIgnoreCase("Q"))
		{
			textView_sales
			.setBackgroundResource(R.drawable.background_new);
	textView_qty
	.setBackgroundResource(R.drawable.background_orange_new);
		}
		textView_sales.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "S";
				textView_sales
						.setBackgroundResource(R.drawable.background_orange_new);
				textView_qty
						.setBackgroundResource(R.drawable.background_new);

				// Reloads the same month with the new type; mMonth and mYear are left as they are.
				new Async_MattressReport().execute();

			}
		});

		textView_qty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "Q";
				textView_sales
						.setBackgroundResource(R.drawable.background_new);
				textView_qty
						.setBackgroundResource(R.drawable.background_orange_new);

				new Async_MattressReport().execute();

			}
		});

		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Example: from Mar-2020, mMonth becomes 2 and Feb-2020 loads; from Jan-2020,
				// mMonth becomes 0, so the else branch wraps it to Dec-2019.
				if (MAIN_calender) {
					mMonth--;
					if (mMonth > 0) {

						
						
						// Inflates the layout again and rebinds every view and listener. Because
						// MAIN_calender is already true, the first-load block is skipped, so the
						// label and the fetch are done here instead.
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						// Day 1 is set before the month: on the 31st, setting the month to
						// February would otherwise roll over into March and show the wrong name.
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat month_date = new SimpleDateFormat(
								"MMM");
						month_date.setCalendar(calendar);
						String month_name = month_date.format(calendar
								.getTime());
						etxt_year.setText(month_name + "-" + mYear);
						setCurrentYear();
						new Async_MattressReport().execute();

					} else {
						// wrap to December of the previous year
						mMonth = 12;
						mYear--;
						
						
						onCreate(null);
						etxt_year.setText("");
						
						Calendar calendar = Calendar.getInstance();
						// No day reset is needed here, because December has 31 days, so any
						// current day fits.
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat month_date = new SimpleDateFormat(
								"MMM");
						month_date.setCalendar(calendar);
						String month_name = month_date.format(calendar
								.getTime());
						etxt_year.setText(month_name + "-" + mYear);
						setCurrentYear();
						new Async_MattressReport().execute();
					}
				}

				else {
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();

				}
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Runs only once a month is chosen and the shown year is not after the current
				// year.
				if (MAIN_calender && mYear <= Validate_mYear) {
						// Already at the current month: next is disabled and nothing is loaded.
						if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
							next.setEnabled(false);
							Toast.makeText(getApplicationContext(),
									"Invalid Month and Year", Toast.LENGTH_SHORT)
									.show();
						} else if (mMonth == 12 && mYear < Validate_mYear) {
							// wrap to January of the next year
							mMonth = 1;
							mYear++;
							
							onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							// January has 31 days, so the current day cannot roll the calendar
							// into another month.
							calendar.set(Calendar.MONTH, mMonth - 1);
							SimpleDateFormat month_date = new SimpleDateFormat(
									"MMM");
							month_date.setCalendar(calendar);
							String month_name = month_date.format(calendar
									.getTime());
							etxt_year.setText(month_name + "-" + mYear);
							setCurrentYear();
							new Async_MattressReport().execute();

						} else {

							mMonth++;

							
							
							onCreate(null);
							etxt_year.setText("");
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.DAY_OF_MONTH, 1);
							calendar.set(Calendar.MONTH, mMonth - 1);
							SimpleDateFormat month_date = new SimpleDateFormat(
									"MMM");
							month_date.setCalendar(calendar);
							String month_name = month_date.format(calendar
									.getTime());
							etxt_year.setText(month_name + "-" + mYear);
							setCurrentYear();
							new Async_MattressReport().execute();

						}
				} else {
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();

				}
			}
		});

		// The field is empty right after setContentView. With !MAIN_calender, this first load runs
		// only on the first real onCreate.
		if (etxt_year.getText().toString().equals("") && !MAIN_calender) {
			if (page.equals("0")) {
				MAIN_calender = true;
				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so +1 gives the 1–12 form that mMonth uses
				// everywhere.
				mMonth = c.get(Calendar.MONTH) + 1;
				SimpleDateFormat month_date = new SimpleDateFormat("MMM");
				String month_name = month_date.format(c.getTime());
				etxt_year.setText(month_name + "-" + mYear);
				setCurrentYear();
				new Async_MattressReport().execute();
			} else if (page.equals("1")) {
				MAIN_calender = true;
				Calendar c = Calendar.getInstance();
				// Example: preMonth 3 and preYear 2020 give 1-Mar-2020, shown as "Mar-2020".
				c.set(Calendar.DAY_OF_MONTH, 1);
				c.set(Calendar.MONTH, preMonth - 1);
				c.set(Calendar.YEAR, preYear);
				mYear = preYear;
				mMonth = preMonth;
				SimpleDateFormat month_date = new SimpleDateFormat("MMM");
				String month_name = month_date.format(c.getTime());
				etxt_year.setText(month_name + "-" + mYear);
				mynovmarch.setText("Nov 2017" + " - " + month_name + "-" + mYear);
				setCurrentYear();
				new Async_MattressReport().execute();
			}
		}
		
		// Set after the first fetch starts; the task reads only mMonth and mYear, so it does not
		// depend on these.
		Calendar cc = Calendar.getInstance();
		Validate_mYear = cc.get(Calendar.YEAR);
		Validate_mMonth = cc.get(Calendar.MONTH) + 1;

	}

	/**
	 * Always labels the range as "Nov 2017 - " followed by today's month and year, whatever month
	 * is on display.
	 */
	public void setCurrentYear() {
		Calendar c = Calendar.getInstance();
		int temp_mYear = c.get(Calendar.YEAR);
		int temp_mMonth = c.get(Calendar.MONTH) + 1;
		SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		String month_name = month_date.format(c.getTime());

		mynovmarch.setText("Nov 2017" + " - " + month_name + "-" + temp_mYear);

	}

	@Override
	protected void onDestroy() {
		// Closes a dialog that is still showing when the activity is destroyed mid-load.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Each call creates a new task, with a fresh list and fresh from/to/error fields. It reads the
	 * outer mMonth, mYear, type, empType and regionCode when doInBackground runs.
	 */
	private class Async_MattressReport extends
			AsyncTask<Void, JSONObject, ArrayList<Mattressfield>> {

		RestAPI api = new RestAPI(MattressWiseReport_RH.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		ArrayList<Mattressfield> list = new ArrayList<Mattressfield>();
		String androiddate = "no date";
		String s_count = "0";
		String t_count = "0";
		String a_count = "0";
		String lastDayOfMonth = "";
		String s_Formate = "0";
		String a_Formate = "0";
		String t_Formate = "0";
		String from = "";
		String to = "";
		String error = "";

		double _ach = 0.0;

		@Override
		protected ArrayList<Mattressfield> doInBackground(Void... params) {

			try {
				salesCount = 0.0;
				int y = mYear;
				int month = mMonth;
				String m;
				String mm;
					// Pads the month to two digits: 3 gives "03", 11 stays "11".
					mm = "" + month;
					int l = mm.length();
					if (l == 1) {
						m = "0" + month;
					} else {
						m = "" + month;
					}

				int nmo = mMonth + 1;

				String nextmonth = "" + nmo;
				int lm = nextmonth.length();
				if (lm == 1) {
					String s = "0" + nmo;
				} else {
					String s = "" + nmo;
				}

				

				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
				from = y + "-" + m + "-1";
				// Example: March 2020 with last day "31" gives from "2020-03-1" and to
				// "2020-03-31".
				to = y + "-" + m + "-" + lastDayOfMonth;

							
				// The fifth argument is always an empty string; the result must hold a "Value"
				// array, or the catch records the error.
				obj = api.GetMattressWiseSalesReport(empType, from, to,
						regionCode, "", type);

				JSONArray array = obj.getJSONArray("Value");

				SimpleDateFormat sdfInput = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat sdfOutput = new SimpleDateFormat("dd/mm/yyyy");

				salesCount = 0.0;
				// One Mattressfield is made per array element, in server order; missing keys fall
				// back to the defaults given below.
				for (int i = 0; i < array.length(); i++) {

					JSONObject jsonObj = array.getJSONObject(i);

					Mattressfield sales = new Mattressfield();

					sales.setRegion(jsonObj.optString("Region"));
					sales.setRegionName(jsonObj.optString("RegionName"));
					sales.setAsoCode(jsonObj.optString("AsoCode"));
					sales.setAsoName(jsonObj.optString("AsoName"));
					sales.setTerritory(jsonObj.optString("Territory", "XX"));
					sales.setEmp_code(jsonObj.optString("emp_code", "NA"));

					sales.setEmp_name(jsonObj.optString("emp_name", "NA"));
					sales.setFOAM(jsonObj.optString("FOAM", "0"));
					sales.setHE(jsonObj.optString("HE", "0"));
					sales.setME(jsonObj.optString("ME", "0"));
					sales.setLE(jsonObj.optString("LE", "0"));
					sales.setSHE(jsonObj.optString("SHE", "0"));
					sales.setLUX(jsonObj.optString("LUX", "0"));
					sales.setOTHER(jsonObj.optString("OTHER", "0"));
					
					list.add(sales);
					
				}

			} catch (Exception e) {
				e.printStackTrace();
				// String.valueOf turns a null message into "null", so any exception leaves error
				// non-empty and sends onPostExecute to the error branch.
				error = String.valueOf(e.getMessage());
			}

			return list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is stored in the shared pd field so that onPostExecute and onDestroy can
			// dismiss it. setCancelable(false) keeps the user from closing it while loading.
			pd = new ProgressDialog(MattressWiseReport_RH.this);

			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Mattressfield> result) {
			super.onPostExecute(result);

			// When there is no error, both branches replace the table with a new
			// Custom_Mattress_RH built from this task's list and the month, range and type it
			// used.
			if (error.equalsIgnoreCase("")) {
				if (result != null) {
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Custom_Mattress_RH(
							MattressWiseReport_RH.this, list, from, to, mMonth,
							mYear, type));
					pd.dismiss();
				} else {
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Custom_Mattress_RH(
							MattressWiseReport_RH.this, list, from, to, mMonth,
							mYear, type));
					Toast.makeText(c, "Oops!, No Data for this month  ",
							Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			} else {
				pd.dismiss();
				// Shows the raw response object, if any, next to the exception message.
				Toast.makeText(MattressWiseReport_RH.this,
						"error is >> " + obj + "  " + error, Toast.LENGTH_SHORT)
						.show();
			}
		}
		

	}
}
