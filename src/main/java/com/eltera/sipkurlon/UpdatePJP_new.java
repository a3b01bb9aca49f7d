/*
 * Lets the user set a PJP type, and for "PJP Day" rows a day number, for each day of a chosen
 * month. The month spinner builds a key from month number and current year, such as "4-" plus the
 * year. It renders rows from the local Dbase cache when that key has rows, and otherwise fetches
 * them through AsyncPjp, which stores them first. Each row's Update button sends one day through
 * AsyncUpdatePJP and then redraws the table from the database. The click handler fills the shared
 * fields u_date, u_type, u_day and pos, which the task's onPostExecute reads back later.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Outstanding;
import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdatePJP_new extends Fragment{
	
 Dbase db;
 ConnectionDetector cd;
 View root;
 Spinner sp;
 ArrayAdapter<String> spinner_adapter;
 Context context;
 LinearLayout dynamic_view;
 SharedPreferences pref;
 ProgressDialog pd;
 SharedPreferences preferences;
  SharedPreferences.Editor editor;
 ArrayList<updatePJP> pjpList;
 
 
  /**
   * Choices for an editable row's type spinner; only "PJP Day" contains "PJP" without also
   * containing "Select", so only that choice turns the day box on and needs a day number.
   */
  String[] pjptype= {"Select PJP Type","Weekly Off","PJP Day","On Leave","Public Holiday","Based af Office","Map Meeting","Not Applicable"};
  Spinner month_spinner;
  String s_month = "";
  String months[] = { "January", "February", "March", "April", "May", "June",
			"July", "August", "September", "October", "November",
			"December" };
  Calendar cal;
  int month;
  int yr;
  /**
   * Selected date as dd/MM/yyyy, written by AsyncUpdatePJP.doInBackground and read in its
   * onPostExecute for the local database update.
   */
  String dd ="";
  /**
   * Day value of the row being built, which decides whether that row's button reads Update or
   * Done.
   */
  String dummy = "";
  int dat;
/**
 * Values read from the clicked row; they stay set after the click so AsyncUpdatePJP.onPostExecute
 * can store them.
 */
String u_date = "";
String u_type ="";
String u_day ="";
/**
 * Day number parsed from u_day and range-checked before an update is sent.
 */
int n = 0;
/**
 * One-based month number of the spinner selection as text, such as "4" for April; it is the first
 * part of every month key.
 */
String pos;
Boolean isInternetPresent = false;
String loginId = "";
Button update;
ArrayList<String> allDays ;
EditText day;


