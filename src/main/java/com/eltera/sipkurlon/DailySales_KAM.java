/*
 * Shows one month of key-account sales as a table, with target, actual and achievement totals.
 * onCreate reads the user's codes from the "MyPrefs" preferences. It then picks the month: for
 * page "0" it uses the current month and the user's own totals, and for page "1" it uses a code,
 * territory and month passed in by the caller. Each month change runs Async_DetailedSales, which
 * fetches rows for that month's first-to-last-day range and sums them into the shared
 * salesCount/tarCount fields. Its onPostExecute then rebuilds the table and the totals. Prev and
 * Next step mMonth/mYear and call onCreate(null) before fetching, which inflates the layout again
 * and binds every view again.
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

import com.eltera.data.Sales_BO;
import com.eltera.table.Table_Dailysales_BO;
import com.eltera.utility.LastDayOfMonth;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_KAM extends Activity{
	
	TextView next, prev,l_week,l_month;
    public int mYear,mMonth,mDay;
    /**
     * The current year and 1-based month, set at the end of onCreate and used by Next as the upper
     * bound.
     */
    int Validate_mMonth,Validate_mYear;
    EditText etxt_year;
    /**
     * Set true once a month has been chosen; Prev and Next only move when it is set, and the
     * initial fetch in onCreate only runs while it is false.
     */
    boolean MAIN_calender=false;
    TextView amount,myTar,myAct,myAch,myTar1,myAct1,myAch1,mynovmarch,mynovmarch1;
    ProgressDialog pd;
    RelativeLayout table_SalesList;
    LinearLayout layout_type, mainHeader, myValue;
 Context c;
    /**
     * Running totals written by the background task and read in onPostExecute; they are reset
     * before each fetch.
     */
    Double	salesCount=0.0;
    Double tarCount=0.0;
 Double achCount=0.0;
 String empType="";
 String _empType="";
 String depoCode="",total="",territory="";
 String page="",asoCode="";
 int preMonth=0,preYear=0;
 /**
  * Month labels indexed by mMonth - 1, so mMonth must stay in 1..12 wherever a label is built.
  */
 String months[] = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL","AUG", "SEP", "OCT", "NOV", "DEC" };
 String sale="0";
 String targ="0";
 String achv="0";
 SharedPreferences pref;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_sales__kam);
		prev=(TextView) findViewById(R.id.prev);
		next=(TextView) findViewById(R.id.next);
		amount=(TextView) findViewById(R.id.amount);
		etxt_year=(EditText) findViewById(R.id.date);
		myValue=(LinearLayout) findViewById(R.id.header);
		layout_type=(LinearLayout) findViewById(R.id.type);
		myTar=(TextView) findViewById(R.id.mytarget);
		myAct=(TextView) findViewById(R.id.myAct);
		myAch=(TextView) findViewById(R.id.myAch);
		myTar1=(TextView) findViewById(R.id.mytarget1);
		myAct1=(TextView) findViewById(R.id.myAct1);
		myAch1=(TextView) findViewById(R.id.myAch1);
		l_month=(TextView) findViewById(R.id.lmonth);
		l_week=(TextView) findViewById(R.id.lweek);
		mynovmarch=(TextView) findViewById(R.id.mynovmarch);
		mynovmarch1=(TextView) findViewById(R.id.mynovmarch1);
		mynovmarch1.setText(" BO Incentive  Rs. 22,500");
		mainHeader=(LinearLayout) findViewById(R.id.header1);
		pref=getSharedPreferences("MyPrefs", MODE_PRIVATE);
    	depoCode=pref.getString("asocode", "");
    	territory=pref.getString("territory", "");
    	// _empType is the signed-in user's role and only controls the type selector; empType, set
    	// below, is the role sent with the sales query.
    	_empType=pref.getString("empType", "");
    	if(_empType.equalsIgnoreCase("AGM")||_empType.equalsIgnoreCase("DGM"))
    		layout_type.setVisibility(View.GONE);
    	else
    		layout_type.setVisibility(View.VISIBLE);
    	
    	Bundle b=getIntent().getExtras();
    	page=b.getString("Page");
    	// Page "0" shows the signed-in user's own figures with the personal summary header; page
    	// "1" shows another code's figures as "KAM" for the caller's month, with that header
    	// hidden.
    	if(page.equals("0")){
    		asoCode=pref.getString("asocode", "");
    		empType=pref.getString("empType", "");
			myValue.setVisibility(View.VISIBLE);
			myTar.setText("My Tar \n0");
	    	myAct.setText("My Act \n0");
	    	myAch.setText("My Ach \n0");
	    	myTar1.setText("My Tar \n0");
	    	myAct1.setText("My Act \n0");
	    	myAch1.setText("My Ach \n0");
    	}else{
    		if(page.equals("1")){
        		asoCode=b.getString("code");
        		// The extra key "territoy" is read as written, so the caller must use the same
        		// key.
        		territory=b.getString("territoy");
        		empType="KAM";
        		preMonth=b.getInt("month");
        		preYear=b.getInt("year");
    			myValue.setVisibility(View.GONE);
        	}
    	}

		table_SalesList=(RelativeLayout) findViewById(R.id.table_saleslist);
		c=this;
		l_week.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Finishes this screen after starting the weekly view, so going back does not
				// return here.
				Intent i=new Intent(DailySales_KAM.this,WeeklySales_NH.class);
				startActivity(i);
				finish();
			}
		});
	//Prev
    prev.setOnClickListener(new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View view) {
   
    		if (MAIN_calender) 
    		{
    			// Steps back one month. When January is left, mMonth becomes 0 and the else branch
    			// wraps to December of the year before (1 → 12, mYear - 1).
    			mMonth--;
    			if(mMonth>0)
    			{	
	                // Inflates the layout again and binds the views again, so the text set next
	                // lands on the new views; since MAIN_calender is already true, onCreate's own
	                // fetch is skipped and only this handler's fetch runs.
	                onCreate(null);
	    			etxt_year.setText("");
	    			Calendar calendar = Calendar.getInstance();
	    			calendar.set(Calendar.MONTH, mMonth - 1);
	    			SimpleDateFormat simpledateformat = new SimpleDateFormat(
	    					"MMM");
	    			simpledateformat.setCalendar(calendar);
	    			// The label comes from the months table, e.g. mMonth 3 gives "MAR-" plus the
	    			// year.
	    			String month_name = months[mMonth - 1];
	    			etxt_year.setText(month_name + "-" + mYear);
	    			new Async_DetailedSales().execute();
			
    			}
    			else
    			{
    				mMonth=12;
    				mYear--;
	                onCreate(null);
	    			etxt_year.setText("");
	    			Calendar calendar = Calendar.getInstance();
	    			calendar.set(Calendar.MONTH, mMonth - 1);
	    			SimpleDateFormat simpledateformat = new SimpleDateFormat(
	    					"MMM");
	    			simpledateformat.setCalendar(calendar);
	    			String month_name = months[mMonth - 1];
	    			etxt_year.setText(month_name + "-" + mYear);
	    			new Async_DetailedSales().execute();
    			}

    		} 
    		else 
    			Toast.makeText(getApplicationContext(),"Choose Month and Year", Toast.LENGTH_SHORT).show();
    		}
    		
    
    });
	//Next
    next.setOnClickListener(new View.OnClickListener() {
    	
    	@Override
    	public void onClick(View view) {
	
    		if (MAIN_calender) {
                // Next never moves past the current month. Reaching it disables the button and
                // shows a toast instead of fetching.
                if (mYear <= Validate_mYear) {

                    if (mYear == Validate_mYear && mMonth == Validate_mMonth) {
                        next.setEnabled(false);
                        Toast.makeText(getApplicationContext(),"Invalid Month and Year", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // Leaving December of an earlier year wraps to January of the next year;
                        // in any other case only the month advances.
                        if (mMonth == 12 && mYear < Validate_mYear ) {
                            mMonth = 1;
                            mYear++;
                            onCreate(null);
                            etxt_year.setText("");
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.MONTH, mMonth - 1);
                            SimpleDateFormat simpledateformat = new SimpleDateFormat(
                                    "MMM");
                            simpledateformat.setCalendar(calendar);
                            String month_name = months[mMonth - 1];
                            etxt_year.setText(month_name + "-" + mYear);
                            new Async_DetailedSales().execute();

                        } else {
                                mMonth++;
                                onCreate(null);
                                etxt_year.setText("");
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.MONTH, mMonth - 1);
                                SimpleDateFormat simpledateformat = new SimpleDateFormat(
                                        "MMM");
                                simpledateformat.setCalendar(calendar);
                                String month_name = months[mMonth - 1];
                                etxt_year.setText(month_name + "-" + mYear);
                            new Async_DetailedSales().execute();
                             }
                    }

                } else {
                	Toast.makeText(getApplicationContext(),"Choose Month and Year", Toast.LENGTH_SHORT).show();
                } 
            }else
            	Toast.makeText(getApplicationContext(),"Choose Month and Year", Toast.LENGTH_SHORT).show();
    
    		}
    });
