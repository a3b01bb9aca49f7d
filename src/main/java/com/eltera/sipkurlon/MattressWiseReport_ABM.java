/*
 * Shows a month's mattress sales report for an employee code, with paging by month and a switch
 * between sales-value and quantity views. onCreate reads the "Page" extra: from home it uses the
 * stored code and the current month, and from a header tap it takes the code, month, year and view
 * type from the intent. Every change of month or view starts Async_MattressReport, which builds
 * the month's date range, fetches rows through RestAPI and places a Custom_Mattress_ABM view in
 * the table. mMonth, mYear, type, asoCode and empType are activity fields that the task reads when
 * it runs.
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

import com.eltera.Adapter.Custom_Mattress_ABM;
import com.eltera.data.Mattressfield;
import com.eltera.utility.LastDayOfMonth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattressWiseReport_ABM extends Activity {

	RadioGroup radioGroup;
	RadioButton sales, qty;
	/**
	 * Set to true once a starting month is chosen. After that, prev and next work, and re-running
	 * onCreate neither resets the month nor re-reads type from the intent.
	 */
	boolean MAIN_calender = false;
	Double salesCount = 0.00;
	String empType = "", depoCode = "", total = "", territory = "",page="",asoCode="";
	RelativeLayout table_SalesList;
	Context c;
	SharedPreferences pref;
	int preMonth = 0, preYear = 0;
	TextView prev, next, amount, myTar, myAch, myAct,mynovmarch;
	TextView myTar1, myAch1, myAct1;
	LinearLayout myValue;
	/**
	 * mMonth is 1-based (1 to 12), unlike Calendar.MONTH, so it is shifted by one wherever it
	 * meets a Calendar.
	 */
	public int mYear, mMonth, mDay;
	/**
	 * The real current year and month, recomputed on each onCreate run; next never moves past
	 * them.
	 */
	int Validate_mYear, Validate_mMonth;
	EditText etxt_year;
	ProgressDialog pd;
	TextView textView_sales,textView_qty;
	/**
	 * "S" asks for sales values and "Q" for quantities. The same code goes to the service and the
	 * adapter and picks which tab is highlighted.
	 */
	String type="S";
	int checkedIds=0;
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mattress_wise_report__abm);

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

		Bundle b = getIntent().getExtras();
		// "0" means opened from home and "1" means drill-down. Any other value leaves
		// MAIN_calender false, so no report loads and prev and next only show the prompt.
		page = b.getString("Page");

		if (page.equals("0")) { // home Click
			asoCode = pref.getString("asocode", "");
			empType = pref.getString("empType", "");
			myTar.setText("My Tar \n" + "0");
			myAct.setText("My Act \n" + "0");
			myAch.setText("My Ach \n" + "0");
			myTar1.setText("My Tar \n" + "0");
			myAct1.setText("My Act \n" + "0");
			myAch1.setText("My Ach \n" + "0");

		} else if (page.equals("1")) { // Head Click
			asoCode = b.getString("code");
			empType = "ABM";
			preMonth = b.getInt("month");
			preYear = b.getInt("year");
			if (!MAIN_calender) type = b.getString("type");
			// In drill-down the header with the user's own target figures is hidden; from home
			// those figures show zero placeholders.
			myValue.setVisibility(View.GONE);
		}
		table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
		c = this;

		if(type.equalsIgnoreCase("S")){
			 textView_sales.setBackgroundResource(R.drawable.background_orange_new);
			 textView_qty.setBackgroundResource(R.drawable.background_new);
		}else if(type.equalsIgnoreCase("Q")){
			 textView_sales.setBackgroundResource(R.drawable.background_new);
			 textView_qty.setBackgroundResource(R.drawable.background_orange_new);
		}
		
		textView_sales.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				type="S";
				textView_sales.setBackgroundResource(R.drawable.background_orange_new);
				textView_qty.setBackgroundResource(R.drawable.background_new);

				// An AsyncTask instance runs only once, so each tap creates a new task that
				// refetches the current month in the chosen view.
				new Async_MattressReport().execute();

			}
		});
		
		textView_qty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				type="Q";
				textView_sales.setBackgroundResource(R.drawable.background_new);
				textView_qty.setBackgroundResource(R.drawable.background_orange_new);

				new Async_MattressReport().execute();

			}
		});

		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (MAIN_calender) {

					// Example: month 1 becomes 0, which fails the check below and wraps to month
					// 12 of the previous year.
					mMonth = mMonth - 1;

					if (mMonth > 0) {
						// Re-running onCreate rebuilds the views and listeners. Because
						// MAIN_calender is already true, it skips the first-month block and keeps
						// the mMonth and mYear just set.
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						// Setting day 1 before the month keeps a lenient Calendar from rolling
						// over, for example from the 31st into the next month, so the "MMM" label
						// matches mMonth.
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat sdf = new SimpleDateFormat("MMM");
						sdf.setCalendar(calendar);
						String month_name = sdf.format(calendar.getTime());
						etxt_year.setText(month_name + "-" + mYear);
						setCurrentYear();
						new Async_MattressReport().execute();
					} else {
						mMonth = 12;
						mYear = mYear - 1;
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat sdf = new SimpleDateFormat("MMM");
						sdf.setCalendar(calendar);
						String month_name = sdf.format(calendar.getTime());
						etxt_year.setText(month_name + "-" + mYear);
						setCurrentYear();
						new Async_MattressReport().execute();
					}

				} else {
					Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
				}

			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Paging forward stops at the current month. Reaching it disables the next button
				// and shows a toast instead of loading.
				if (MAIN_calender && mYear <= Validate_mYear) {
					if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
					} else if (mMonth == 12 && mYear < Validate_mYear) {
						mMonth = 1;
						mYear = mYear + 1;
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat sdf = new SimpleDateFormat("MMM");
						sdf.setCalendar(calendar);
						String month_name = sdf.format(calendar.getTime());
						etxt_year.setText(month_name + "-" + mYear);
						setCurrentYear();
						new Async_MattressReport().execute();
					} else {
						mMonth = mMonth + 1;
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat sdf = new SimpleDateFormat("MMM");
						sdf.setCalendar(calendar);
						String month_name = sdf.format(calendar.getTime());
						etxt_year.setText(month_name + "-" + mYear);
						setCurrentYear();
						new Async_MattressReport().execute();
					}

				} else {
					Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Runs only on first entry, when no month label is set and no month has been chosen yet.
		if (!etxt_year.getText().toString().equals("") || MAIN_calender) {

		} else {

			if (page.equals("0")) {
				MAIN_calender = true;

				// Calendar.MONTH counts from 0, hence the +1 for mMonth. Example: March gives 2,
				// so mMonth is 3.
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH) + 1;
				SimpleDateFormat month_date = new SimpleDateFormat("MMM");
				String month_name = month_date.format(c.getTime());
				etxt_year.setText(month_name + "-" + mYear);
				setCurrentYear();
				new Async_MattressReport().execute();

			} else if (page.equals("1")) {
				MAIN_calender = true;

				final Calendar c = Calendar.getInstance();
				c.set(Calendar.DAY_OF_MONTH, 1);
				// preMonth comes from the intent as 1 to 12, so it is shifted back to Calendar's
				// 0-based month.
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
		// Read after the setup above, so every onCreate call refreshes the upper bound used by
		// next.
		Calendar cc = Calendar.getInstance();
		Validate_mYear = cc.get(Calendar.YEAR);
		Validate_mMonth = cc.get(Calendar.MONTH) + 1;

	}

	/**
	 * Labels the period ending at the real current month, whatever month is selected, after a
	 * fixed start label.
	 */
	public void setCurrentYear() {
		final Calendar c = Calendar.getInstance();
		int temp_mYear = c.get(Calendar.YEAR);
		int temp_mMonth = c.get(Calendar.MONTH) + 1;
		SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		String month_name = month_date.format(c.getTime());
		mynovmarch.setText("Nov 2017" + " - " + month_name + "-" + temp_mYear);
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing dialog before the activity is destroyed avoids a leaked
		// window.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Each instance holds its own request range and result list. The activity-level pd dialog is
	 * shared with onDestroy so it can be dismissed there.
	 */
	private class Async_MattressReport extends AsyncTask<Void, JSONObject, ArrayList<Mattressfield>> {

		RestAPI api = new RestAPI(MattressWiseReport_ABM.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		ArrayList<Mattressfield> list = new ArrayList<Mattressfield>();
		String androiddate = "no date", s_count = "0", t_count = "0", a_count = "0";
		String lastDayOfMonth = "";
		String s_Formate = "0", a_Formate = "0", t_Formate = "0";
		String from = "";
		String to = "";
		String error = "";
		double _ach;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(MattressWiseReport_ABM.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Not cancelable, so the screen stays blocked until onPostExecute dismisses the
			// dialog.
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<Mattressfield> doInBackground(Void... params) {
			try {
				salesCount = 0.00;
				int y = mYear;
				int month = mMonth;
				String mm = "" + month;
				int l = mm.length();
				String m;
				// Pads one-digit months to two digits, for example 3 becomes "03", for the request
				// dates.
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

				// The range runs from day 1, unpadded, to the day given by LastDayOfMonth for this
				// month and year, for example y-03-1 to y-03-<last day>.
				from = y + "-" + m + "-" + "1";
				to = y + "-" + m + "-" + lastDayOfMonth;

				// The fourth argument is always empty here. type picks sales or quantity figures.
				obj = api.GetMattressWiseSalesReport(empType, from, to, "", asoCode,type);

				// A response without a "Value" array throws here; the catch below turns that into
				// the error path.
				JSONArray array = obj.getJSONArray("Value");

				SimpleDateFormat dateFormat = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat date = new SimpleDateFormat("dd/mm/yyyy");
				salesCount = 0.00;

				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);

					Mattressfield sales = new Mattressfield();

					sales.setRegion(jsonObj.optString("Region"));
					sales.setRegionName(jsonObj.optString("RegionName"));
					sales.setAsoCode(jsonObj.optString("AsoCode"));
					sales.setAsoName(jsonObj.optString("AsoName"));
					// Missing keys fall back to defaults: territory "XX", employee fields "NA" and
					// every category count "0".
					sales.setTerritory(jsonObj.optString("Territory","XX"));
					sales.setEmp_code(jsonObj.optString("emp_code","NA"));
					sales.setEmp_name(jsonObj.optString("emp_name","NA"));
					sales.setFOAM(jsonObj.optString("FOAM","0"));
					sales.setHE(jsonObj.optString("HE","0"));
					sales.setME(jsonObj.optString("ME","0"));
					sales.setLE(jsonObj.optString("LE","0"));
					sales.setSHE(jsonObj.optString("SHE","0"));
					sales.setLUX(jsonObj.optString("LUX","0"));
					sales.setOTHER(jsonObj.optString("OTHER","0"));
					list.add(sales);
				}

			} catch (Exception e) {
				e.printStackTrace();
				error = String.valueOf(e.getMessage());
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<Mattressfield> result) {
			super.onPostExecute(result);
			// An empty error means success. The adapter gets the task's list field, the same
			// object passed in as result.
			if(error.equalsIgnoreCase("")){
			if (result != null) {
				
				table_SalesList.removeAllViews();
				table_SalesList.addView(new Custom_Mattress_ABM(MattressWiseReport_ABM.this, list,from,to,mMonth,mYear,type));
				pd.dismiss();
			} else {
				
				table_SalesList.removeAllViews();
				table_SalesList.addView(new Custom_Mattress_ABM(MattressWiseReport_ABM.this, list,from,to,mMonth,mYear,type));
				Toast.makeText(c, "Oops!, " + "No Data for this month " + " ", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}else{
			pd.dismiss();
			// obj prints as null when the request itself threw before a response was assigned.
			Toast.makeText(MattressWiseReport_ABM.this, "error is >> " +obj+"  "+error, Toast.LENGTH_SHORT).show();
		}
		}
	}
}