/**
 * Sets up the views and preferences and reads the current month, year and day. It selects the
 * current month, which makes the spinner listener load that month. Calendar.MONTH is zero-based,
 * so it is also the index into months.
 */
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	root = inflater.inflate(R.layout.update_pjp_new, container, false);
	Fabric.with(getActivity(), new Crashlytics());
	context = getActivity();
	cd = new ConnectionDetector(getActivity());
	isInternetPresent = cd.isConnectingToInternet();
	pjpList = new ArrayList<updatePJP>();
	allDays = new ArrayList<String>();
	cal =  Calendar.getInstance();
	month = cal.get(Calendar.MONTH);
	yr = cal.get(Calendar.YEAR);
	dat = cal.get(Calendar.DATE);
	db = new Dbase(getActivity());
	pref = getActivity().getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
	preferences = getActivity().getSharedPreferences("UpdatePJP", Activity.MODE_PRIVATE);
	editor = preferences.edit();
	// Login id saved by the login screen; an empty string is sent if it is missing.
	loginId = pref.getString("apploginid", "");
	dynamic_view = (LinearLayout)root.findViewById(R.id.dynAddr_Id1);
	month_spinner = (Spinner)root.findViewById(R.id.pjp_spinner);
	spinner_adapter = new ArrayAdapter<String>(getActivity(),R.layout.month_spinner,months);
	spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
	month_spinner.setAdapter(spinner_adapter);
	month_spinner.setSelection(month);
	
	month_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

             s_month = month_spinner.getSelectedItem().toString();
             // The spinner index is zero-based, so add one: index 3 (April) gives "4", matching
             // the month part of the cache key and the case labels in getNoOfDays.
             pos = Integer.toString(position +1);
            if (!s_month.equals("")) {
                // Clear the old table first; if the fetch below cannot start, the screen stays
                // empty with only a toast.
                dynamic_view.removeAllViews();
                ArrayList<updatePJP> pjp;
                // No cached rows for this month-year key means a server fetch; its result is drawn
                // in AsyncPjp.onPostExecute, not here.
                int c = db.getPJP_Count(pos + "-" + Integer.toString(yr));
                if (c == 0) {
                    if (isInternetPresent) {

                        new AsyncPjp().execute(pos + "-" + Integer.toString(yr),loginId);
                    } else {
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    int co = db.getPJP_Count(pos + "-" + Integer.toString(yr));

                    if (co != 0) {

                        // Rows come from Get_pjpdayList, not from a query by month key, so what is
                        // shown depends on what that method returns.
                        pjp = db.Get_pjpdayList();
                        if (!pjp.isEmpty()) {
                            full_view(pos, pjp);
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

	 return root;
	
}

/**
 * Combines the generated calendar days of a month with the stored PJP rows, then rebuilds the
 * table. month is the one-based month number as text. Any exception is shown as a message rather
 * than thrown.
 */
private void full_view(String month,ArrayList<updatePJP> pjp) {
	try {
		ArrayList<String> dumm;
		ArrayList<updatePJP> new_list;
		dumm = new ArrayList<String>();
		new_list = new ArrayList<updatePJP>();
		// dates_List gives one "dd/MM/yyyy,E" entry per day; update_List turns these into one row
		// object per day, filling the gaps.
		dumm = dates_List(month);
		new_list = update_List(pjp, dumm);
		dynamic_view.removeAllViews();
		Create_View(new_list);
		
	} catch (Exception e) {
		ShowMessage.showException(e, "view", context);
	}

}


/**
 * Builds a table with a header row and one row per entry: date label, type cell, day box and
 * button. A row whose date cannot be parsed is skipped through its own catch, and the loop goes
 * on. Every view in a row gets the row number i as its id, starting at 1.
 */
private void Create_View(ArrayList<updatePJP> pjp) {
	TableLayout.LayoutParams myTblLayoutParams = new TableLayout.LayoutParams(
			TableLayout.LayoutParams.FILL_PARENT,
			TableLayout.LayoutParams.FILL_PARENT, 1f);
	
	HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());
	TableLayout.LayoutParams rowLp;
	 rowLp = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,TableLayout.LayoutParams.FILL_PARENT,1f);
	 TableRow.LayoutParams cellLp = new TableRow.LayoutParams 
	           (TableRow.LayoutParams.MATCH_PARENT , TableRow.LayoutParams.MATCH_PARENT,1f);
	 
		TableLayout tl = new TableLayout(getActivity());
		tl.setWeightSum(1);
		tl.setGravity(Gravity.CENTER);
		tl.setStretchAllColumns(true);
		
		TableRow tr_head = new TableRow(getActivity());
		tr_head.setOrientation(LinearLayout.HORIZONTAL);
		tr_head.setWeightSum(1);
		tr_head.setBackgroundColor(Color.parseColor("#FBE9D2"));
		tr_head.setPadding(0, 10, 0, 10);
		tr_head.setLayoutParams(cellLp);
		TextView date = new TextView(getActivity());
		date.setText("Date");
		date.setGravity(Gravity.CENTER);
		date.setPadding(2, 10, 3, 10);
		TextView type = new TextView(getActivity());
		type.setText("PJP Type");
		type.setGravity(Gravity.CENTER);
		type.setPadding(5, 10, 5, 10);
		TextView pjp_day = new TextView(getActivity());
		pjp_day.setText("PJP Day");
		pjp_day.setGravity(Gravity.CENTER);
		pjp_day.setPadding(5, 10, 5, 10);
		tr_head.addView(date);
		tr_head.addView(type);
		tr_head.addView(pjp_day);
		tl.addView(tr_head, rowLp);
		int i = 1;
		for(final updatePJP  sample : pjp)
		{
			dummy =sample.day;
			try {
			// Dates come in as "dd/MM/yyyy,E"; d[0] is the date and d[1] the weekday name shown on
			// a second line of the label.
			String d[]=sample.date.split(",");
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			  Date dd = format.parse(d[0]);
			  SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yy");
			 String ddd = format1.format(dd);
			 
			TableRow tr = new TableRow(getActivity());
			tr.setPadding(0, 30, 40, 30);
			tr.setWeightSum(1);
			tr.setBackgroundResource(R.drawable.aa);
			tr.setOrientation(LinearLayout.HORIZONTAL);
			tr.setLayoutParams(cellLp);
			
			TextView da = new TextView(getActivity());
			da.setText(ddd+"\n "+d[1]);
			da.setGravity(Gravity.CENTER);
			da.setPadding(0, 20, 5, 20);
			da.setId(i);
			tr.addView(da);
			//Create View type is editbox or spinner
			
		    final Spinner sp = new Spinner(getActivity());
			// Type "0" marks a day with no stored type, which update_List assigns to unmatched
			// days. These rows get a type spinner; any other type is shown read-only.
			if(sample.type.equals("0"))
			{
				
				sp.setPadding(5, 5, 5, 5);
				sp.setId(i);
				sp.setBackgroundResource(R.drawable.edittext_white_bg);
					ArrayAdapter<String> adpter =  new ArrayAdapter<String>(getActivity(),R.layout.pjp_spinner,pjptype);
					adpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					sp.setAdapter(adpter);
					tr.addView(sp);
				}
			else
			{
				EditText ty = new EditText(getActivity());
				ty.setText(sample.type);
				ty.setEnabled(false);
				ty.setTextSize(15f);
				ty.setBackgroundResource(R.drawable.edittext_white_bg);
				ty.setPadding(5, 20, 5, 20);
				tr.addView(ty);
			}
			//EditText Box PJP day
			 final EditText day = new EditText(getActivity());
			day.setPadding(5, 10, 5, 20);
			day.setBackgroundResource(R.drawable.indenteditbox);
			day.setGravity(Gravity.CENTER);
			day.setInputType(InputType.TYPE_CLASS_NUMBER);
			day.setId(i);
			// A stored day of "0" (a matched row with an empty day) gives an empty, editable box.
			// Any other value, including the empty day of unmatched rows, is written in and the
			// box is disabled until the spinner enables it.
			if(sample.day.equals("0")) {
				day.setText("");
			}
			else
			{
				day.setText(sample.day);
				day.setEnabled(false);

			}
			tr.addView(day);
			
			// This listener is attached even to the spinner that is not added to the row; it only
			// matters for rows with type "0".
			sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// Only the "PJP Day" choice needs a day number; every other choice clears and
					// locks the box so no stale day is sent.
					if(!sp.getSelectedItem().toString().contains("PJP"))
					{
						day.setEnabled(false);
			    		day.setText("");
			    		day.setBackgroundResource(R.drawable.edittext_white_bg);
					}
					else
					{
						day.setEnabled(true);
						day.setBackgroundResource(R.drawable.indenteditbox);
					}
					
				}
			});
			
			//Update button 
			
		    update = new Button(getActivity());
			update.setPadding(10, 10, 30, 10);
			update.setTextSize(14f);
			update.setGravity(Gravity.CENTER);
			update.setId(i);
			// Unmatched days carry an empty day and get an active Update button. Matched rows
			// carry either "0" or the stored day and are shown as Done, with only the day box
			// background differing.
			if(dummy.equals("")){
				update.setBackgroundResource(R.drawable.button_orange);
				update.setClickable(true);
				update.setText("Update");
			}
			else if(dummy.contains("0")) {
		    	   update.setClickable(false);
					update.setEnabled(false);
					update.setText("Done");
					update.setTextColor(Color.parseColor("#000000"));
				   update.setBackgroundResource(R.drawable.button_green);
				   day.setBackgroundResource(R.drawable.edittext_white_bg);
				}
			else
			{
				update.setClickable(false);
				update.setEnabled(false);
				update.setText("Done");
				update.setTextColor(Color.parseColor("#000000"));
			    update.setBackgroundResource(R.drawable.button_green);
			    day.setBackgroundResource(R.drawable.indenteditbox);

			}
			  // Reads the three input cells from the button's own row instead of captured
			  // variables, validates them, then starts AsyncUpdatePJP.
			  update.setOnClickListener(new View.OnClickListener() {		
					
					@Override
					public void onClick(View v) {
						try
						{
						isInternetPresent = cd.isConnectingToInternet();
						String id = "" +v;
					
						// The button's parent is its TableRow: child 0 is the date label, child 1
						// the type cell, child 2 the day box.
						ViewParent v1 = v.getParent();
						
						if(v1 instanceof TableRow){
							
							TableRow tr = (TableRow)v1;
							int count = tr.getChildCount();
							
							if (count!=0)
								{
									for(int j=0;j<count;j++){
										View v2 = tr.getChildAt(j);
										
										// EditText is a subclass of TextView, so the day box at
										// index 2 matches here too; a read-only type EditText at
										// index 1 matches neither index, and u_type keeps its
										// earlier value.
										if(v2 instanceof TextView)
										{
											if(j == 0)
											{
												TextView t = (TextView)v2;
												u_date = t.getText().toString();
													
											}
											
											else if (j==2)
												{
												EditText t = (EditText)v2;
												u_day = t.getText().toString();
												
											}
										}
										
										else if(v2 instanceof Spinner)
										{
											Spinner t = (Spinner)v2;
											// A Spinner's first child is the view showing the
											// current selection, so its text is the chosen type.
											View v3 = t.getChildAt(0);
											
											TextView tt = (TextView)v3;
											u_type = tt.getText().toString();
										}
									}
								}
						}
						// An empty type or the "Select PJP Type" placeholder stops the update with
						// a toast.
						if(!u_type.equals("")&& !u_type.contains("Select"))
						{
							if(u_type.contains("PJP"))
							{
								if(!u_day.equals(""))
								{
									// Integer.parseInt throws on text it cannot parse; the outer
									// catch reports that as an exception message.
									n = Integer.parseInt(u_day);
								}
								if(u_day.equals(""))
								{
									Toast.makeText(getActivity(), "Enter the PJP Day", Toast.LENGTH_SHORT).show();
								}
								else if(n>=1&&n<=23){
								
								if(isInternetPresent)
								{
									// The label is "dd MMM yy" followed by a newline and the
									// weekday. DateFormat.parse(String) reads only from the start
									// of the text, so the trailing weekday is ignored. The date is
									// resent as yyyy-MM-dd.
									SimpleDateFormat f = new SimpleDateFormat("dd MMM yy");
									  Date dd = f.parse(u_date);
									 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
									  String d = format.format(dd);
									
									// Task arguments in order: type, date, day, login id, month
									// key.
									new AsyncUpdatePJP().execute(u_type,d,u_day,loginId,pos+"-"+yr);
								}
								else
								{
									Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
								}
							}
							else
							{
								Toast.makeText(getActivity(),"Choose PJP day between 1 to 23 ", Toast.LENGTH_SHORT).show();
								day.setText("");
							}
							}
							else
							{
								if(isInternetPresent)
								{
									SimpleDateFormat f = new SimpleDateFormat("dd MMM yy");
									  Date dd = f.parse(u_date);
									 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
									  String d = format.format(dd);
									// Types other than "PJP Day" are sent with an empty day, which
									// AsyncUpdatePJP leaves at 0.
									new AsyncUpdatePJP().execute(u_type,d,"",loginId,pos+"-"+yr);
								}
								else
								{
									Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
								}
								
							}
							
						}
						else
						{
							Toast.makeText(getActivity(), "Select a pjp type", Toast.LENGTH_SHORT).show();
						}
						}
						catch(Exception e)
						{
							ShowMessage.showException(e, "", context);
						}
						
						
				
						
					//End of onclick...
					}
				});
			  
			  //end button click
			  tr.addView(update);
				 tl.addView(tr, rowLp);
			}catch(Exception e)
					{
				ShowMessage.showException(e, "", context);
			 
					}
		  //end for loop
			i=i+1;
		}
		
		// The table sits in a horizontal scroller so wide rows can scroll sideways within
		// dynamic_view.
		horizontalScrollView.addView(tl);
		dynamic_view.addView(horizontalScrollView);
}



