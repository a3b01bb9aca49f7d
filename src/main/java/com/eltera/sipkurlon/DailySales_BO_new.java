/*
 * Shows one sales representative's dealer-wise target, sales and growth for a single calendar
 * month, plus that person's own target, actual and achievement figures. onCreate works out whose
 * data to show and which month, from preferences or intent extras, then starts
 * Async_DetailedSales. That task fills the dealer table and the total, and always chains
 * Async_getMyValues for the personal summary. The prev and next arrows step mMonth and mYear,
 * rebuild the screen by calling onCreate again, and start the same two-task chain for the new
 * month.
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

import com.eltera.data.Sales_BO;
import com.eltera.table.Table_Dailysales_BO;
import com.eltera.utility.LastDayOfMonth;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the selected month in mMonth and mYear and the current real month in the Validate_ fields,
 * so that next can stop at today.
 */
public class DailySales_BO_new extends Activity {
	
	TextView prev,next,amount,myTar,myAct,myAch,myTar1,myAct1,myAch1,mynovmarch,mynovmarch1;
	EditText etxt_year;
	LinearLayout myValue,mainHeader;
	/**
	 * Set true once the first month has been chosen in onCreate; the arrows refuse to move until
	 * then, and it also keeps repeated onCreate calls from redoing the first load.
	 */
	boolean MAIN_calender = false;
	
	/**
	 * Shared by both tasks: Async_DetailedSales sums dealer sales into it, and Async_getMyValues
	 * resets it to zero after the total has already been shown.
	 */
	Double salesCount = 0.0;
	/**
	 * page is the "Page" extra, "0" or "1", and decides where asoCode and empType come from.
	 */
	String empType="",depoCode="",total="",territory="",page="",asoCode="";
	int preMonth =0,preYear =0;
	
	Context c;
	/**
	 * mMonth is 1-based (1 = January), unlike Calendar.MONTH.
	 */
	public int mYear,mMonth,mDay;
	ProgressDialog pd;
	SharedPreferences pref;
	RelativeLayout table_SalesList;
	int Validate_mYear,Validate_mMonth;
	/**
	 * Indexed with mMonth - 1 to build labels such as "MAR-2024".
	 */
	String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL","AUG", "SEP", "OCT", "NOV", "DEC" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_sales__bo_new);
			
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
		mynovmarch1 = (TextView) findViewById(R.id.mynovmarch1);
		mynovmarch1.setText(" BO Incentive  Rs. 22,500");
		
		mainHeader = (LinearLayout) findViewById(R.id.header1);
		
		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		depoCode = pref.getString("asocode", "");
		territory = pref.getString("territory", "");
		Bundle b = getIntent().getExtras();
		// The extras bundle and its "Page" string must be present; a missing value would throw at
		// the equals call below.
		page = b.getString("Page");
		// Page "0": the logged-in user's own code and type, with the personal summary row shown
		// and reset to zero.
		if (page.equals("0")) {
			
			asoCode =  pref.getString("asocode", "");
			empType =  pref.getString("empType", "");
			myValue.setVisibility(LinearLayout.VISIBLE);
			myTar.setText("My Tar \n"+"0");
			myAct.setText("My Act \n"+"0");
			myAch.setText("My Ach \n"+"0");
			myTar1.setText("My Tar \n"+"0");
			myAct1.setText("My Act \n"+"0");
			myAch1.setText("My Ach \n"+"0");
		} else if (page.equals("1")) {

			// Page "1": another person's code and a preset month and year passed in the intent;
			// the type is fixed to "ABO" and the summary row is hidden.
			asoCode =  b.getString("code");
			empType = "ABO";
			preMonth =  b.getInt("month");
			preYear =  b.getInt("year");
			myValue.setVisibility(LinearLayout.GONE);
			
		}
		
		table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
		c = this;
		
		
		prev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
								
