/*
 * Shows a monthly table of dealer LOU rows (region, target, LOU) from the REST service and steps
 * through months with the prev/next buttons. Unlike LOU_ABM it reads no intent extras: the
 * employee type comes from shared preferences, the report call passes no code, and the first pass
 * starts at the current month. onCreate sets that month and starts Async_LOU, and the buttons
 * adjust mMonth/mYear and start another task. The task builds the date range and parses the
 * "Value" array off the UI thread, then swaps a new Table_LOU into table_lou. The progress dialog
 * is held in pd between onPreExecute and onPostExecute.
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

public class LOU_NatioanlHead extends Activity{
	ProgressDialog pd; 
	/**
	 * Current month and year, used by the next button as its upper bound.
	 */
	int Validate_mMonth, Validate_mYear;
	TextView next, prev; 
	EditText etxt_year;
	LinearLayout mainHeader;
	/**
	 * False until the first month is set; it guards the initial fetch and both buttons.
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
	String months[] = {"JAN", "FEB", "MAR", "APR", "MAY","JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
	/**
	 * 1-based month and year, read by Async_LOU when it runs.
	 */
	public int mYear, mMonth, mDay;  
	Double targetCount = 0.0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lou__natioanl_head);

		prev			=	(TextView)	findViewById(R.id.prev);
		next			=	(TextView)	findViewById(R.id.next);
		
		etxt_year 		= 	(EditText)	findViewById(R.id.date);
		
		mainHeader		=	(LinearLayout) findViewById(R.id.header1);
		
		pref 			= 	getSharedPreferences("MyPrefs",Context.MODE_PRIVATE); 
		depoCode 	    = 	pref.getString("asocode","");
		territory		= 	pref.getString("territory","");
		
			
		asoCode=	pref.getString("asocode","");
		empType	= 	pref.getString("empType","");
			
		table_lou	=	(RelativeLayout) findViewById(R.id.table_lou);
		this.c		=	this;
		prev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(MAIN_calender==true) {
					// Decrements the month, wrapping month 0 to DEC of the previous year.
					mMonth=mMonth-1;
					if(mMonth>0) {
						// Re-running onCreate inflates a fresh layout and rebinds the listeners.
						// MAIN_calender is already true, so only this handler's execute() loads
						// data.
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
				// Blocks moving past the current month, and rolls DEC into JAN of the next year
				// while the year is still earlier than the current one.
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
		// First pass only: starts at the device's current month, converting Calendar's 0-based
		// month to 1-12.
		if(etxt_year.getText().toString().equals("") && MAIN_calender==false){
				MAIN_calender			=	true;
				final Calendar c 		=	Calendar.getInstance(); 
				mYear					=	c.get(Calendar.YEAR);
				mMonth					=	c.get(Calendar.MONTH)+1;
				String month_name		=	months[mMonth-1];
				etxt_year.setText(month_name+"-"+""+mYear);
				new Async_LOU().execute();
		}
		final Calendar cc 	= 	Calendar.getInstance(); 
		Validate_mYear		=	cc.get(Calendar.YEAR);
		Validate_mMonth		=	cc.get(Calendar.MONTH)+1;
	 }
	
	private class Async_LOU extends AsyncTask<Void, JSONObject, ArrayList<Lou>>{
		RestAPI api	= new RestAPI(LOU_NatioanlHead.this);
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
				// Pads the month to two digits, e.g. 7 becomes "07".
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
				lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
				// The range spans day 1 to the value from getLastDayofMonth, e.g. "Y-07-1" to
				// "Y-07-" plus that value.
				from = (y +"-"+ m +"-"+ "1");
				to =   (y +"-"+ m +"-" + lastDayOfMonth);
				// Passes empty strings where LOU_ABM passes its code, with the year and padded
				// month last.
				obj	= api.GetDealerLouReport(from,to,empType,"","","",""+y,""+m);
				 
				// Failures here or in the call end in the catch and a null result.
				JSONArray array		 = obj.getJSONArray("Value");
				SimpleDateFormat fmt = new SimpleDateFormat("mm/dd/yyyy");
				SimpleDateFormat fmt1 = new SimpleDateFormat("dd/mm/yyyy");
				salesCount = 0.0;
 				// One Lou per element; absent keys become "".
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
			pd = new ProgressDialog(LOU_NatioanlHead.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// The user cannot cancel it; onPostExecute dismisses it in both branches.
			pd.setCancelable(false);
		}
		
		@Override
		protected void onPostExecute(ArrayList<Lou> result) {
			super.onPostExecute(result);
			// Either way the old table is removed and a new one is built from list; an empty or
			// null result also shows a toast.
			if(result!=null && !result.isEmpty()) {
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(LOU_NatioanlHead.this,list,from,to,mMonth,mYear,new String[]{"   Region   ","Target","LOU"},"0"));
				pd.dismiss();
			} else {
				table_lou.removeAllViews();
				table_lou.addView(new Table_LOU(LOU_NatioanlHead.this,list,from,to,mMonth,mYear,new String[]{"   Region   ","Target","LOU"},"0"));
				Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
		}
	}
}