/**
 * Returns one row object per generated date, in date order. Each date takes the first stored row
 * whose date contains its dd/MM/yyyy part, or that has an empty date. The generated "date,weekday"
 * string replaces the stored date. An empty stored day becomes "0", and a date with no match gets
 * type "0" and day "".
 */
private ArrayList<updatePJP> update_List(ArrayList<updatePJP> pjp,ArrayList<String> dates){
	ArrayList<updatePJP> pjp_new = new ArrayList<updatePJP>();
	String date ="";
	String day ="";
	String type ="";
	try{
		
		for(int i =0;i<dates.size();i++)
		 {
			Boolean condition = false;
			updatePJP pjp_data = new updatePJP();
			// d[0] is the dd/MM/yyyy part, which AsyncPjp also stores, so the contains test can
			// match a stored date.
			String d[] = dates.get(i).split(",");
			inner:
			for(int j = 0;j<pjp.size();j++)
			{
				// A stored row with an empty date matches any day, so if it comes first in the
				// list it fills every such day.
				if(pjp.get(j).date.contains(d[0])|| pjp.get(j).date.equals(""))
				{
					 date = pjp.get(j).date;
					 day = pjp.get(j).day;
					 type = pjp.get(j).type;
					
					if(pjp.get(j).day.equals(""))
					{
						pjp_data.setDay("0");
					}else {
						pjp_data.setDay(day);
					}
					pjp_data.setDate(dates.get(i));
					
					pjp_data.setType(type);
					pjp_new.add(pjp_data);
					condition = true;
					break inner;
				}
				else
				{
					condition = false;
				}
			}if(!condition)
			{
				// Default for a day with no stored row: type "0" gives a spinner and day "" gives
				// an active Update button in Create_View.
				pjp_data.setDate(dates.get(i));
				pjp_data.setType("0");
				pjp_data.setDay("");
				pjp_new.add(pjp_data);
			}
		}
	}catch(Exception e)
	{
		ShowMessage.showException(e, "", context);
	}
	return pjp_new;
}

