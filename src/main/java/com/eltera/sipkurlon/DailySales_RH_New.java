/*
 * Shows one month's sales table and two rows of personal target, actual and achievement values,
 * loading both from RestAPI in two chained background tasks. onCreate binds the views and takes
 * region code and employee type from shared preferences (Page "0") or from intent extras (Page
 * "1"), then loads either today's month or the month passed in. Prev and next change mMonth and
 * mYear and rebuild the screen by calling onCreate(null). They then start the month-to-date detail
 * task if the chosen month is today's month, and the plain detail task otherwise. Each detail task
 * fills table_SalesList and the total, then starts its matching summary task, which fills the
 * myTar, myAct and myAch views; all tasks read mYear, mMonth, empType and regionCode from the
 * activity and share its pd and salesCount fields.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.DailySales;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.table.Table_DailySales_RH;
import com.eltera.table.Table_DailySales_RH_MTD;
import com.eltera.utility.LastDayOfMonth;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_RH_New extends Activity {

	TextView mynovmarch, prev, next, amount, myAct, myAch, myAct1, myAch1,myTar,myTar1,myTar_mtd;
	LinearLayout myValue;
	EditText etxt_year;
	ProgressDialog pd;
	RelativeLayout table_SalesList;
	Context c;
	/**
	 * Becomes true once a month has been chosen and loaded; it makes later onCreate(null) calls
	 * skip the initial load and lets prev and next act.
	 */
	boolean MAIN_calender = false;
	/**
	 * Running total of SalesValue over the rows of the latest detail request, summed in
	 * doInBackground and shown formatted in onPostExecute.
	 */
	Double salesCount = 0.0;
	public int mYear, mMonth, mDay;
	SharedPreferences pref;
	 TextView l_month,l_week;
	  LinearLayout mainHeader;
	/**
	 * empType and regionCode are sent with every request; page holds the Page extra and decides
	 * where they come from.
	 */
	String empType="",depoCode="",total="",territory="",page="",regionCode="";
	/**
	 * Today's month and year as two-digit and four-digit strings cut from the dd-MM-yyyy text; a
	 * chosen month equal to both gets the MTD tasks.
	 */
	String cmonth="",cyear="";
	 /**
	  * Month (1 to 12) and year passed in by the caller on Page "1".
	  */
	 int preMonth=0;
	    int preYear=0;
	    String _date="";
		String date="";
	
		/**
		 * Today's month and year, refreshed at the end of every onCreate; the next button refuses
		 * to move past them.
		 */
		int Validate_mMonth;
		int Validate_mYear;
	
	/**
	 * Indexed by mMonth - 1, so mMonth must stay within 1 to 12.
	 */
	String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
			"AUG", "SEP", "OCT", "NOV", "DEC" };
	
	@Override
	public void onBackPressed() {
		finish();
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_sales__rh__new_design);
		prev = (TextView) findViewById(R.id.prev);
		next = (TextView) findViewById(R.id.next);
		amount=(TextView) findViewById(R.id.amount);
		etxt_year = (EditText) findViewById(R.id.date);
		myValue=(LinearLayout) findViewById(R.id.header);
		myTar = (TextView) findViewById(R.id.mytarget);
		myTar_mtd = (TextView) findViewById(R.id.mytarget_mtd);
		myAct = (TextView) findViewById(R.id.myAct);
		myAch = (TextView) findViewById(R.id.myAch);
		myTar1 = (TextView) findViewById(R.id.mytarget1);
		myAct1 = (TextView) findViewById(R.id.myAct1);
		myAch1 = (TextView) findViewById(R.id.myAch1);
		l_month=(TextView) findViewById(R.id.lmonth);
		l_week=(TextView) findViewById(R.id.lweek);
		mainHeader=(LinearLayout) findViewById(R.id.header1);
		mynovmarch = (TextView) findViewById(R.id.mynovmarch);
		// The same MyPrefs file also supplies regioncode and empType on Page "0".
		pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		depoCode = pref.getString("asocode", "");
		
		Date date_now = new Date();
		
		DateFormat dateFormat = null;

		try {
			dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		} catch (Exception e) {
			ShowMessage.showException(e, "", this);
		}

		// The middle field of the dd-MM-yyyy text becomes cmonth, for example "03" for March, and
		// the last field becomes cyear.
		_date = dateFormat.format(date_now);
		if (_date.contains("-")) {
			String[] array = _date.split("-");
			cmonth = array[1];
			cyear = array[2];
		}
		
		// The extras must contain Page; every call of onCreate, including the re-runs from prev
		// and next, reads it again.
		Bundle b=getIntent().getExtras();
		page=b.getString("Page");
		if(page.equals("0"))
		{
			regionCode = pref.getString("regioncode", "");
			empType = pref.getString("empType", "");
			// The placeholders below stay until the summary task fills them.
			myValue.setVisibility(View.VISIBLE);
			
			myTar.setText("My Tar \n"+"0");
			myAct.setText("My Act \n"+"0");
			myAch.setText("My Ach \n"+ "0");
			myTar1.setText("My Tar \n"+ "0");
			myAct1.setText("My Act \n"+ "0");
			myAch1.setText("My Ach \n"+ "0");
		}
		else if(page.equals("1"))
		{
			// On Page "1" the region comes from the caller and the type is fixed to KRH, and the
			// myValue panel is hidden.
			regionCode=b.getString("code");
			empType = "KRH";
			preMonth = b.getInt("month");
            preYear = b.getInt("year");
            preMonth = b.getInt("month");
            preYear = b.getInt("year");
            myValue.setVisibility(View.GONE);
		}
		// The weekly link keeps the page role: Page "0" opens WeeklySales_RBM, any other page
		// opens WeeklySales_NH with Page "1", and this screen closes.
		l_week.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(page.equals("0"))
				{
					Intent i=new Intent(DailySales_RH_New.this,WeeklySales_RBM.class);
					i.putExtra("Page", "0");
					startActivity(i);
				finish();
				}
				else
				{
					Intent i=new Intent(DailySales_RH_New.this,WeeklySales_NH.class);
					i.putExtra("Page", "1");
					startActivity(i);
					finish();
				}
			}
		});
		
		
		table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
		// c is the Context the tasks use for their toasts.
		c = this;
		
		// Previous Button
		prev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Steps back one month; from January mMonth drops to 0, so the else branch wraps
				// to December of the previous year.
				if (MAIN_calender) {
					mMonth--;
					if (mMonth > 0) {
						// onCreate(null) inflates the layout again and rebinds views and
						// listeners; because MAIN_calender is already true, the initial-load block
						// is skipped and only the task started below loads data.
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"MMM");
						String month_name = months[mMonth - 1];
						etxt_year.setText(month_name + "-" +mYear);
						// Prev always starts the plain detail task and hides the MTD target.
						myTar_mtd.setVisibility(View.GONE);
						new Async_DetailedSales().execute();
					}else {
						mMonth=12;
						mYear--;
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name=months[mMonth-1];
						etxt_year.setText(month_name+"-"+mYear);
						myTar_mtd.setVisibility(View.GONE);
						new Async_DetailedSales().execute();
					}
				} else
					Toast.makeText(getApplicationContext(),"Choose Month and Year",Toast.LENGTH_SHORT).show();
			}
		});
	 //Next Button
		
		next.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// Next acts only once a month is chosen and the year is not past today's; at
				// today's month it disables this button, which stays disabled until a prev press
				// rebuilds the layout with a new, enabled view.
				if (MAIN_calender && mYear <= Validate_mYear) {
					if ((mYear == Validate_mYear && mMonth == Validate_mMonth)) {
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(),
								"Invalid Month and Year", Toast.LENGTH_SHORT)
								.show();
					} else if (mMonth == 12 && mYear < Validate_mYear) {
						                     
						// December of an earlier year wraps to January of the following year.
						mMonth = 1;
						mYear++;
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.MONTH, mMonth - 1);
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"MM");
						simpleDateFormat.setCalendar(calendar);
						String month_name = months[mMonth - 1];
						String smonth=simpleDateFormat.format(calendar.getTime());
						etxt_year.setText(month_name+"-"+mYear);
						String syear=""+mYear;
						// The "MM" text of the calendar is compared with cmonth and the year
						// string with cyear; only today's month gets the MTD task and the visible
						// MTD target.
						if(smonth.equalsIgnoreCase(cmonth)&& syear.equalsIgnoreCase(cyear))
						{
							myTar_mtd.setVisibility(View.VISIBLE);
							new Async_DetailedSales_MTD().execute();
						}
						else
						{
							myTar_mtd.setVisibility(View.GONE);
							new Async_DetailedSales().execute();
						}

					} else {

						// Any other month moves forward by one within the same year.
						mMonth++;
						onCreate(null);
						etxt_year.setText("");
						Calendar calendar = Calendar.getInstance();
						// Day 1 is set before the month so that a current day such as 31 cannot
						// roll a shorter month into the next one and change the "MM" text.
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						calendar.set(Calendar.MONTH, mMonth - 1);
						
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"MM");
						simpleDateFormat.setCalendar(calendar);
						String month_name = months[mMonth-1];

						String smonth=simpleDateFormat.format(calendar.getTime());
						etxt_year.setText(month_name+"-"+mYear);
						String syear=""+mYear;
						if(smonth.equalsIgnoreCase(cmonth)&& syear.equalsIgnoreCase(cyear))
						{
						    myTar_mtd.setVisibility(View.VISIBLE);
							new Async_DetailedSales_MTD().execute();
						}
						else
						{
							myTar_mtd.setVisibility(View.GONE);
							new Async_DetailedSales().execute();
						}
					}

				} else
					Toast.makeText(getApplicationContext(),"Choose Month and Year",Toast.LENGTH_SHORT).show();
			}
		});
		// Runs only on the first onCreate, because later re-runs find MAIN_calender true.
		if (etxt_year.getText().toString().equals("")&&!MAIN_calender) {

			// Page "0" always opens on today's month, so it always uses the MTD tasks first.
			if(page.equals("0"))
			{
				MAIN_calender = true;
				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH) + 1;
				String month_name;
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"MMM");
				month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear + "");
				myTar_mtd.setVisibility(View.VISIBLE);
				new Async_DetailedSales_MTD().execute();
			}
			else if(page.equals("1"))
			{
				MAIN_calender = true;
				 Calendar c = Calendar.getInstance();
			        // The day is set to 1, then the month and year, and the formatted "MM" value
			        // decides whether this passed-in month is the current one.
			        c.set(Calendar.DAY_OF_MONTH, 1);
			        // preMonth is 1-based while Calendar.MONTH is 0-based, hence the minus one;
			        // for example, preMonth 3 sets index 2 and formats as "03".
			        c.set(Calendar.MONTH, preMonth - 1);
			        c.set(Calendar.YEAR, preYear);
			        
			        
			         // The passed month becomes the displayed month that prev and next step from.
			         mYear=preYear;
			         mMonth=preMonth;
			        
				 String month_name;
				 String smonth;
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"MMM");
				 SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
							"MM");
				 month_name=months[mMonth-1];
				 smonth=simpleDateFormat1.format(c.getTime());
				etxt_year.setText(month_name+"-" + mYear + "");
				String syear=""+mYear;
				if(smonth.equalsIgnoreCase(cmonth)&& syear.equalsIgnoreCase(cyear))
				{
					myTar_mtd.setVisibility(View.VISIBLE);
					new Async_DetailedSales_MTD().execute();
				}
				else
				{
					myTar_mtd.setVisibility(View.GONE);
					new Async_DetailedSales().execute();
				}
			}
			
		}
		// Refreshed on every onCreate, including re-runs, and read by the next button.
		Calendar cc=Calendar.getInstance();
		Validate_mYear=cc.get(Calendar.YEAR);
		Validate_mMonth=cc.get(Calendar.MONTH)+1;
	}

	/**
	 * Fetches the month-to-date rows for the displayed month, builds DailySales objects and totals
	 * their SalesValue; on the UI thread it draws Table_DailySales_RH_MTD and then starts
	 * Async_getMyValues_MTD.
	 */
	private class Async_DetailedSales_MTD extends AsyncTask<Void, JSONObject, ArrayList<DailySales>> {

			RestAPI api = new RestAPI(DailySales_RH_New.this);
			JSONObject obj = null;
			JSONParser jp = new JSONParser();
			
			ArrayList<DailySales> list=new ArrayList<DailySales>();
			DailySales sales;
			String androiddate = "no date";
			SimpleDateFormat dateFormat1, dateFormat2;
			String s_count = "0",lastDayOfMonth="",nextmonth,formate="0";
			int l,lm;
			String m,s,to="", from="",mm;
			@Override
			protected ArrayList<DailySales> doInBackground(Void... params) {

				try {
					 // mYear and mMonth are read when the background work runs, so they reflect
					 // the activity fields at that moment.
					 int y = mYear;
		             int month = mMonth;
		             mm = month + "";
		             l = mm.length();
		             // The month is zero-padded to two digits: 3 becomes "03", while 11 stays
		             // "11".
		             if (l == 1)
		             {
		            	 m = "0" + month;
		             } else {
		            	 m = month + "";
		             }
		             int nmo = mMonth + 1;
		             nextmonth = nmo + "";
		             lm = nextmonth.length();
		             if (lm == 1) {
		                 s = "0" + nmo;
		             } else {
		                s = nmo + "";
		             }
		             // from is the first day and to is the last day that LastDayOfMonth returns
		             // for this month and year; the day 1 in from is not padded.
		             lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
		             from = y + "-" + m + "-" + 1;
		             to = y + "-" + m + "-" + lastDayOfMonth;
		             // Passes the year and the padded month as separate arguments, with "" as the
		             // last argument where the summary task passes "A".
		             obj = api.GetTargetSalesData_MTD(from, to, empType, "", regionCode,y+"",m,"");
					// A response without a Value array throws into the catch below, and the task
					// returns whatever rows were added so far.
					JSONArray array = obj.getJSONArray("Value");
					dateFormat1 = new SimpleDateFormat("mm/dd/yyyy");
					dateFormat2 = new SimpleDateFormat("dd/mm/yyyy");
					// Reset before summing, since the field is shared across tasks and re-runs.
					salesCount = 0.0;
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObj = array.getJSONObject(i);
						sales = new DailySales();
						sales.setRegion(jsonObj.optString("Region"));
						sales.setRegion_name(jsonObj.optString("Region_name"));
						sales.setDepoName(jsonObj.optString("DepoName"));
						sales.setDepotcode(jsonObj.optString("Depotcode"));
						sales.setTerritory(jsonObj.optString("Territory"));
						sales.setEmp_code(jsonObj.optString("emp_code"));
						sales.setEmp_name(jsonObj.optString("emp_name"));
						sales.setSalesValue(jsonObj.optString("SalesValue", "0"));
						sales.setTarget(jsonObj.optString("Target", "0"));
						sales.setAchieved(jsonObj.optString("Achieved", "0"));
						sales.setTarget_MTD(jsonObj.optString("Target_MTD", "0"));
						sales.setAchieved_MTD(jsonObj.optString("Achieved_MTD", "0"));
						
						
						// A missing SalesValue counts as 0; a non-numeric value throws here before
						// its row is added, which stops the loop and keeps the earlier rows.
						s_count = jsonObj.optString("SalesValue", "0");
						salesCount += Double.parseDouble(s_count);
						
						list.add(sales);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return list;
			}


			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Each task puts a new dialog in the shared pd field; the detail task dismisses
				// its own before starting the summary task, whose onPreExecute then replaces pd.
				pd = new ProgressDialog(DailySales_RH_New.this);
				pd.setMessage("Loading Sales data ... please wait");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();
				pd.setCancelable(false);
			}

			@Override
			protected void onPostExecute(ArrayList<DailySales> result) {
				super.onPostExecute(result);

				// Every outcome ends by starting Async_getMyValues_MTD, so the personal values
				// load even when the table gets no rows.
				if (result.size() == 0) {
					Toast.makeText(DailySales_RH_New.this, "No data",Toast.LENGTH_SHORT).show();
					pd.dismiss();
					
					new Async_getMyValues_MTD().execute();
				}
				else
				{
					if (result != null) {
						if (result.size() > 0) {
							// The table is built from the task's list, which is the same object
							// returned as result, together with the date range and the month and
							// year used for the request.
							table_SalesList.removeAllViews();
							table_SalesList.addView(new Table_DailySales_RH_MTD(DailySales_RH_New.this,
									list, from, to, mMonth, mYear));
							try{
								// Two decimals, so a total of 1234.5 shows as 1234.50.
								DecimalFormat df = new DecimalFormat("0.00");
								formate = df.format(salesCount);
								amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
							} 
							catch (Exception e) {
								Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
							}
							pd.dismiss();
							
							new Async_getMyValues_MTD().execute();
						}
						else
						{
							table_SalesList.removeAllViews();
							table_SalesList.addView(new Table_DailySales_RH_MTD(DailySales_RH_New.this,
									list, from, to, mMonth, mYear));
							try{
								DecimalFormat df = new DecimalFormat("0.00");
								formate = df.format(salesCount);
								amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
							} 
							catch (Exception e) {
								Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
							}
							Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
							
							pd.dismiss();
							new Async_getMyValues_MTD().execute();
						}
					}
					else {
						pd.dismiss();
						Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
						new Async_getMyValues_MTD().execute();
					}
				}
				
			}

		}
	/**
	 * Same flow as the MTD task, but it calls GetTargetSalesData without the trailing argument,
	 * reads no MTD fields, draws Table_DailySales_RH and chains to Async_getMyValues.
	 */
	private class Async_DetailedSales extends AsyncTask<Void, JSONObject, ArrayList<DailySales>> {

		RestAPI api = new RestAPI(DailySales_RH_New.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		
		ArrayList<DailySales> list=new ArrayList<DailySales>();
		DailySales sales;
		String androiddate = "no date";
		SimpleDateFormat dateFormat1, dateFormat2;
		String s_count = "0",lastDayOfMonth="",nextmonth,formate="0";
		int l,lm;
		String m,s,to="", from="",mm;
		@Override
		protected ArrayList<DailySales> doInBackground(Void... params) {

			try {
				 int y = mYear;
	             int month = mMonth;
	             mm = month + "";
	             l = mm.length();
	             if (l == 1)
	             {
	            	 m = "0" + month;
	             } else {
	            	 m = month + "";
	             }
	             int nmo = mMonth + 1;
	             nextmonth = nmo + "";
	             lm = nextmonth.length();
	             if (lm == 1) {
	                 s = "0" + nmo;
	             } else {
	                s = nmo + "";
	             }
	             lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
	             from = y + "-" + m + "-" + 1;
	             to = y + "-" + m + "-" + lastDayOfMonth;
	             // Differs from the summary request only by passing "" where Async_getMyValues
	             // passes "A".
	             obj = api.GetTargetSalesData(from, to, empType, "", regionCode,y+"",m);
				JSONArray array = obj.getJSONArray("Value");
				dateFormat1 = new SimpleDateFormat("mm/dd/yyyy");
				dateFormat2 = new SimpleDateFormat("dd/mm/yyyy");
				salesCount = 0.0;
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					sales = new DailySales();
					sales.setRegion(jsonObj.optString("Region"));
					sales.setRegion_name(jsonObj.optString("Region_name"));
					sales.setDepoName(jsonObj.optString("DepoName"));
					sales.setDepotcode(jsonObj.optString("Depotcode"));
					sales.setTerritory(jsonObj.optString("Territory"));
					sales.setEmp_code(jsonObj.optString("emp_code"));
					sales.setEmp_name(jsonObj.optString("emp_name"));
					sales.setSalesValue(jsonObj.optString("SalesValue", "0"));
					sales.setTarget(jsonObj.optString("Target", "0"));
					sales.setAchieved(jsonObj.optString("Achieved", "0"));
					
					s_count = jsonObj.optString("SalesValue", "0");
					salesCount += Double.parseDouble(s_count);
					list.add(sales);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(DailySales_RH_New.this);
			pd.setMessage("Loading Sales data ... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<DailySales> result) {
			super.onPostExecute(result);

			// An empty result shows "No data" and leaves the freshly inflated table empty; the
			// summary task still runs afterwards.
			if (result.size() == 0) {
				Toast.makeText(DailySales_RH_New.this, "No data",Toast.LENGTH_SHORT).show();
				pd.dismiss();
				new Async_getMyValues().execute();
			} else {
				if (result != null) {
					if (result.size() > 0) {
						table_SalesList.removeAllViews();
						table_SalesList.addView(new Table_DailySales_RH(DailySales_RH_New.this,
								list, from, to, mMonth, mYear));
						try{
							DecimalFormat df = new DecimalFormat("0.00");
							formate = df.format(salesCount);
							amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
						} 
						catch (Exception e) {
							Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
						pd.dismiss();
						new Async_getMyValues().execute();
					}
					else
					{
						table_SalesList.removeAllViews();
						table_SalesList.addView(new Table_DailySales_RH(DailySales_RH_New.this,
								list, from, to, mMonth, mYear));
						try{
							DecimalFormat df = new DecimalFormat("0.00");
							formate = df.format(salesCount);
							amount.setText("Total Sales " + getResources().getString(R.string.Rs) + "  " + formate);
						} 
						catch (Exception e) {
							Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
						Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
						
						pd.dismiss();
						new Async_getMyValues().execute();
					}
				} else {
					pd.dismiss();
					Toast.makeText(c, "Something Wrong " + obj, Toast.LENGTH_SHORT).show();
					new Async_getMyValues().execute();
				}
			}
			
		}

	}
	/**
	 * Loads the personal values for the displayed month: rows whose Territory is "M" fill the
	 * first set (act, tar, tar_mtd, ach) and all other rows fill the second set, and onPostExecute
	 * writes them into the header views.
	 */
	private class Async_getMyValues_MTD extends AsyncTask<Void, JSONObject, Void> {

		RestAPI api = new RestAPI(DailySales_RH_New.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		
		
		String androiddate = "no date";
		SimpleDateFormat dateFormat1, dateFormat2;
		String s_count = "0",lastDayOfMonth="",nextmonth,formate="0";
		int l,lm;
		String m,s,to="", from="",mm;
		String tar="",tar_mtd="",ach="",act="",tar1="",ach1="",act1="",monthName="";
		@Override
		protected Void doInBackground(Void... params) {

			try {
				 int y = mYear;
	             int month = mMonth;
	             mm = month + "";
	             l = mm.length();
	             if (l == 1)
	             {
	            	 m = "0" + month;
	             } else {
	            	 m = month + "";
	             }
	             int nmo = mMonth + 1;
	             nextmonth = nmo + "";
	             lm = nextmonth.length();
	             if (lm == 1) {
	                 s = "0" + nmo;
	             } else {
	                s = nmo + "";
	             }
	             lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
	             from = y + "-" + m + "-" + 1;
	             to = y + "-" + m + "-" + lastDayOfMonth;
	             // Same request as the MTD detail task except for "A" as the last argument.
	             obj = api.GetTargetSalesData_MTD(from, to, empType, "", regionCode,y+"",m,"A");
				JSONArray array = obj.getJSONArray("Value");
				dateFormat1 = new SimpleDateFormat("mm/dd/yyyy");
				dateFormat2 = new SimpleDateFormat("dd/mm/yyyy");
				// Zeroes the shared total after the detail task has already used it, and the
				// amount text is not recomputed here.
				salesCount = 0.0;
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					String areacode = jsonObj.optString("Region");
					String areaName = jsonObj.optString("Region_name");
					String depoName = jsonObj.optString("DepoName");
					String depocode = jsonObj.optString("Depotcode");
					
					String territory = jsonObj.optString("Territory");
					
					// monthName takes each row's emp_code, so the last row's value wins; it stays
					// "" when the array is empty or the request fails.
					monthName = jsonObj.optString("emp_code");
					String asmname = jsonObj.optString("emp_name");

					// Later rows of the same kind overwrite earlier ones; ach here comes from
					// Achieved_MTD, while the second set uses Achieved.
					if (territory.equals("M")) {
						act=jsonObj.optString("SalesValue","0");
						tar = jsonObj.optString("Target", "0");
						tar_mtd = jsonObj.optString("Target_MTD", "0");
						ach = jsonObj.optString("Achieved_MTD", "0");
					} 
					else
					{
						act1=jsonObj.optString("SalesValue","0");
						tar1 = jsonObj.optString("Target", "0");
					    ach1 = jsonObj.optString("Achieved", "0");
					}
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(DailySales_RH_New.this);
			pd.setMessage("Loading My Data ... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
				pd.dismiss();
				// Only the four first-row views get the 13dip size; the second row keeps the
				// layout's size.
				myTar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				myTar_mtd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				myAct.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				myAch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				// Values are shown as received; fields that were never filled stay "" and show
				// only the label and currency.
				myTar.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar);
				myTar_mtd.setText("My Tar_mtd \n" + getResources().getString(R.string.Rs) + " " + tar_mtd);
				myAct.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act);
				myAch.setText("My Ach \n" + ach + " %");
				
				myTar1.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar1);
				myAct1.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act1);
				myAch1.setText("My Ach \n" + ach1 + " %");
				// With no emp_code, mainHeader is hidden; otherwise the emp_code text is shown
				// above a fixed incentive line.
				if(monthName==null || monthName.equals(""))
				{
					mainHeader.setVisibility(View.GONE);
				}
				else
				{
					mynovmarch.setText(monthName+"\nRBM Incentive  Rs.  75,000");
				}
			

			
		}

	}
	/**
	 * Non-MTD version of the summary: it splits rows on Territory "M" the same way, but the first
	 * set reads Achieved and there is no month-to-date target.
	 */
	private class Async_getMyValues extends AsyncTask<Void, JSONObject, Void> {

		RestAPI api = new RestAPI(DailySales_RH_New.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		
		
		String androiddate = "no date";
		SimpleDateFormat dateFormat1, dateFormat2;
		String s_count = "0",lastDayOfMonth="",nextmonth,formate="0";
		int l,lm;
		String m,s,to="", from="",mm;
		String tar="",ach="",act="",tar1="",ach1="",act1="",monthName="";
		@Override
		protected Void doInBackground(Void... params) {

			try {
				 int y = mYear;
	             int month = mMonth;
	             mm = month + "";
	             l = mm.length();
	             if (l == 1)
	             {
	            	 m = "0" + month;
	             } else {
	            	 m = month + "";
	             }
	             int nmo = mMonth + 1;
	             nextmonth = nmo + "";
	             lm = nextmonth.length();
	             if (lm == 1) {
	                 s = "0" + nmo;
	             } else {
	                s = nmo + "";
	             }
	             lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
	             from = y + "-" + m + "-" + 1;
	             to = y + "-" + m + "-" + lastDayOfMonth;
	             // Passes "A" as the fourth argument where Async_DetailedSales passes "".
	             obj = api.GetTargetSalesData(from, to, empType, "A", regionCode,y+"",m);
				JSONArray array = obj.getJSONArray("Value");
				dateFormat1 = new SimpleDateFormat("mm/dd/yyyy");
				dateFormat2 = new SimpleDateFormat("dd/mm/yyyy");
				salesCount = 0.0;
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					String areacode = jsonObj.optString("Region");
					String areaName = jsonObj.optString("Region_name");
					String depoName = jsonObj.optString("DepoName");
					String depocode = jsonObj.optString("Depotcode");
					
					String territory = jsonObj.optString("Territory");
					
					// As in the MTD summary, the last row's emp_code decides whether mainHeader is
					// shown.
					monthName = jsonObj.optString("emp_code");
					String asmname = jsonObj.optString("emp_name");

					if (territory.equals("M")) {
						act=jsonObj.optString("SalesValue","0");
						tar = jsonObj.optString("Target", "0");
						ach = jsonObj.optString("Achieved", "0");
					} 
					else
					{
						act1=jsonObj.optString("SalesValue","0");
						tar1 = jsonObj.optString("Target", "0");
					    ach1 = jsonObj.optString("Achieved", "0");
					}
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(DailySales_RH_New.this);
			pd.setMessage("Loading My Data ... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Unlike the MTD summary, it leaves text sizes and myTar_mtd unchanged; every path
			// that starts the plain tasks hides myTar_mtd first.
			pd.dismiss();
			myTar.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar);
			myAct.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act);
			myAch.setText("My Ach \n" + ach + " %");
			
			myTar1.setText("My Tar \n" + getResources().getString(R.string.Rs) + " " + tar1);
			myAct1.setText("My Act \n" + getResources().getString(R.string.Rs) + " " + act1);
			myAch1.setText("My Ach \n" + ach1 + " %");
			if(monthName==null || monthName.equals(""))
			{
				mainHeader.setVisibility(View.GONE);
			}
			else
			{
				mynovmarch.setText(monthName+"\nRBM Incentive  Rs.  75,000");
			}
			

			
		}

	}
	
}
