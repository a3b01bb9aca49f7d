/*
 * Shows a dealer's pending indents for one month at a time, starting at the current month. The
 * prev and next labels move the selected year and month in mYear and mMonth, re-run onCreate(null)
 * to rebuild the screen, write a "MMM-yyyy" label, and start a pendingList task. That task sends
 * the user's name and the month's first and last day to RestAPI off the UI thread. It turns the
 * "Value" array it gets back into IndentDetails_kurlon rows, then replaces the table's contents
 * with a ConsolidatedIndentTable_Dealer. Moving forward is capped at the month held in
 * Validate_mYear and Validate_mMonth.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.IndentDetails_kurlon;
import com.eltera.db.Dbase;
import com.eltera.table.ConsolidatedIndentTable_Dealer;
import com.eltera.utility.LastDayOfMonth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndentMonth extends Activity {

	TextView prev, next;
	EditText etxt_year;
	/**
	 * mMonth is 1-based (January is 1), unlike Calendar.MONTH, so every Calendar call subtracts 1.
	 */
	public int mYear, mMonth, mDay;
	RelativeLayout table_dcrlist;
	SharedPreferences preferences;
	String username = "";
	/**
	 * Turns true on the first load and never goes back, so later onCreate(null) calls skip the
	 * initial fetch.
	 */
	boolean MAIN_calender = false;
	/**
	 * The current year and month, refreshed at the end of each onCreate; the next button cannot go
	 * past this month.
	 */
	int Validate_mYear, Validate_mMonth;
	Dbase db;
	Context c;
	/**
	 * Shared with pendingList: onPreExecute creates and shows it, and onPostExecute dismisses it.
	 */
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indent_month);

		prev = (TextView) findViewById(R.id.prev);
		next = (TextView) findViewById(R.id.next);

		etxt_year = (EditText) findViewById(R.id.date);

		table_dcrlist = (RelativeLayout) findViewById(R.id.table_dcrlist);

		preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		username = preferences.getString("appUser", "");

		db = new Dbase(IndentMonth.this);
		c = this;

		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stepping back from month 1 wraps to month 12 of the year before, e.g. 1 becomes
				// 0, which fails the test below, so it becomes 12 and mYear drops by one.
				if (MAIN_calender) {

					mMonth--;
					if (mMonth > 0) {
						// Re-runs the setup: the layout is inflated again and the listeners are
						// bound to the new views. Because MAIN_calender is already true, no second
						// fetch starts here.
						onCreate(null);

						etxt_year.setText("");

						Calendar cal = Calendar.getInstance();
						// The day is set to 1 before the month so the date cannot roll over. For
						// example, on the 31st, setting the month to February would otherwise give
						// a date in March.
						cal.set(Calendar.DAY_OF_MONTH, 1);
						cal.set(Calendar.MONTH, (mMonth - 1));
						SimpleDateFormat month_date = new SimpleDateFormat(
								"MMM");
						month_date.setCalendar(cal);
						String month_name = month_date
								.format(cal.getTime());

						etxt_year.setText(month_name + "-" + mYear);

						new pendingList().execute();

					} else {
						mMonth = 12;
						mYear--;
						onCreate(null);

						etxt_year.setText("");

						Calendar cal = Calendar.getInstance();
						cal.set(Calendar.DAY_OF_MONTH, 1);
						cal.set(Calendar.MONTH, (mMonth - 1));
						SimpleDateFormat month_date = new SimpleDateFormat(
								"MMM");

						month_date.setCalendar(cal);
						String month_name = month_date
								.format(cal.getTime());

						etxt_year.setText(month_name + "-" + mYear);

						new pendingList().execute();
					}

				} else
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				// Allowed only once the first load has set MAIN_calender, and only while the
				// selected year is not past the current one.
				if (MAIN_calender && mYear <= Validate_mYear) {
					if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
						// Being on the current month is the upper limit, so the button is disabled
						// instead of moving forward.
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(),
								"Invalid Month and Year", Toast.LENGTH_SHORT)
								.show();
					} else {

						// December wraps to January of the next year, but only when that year is
						// before the current one.
						if (mMonth == 12 && mYear < Validate_mYear) {
							mMonth = 1;
							mYear++;
							onCreate(null);

							etxt_year.setText("");

							Calendar cal = Calendar.getInstance();
							cal.set(Calendar.DAY_OF_MONTH, 1);
							cal.set(Calendar.MONTH, (mMonth - 1));
							SimpleDateFormat month_date = new SimpleDateFormat(
									"MMM");

							month_date.setCalendar(cal);
							String month_name = month_date
									.format(cal.getTime());
							etxt_year.setText(month_name + "-" + mYear);

							new pendingList().execute();

						} else {
							mMonth++;
							onCreate(null);

							etxt_year.setText("");

							Calendar cal = Calendar.getInstance();
							cal.set(Calendar.DAY_OF_MONTH, 1);
							cal.set(Calendar.MONTH, (mMonth - 1));
							SimpleDateFormat month_date = new SimpleDateFormat(
									"MMM");
							month_date.setCalendar(cal);
							String month_name = month_date
									.format(cal.getTime());

							etxt_year.setText(month_name + "-" + mYear);

							new pendingList().execute();
						}
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Both tests hold only on the very first creation, which loads the current month.
		if (etxt_year.getText().toString().equals("") == true) {
			if (MAIN_calender == false) {
				// get the current date
				MAIN_calender = true;
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR); // current year
				// Calendar.MONTH is 0-based, so 1 is added to match mMonth.
				mMonth = c.get(Calendar.MONTH) + 1;

				SimpleDateFormat month_date = new SimpleDateFormat("MMM");
				String month_name = month_date.format(c.getTime());
				etxt_year.setText(month_name + "-" + mYear);

				new pendingList().execute();
			}
		}
		Calendar cc = Calendar.getInstance();
		// Set after the initial fetch has been started; the next button reads these values when it
		// is clicked.
		Validate_mYear = cc.get(Calendar.YEAR);
		Validate_mMonth = cc.get(Calendar.MONTH) + 1;
	}

	private class pendingList extends
			AsyncTask<Void, JSONObject, ArrayList<IndentDetails_kurlon>> {
		JSONParser jp;

		RestAPI api = new RestAPI(IndentMonth.this);
		JSONObject obj = null;
		ArrayList<IndentDetails_kurlon> list;
		boolean failed = false;

		public pendingList() {
			jp = new JSONParser();
			list = new ArrayList<IndentDetails_kurlon>();
		}

		String lastDayOfMonth = "";

		@Override
		protected ArrayList<IndentDetails_kurlon> doInBackground(Void... params) {

			try {
				int y = mYear; // get year
				int m = mMonth; // get month
				String m1 = m + "";
				int l = m1.length();

				// Pads the month to two digits, e.g. 3 becomes "03".
				if (l == 1)
					m1 = "0" + m;
				else
					m1 = m + "";

				int nmo = mMonth + 1;
				String nextmonth = nmo + "";
				int lm = nextmonth.length();

				if (lm == 1)
					nextmonth = "0" + nmo;
				else
					nextmonth = nmo + "";

				// get the last day of particular month
				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(m, y);

				// greater than equal date
				String from = y + "" + "-" + "" + m1 + "" + "-" + "" + 1
						+ "";
				// less than equal date
				String to = y + "" + "-" + "" + m1 + "" + "-" + ""
						+ lastDayOfMonth + "";

				obj = api.getPendingIndentAll(username, from, to);

				// Any failure here or later in the loop (network, JSON or date parsing) jumps to
				// the catch, so rows read before the failure are kept.
				JSONArray array = obj.getJSONArray("Value");
				SimpleDateFormat f = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd/mm/yyyy");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jobj = array.getJSONObject(i);

					String Dealername = jobj.getString("customer");

					String deliverydate = jobj.getString("requiredate");

					String varity = jobj.getString("varietycode");

					String size = jobj.getString("materialdescription");

					String Quantity = jobj.getString("orderqty");
					String no = jobj.getString("indentno");

					// The quantity is parsed as a float and truncated toward zero, e.g. "12.7"
					// becomes 12.
					float q = Float.parseFloat(Quantity);
					int qty = (int) q;

					String material_code = jobj.getString("materialcode");

					// The date is read with pattern f and written back out with pattern formatter.
					Date d1 = f.parse(deliverydate);

					String androiddate = formatter.format(d1);

					// for display purpose
					String dbName = db.getDName(Dealername);

					IndentDetails_kurlon obj = new IndentDetails_kurlon();
					obj.setDealername(Dealername);
					obj.setDealernameDB(dbName);
					obj.setDeliverydate(androiddate);
					obj.setVarity(varity);
					obj.setMaterial_description(size);
					obj.setQuantity(Integer.toString(qty));
					obj.setMaterial_code(material_code);
					obj.setIndentNo(no);

					list.add(obj);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The partly filled list is still returned; failed only decides whether
				// onPostExecute shows the error toast.
				failed = true;
			}
			return list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(IndentMonth.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected void onPostExecute(ArrayList<IndentDetails_kurlon> result) {
			super.onPostExecute(result);
			// list is created in the constructor, so result is never null here and the table is
			// always rebuilt, even when empty.
			if (result != null) {
				table_dcrlist.removeAllViews();

				table_dcrlist.addView(new ConsolidatedIndentTable_Dealer(
						IndentMonth.this, list));

				pd.dismiss();
				if (failed)
					Toast.makeText(IndentMonth.this, "Unable to load indents",
							Toast.LENGTH_SHORT).show();
			}
		}
	}

}