/**
 * Lists every day of the given month in the field yr as "dd/MM/yyyy,E" strings, E being the short
 * weekday name in the default locale. For month "4" it gives 30 entries, from "01/04/..." to
 * "30/04/...". Parse errors are shown and an empty or partial list is returned.
 */
private ArrayList<String> dates_List(String month){
	ArrayList<String> dates = new ArrayList<String>();
	try{
	String no = getNoOfDays(month);
	SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
	// Built as d/M/yyyy text; SimpleDateFormat accepts one-digit day and month for the dd/MM
	// pattern.
	String start_date = "1"+"/"+month+"/"+yr;
	String end_date = no+"/"+month+"/"+yr;
	Date date = inFormat.parse(start_date);
	Date date2 = inFormat.parse(end_date);
	Calendar cal1 = Calendar.getInstance();
	 cal1.setTime(date);
	 Calendar cal2 = Calendar.getInstance();
	 cal2.setTime(date2);
	 // Moving the end one day forward makes the before() loop include the last day of the month.
	 cal2.add(Calendar.DATE, 1);

	 //Generate dates 
	 SimpleDateFormat mFormat = new SimpleDateFormat("dd/MM/yyyy,E");

	 while(cal1.before(cal2)){
		 
		 dates.add(mFormat.format(cal1.getTime()));
		 cal1.add(Calendar.DATE, 1);
	 }
	}catch(Exception e){
		ShowMessage.showException(e, "", context);
	}
	return dates;
}

