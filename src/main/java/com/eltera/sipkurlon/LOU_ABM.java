/*
 * Shows a monthly table of dealer LOU rows (territory, target, LOU) for one code, fetched from the
 * REST service for the month chosen with the prev/next buttons. onCreate takes the code and
 * employee type from shared preferences or from the launching intent, sets the starting month and
 * starts Async_LOU. The button handlers move mMonth/mYear and start a new Async_LOU. The task
 * reads mMonth, mYear, empType and asoCode from the activity and builds the month's
 * first-to-last-day range. It parses the "Value" array into Lou objects on a background thread,
 * then replaces the contents of table_lou with a Table_LOU on the UI thread. The progress dialog
 * is kept in the shared field pd, shown in onPreExecute and dismissed in onPostExecute.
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

public class LOU_ABM extends Activity{
	ProgressDialog pd; 
	/**
	 * Upper bound for the next button: the current month (1-12) and year, set at the end of
	 * onCreate.
	 */
	int Validate_mMonth, Validate_mYear;
	TextView next, prev; 
	EditText etxt_year;
	LinearLayout mainHeader;
	/**
	 * Set once a month has been chosen. While it is false both buttons only show a toast, and the
	 * initial fetch in onCreate runs only while it is still false.
	 */
	boolean MAIN_calender=false;
	Double salesCount = 0.0;
	String empType="";
	String depoCode = "";
	String total = "";
	String  territory = "";
	String page="";
	String asoCode="";
	int preMonth=0;
	int preYear=0;
	RelativeLayout table_lou;
	Context c;
	SharedPreferences pref;
	TextView mynovmarch1;
	TextView mynovmarch;
	/**
	 * Indexed by mMonth - 1, since mMonth is 1-based.
	 */
	String months[] = {"JAN", "FEB", "MAR", "APR", "MAY","JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
	/**
	 * mMonth runs 1-12. Async_LOU reads these values when it runs, so they must be set before
	 * execute().
	 */
	public int mYear, mMonth, mDay;  
	Double targetCount = 0.0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lou__abm);
		prev			=	(TextView)	findViewById(R.id.prev);
		next			=	(TextView)	findViewById(R.id.next);
		etxt_year 		= 	(EditText)	findViewById(R.id.date);
		mainHeader		=	(LinearLayout) findViewById(R.id.header1);
		pref 			= 	getSharedPreferences("MyPrefs",Context.MODE_PRIVATE); 
		depoCode 	    = 	pref.getString("asocode","");
		territory		= 	pref.getString("territory","");
		
		
		// Page "0" takes the code and employee type from preferences. Page "1" takes the code,
		// month and year from the intent extras and fixes the type to "ABM". Any other page value
		// leaves MAIN_calender false, so nothing is fetched and both buttons only toast.
		Bundle b	=	getIntent().getExtras();
		page		=	b.getString("Page");	
		
		if(page.equals("0")){
			asoCode=	pref.getString("asocode","");
			empType	= 	pref.getString("empType","");
		}else if(page.equals("1")){
			asoCode = 	b.getString("code");
			empType	=	"ABM";
			preMonth=	b.getInt("month");
			preYear	=	b.getInt("year");
		}
		
		table_lou	=	(RelativeLayout) findViewById(R.id.table_lou);
		this.c		=	this;
		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The month is decremented first and then wrapped: from JAN (1) it becomes 0, so
				// it is reset to DEC (12) of the previous year.
				if(MAIN_calender==true) {
					mMonth=mMonth-1;
					if(mMonth>0) {
						// Calling onCreate(null) again inflates a fresh layout and rebinds the
						// views and listeners. Because MAIN_calender is already true, the initial
						// fetch block is skipped, so this handler's execute() is the only load.
						onCreate(null);
						etxt_year.setText(""); 
						Calendar calendar = Calendar.getInstance(); 
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name =  months[mMonth-1];
						etxt_year.setText(month_name+"-"+""+mYear);	
						new Async_LOU().execute();
					}	
					else{
						mMonth = 12;
						mYear = mYear -1;
						onCreate(null);
						etxt_year.setText(""); 
						Calendar calendar = Calendar.getInstance(); 
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name =  months[mMonth-1];
						etxt_year.setText(month_name+"-"+""+mYear);	
						new Async_LOU().execute();							
					}
				}
				else
					Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
			}
		});
		
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops at the current month: there the button is disabled and a toast is shown.
				// The fresh layout inflated when prev re-runs onCreate brings back an enabled
				// button.
				if(MAIN_calender==true && mYear<=Validate_mYear){
					if(mYear==Validate_mYear && mMonth ==Validate_mMonth){
						next.setEnabled(false);
						Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
					} else if (mMonth == 12 && mYear < Validate_mYear) {
						mMonth = 1;
						mYear = mYear + 1;
						onCreate(null);
						etxt_year.setText(""); 
						Calendar calendar = Calendar.getInstance(); 
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name =  months[mMonth-1];
						etxt_year.setText(month_name+"-"+""+mYear);	
						new Async_LOU().execute();
					} else {
						mMonth = mMonth + 1;
						onCreate(null);
						etxt_year.setText(""); 
						Calendar calendar = Calendar.getInstance(); 
						calendar.set(Calendar.MONTH, mMonth - 1);
						String month_name =  months[mMonth-1];
						etxt_year.setText(month_name+"-"+""+mYear);	
						new Async_LOU().execute();
					}
				}
				else
					Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
			}
		});
		// Runs only on the first pass; later onCreate(null) calls from the buttons find
		// MAIN_calender true and skip it.
		if(etxt_year.getText().toString().equals("") && MAIN_calender==false){
			if(page.equals("0")){
				MAIN_calender			=	true;
				final Calendar c 		=	Calendar.getInstance(); 
				mYear					=	c.get(Calendar.YEAR);
				// Calendar.MONTH is 0-based, so 1 is added to match mMonth's 1-12 range.
				mMonth					=	c.get(Calendar.MONTH)+1;
				String month_name		=	months[mMonth-1];
				etxt_year.setText(month_name+"-"+""+mYear);
				new Async_LOU().execute();
			}else if(page.equals("1")){
				MAIN_calender			=	true;
				final Calendar calendar =	Calendar.getInstance(); 
				calendar.set(Calendar.MONTH, preMonth - 1);
				calendar.set(Calendar.YEAR, preYear);
				mYear					=	preYear;
				mMonth					=	preMonth;
				String month_name		=	months[mMonth-1];
				etxt_year.setText(month_name+"-"+""+mYear);
				new Async_LOU().execute();
			}
		}
		// Recomputed on every onCreate pass, so the cap follows the device clock.
		final Calendar cc 	= 	Calendar.getInstance(); 
		Validate_mYear		=	cc.get(Calendar.YEAR);
		Validate_mMonth		=	cc.get(Calendar.MONTH)+1;
	 }
	
	private class Async_LOU extends AsyncTask<Void, JSONObject, ArrayList<Lou>>{
		/**
		 * A new task is built for each fetch, so list starts empty every time.
		 */
		RestAPI api	= new RestAPI(LOU_ABM.this);
		JSONObject obj	= null;
		JSONParser jp = new JSONParser();
		ArrayList<Lou> list = new ArrayList<Lou>();
		String androiddate = "no date";
		String s_count = "0", t_count = "0", a_count = "0", lastDayOfMonth = "";
		String s_Formate = "0", a_Formate = "0", t_Formate = "0";
		String from = "", to = "";
		double _ach = 0.0;
		String region="";
		
		@Override
		protected ArrayList<Lou> doInBackground(Void... params) {
			try {
				salesCount = 0.0;
				targetCount = 0.0;
				int y = mYear;
				int month = mMonth; 
				String m = "";
				// Zero-pads the month to two digits, e.g. 3 becomes "03" and 11 stays "11".
				String mm = month+""; int l = mm.length();
				if(l == 1) {
					m = "0"+month;
				} else {
					m = month+"";;
				}
				int nmo = mMonth+1;
				String nextmonth = nmo+"";
				int lm = nextmonth.length();
				if(lm == 1) {
					String all = "0"+nmo;
				} else {
					String all = nmo+"";
				}
				// from is day 1 written without padding, e.g. month 3 gives "Y-03-1"; to ends with
				// the string returned by getLastDayofMonth.
				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
				from = (y +"-"+ m +"-"+ "1");
				to =   (y +"-"+ m +"-" + lastDayOfMonth);
				// The fifth argument carries asoCode, and the last two carry the year and the
				// padded month.
				obj	= api.GetDealerLouReport(from,to,empType,"",asoCode,"",""+y,m);
				 
				// A missing "Value" key or a failed call throws, and the catch turns that into a
				// null result.
				JSONArray array		 = obj.getJSONArray("Value");
				SimpleDateFormat fmt = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat fmt1 = new SimpleDateFormat("dd/mm/yyyy");
				salesCount = 0.0;
 				// Each array element becomes one Lou. optString yields "" for absent keys, so a
 				// row with missing fields is still added.
 				for(int i = 0; i<array.length(); i++) {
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
 					region = jsonObj.optString("Region","");
 					list.add(lou);
 				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return list;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(LOU_ABM.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Non-cancelable, so the back key cannot close it; only onPostExecute dismisses it.
			pd.setCancelable(false);
		}
		
		@Override
		protected void onPostExecute(ArrayList<Lou> result) {
			super.onPostExecute(result);
			// Both branches rebuild the table from list, so an empty or failed fetch clears the
			// previous month's rows; the else branch also shows a toast.
			if(result!=null && !result.isEmpty()) {
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(LOU_ABM.this,list,from,to,mMonth,mYear,new String[]{"    Territory    ","Target", "LOU" },"2"));
				pd.dismiss();
			} else {
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(LOU_ABM.this,list,from,to,mMonth,mYear,new String[]{"    Territory    ","Target", "LOU" },"2"));
				Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
	}
}