				// MAIN_calender is false only if the page was neither "0" nor "1", so no month was
				// ever chosen.
				if (MAIN_calender) {

					// Steps back one month; from January, mMonth reaches 0 and the else branch
					// wraps to December of the previous year, e.g. JAN-2024 becomes DEC-2023.
					mMonth--;
					if (mMonth > 0) {
						
						// Re-running onCreate re-inflates the layout and re-finds every view,
						// clearing the old table. Because MAIN_calender is already true, the
						// first-load block is skipped, so mMonth and mYear keep the values just
						// set here.
						DailySales_BO_new.this.onCreate(null);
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

						DailySales_BO_new.this.onCreate(null);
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
					Toast.makeText(getApplicationContext(),"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// mYear can never pass the current year here, since forward moves are blocked at
				// the current month.
				if (MAIN_calender && mYear <= Validate_mYear) {

					// Already at the current month: the arrow is disabled until the next onCreate
					// re-inflates it.
					if ((mYear == Validate_mYear) && (mMonth == Validate_mMonth)) {
							next.setEnabled(false);
						Toast.makeText(getApplicationContext(),"Invalid Month and Year", Toast.LENGTH_SHORT).show();
					}else if(((mMonth==12)&&(mYear < Validate_mYear))) {
						mMonth = 1;
						mYear++;
						DailySales_BO_new.this.onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat month_date = new SimpleDateFormat(
								"MMM");
						month_date.setCalendar(calendar);
						String month_name = months[mMonth - 1];
						etxt_year.setText(month_name + "-" + mYear);
						new Async_DetailedSales().execute();
						
					}else {
						mMonth++;
						DailySales_BO_new.this.onCreate(null);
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
					Toast.makeText(getApplicationContext(),"Choose Month and Year", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});
		
		// First entry only: the label starts empty and MAIN_calender is false, so exactly one
		// initial load is started.
		if (etxt_year.getText().toString().equals("")
				&& (!MAIN_calender)) {

			if (page.equals("0")) {
				MAIN_calender = true;

				
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so 1 is added to match the 1-based mMonth.
				mMonth = c.get(Calendar.MONTH) + 1;

				SimpleDateFormat month_date = new SimpleDateFormat(
						"MMM");

				String month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear);
				new Async_DetailedSales().execute();

				
			} else if (page.equals("1")) {

				MAIN_calender = true;

				final Calendar c = Calendar.getInstance();
				c.set(Calendar.MONTH, preMonth - 1);
				c.set(Calendar.YEAR, preYear); 

				// The month and year come from the intent for page "1"; a month outside 1 to 12
				// would make the months lookup throw.
				mYear = preYear;
				mMonth = preMonth;

				SimpleDateFormat month_date = new SimpleDateFormat(
						"MMM");

				String month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear);
				new Async_DetailedSales().execute();
			}
		}
		
		// The upper limit for the next arrow is taken from the device clock each time onCreate
		// runs.
		Calendar cc = Calendar.getInstance();
		Validate_mYear = cc.get(Calendar.YEAR); 
		Validate_mMonth = cc.get(Calendar.MONTH) + 1;
		
	}
	
	
	
	/**
	 * Fetches dealer-wise rows for the selected month in the background and renders them as a
	 * table with a summed total.
	 */
	private class Async_DetailedSales extends
	AsyncTask<Void, JSONObject, ArrayList<Sales_BO>> {
		RestAPI api=new RestAPI(DailySales_BO_new.this);
		
		JSONObject obj = null;
		JSONParser jp = new JSONParser();

		ArrayList<Sales_BO> list = new ArrayList<Sales_BO>();
		String androiddate = "no date", s_count = "0";
		String lastDayOfMonth = "";
		String formate = "0";
		

		@Override
		protected ArrayList<Sales_BO> doInBackground(Void... params) {

			// call asynchronously
			try {

				int y = mYear;
				int month = mMonth;
				String m = "",nextmonth="";
				
				// Pads single-digit months, so 3 becomes "03" and 11 stays "11".
				String mm = month + "";
				int l = mm.length();
				if (l == 1) {
					m = "0" + month;
				} else {
					m = month + "";
				}
				
				int nmo = mMonth + 1;
				nextmonth = nmo + "";
				int lm = nextmonth.length();
				if (lm == 1) {
					nextmonth = "0" + nmo;
				} else {
					nextmonth= nmo + "";
				}
				
				// The day part of the upper bound comes from LastDayOfMonth for this month and
				// year.
				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);

				// The day is not padded: March 2024 gives from "2024-03-1" and to "2024-03-" plus
				// the last day returned above.
				String from = y + "-" + m + "-" + 1 + "";
				String to = y + "-" + m + "-" + lastDayOfMonth + "";
				obj = api.GetTargetSalesData_BO(from, to,asoCode,territory);
				// A missing "Value" array or a null response throws and ends in the catch below,
				// which returns null.
				JSONArray array = obj.getJSONArray("Value");
				SimpleDateFormat valid_from = new SimpleDateFormat(
						"mm/dd/yyyy");
				SimpleDateFormat valid_to = new SimpleDateFormat(
						"dd/mm/yyyy");
				// Reset before summing so a month's total never includes rows from an earlier
				// load.
				salesCount = 0.0;
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					Sales_BO sales = new Sales_BO();
					
					sales.setSap_Dealercode(jsonObj.optString("Sap_Dealercode"));
					sales.setDealer_code(jsonObj.optString("Dealer_code"));
					sales.setDealer_name(jsonObj.optString("Dealer_name"));
					sales.setTarget(jsonObj.optString("Target","0"));
					sales.setSales(jsonObj.optString("Sales","0"));
					sales.setGrowth(jsonObj.optString("Growth","0"));
					// Rows with no numeric "Sales" add 0.0 to the total, while the table still
					// shows the text value, or "0" if absent.
					salesCount += jsonObj.optDouble("Sales", 0.0);
					
					list.add(sales);
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Null tells onPostExecute that the request or parsing failed, as opposed to an
				// empty month.
				return null;
			}

			return list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pd = new ProgressDialog(DailySales_BO_new.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Sales_BO> result) {
			super.onPostExecute(result);
			// Three outcomes: an empty list shows "No data", a non-empty list renders the table,
			// and null shows the raw response. The personal summary is still loaded in every case.
			if (result != null && result.size() == 0) {
				Toast.makeText(DailySales_BO_new.this, "No data",Toast.LENGTH_SHORT).show();
				pd.dismiss();
				new Async_getMyValues().execute();
			} else if (result != null) {

				if (result.size() > 0) {
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Table_Dailysales_BO(
							DailySales_BO_new.this, list));
					try {

						// Two fixed decimals, so a total of 1234.5 is shown as 1234.50.
						DecimalFormat df = new DecimalFormat("0.00");
						formate = df.format(salesCount);
						amount.setText("Total Sales "+ getResources().getString(R.string.Rs) + "  " + formate);

					} catch (Exception e) {
						Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
					} 
					// The dialog is dismissed before the next task opens its own, because both
					// tasks store their dialog in the shared pd field.
					pd.dismiss();
					
					// Starting the summary only here keeps the two requests in sequence, so they
					// never compete for pd or salesCount.
					new Async_getMyValues().execute();
				} else {
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Table_Dailysales_BO(DailySales_BO_new.this, list));

					try {

						DecimalFormat df = new DecimalFormat("0.00");
						formate = df.format(salesCount);
						amount.setText("Total Sales "+ getResources().getString(R.string.Rs) + "  " + formate);

					} catch (Exception e) {
						Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
					} 
					pd.dismiss();
					
					
					new Async_getMyValues().execute();
				}

			} else {
				// Failure path: obj may be null or the unparsed response, and it is shown as is in
				// the toast.
				pd.dismiss();
				Toast.makeText(c, "Something Wrong " + obj,Toast.LENGTH_SHORT).show();
				new Async_getMyValues().execute();
			}

		}
	}
	
	
	//==============AsyncTask to get CURRENT USERS Values==================
			private class Async_getMyValues extends AsyncTask<Void, JSONObject, Void> {
				RestAPI api=new RestAPI(DailySales_BO_new.this);
				JSONObject obj = null;
				JSONParser jp = new JSONParser();
				
				String androiddate = "no date", s_count = "0";
				String lastDayOfMonth = "";
				String formate = "0";
				String m,nextmonth;
				String t_code,t_name,dp_name,dpo_code,monthName="",empCode,empName;
				/**
				 * Defaults shown if the response has no rows; the "1" variants stay "0" when every
				 * row is territory "M".
				 */
				String tar="0",ach="0",act="0",tar1="0",ach1="0",act1="0";
				
				String from = "" , to = "";
				/**
				 * Set by the catch so onPostExecute can keep the previous values and only show an
				 * error.
				 */
				boolean loadFailed = false;
			
				/**
				 * Uses the same month range as Async_DetailedSales, but the query also passes
				 * empType, the code, the territory, and the year and padded month separately.
				 */
				@Override
				protected Void doInBackground(Void... params) {
					
					// call asynchronously
					try {
						
						int y = mYear;
						int month =  mMonth ;
						String mm = month + "";
						int l = mm.length();
						if (l == 1) {
							m = "0" + month;
						} else {
							m = month + "";
						}
						
						int nmo = mMonth + 1;
						nextmonth = nmo + "";
						int lm = nextmonth.length();
						if (lm == 1) {
							nextmonth = "0" + nmo;
						} else {
							nextmonth= nmo + "";
						}
						
						
						lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);

						from = y + "-" + m + "-" + 1 + "";
						to = y + "-" + m + "-" + lastDayOfMonth + "";
						obj = api.GetTargetSalesData(from, to,empType,asoCode,territory,y+"",m );
						
						
						JSONArray array = obj.getJSONArray("Value");
						SimpleDateFormat valid_from = new SimpleDateFormat("mm/dd/yyyy");
						SimpleDateFormat valid_to = new SimpleDateFormat("dd/mm/yyyy");
						// Resets the total that Async_DetailedSales summed; this is harmless here
						// because that total has already been formatted into the amount view.
						salesCount = 0.0;
						// Each row overwrites the previous values, so the figures shown are those
						// of the last row in the array.
						for (int i = 0; i < array.length(); i++) {
							JSONObject jsonObj = array.getJSONObject(i);
							 t_code= jsonObj.optString("Region");
							 t_name = jsonObj.optString("Region_name");
							 dp_name = jsonObj.optString("DepoName");
							 dpo_code = jsonObj.optString("Depotcode");
							 String territory = jsonObj.optString("Territory");
							 // monthName actually holds the row's emp_code, and that text is what
							 // mynovmarch displays.
							 monthName = jsonObj.optString("emp_code");
							 empCode = monthName;
							 empName = jsonObj.optString("emp_name");
							 
							// A territory "M" row fills only the first summary set; any other row
							// copies the same three values into both sets.
							if(territory.equals("M")) {
								act = jsonObj.optString("SalesValue");
								tar = jsonObj.optString("Target");
								ach = jsonObj.optString("Achieved");
							}else {
								act = jsonObj.optString("SalesValue");
								tar = jsonObj.optString("Target");
								ach = jsonObj.optString("Achieved");
								act1 = jsonObj.optString("SalesValue");
								tar1 = jsonObj.optString("Target");
								ach1 = jsonObj.optString("Achieved");
							}
							 
						}
						
						

					} catch (Exception e) {
						e.printStackTrace();
						loadFailed = true;
					}

					return null;
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					pd = new ProgressDialog(DailySales_BO_new.this);
					pd.setMessage("Loading My Data ... please wait");
					pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pd.show();
					pd.setCancelable(false);
				}

				@Override
				protected void onPostExecute(Void aVoid) {
					super.onPostExecute(aVoid);
					pd.dismiss();
					// On failure the dialog is already dismissed and the summary views keep
					// whatever they showed before.
					if (loadFailed) {
						Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
						return;
					}
					myTar.setText("My Tar \n"+getResources().getString(R.string.Rs)+" "+tar);
					myAct.setText("My Act \n"+getResources().getString(R.string.Rs)+" "+act);
					myAch.setText("My Ach \n"+ach+" %");
					myTar1.setText("My Tar \n"+getResources().getString(R.string.Rs)+" "+tar1);
					myAct1.setText("My Act \n"+getResources().getString(R.string.Rs)+" "+act1);
					myAch1.setText("My Ach \n"+ach1+" %");
					
					// An empty or missing emp_code hides the whole second header row instead of
					// showing blank text.
					if(( monthName==null ) || monthName.equals("")) {
						mainHeader.setVisibility(LinearLayout.GONE);
					}else {
						mynovmarch.setText(monthName);
					}
				}
			}
			//==============End for CURRENT USERS Values==================
	
}