/**
 * Maps a one-based month number string to its day count as text. Any other input gives "0". For
 * "2" it gives "29" when the field cal (set to the current date in onCreateView) reports more than
 * 365 days in its year, otherwise "28".
 */
private String getNoOfDays(String month){
	String no = "0";
	
	switch (month) {
	case "1":
		no = "31";
		break;
	case "2":
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR,yr);
		
		if(cal.getActualMaximum(Calendar.DAY_OF_YEAR)>365){
			no = "29";
		}else
		{
			no = "28";
		}
		break;
	case "3":
		no = "31";
		break;
	case "4":
		no = "30";
		break;
	case "5":
		no = "31";
		break;
	case "6":
		no = "30";
		break;
	case "7":
		no = "31";
		break;
	case "8":
		no = "31";
		break;
	case "9":
		no = "30";
		break;
	case "10":
		no = "31";
		break;
	case "11":
		no = "30";
		break;
	case "12":
		no = "31";
		break;
	}
	return no;
}


/**
 * Fetches a month's PJP rows from the server and stores them in Dbase. It then draws them in
 * onPostExecute. params[0] is the month key, such as "4-" plus the year, and params[1] the login
 * id. Rows are added to the shared pjpList field, which is created once in onCreateView.
 */
private class AsyncPjp extends AsyncTask<String, Void, ArrayList<updatePJP>>{
	JSONObject object = null,obj;
	String update ="";
	String update_value = "";
	String month = "";

	 
     @Override
     protected void onPreExecute() {
         super.onPreExecute();
         // Non-cancelable dialog; onPostExecute dismisses it only when the month key is not empty.
         pd = new ProgressDialog(getActivity());
         pd.setMessage("Loading... please wait");
         pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
         pd.setCancelable(false);
         pd.show();
         
         
     }
     @Override
     protected ArrayList<updatePJP> doInBackground(String... params) {
        	
       RestAPI api = new RestAPI(getActivity());
       HasInternetAcess obj = new HasInternetAcess(getActivity());
       isInternetPresent = obj.isAvailable();
		 month = params[0];
      try {
    	 
    	  if(isInternetPresent)
          {
        	    // The response's "Value" array holds one object per day with Day, PJPDate and
        	    // Day_Status.
        	    JSONArray array =  api.monthlyPjp(month,loginId).getJSONArray("Value");
        		for(int i = 0;i<array.length();i++)
        		{
        			updatePJP pjp = new updatePJP();
        			object = array.getJSONObject(i);
        			pjp.setDay(object.optString("Day"));
        			 String date = object.optString("PJPDate");
        			 // The server sends MM/dd/yyyy; it is stored as dd/MM/yyyy so update_List can
        			 // match it against dates_List output.
        			 SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        			 SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
        			  Date d = format.parse(date);
        			 String date2 = format2.format(d);
        			pjp.setDate(date2);
        			pjp.setType(object.optString("Day_Status"));
        			pjp.setMonth(month);
        			pjp.setLoginid(loginId);
        			// If a later entry fails to parse, entries already added stay in pjpList, but
        			// the catch skips the database insert below.
        			pjpList.add(pjp);
        		   	
        		}
        		
          }
          else
          {
        	  Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
          }
          
          //Insert pjp days
          db.Insert_pjp(pjpList);
           
           
      } 
      
      catch (Exception e) {
           // Log.d needs a non-null message; an exception whose getMessage() is null would throw
           // here.
           Log.d("update_pjp",e.getMessage());
                     
      }
	return pjpList;
   } //end of doInbackground();
     
