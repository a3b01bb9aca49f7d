/*
 * Shows one month's sales, target and achievement figures for the employee type stored in
 * preferences. Prev and next controls step through months up to the current one. On first entry
 * onCreate selects the current month and runs Async_DetailedSales_MTD; any other month runs
 * Async_DetailedSales. Each task fetches rows for the month's first-to-last-day range, sums them
 * into the activity's shared Double totals, then fills table_SalesList and the headline TextViews
 * before chaining Async_getMyValues for the second row of figures. The tasks read mMonth and mYear
 * (month 1-12), so these must be set before execute, and all three tasks share the dialog field
 * pd.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.DailySales;
import com.eltera.data.Table_DailySales_NH_MTD;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.table.Table_DailySales_NH;
import com.eltera.utility.LastDayOfMonth;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySales_NH_New extends Activity{
	TextView prev,next;
	Context c;
	/**
	 * Becomes true once onCreate has chosen the first month; prev and next do nothing but show
	 * "Choose Month and Year" while it is false.
	 */
	boolean MAIN_calender=false;
	 TextView amount;
	 /**
	  * Current month (1-12) and year, refreshed at the end of every onCreate run; next will not
	  * move past them.
	  */
	 int Validate_mMonth,Validate_mYear;
	 public int  mDay, mMonth,mYear;
	 EditText etxt_year;
	 RelativeLayout table_SalesList;
	 ProgressDialog pd;
	 TextView l_month,l_week,sync;
	 /**
	  * Running totals written by the background tasks and read back in their onPostExecute; each
	  * task zeroes them before summing.
	  */
	 Double targetCount_mtd=0.0,achCount=0.0,salesCount=0.0,targetCount=0.0;
	 SharedPreferences pref;
	 String empType="",depoCode="",total="";
	 TextView myAct,myTar,myAch,myTar_mtd,myAct1,myTar1,myAch1,mynovmarch;
	 LinearLayout mainHeader;
	 /**
	  * Locale-formatted short month name ("MMM") used inside the headline labels; cleared at the
	  * start of each navigation.
	  */
	 String month_name_tar="";
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_daily_sales__nh__new_design);
		      prev=(TextView) findViewById(R.id.prev);
		      next=(TextView) findViewById(R.id.next);
		      amount=(TextView) findViewById(R.id.amount);
		      amount.setVisibility(View.GONE);
		      etxt_year = (EditText) findViewById(R.id.date);
		      sync = (TextView) findViewById(R.id.t_sync);
		      // empType is sent with every sales request made by the tasks below.
		      pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				empType = pref.getString("empType", "");
				depoCode = pref.getString("asocode", "");
				
				
				myTar = (TextView) findViewById(R.id.mytarget);
				myTar_mtd = (TextView) findViewById(R.id.mytarget_mtd);
				myAct= (TextView) findViewById(R.id.myAct);
				myAch = (TextView) findViewById(R.id.myAch);
				
				myTar1 = (TextView) findViewById(R.id.mytarget1);
				myAct1= (TextView) findViewById(R.id.myAct1);
				myAch1 = (TextView) findViewById(R.id.myAch1);
				
				l_month=(TextView) findViewById(R.id.lmonth);
				l_week=(TextView) findViewById(R.id.lweek);
				mainHeader=(LinearLayout) findViewById(R.id.header1);
				mynovmarch=(TextView) findViewById(R.id.mynovmarch);
				
				table_SalesList = (RelativeLayout) findViewById(R.id.table_saleslist);
				c=this;
				// Today's date as dd-MM-yyyy is split into cmonth (two digits) and cyear (four
				// digits), which next compares against to decide whether the target month is the
				// current one.
				Date date_now = new Date();
				DateFormat dateFormat = null;
				try {
					dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				} catch (Exception e) {
					ShowMessage.showException(e, "", DailySales_NH_New.this);
					
				}
				_date = dateFormat.format(date_now);
							String date[] = null;
							if (_date.contains("-")) {
								
								date = _date.split("-");
								cmonth = date[1];
								cyear = date[2];
								
							}
				// Opens the weekly view and finishes this activity, so back does not return here.
				l_week.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent i=new Intent(DailySales_NH_New.this,WeeklySales_NH.class);
						startActivity(i);
						finish();
					}
				});
	
				 prev.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							month_name_tar="";
							// Stepping back works on the 1-based mMonth: 3 becomes 2 in the same
							// year, and 1 falls to the else branch and wraps to December.
							if(MAIN_calender){
								
								mMonth--;
                               if(mMonth>0){
                                    // Re-runs setup: the layout is inflated again and every view
                                    // field and listener is reassigned. MAIN_calender is already
                                    // true, so the first-entry block is skipped and the month
                                    // chosen here stands; the new views are filled right after.
                                    onCreate(null);
								etxt_year.setText("");
								Calendar calendar = Calendar.getInstance();
								// Day is set to 1 before the month so that, on a late day of the
								// month, moving to a shorter month does not roll over into the
								// following one.
								calendar.set(Calendar.DAY_OF_MONTH, 1);
								calendar.set(Calendar.MONTH, mMonth-1);
								SimpleDateFormat month_date = new SimpleDateFormat("MMM");
								// The label uses the upper-case months array, while month_name_tar
								// comes from the locale formatter and appears in the headline
								// texts.
								String month_name = months[mMonth-1].toString();
							    month_name_tar = month_date.format(calendar.getTime());
								etxt_year.setText(month_name + "-" + mYear);
								myTar_mtd.setVisibility(View.GONE);
								 // A month reached by stepping back is earlier than the current
								 // one, so the full-month task runs and the MTD target is hidden.
								 new Async_DetailedSales().execute();
								 }
                               else{
                                   // Step back from January to December of the previous year
                                   mMonth=12;
                                   --mYear;
                                   onCreate(null);
                                   etxt_year.setText("");
                                   Calendar calendar = Calendar.getInstance();
                                   calendar.set(Calendar.MONTH, mMonth-1);
                                   SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                                   String month_name = months[mMonth-1].toString();
                                    month_name_tar = month_date.format(calendar.getTime());
                                   etxt_year.setText(month_name + "-" + mYear);
                                   myTar_mtd.setVisibility(View.GONE);
                                    new Async_DetailedSales().execute();
                               
                               }
							}else{
								Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
							}
							
						}
					});
	
				 
				 next.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 month_name_tar="";
							// Next acts only while the selected year is not past the current year;
							// the month check follows.
							if(MAIN_calender && mYear <= Validate_mYear){
								
								// At the current month the button is disabled. It comes back
								// enabled when prev re-runs onCreate, because that finds a freshly
								// inflated button.
								if(mYear == Validate_mYear && mMonth == Validate_mMonth){
									next.setEnabled(false);
									Toast.makeText(getApplicationContext(), "Invalid Month and Year", Toast.LENGTH_SHORT).show();
								}else {
								       // December of an earlier year wraps to January of the next
								       // year; any other month simply advances by one.
								       if (mMonth == 12&& mYear<Validate_mYear) {
								    	   
								         mMonth = 1;
								         ++mYear;
								         onCreate(null);
											etxt_year.setText("");
											Calendar calendar = Calendar.getInstance();
											calendar.set(Calendar.MONTH, mMonth-1);
											SimpleDateFormat month_date = new SimpleDateFormat("MMM");
											// "MM" yields a two-digit month such as "03" for
											// mMonth 3, matching the form of cmonth for the
											// comparison below.
											SimpleDateFormat mon=new SimpleDateFormat("MM");
											month_date.setCalendar(calendar);
											mon.setCalendar(calendar);
											month_date.format(calendar.getTime());
											
											String month_name = months[mMonth-1].toString();
											String smonth=mon.format(calendar.getTime());
											 month_name_tar = month_date.format(calendar.getTime());
											etxt_year.setText(month_name + "-" + mYear);
											 String syear = ""+mYear;
										// The current month shows month-to-date figures
										if(smonth.equalsIgnoreCase(cmonth) && syear.equalsIgnoreCase(cyear)){
											myTar_mtd.setVisibility(View.VISIBLE);
											new Async_DetailedSales_MTD().execute();
										}else{
											myTar_mtd.setVisibility(View.GONE);
											 new Async_DetailedSales().execute();
										}
								         } else {
								    	 
								         mMonth++;
								         onCreate(null);
											etxt_year.setText("");
											Calendar calendar = Calendar.getInstance();
											calendar.set(Calendar.DAY_OF_MONTH, 1);
											calendar.set(Calendar.MONTH, mMonth-1);
											SimpleDateFormat month_date = new SimpleDateFormat("MMM");
											SimpleDateFormat mon=new SimpleDateFormat("MM");
											month_date.setCalendar(calendar);
											mon.setCalendar(calendar);
											month_date.format(calendar.getTime());
											
											String month_name = months[mMonth-1].toString();
											String smonth=mon.format(calendar.getTime());
											month_name_tar = month_date.format(calendar.getTime());
											etxt_year.setText(month_name + "-" + mYear);
											String syear = ""+mYear;
											if(smonth.equalsIgnoreCase(cmonth) && syear.equalsIgnoreCase(cyear)){
												myTar_mtd.setVisibility(View.VISIBLE);
												new Async_DetailedSales_MTD().execute();
											}else{
												myTar_mtd.setVisibility(View.GONE);
												 new Async_DetailedSales().execute();
											}
								     }
								}
							}else{
								Toast.makeText(getApplicationContext(), "Choose Month and Year", Toast.LENGTH_SHORT).show();
							}
									
						}
					});
				// First entry only: with an empty month field and the flag unset, the current
				// month is chosen, the flag is set and the month-to-date task starts.
				if (etxt_year.getText().toString().equals("")&& !MAIN_calender) {
					month_name_tar="";
					MAIN_calender = true;
					final Calendar c = Calendar.getInstance();
					mYear = c.get(Calendar.YEAR);
					// Calendar.MONTH is 0-based; adding 1 keeps mMonth in 1-12, as
					// months[mMonth-1] and the request month expect.
					mMonth = c.get(Calendar.MONTH) + 1;
					
					SimpleDateFormat month_date = new SimpleDateFormat("MMM");
					String month_name = months[mMonth-1].toString();
					month_name_tar = month_date.format(c.getTime());
					etxt_year.setText( month_name + "-" + mYear);
					myTar_mtd.setVisibility(View.VISIBLE);
					new Async_DetailedSales_MTD().execute();
				}
			    // Recomputed on every onCreate run, including the onCreate(null) calls made while
			    // navigating.
			    final Calendar cc = Calendar.getInstance();
			      Validate_mYear = cc.get(Calendar.YEAR);
			      Validate_mMonth = cc.get(Calendar.MONTH) + 1;
				 
		}
	
	/**
	 * Indexed by mMonth-1, so January is index 0.
	 */
	String[] months={"JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC"};
	/**
	 * Set by the month-to-date task from the last row it reads and shown as "Last synced".
	 */
	String lastSync="";
	String _date="",date="",cmonth="",cyear="";
 /**
  * Fetches the selected month's rows with month-to-date targets. It builds one DailySales per row
  * and sums sales, full target, MTD target and MTD achievement into the shared totals.
  */
 private class Async_DetailedSales_MTD extends AsyncTask<Void, JSONObject, ArrayList<DailySales>>
	{
		 RestAPI api = new RestAPI(DailySales_NH_New.this);
		 JSONObject obj = null;
		 JSONParser jp = new JSONParser();
		 ArrayList<DailySales> list = new ArrayList<DailySales>();
		 String androiddate = "no date",region="0",s_count="0",t_count="0",t_count_mtd="0",a_count="0",lastDayOfMonth="";
		 String s_Formate="0",a_Formate="0",t_Formate="0",t_Formate_mtd="0";
		 String from="",to="";
		 double _ach=0;
					
			@Override
			protected ArrayList<DailySales> doInBackground(Void... params) 
			{
				
				try
				{
					 // All four shared totals are zeroed so sums from an earlier task do not carry
					 // into this month.
					 salesCount=0.0;
					 targetCount=0.0;
					 achCount=0.0;
					 targetCount_mtd=0.0;
					 // Month and year are read once at the start, so the request matches the month
					 // the UI selected when the task began.
					 int y=mYear;
				        int month=mMonth;
				          String mm=""+month;
				           int l=mm.length();
				           String m;
				         // Two-digit month
				         if(l==1)
				            {
				         // Pads the month to two digits: 3 becomes "03" and 11 stays "11".
				         m="0"+(month);
				            }
				         else{
				            m=""+(month);
				        }
				         
				         int nmo=(mMonth)+1;
				         String nextmonth=""+nmo;
				         int lm=nextmonth.length();
				         String s;
				         if(lm==1)
				             {
				           s="0"+(nmo);
				            }
				         else{
				            s=""+(nmo);
				        }
					// The range covers the whole month. For month 4, if the utility returns "30",
					// from is "y-04-1" and to is "y-04-30"; the first day is not zero-padded.
					lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
					 from = y + "-" + m + "-1";
					 to=y + "-" + m + "-" + lastDayOfMonth;
					// The year goes as a string and the month as the padded m.
					obj=api.GetTargetSalesData_MTD(from, to, empType, "", "", ""+y,m,"");

					// Rows sit under the "Value" key; if the key is absent getJSONArray throws and
					// the catch below empties the list.
					JSONArray array = obj.getJSONArray("Value");
					// f parses MM/dd/yyyy hh:mm:ss, and formatter writes the same instant back as
					// dd/MM/yyyy hh:mm:ss.
					SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
					SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
					
					salesCount = 0.0;
					
					for(int i =0 ; i < array.length();i++)
					{
						JSONObject jsonObj = array.getJSONObject(i);
						
						DailySales sales = new DailySales();
						sales.setRegion(jsonObj.optString("Region"));
						sales.setRegion_name(jsonObj.optString("Region_name"));
						sales.setDepoName(jsonObj.optString("DepoName"));
						sales.setDepotcode(jsonObj.optString("Depotcode"));
						sales.setTerritory(jsonObj.optString("Territory","0"));
						sales.setEmp_code(jsonObj.optString("emp_code"));
						sales.setEmp_name(jsonObj.optString("emp_name"));
						
						sales.setSalesValue(jsonObj.optString("SalesValue","0"));
						sales.setTarget(jsonObj.optString("Target","0"));
						sales.setAchieved(jsonObj.optString("Achieved","0"));
						sales.setTarget_MTD(jsonObj.optString("Target_MTD","0"));
						sales.setAchieved_MTD(jsonObj.optString("Achieved_MTD","0"));
						
											// The sync text is taken from the "Territory" field.
											// With the default "0" the parse fails and lastSync
											// becomes "0", and each row overwrites it, so the last
											// row wins.
											String LastSyncDate=jsonObj.optString("Territory","0");
						                    s_count = jsonObj.optString("SalesValue","0");
											t_count = jsonObj.optString("Target","0");
											t_count_mtd = jsonObj.optString("Target_MTD","0");
											// a_count reads Achieved_MTD into achCount, but the
											// displayed achievement is worked out from the sales
											// and MTD target totals instead.
											a_count = jsonObj.optString("Achieved_MTD","0");
											Log.d("target", t_count);
										region=jsonObj.optString("Region","");
										
										try {
										        Date d1 = f.parse(LastSyncDate);
										         lastSync = formatter.format(d1);
										    } catch(Exception e) {  
										          lastSync = LastSyncDate;
										    }			
										
						// Missing fields default to "0" and add nothing. A non-numeric value makes
						// parseDouble throw, which ends the loop and empties the list.
						salesCount=salesCount+Double.parseDouble(s_count);
						targetCount=targetCount+Double.parseDouble(t_count);
						targetCount_mtd=targetCount_mtd+Double.parseDouble(t_count_mtd);
						achCount=achCount+Double.parseDouble(a_count);
						Log.d("target sum", ""+targetCount);
						list.add(sales);
					  }
				 }
					
				catch(Exception e)
				{
					e.printStackTrace();
					// Any failure clears the list, so onPostExecute sees size 0 and reports "No
					// data".
					list.clear();
				}
				
				return list;
			
			}
			
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				// Runs on the UI thread before doInBackground. It replaces the shared pd, and
				// setCancelable(false) keeps the dialog up until onPostExecute dismisses it.
				pd = new ProgressDialog(DailySales_NH_New.this);
				 pd.setMessage("Loading... please wait");
				 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				 pd.show();	
				 pd.setCancelable(false);
				
			}

		
											
			
           @Override
			protected void onPostExecute(ArrayList<DailySales> result) 
			{
				super.onPostExecute(result);
				// With no rows the previous table and labels stay as they were; the task only
				// toasts and still chains Async_getMyValues.
				if(result.size() == 0)
				{
					Toast.makeText(DailySales_NH_New.this, "No data", Toast.LENGTH_SHORT).show();
					pd.dismiss();
					new Async_getMyValues().execute();
				}
				else if(result!=null){
					table_SalesList.removeAllViews();
					// The table view receives this task's own list, which is the same object as
					// result, plus the date range and the selected month.
					table_SalesList.addView(new Table_DailySales_NH_MTD(DailySales_NH_New.this,list,from,to,mMonth,mYear));
					sync.setText("Last synced : "+lastSync);
					try {
						DecimalFormat df = new DecimalFormat("0");
						 s_Formate =df.format(salesCount);
						 t_Formate =df.format(targetCount);
						 t_Formate_mtd =df.format(targetCount_mtd);
						 // Achievement is sales over MTD target times 100, set to 0 when the
						 // target is 0 to avoid an infinite or NaN result. For example, 45000 /
						 // 60000 * 100 = 75, which DecimalFormat "0" prints as "75".
						 if(targetCount_mtd==0)
							 _ach=0;
						 else
						  _ach=((salesCount/targetCount_mtd)*100);
						 a_Formate=df.format(_ach);;
								// Fixes the four headline texts at 13dip so the two-line labels
								// fit beside the MTD target.
								myAct.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
								myTar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
								myTar_mtd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
							     myAch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						 myAct.setText("My "+ month_name_tar +" Act \n"+getResources().getString(R.string.Rs)+"  " + s_Formate );
								myTar.setText("My "+ month_name_tar +" Tar \n"+getResources().getString(R.string.Rs)+"  " + t_Formate );
								myTar_mtd.setText("My "+ month_name_tar +" Tar_mtd \n"+getResources().getString(R.string.Rs)+"  " + t_Formate_mtd );
								myAch.setText("My "+ month_name_tar +" Ach \n" + a_Formate +"  %");
							
					} catch (Exception e) {
						Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
					}
					
					pd.dismiss();
					// Started only after this dialog is dismissed, because the next task opens its
					// own dialog in the shared pd field.
					new Async_getMyValues().execute();
				 }
				else
				{
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Table_DailySales_NH_MTD(DailySales_NH_New.this,list,from,to,mMonth,mYear));
					sync.setText("Last synced : "+lastSync);
					try {
						DecimalFormat df = new DecimalFormat("0");
						 s_Formate =df.format(salesCount);
						 t_Formate =df.format(targetCount);
						 t_Formate_mtd =df.format(targetCount_mtd);
						 if(targetCount_mtd==0)
							 _ach=0;
						 else
						  _ach=((salesCount/targetCount_mtd)*100);
						 a_Formate=df.format(_ach);;
								myAct.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
								myTar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
								myTar_mtd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
							     myAch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
						 myAct.setText("My "+ month_name_tar +" Act \n"+getResources().getString(R.string.Rs)+"  " + s_Formate );
								myTar.setText("My "+ month_name_tar +" Tar \n"+getResources().getString(R.string.Rs)+"  " + t_Formate );
								myTar_mtd.setText("My "+ month_name_tar +" Tar_mtd \n"+getResources().getString(R.string.Rs)+"  " + t_Formate_mtd );
								myAch.setText("My "+ month_name_tar +" Ach \n" + a_Formate +"  %");
							
					} catch (Exception e) {
						Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
					}
					Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();

					pd.dismiss();
					new Async_getMyValues().execute();
				}
			}
  }
 
 /**
  * Fetches full-month figures for a month other than the current one. It sums sales, target and
  * achievement, and returns null instead of a list when the request or parsing fails.
  */
 private class Async_DetailedSales extends AsyncTask<Void, JSONObject, ArrayList<DailySales>>
	{
		 RestAPI api = new RestAPI(DailySales_NH_New.this);
		 JSONObject obj = null;
		 JSONParser jp = new JSONParser();
		 ArrayList<DailySales> list = new ArrayList<DailySales>();
		 String androiddate = "no date",s_count="0",t_count="0",a_count="0",lastDayOfMonth="";
		 String s_Formate="0",a_Formate="0",t_Formate="0";
		 String from="",to="";
		 double _ach=0;
		 String region="";
					
			@Override
			protected ArrayList<DailySales> doInBackground(Void... params) 
			{
				
				try
				{
					 // targetCount_mtd is zeroed as well, although nothing here adds to it.
					 salesCount=0.0;
					 targetCount=0.0;
					 achCount=0.0;
					 targetCount_mtd=0.0;
				
				        int y=mYear;
				        int month=mMonth;
				          String mm=""+month;
				           int l=mm.length();
				           String m;
				         if(l==1)
				            {
				         m="0"+(month);
				            }
				         else{
				            m=""+(month);
				        }
				         
				         int nmo=(mMonth)+1;
				         String nextmonth=""+nmo;
				         int lm=nextmonth.length();
				         String s;
				         if(lm==1)
				             {
				           s="0"+(nmo);
				            }
				         else{
				            s=""+(nmo);
				        }

					lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
					from = y + "-" + m + "-1";
					to=y + "-" + m + "-" + lastDayOfMonth;
					
					// The fourth argument is empty here; Async_getMyValues makes the same call
					// with "A" there.
					obj=api.GetTargetSalesData(from, to, empType, "", "", ""+y,m);
					
					JSONArray array = obj.getJSONArray("Value");
					SimpleDateFormat f1 = new SimpleDateFormat("mm/dd/yyyy");
					SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");
					
					salesCount = 0.0;
					targetCount=0.0;
					 achCount=0.0;
					 
					for(int i =0 ; i < array.length();i++)
					{
						JSONObject jsonObj = array.getJSONObject(i);
						
						DailySales sales = new DailySales();
						sales.setRegion(jsonObj.optString("Region"));
						sales.setRegion_name(jsonObj.optString("Region_name"));
						sales.setDepoName(jsonObj.optString("DepoName"));
						sales.setDepotcode(jsonObj.optString("Depotcode"));
						sales.setTerritory(jsonObj.optString("Territory"));
						sales.setEmp_code(jsonObj.optString("emp_code"));
						sales.setEmp_name(jsonObj.optString("emp_name"));
						
						sales.setSalesValue(jsonObj.optString("SalesValue","0"));
						sales.setTarget(jsonObj.optString("Target","0"));
						sales.setAchieved(jsonObj.optString("Achieved","0"));
												
                        s_count = jsonObj.optString("SalesValue","0");
						t_count = jsonObj.optString("Target","0");
						a_count = jsonObj.optString("Achieved","0");
						Log.d("target", t_count);
					
					region=jsonObj.optString("Region","");
					
	salesCount=salesCount+Double.parseDouble(s_count);
	targetCount=targetCount+Double.parseDouble(t_count);
	achCount=achCount+Double.parseDouble(a_count);
	Log.d("target sum", ""+targetCount);
	list.add(sales);
  }
 }
					
				catch(Exception e)
				{
					e.printStackTrace();
					// null, rather than an empty list, tells onPostExecute that the request
					// failed.
					return null;
				}
				
				return list;
			
			}
			
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				pd = new ProgressDialog(DailySales_NH_New.this);
				 pd.setMessage("Loading... please wait");
				 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				 pd.show();	
				 pd.setCancelable(false);
				
			}

		
			
           @Override
			protected void onPostExecute(ArrayList<DailySales> result) 
			{
				super.onPostExecute(result);
				
				// An empty list still takes this branch and shows zero totals; a failed request
				// returns null and is told apart below.
				if(result != null)
				{
					
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Table_DailySales_NH(DailySales_NH_New.this,list,from,to,mMonth,mYear));
					try {
						DecimalFormat df = new DecimalFormat("0");
						 s_Formate =df.format(salesCount);
						 t_Formate =df.format(targetCount);
						 if(targetCount==0)
							 _ach=0;
						 else
						  _ach=((salesCount/targetCount)*100);
						 a_Formate=df.format(_ach);;
								
						 myAct.setText("My "+ month_name_tar +" Act \n"+getResources().getString(R.string.Rs)+"  " + s_Formate );
								myTar.setText("My "+ month_name_tar +" Tar \n"+getResources().getString(R.string.Rs)+"  " + t_Formate );
								myAch.setText("My "+ month_name_tar +" Ach \n" + a_Formate +"  %");
							
					} catch (Exception e) {
						Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
					}
					pd.dismiss();
					new Async_getMyValues().execute();
				 }
				else
				{
					// After a failure the table and labels are drawn from whatever the list and
					// totals hold when the exception struck, and then a no-data toast is shown.
					table_SalesList.removeAllViews();
					table_SalesList.addView(new Table_DailySales_NH(DailySales_NH_New.this,list,from,to,mMonth,mYear));
					try {
						DecimalFormat df = new DecimalFormat("0");
						 s_Formate =df.format(salesCount);
						 t_Formate =df.format(targetCount);
						 if(targetCount==0)
							 _ach=0;
						 else
						  _ach=((salesCount/targetCount)*100);
						 a_Formate=df.format(_ach);;
								
						 myAct.setText("My "+ month_name_tar +" Act \n"+getResources().getString(R.string.Rs)+"  " + s_Formate );
								myTar.setText("My "+ month_name_tar +" Tar \n"+getResources().getString(R.string.Rs)+"  " + t_Formate );
								myAch.setText("My "+ month_name_tar +" Ach \n" + a_Formate +"  %");
							
					} catch (Exception e) {
						Toast.makeText(c, "Error in convertion" + e.getMessage(), Toast.LENGTH_SHORT).show();
					}
					Toast.makeText(c, "Oops!, No Data for this month  ", Toast.LENGTH_SHORT).show();
					pd.dismiss();
					new Async_getMyValues().execute();
					
				}
			}

		
	}
 /**
  * Fetches the selected month's figures with "A" as the fourth argument. It keeps the target,
  * sales and achievement strings of the last row returned, plus the emp_code field stored in
  * monthName, for the second row of labels and the header.
  */
 private class Async_getMyValues extends AsyncTask<Void, JSONObject, Void>
	{
		 RestAPI api = new RestAPI(DailySales_NH_New.this);
		 JSONObject obj = null;
		 JSONParser jp = new JSONParser();
		 String androiddate = "no date",s_count="0",lastDayOfMonth="";
		 String formate="0";
		 String from="",to="";
		 String tar="",ach="",act="";
		 String monthName="";

					
			@Override
			protected Void doInBackground(Void... params) 
			{
				
				try
				{
				        // Reads the same mMonth and mYear as the task that chained it, so both
				        // cover the same month.
				        int y=mYear;
				        int month=mMonth;
				          String mm=""+month;
				           int l=mm.length();
				           String m;
				         if(l==1)
				            {
				         m="0"+(month);
				            }
				         else{
				            m=""+(month);
				        }
				         
				         int nmo=mMonth+1;
				         String nextmonth=""+nmo;
				         int lm=nextmonth.length();
				         String s;
				         if(lm==1)
				             {
				           s="0"+(nmo);
				            }
				         else{
				            s=""+(nmo);
				        }

					 lastDayOfMonth = LastDayOfMonth.getLastDayofMonth(month, y);
						 from = y + "-" + m + "-1";
						 to=y + "-" + m + "-" + lastDayOfMonth;
						// The date range is built the same way as in the other tasks, first to
						// last day of the month.
						obj=api.GetTargetSalesData(from, to, empType, "A", "", ""+y,m);
					
					JSONArray array = obj.getJSONArray("Value");
					SimpleDateFormat f1 = new SimpleDateFormat("mm/dd/yyyy");
					SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");
					// Clears the shared salesCount after the previous task has already displayed
					// it; this task builds no sum of its own.
					salesCount = 0.0;
					
					for(int i =0 ; i < array.length();i++)
					{
						JSONObject jsonObj = array.getJSONObject(i);
						
					
						String Region=jsonObj.optString("Region");
						String Region_name=jsonObj.optString("Region_name");
						String DepoName=jsonObj.optString("DepoName");
						String Depotcode=jsonObj.optString("Depotcode");
						String Territory=jsonObj.optString("Territory");
						// monthName is filled from the "emp_code" field, and the header text below
						// is built from it.
						monthName=jsonObj.optString("emp_code");
						String emp_name=jsonObj.optString("emp_name");
						
						// Overwritten on every row, so only the last row's values reach the
						// labels; with no rows they stay empty strings.
						act=jsonObj.optString("SalesValue","0");
						tar=jsonObj.optString("Target","0");
						ach=jsonObj.optString("Achieved","0");
					}
				 }
					
				catch(Exception e)
				{
					// Errors are only logged; onPostExecute still runs and shows whatever the
					// fields hold, which is empty strings if nothing was read.
					e.printStackTrace();
				}
				
				return null;
			
			}
			
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				pd = new ProgressDialog(DailySales_NH_New.this);
				 pd.setMessage("Loading My Data ... please wait");
				 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				 pd.show();	
				 pd.setCancelable(false);
				
			}

		
			
          @Override
			protected void onPostExecute(Void result) 
			{
				super.onPostExecute(result);
				
					// Dismisses the dialog this task opened in onPreExecute.
					pd.dismiss();
					myTar1.setText("My Tar \n"+getResources().getString(R.string.Rs)+" "+tar);
					myAct1.setText("My Act \n"+getResources().getString(R.string.Rs)+" "+act);
					myAch1.setText("My Ach \n"+ach+" %");
					// The header row is hidden when no emp_code value came back; otherwise it
					// shows that value with fixed incentive text.
					if(monthName==null || monthName.equals("")){
						mainHeader.setVisibility(View.GONE);
					}else{
						mynovmarch.setText(monthName+"\nNH Incentive  Rs. 93,750");
					}
			}

		
	}
	 
}