// Initial load: it only runs when the date field is empty and no month has been chosen yet, so the
// onCreate(null) calls from Prev and Next do not trigger a second fetch.
if (etxt_year.getText().toString().equals("")) {
		
	if (MAIN_calender == false) {
		if(page.equals("0")){
		MAIN_calender = true;
		Calendar c = Calendar.getInstance();
		mYear = c.get(c.YEAR);
		mMonth = c.get(c.MONTH) + 1;
		SimpleDateFormat simpledateformat = new SimpleDateFormat("MMM");
		String month_name = months[mMonth - 1];
		etxt_year.setText(month_name + "-" + mYear);
		 new Async_DetailedSales().execute();
   }else if(page.equals("1")){
				MAIN_calender = true;
				
				Calendar c = Calendar.getInstance();
				// Calendar months are 0-based, so the caller's 1-based preMonth is lowered by one;
				// mMonth itself stays 1-based.
				c.set(Calendar.MONTH, preMonth-1);
				c.set(Calendar.YEAR, preYear);
				mYear = preYear;
				mMonth = preMonth;
				SimpleDateFormat simpledateformat = new SimpleDateFormat("MMM");
				String month_name = months[mMonth - 1];
				etxt_year.setText(month_name + "-" + mYear);
				new Async_DetailedSales().execute();
			}
	    
    }
}
// Fixed at the time of each onCreate, including the calls made from Prev and Next, so the bound
// follows the device clock.
Calendar cc = Calendar.getInstance();
Validate_mYear = cc.get(Calendar.YEAR);
Validate_mMonth = cc.get(Calendar.MONTH) + 1;
	}
	
	
	/**
	 * Fetches one month of key-account rows, builds Sales_BO items and accumulates sales and
	 * target totals. The list is rebuilt fresh for each execution.
	 */
	private class Async_DetailedSales extends AsyncTask<Void, JSONObject, ArrayList<Sales_BO>>{
        RestAPI api=new RestAPI(DailySales_KAM.this);
        JSONObject obj=null;
		JSONParser jp=new JSONParser();
	 	 ArrayList<Sales_BO> list = new ArrayList<Sales_BO>();
	 	String androiddate="no date";
		String s_count="0";
		String t_count="0";
		String a_count="0";
		String lastDayOfMonth="";
		String formate="0";
		@Override
		protected ArrayList<Sales_BO> doInBackground(Void... params) {
			try {
				 int y= mYear;
				 int iMonth = mMonth;
				
				 // Pads the month to two digits, e.g. 3 becomes "03" and 11 stays "11", for the
				 // range strings and the month argument.
				 String _date=iMonth+"";
				 int l=_date.length();
				 String m;
				 if( l==1){
					 m="0"+iMonth;
				 }else{
					 m=""+iMonth;
				 }
				 
				 int nmo=mMonth+1;
				 String nextmonth=nmo+"";
				 int lm=nextmonth.length();
				 if( lm==1){
					 String s="0"+nmo;
				 }else{
					 String s=""+nmo;
				 }
				 
				 
				 // The range runs from day 1 to the month's last day, e.g. "<year>-03-1" to
				 // "<year>-03-<last day>".
				 lastDayOfMonth=LastDayOfMonth.getLastDayofMonth(iMonth, y);
				 String  from=y+"-"+m+"-"+"1";
				 String to=y+"-"+m+"-"+lastDayOfMonth;
				 
				obj=api.GetTargetSalesData_keyac(from, to,empType,asoCode,territory,y+"",m);
				JSONArray array=obj.getJSONArray("Value");
				SimpleDateFormat formatter = new SimpleDateFormat(
						"mm/dd/yyyy");
				SimpleDateFormat s_dateFormat=new SimpleDateFormat("dd/mm/yyyy");
				// Totals are reset here, so an earlier month's sums are not carried into this
				// fetch.
				salesCount=0.0;
				 tarCount=0.0;
				achCount=0.0;
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObj = array.getJSONObject(i);
					Sales_BO sales = new Sales_BO();
					sales.setSap_Dealercode(jsonObj.optString("CUSTOMERCODE"));
					sales.setDealer_name(jsonObj.optString("CUSTOMERNAME"));
					sales.setTarget(jsonObj.optString("Target", "0"));
					sales.setSales(jsonObj.optString("SALES", "0"));
					sales.setGrowth(jsonObj.optString("ach", "0"));
					s_count=jsonObj.optString("SALES", "0");
					t_count=jsonObj.optString("Target", "0");
				
					// A missing SALES or Target counts as "0"; a non-numeric value throws and
					// makes the whole result null.
					salesCount=salesCount+ Double.parseDouble(s_count);
					tarCount=tarCount+ Double.parseDouble(t_count);
					list.add(sales);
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
			pd=new ProgressDialog(DailySales_KAM.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			// Not cancellable, so the screen stays blocked until onPostExecute dismisses the
			// dialog on every branch.
			pd.setCancelable(false);
		}
		@Override
		protected void onPostExecute(ArrayList<Sales_BO> result) {
			super.onPostExecute(result);
			// An empty result only shows "No data"; the table and totals are left as they are.
			if (result != null && result.size() == 0) {
				Toast.makeText(DailySales_KAM.this, "No data", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				if (result != null) {

					if (result.size() > 0) {
						
						
						table_SalesList.removeAllViews();
						// The table is built from the task's own list, which is the same object
						// returned as result.
						table_SalesList.addView(new Table_Dailysales_BO(
								DailySales_KAM.this, list));
					
						 try
						  {	
							 DecimalFormat df = new DecimalFormat("0.00");
							  sale = df.format(salesCount);
							  targ =df.format(tarCount);
					        	myTar.setText("My Tar \n"+getResources().getString(R.string.Rs)+" "+targ);
					        	myAct.setText("My Act \n"+getResources().getString(R.string.Rs)+" "+sale);
					    		// Achievement is sales over target as a percentage, with 0 when
					    		// target is 0, e.g. sales 150 and target 200 give "75.00 %".
					    		achCount=(tarCount!=0)?salesCount/tarCount*100:0;
					    		achv=df.format(achCount);
					    		myAch.setText("My Ach \n"+achv+" %");
							 
						  } catch (Exception ex)
						  {
							  Toast.makeText(c, "Error in convertion"+ex.getMessage(), Toast.LENGTH_SHORT).show();
						  }
						pd.dismiss();
						
					} else {
						table_SalesList.removeAllViews();
						table_SalesList.addView(new Table_Dailysales_BO(
								DailySales_KAM.this, list));
					
						 try
						  {					        	
					        	myTar.setText("My Tar \n"+getResources().getString(R.string.Rs)+" "+tarCount);
					        	myAct.setText("My Act \n"+getResources().getString(R.string.Rs)+" "+salesCount);
					    		myAch.setText("My Ach \n"+(salesCount / tarCount) * 100+" %");
								
							 
						  } catch (Exception ex)
						  {
							  Toast.makeText(c, "Error in convertion"+ex.getMessage(), Toast.LENGTH_SHORT).show();
						  }
						pd.dismiss();
						
					}
				} else {
					pd.dismiss();

					Toast.makeText(c, "Something Wrong " + obj,
							Toast.LENGTH_SHORT).show();
				}

			}

		}

	}
	
	}