     /**
      * Both branches pass the month number before "-" to full_view, so days with no fetched row
      * still appear, as editable rows.
      */
     @Override
     protected void onPostExecute(ArrayList<updatePJP> updatePJPs) {
        
         super.onPostExecute(updatePJPs);
         if(updatePJPs.size()!= 0)
         {
        	  if(!month.equals("")){
                	String month_ =month;
                	String mon[] = month_.split("-");
                	full_view(mon[0],updatePJPs);
                	pd.dismiss();
                }
         }
         else
         {
        	   if(!month.equals("")){
               	String month_ =month;
               	String mon[] = month_.split("-");
               	full_view(mon[0],updatePJPs);
               	pd.dismiss();
               }
         }
         
        
    
     }  
  }

/**
 * Sends one day's update to the server. On success it mirrors the change into Dbase and redraws
 * the month from the database. stat is "yes" when a response came back, "no" when offline and
 * "server" when an exception was caught. update_s records whether the response text contained
 * "true".
 */
private class AsyncUpdatePJP extends  AsyncTask<String, Void, Void> 
	{
	 
	 	JSONObject object = null;
	 	String update_s ="";
		String update_value = "";
		String stat = "";
		int day= 0;
		String error = "";
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		        pd = new ProgressDialog(getActivity());
		        pd.setMessage("Loading... please wait");
		        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        pd.setCancelable(false);
		        pd.show();
		        
		    }
		    @Override
		    protected Void doInBackground(String... params) {
		       
		      RestAPI api = new RestAPI(getActivity());
		      HasInternetAcess obj = new HasInternetAcess(getActivity());
		      isInternetPresent = obj.isAvailable();
		     
		    
		     try {
		    	 // An empty day (non-PJP types) leaves day at 0.
		    	 if(!params[2].equals(""))
		    	 {
		    		 day = Integer.parseInt(params[2]);
		    	 }
		    	 int loginid = Integer.parseInt(params[3]);
		    	  dd = params[1];
		    	 String p[] = params[1].split("-");
		    	 // Turns the yyyy-MM-dd date into dd/MM/yyyy for db.updatepjp, the format stored
		    	 // from AsyncPjp.
		    	 dd = p[2]+"/"+p[1]+"/" +p[0];
		    	 
		    	 if(isInternetPresent)
		    	 {
		         object = api.updatePJP(params[0], params[1], day, loginid,params[4]);
		         String value = ""+object;
		         stat = "yes";
		         // Tests the whole JSON text for "true", not one named field; a success response
		         // must also have a "Value" entry or getString throws and stat becomes "server".
		         if(value.contains("true"))
		         {
		        	update_s = "sucess"; 
		        	update_value =  object.getString("Value");
		         }else{
		        	 update_s = "Failure";
		         }
		    		  
		    	 }
		    	 else
		    	 {
		    		  stat = "no";
		    	 }
		    	  
		     }catch(Exception e)
		     {
		    	 Log.d("update_pjp",e.getMessage());
		    	  // Marks a thrown exception, including a parse failure or a missing "Value" in
		    	  // the response.
		    	  stat = "server";
		    	 
		     }
		      return null;
		    }
		    @Override
			 protected void onPostExecute(Void result) {
		    	 super.onPostExecute(result);
		    	// pd is shared with the other tasks; the dialog dismissed here is whichever one
		    	// was created last.
		    	pd.dismiss();
		    	if(!stat.equals(""))
		    	{
		    		if(stat.equals("yes"))
		    		{
		    			if(update_s.equals("sucess"))
		    			{
		    				// A Value of "0" or "-1" from a successful call means that day was
		    				// already set, so nothing is stored locally.
		    				if(update_value.equals("0")||update_value.equals("-1"))
		    				{
		    					Toast.makeText(getActivity(), "PJP Day Already Updated. Please!,Update other Day", Toast.LENGTH_SHORT).show();
		    				}
		    				else{
		    					if(u_type.contains("PJP"))
		    					{
		    						Toast.makeText(getActivity(), "PJP Updated", Toast.LENGTH_SHORT).show();
		    						// Cached outstanding data belongs to the previous PJP day, so
		    						// it is removed when a PJP day changes.
		    						db.Delete_outstanding(); // if you update pjp previous data in outstanding table is deleted
		    						/*Store the prefs for update */
		    						editor.putString("type", u_type);
		    						// Saves the chosen type, day and current day of month to the
		    						// "UpdatePJP" preferences so other screens can read the latest
		    						// PJP update.
		    						editor.putString("day",u_day);
		    						editor.putString("currentDate",Integer.toString(dat));		    						
		    						editor.commit();
		    						// Writes the same type, day and date into the local row for
		    						// this month key, so the redraw below shows the row as Done.
		    						db.updatepjp(u_type,u_day, dd,pos+"-"+yr);
		    						
		    						int c = db.getPJP_Count(pos+"-"+Integer.toString(yr));
    		                		if(c!= 0)
    		                		{
    		                			ArrayList<updatePJP> pjp = db.Get_pjpdayList();
    		                			full_view(pos, pjp);
    		                		}
		    						
		    					}
		    					else
		    					{
		    						Toast.makeText(getActivity(), "PJP Updated", Toast.LENGTH_SHORT).show();
		    						db.updatepjp(u_type,u_day, dd,pos+"-"+yr);
		    						int c = db.getPJP_Count(pos+"-"+Integer.toString(yr));
    		                		if(c!= 0)
    		                		{
    		                			ArrayList<updatePJP> pjp = db.Get_pjpdayList();
    		                			full_view(pos, pjp);
    		                		}
		    					}
		    				}
		    			}
		    			else if(stat.equals("server")) {
		    				Toast.makeText(getActivity(), "Not Updated -->  : " + object, Toast.LENGTH_SHORT).show();
		    			}
		    			else{
		    				Toast.makeText(getActivity(), "Error  : " + object, Toast.LENGTH_SHORT).show();
		    			}
	
		    		}
		    		else if(stat.equals("no"))
		    		{
		    			Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
		    		}
		    	}
		    	else
		    	{
		    		Toast.makeText(getActivity(), "Something went wrong ,Check Internet connection", Toast.LENGTH_SHORT).show();
		    	}
		    
		     }
		    
	}

/**
 * Fetches dealer outstanding amounts for a PJP day into Outstanding objects, stores them with
 * db.InsertOutsatnding and then calls onCreate(null). params[0] is the day number as text; "0"
 * leaves i_day at 0.
 */
private class Async_Outstanding extends AsyncTask<String, Void, Void>{
	ArrayList<Outstanding> out;
	  RestAPI api;
     String error = "";
     int i_day;
     
     public Async_Outstanding() {
    	 api = new RestAPI(getActivity());
    	 out = new ArrayList<Outstanding>();
    	
	}

	@Override
     protected void onPreExecute() {
         super.onPreExecute();

         pd = new ProgressDialog(getActivity());
         pd.setMessage("Loading ...");
         pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
         pd.show();
     }

     @Override
     protected Void doInBackground(String... params) {
         try {
         	if(!params[0].equals("0"))
         	{
         		i_day = Integer.parseInt(params[0]);
         	}
        
             // The first argument to dealerOutstanding is always "0"; results come from the
             // response's "Value" array.
             JSONObject obj = api.dealerOutstanding("0", i_day, loginId);
              JSONArray jsonArray = obj.getJSONArray("Value");
             for(int i = 0;i<jsonArray.length();i++)
             {
            	 Outstanding d = new Outstanding();
             	JSONObject jsonObj = jsonArray.getJSONObject(i);
             	d.setCustomerCode(jsonObj.optString("customercode"));
             	d.setCustomerName(jsonObj.optString("customername"));
             	d.setTotOutstand(jsonObj.optString("totoutstand"));
             	d.setOutstand25(jsonObj.optString("outstand25"));
             	d.setOutstand30(jsonObj.optString("outstand30"));
             	d.setOutstand60(jsonObj.optString("outstand60"));
             	d.setOutstand61(jsonObj.optString("outstand61"));
             	d.setDealerDeposit(jsonObj.optString("dealerdeposit"));
             	out.add(d);
             }
            
         } catch (Exception e) {
              // The error text decides the branch in onPostExecute; a null exception message would
              // make this line throw instead.
              error = e.getMessage().toString();
         }
    
         return null;
     }

     @Override
     protected void onPostExecute(Void aVoid) {
         super.onPostExecute(aVoid);
         
        if(!error.equals(""))
        {
        	if(pd!=null)
        	{
        		pd.dismiss();
        	}
        	ShowMessage.showMsg(error, "PJP update", getActivity());
        }
        else
        {
        	 pd.dismiss();
        	 // Outstanding rows are inserted only when no error was recorded, so a failed fetch
        	 // leaves the table as it was.
        	 db.InsertOutsatnding(out);
        	 onCreate(null);
        }
         
     }
 }




}
