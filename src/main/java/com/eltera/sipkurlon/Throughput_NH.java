/*
 * Shows throughput sales figures (actual, target and achievement) for the signed-in employee,
 * choosing what to fetch from the employee type saved in the "MyPrefs" preferences. onCreate wires
 * the views, decides which region and ASO pickers each type sees, fills them from the local Dbase
 * and starts an Async_Throughput fetch. Picking a region or ASO starts another fetch for that
 * scope. The background task calls RestAPI, turns each element of the "Value" array into a
 * Throughput row and sums the figures into the activity's count fields, which onPostExecute
 * formats into the summary views and a Table_Throughput_NH table.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Throughput;
import com.eltera.db.Dbase;
import com.eltera.table.Table_Throughput_NH;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Throughput_NH extends Activity{
	Context c;

	SharedPreferences pref;
	ConnectionDetector cd;
	EditText etxt_year;
	RelativeLayout table_throughputlist;
	TextView textview_click,emp_name;

	ProgressDialog pd;
	Dbase db;
	Spinner spinner_region,spinner_aso;
	ArrayAdapter<String> spinnerAdapterRegion,spinnerAdapterAso;
	View aso_view,region_view;
	TextView prev, next, amount, myAct, myTar, myAch, monthHeader;
	/**
	 * Running totals shared by every Async_Throughput instance; each task zeroes them in
	 * doInBackground and reads them back in onPostExecute.
	 */
	Double salesCount = 0.0;
	Double targetCount = 0.0;
	Double achCount = 0.0;
	/**
	 * Holds "code_name" of the last parsed row; each row overwrites it, so only the final row's
	 * employee reaches emp_name.
	 */
	String Employeedetail = "";
	String empType = "", depoCode = "", total = "";
	String _regioncode = "";
	Button button_submit;

	ArrayList<String> Regionlist = null, Asolist = null;
	String selected_region = "", selected_aso = "";
	String regioncode = "", regionname = "",asocode="",asoname="";
	/**
	 * Read once in onCreate; the spinner handlers reuse this value instead of checking the
	 * connection again.
	 */
	Boolean isInternetPresent=false;
	@SuppressWarnings("deprecation")

	public int mMonth, mYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_throughput__nh);
		Fabric.with(this, new Crashlytics());
		prev = (TextView) findViewById(R.id.prev);
		next = (TextView) findViewById(R.id.next);
		
		amount = (TextView) findViewById(R.id.amount);
		amount.setVisibility(View.GONE);
		etxt_year=(EditText)findViewById(R.id.date);
		spinner_region=(Spinner)findViewById(R.id.spinner_region);
		spinner_aso=(Spinner)findViewById(R.id.spinner_aso);
		aso_view=findViewById(R.id.aso_view);
		region_view=findViewById(R.id.region_view);
		button_submit=(Button)findViewById(R.id.button_submit);
		
		myTar = (TextView) findViewById(R.id.mytarget);
		myAct = (TextView) findViewById(R.id.myAct);
		myAch = (TextView) findViewById(R.id.myAch);
		table_throughputlist = (RelativeLayout) findViewById(R.id.table_throughputlist);
		textview_click = (TextView) findViewById(R.id.textview_click);
		emp_name = (TextView) findViewById(R.id.emp_name);
		monthHeader = (TextView) findViewById(R.id.headerText);
		cd=new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();

		pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		
		empType = pref.getString("empType", "").trim();
		depoCode = pref.getString("asocode", "");
		_regioncode=pref.getString("regioncode", "");
		// Maps "BA" to "ABM" so every later branch treats both alike, e.g. the startup fetch sends
		// depoCode for either.
		if (empType.equalsIgnoreCase("BA")) {
			empType = "ABM";
		}

		c = Throughput_NH.this;

		Regionlist = new ArrayList<String>();
		Asolist = new ArrayList<String>();
		
		db=new Dbase(c);
		
		
		textview_click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(Throughput_NH.this,
						ThroughputDetailsClass.class);
				startActivity(i);

			}
		});
		
		// KNH sees the region picker, and its ASO picker appears only after a region is chosen;
		// KRH and RA see the ASO picker directly; any other type sees neither and loses the submit
		// button.
		if(empType.equals("KNH"))
		{
			spinner_region.setVisibility(View.VISIBLE);
			region_view.setVisibility(View.VISIBLE);
			spinner_aso.setVisibility(View.GONE);
			aso_view.setVisibility(View.GONE);
		}
		else if(empType.equals("KRH")||empType.equalsIgnoreCase("RA"))
		{
			spinner_region.setVisibility(View.GONE);
			region_view.setVisibility(View.GONE);
			spinner_aso.setVisibility(View.VISIBLE);
			aso_view.setVisibility(View.VISIBLE);
		}
		else
		{
			spinner_region.setVisibility(View.GONE);
			region_view.setVisibility(View.GONE);
			spinner_aso.setVisibility(View.GONE);
			aso_view.setVisibility(View.GONE);
			button_submit.setVisibility(View.GONE);
		}
		
		
		//Region
		Regionlist=db.getRegionList();
		
		spinnerAdapterRegion = new ArrayAdapter<String>(c,R.layout.month_spinner, Regionlist);
		spinnerAdapterRegion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_region.setAdapter(spinnerAdapterRegion);
		
		//Aso
		
		if(empType.equalsIgnoreCase("KRH"))
		{
			Asolist=db.getASOList(_regioncode);
		
			spinnerAdapterAso = new ArrayAdapter<String>(c,R.layout.month_spinner, Asolist);
			spinnerAdapterAso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_aso.setAdapter(spinnerAdapterAso);
		}
		else if(empType.equalsIgnoreCase("RA"))
		{
			Asolist=db.getASOList_RA(_regioncode);
		
			spinnerAdapterAso = new ArrayAdapter<String>(c,R.layout.month_spinner, Asolist);
			spinnerAdapterAso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_aso.setAdapter(spinnerAdapterAso);
		}
		spinner_region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// Items have the form "code_name"; e.g. "12_North" gives regioncode "12" and
				// regionname "North", while an item without an underscore clears both.
				selected_region = spinner_region.getSelectedItem().toString();
				
				if (selected_region.contains("_")) {
					String[] arr=selected_region.split("_");
					regioncode = arr[0];
					regionname = arr[1];
				} else {
					regioncode = "";
					regionname = "";
				}
				
				
				// A "Select" placeholder hides the ASO picker. Only KNH rebuilds the ASO list for
				// the chosen region and fetches with type "KRH" and that region code, the same
				// arguments a KRH startup fetch uses.
				if (selected_region.contains("Select")) {
					spinner_aso.setVisibility(View.GONE);
					aso_view.setVisibility(View.GONE);
				} else {
					
					
					spinner_aso.setVisibility(View.VISIBLE);
					aso_view.setVisibility(View.VISIBLE);
					if(empType.equalsIgnoreCase("KNH"))
					{
					
					Asolist=db.getASOList(regioncode);
					spinnerAdapterAso = new ArrayAdapter<String>(c,R.layout.month_spinner, Asolist);
					spinnerAdapterAso.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_aso.setAdapter(spinnerAdapterAso);
					if(!regioncode.equalsIgnoreCase(""))
					{
						if(isInternetPresent)
						{
							new Async_Throughput().execute(
									new String[] { "KRH", "", regioncode });
						}
						else
						{
							Toast.makeText(Throughput_NH.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Toast.makeText(Throughput_NH.this, "Error in Region code ", Toast.LENGTH_SHORT).show();
					}
			
					}	
						
					
				}
				
				
								
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spinner_aso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// Parsed like the region item. regioncode is only assigned by the region handler,
				// so this fetch sends whatever that handler last stored.
				selected_aso = spinner_aso.getSelectedItem().toString().trim();

				if (selected_aso.contains("_")) {
					String[] arr = selected_aso.split("_");
					asocode = arr[0].trim();
					asoname = arr[1].trim();
				} else {
					asocode = "";
					asoname = "";
				}
	
			
			// Spinner also fires this for the first item after a new adapter is set; a placeholder
			// without an underscore leaves asocode empty, so no fetch starts.
			if (!asocode.equals("")) {
				if(isInternetPresent)
				{
					new Async_Throughput().execute(
							new String[] { "ABM", asocode, regioncode });
				}
				else
				{
					Toast.makeText(Throughput_NH.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				
			}
			
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Hides the submit button for every type, whatever the visibility branch above chose.
		button_submit.setVisibility(View.GONE);
		
		// Arguments are {type, ASO or depot code, region code}: KNH sends no codes, KRH and RA
		// send the stored region, and ABM sends depot and region. Other types start no fetch.
		if(isInternetPresent)
		{
			if (empType.equalsIgnoreCase("KNH")) {

				new Async_Throughput().execute(
						new String[] { empType, "",""});
				} else if (empType.equalsIgnoreCase("KRH")) {

					new Async_Throughput().execute(
							new String[] { empType,"",_regioncode });
				} else if (empType.equalsIgnoreCase("RA")) {

					new Async_Throughput().execute(
							new String[] { empType,"",_regioncode });
				} 
					else if (empType.equalsIgnoreCase("ABM")) {

					new Async_Throughput().execute(
							new String[] { empType,depoCode,_regioncode});
				}
			}
			else
			{
				Toast.makeText(Throughput_NH.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
		
		
		

	}

	

	/**
	 * params[0] is the employee type, params[1] the ASO or depot code and params[2] the region
	 * code, passed in that order to GetThroughputSalesData. Each execute uses a new instance, so
	 * list, error and the labels start fresh.
	 */
	private class Async_Throughput extends
	AsyncTask<String, JSONObject, ArrayList<Throughput>> {

RestAPI api = new RestAPI(Throughput_NH.this);
JSONObject obj = null;
JSONParser jp = new JSONParser();

/**
 * Filled in doInBackground; onPostExecute passes this field, the same object returned as result,
 * to the table.
 */
ArrayList<Throughput> list = new ArrayList<>();

String androiddate = "no date";
String s_count ="0",t_count= "0",a_count = "0";
String lastDayOfMonth = "";
String s_Formate = "0", a_Formate = "0", t_Formate = "0";
String from = "", to = "";
String _monthName = "";
double _ach = 0.0;
String error = "";
String empcode = "", empname = "";

@Override
protected ArrayList<Throughput> doInBackground(
	String... params) {

	try {

		// Zeroes the shared totals so a repeated fetch doesn't add onto the previous one.
		salesCount = 0.0;
		targetCount = 0.0;
		achCount = 0.0;

		obj = api.GetThroughputSalesData(params[0], params[1],params[2]);

		// A null response or a missing "Value" key throws here and is caught below, leaving list
		// empty.
		JSONArray array = obj
				.getJSONArray("Value");

		SimpleDateFormat dt = new SimpleDateFormat("mm/dd/yyyy");
	    SimpleDateFormat sdf = new SimpleDateFormat(
				"dd/mm/yyyy");
		salesCount = 0.0;

		for (int i = 0; i < array.length(); i++) {
						    
		    JSONObject jsonObj = array.getJSONObject(i);
					    
					    Throughput sales = new Throughput();
					    
					    sales.setRegion(jsonObj.optString("Region"));
					    sales.setRegionName(jsonObj.optString("RegionName"));
					    sales.setEMPNAME(jsonObj.optString("EMPNAME"));
					    sales.setEMPCODE(jsonObj.optString("EMPCODE"));
					    sales.setProductGroup(jsonObj.optString("ProductGroup"));
					    sales.setTVALUE(jsonObj.optString("TVALUE"));
					    sales.setTARGET(jsonObj.optString("TARGET"));
					    sales.setACH(jsonObj.optString("ACH"));
					    // Figures are read as strings defaulting to "0"; e.g. TVALUE "1500.5" adds
					    // 1500.5 to salesCount. A non-numeric value throws, ending the loop before
					    // this row is added to list.
					    s_count = jsonObj.optString(
								"TVALUE", "0");
						t_count= jsonObj.optString(
								"TARGET", "0");
						a_count= jsonObj.optString(
								"ACH", "0");
						empcode=jsonObj.optString("EMPCODE", "");
						empname=jsonObj.optString("EMPNAME", "");
						// The Month of the last row is what the header shows.
						_monthName= jsonObj.optString("Month", "");
											
						Employeedetail=empcode+"_"+empname;
						
						salesCount += Double.parseDouble(s_count);
						targetCount += Double.parseDouble(t_count);
						achCount += Double.parseDouble(a_count);
						
				list.add(sales);

		}
	} 
	catch (Exception e) {
		
		e.printStackTrace();
		// String.valueOf turns a null message into "null", so any exception leaves error non-empty
		// and onPostExecute takes the error branch.
		error=String.valueOf(e.getMessage());
	}

	return list;
}

@Override
protected void onPreExecute() {
	super.onPreExecute();

	// Non-cancelable spinner dialog; each branch of onPostExecute dismisses it.
	pd = new ProgressDialog(c);

	pd.setMessage("Loading... please wait");
	pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	pd.show();
	pd.setCancelable(false);

}

@Override
protected void onPostExecute(ArrayList<Throughput> result) {
	super.onPostExecute(result);

	// Three outcomes: an error clears the header and shows the message with the raw response; rows
	// fill the table and the "My TP" labels; no rows and no error show the empty table, the totals
	// and a no-data message.
	if (!error.equalsIgnoreCase("")) {
		pd.dismiss();
		monthHeader.setText("");
		// obj is null if the request itself failed, and the message then shows "null".
		Toast.makeText(Throughput_NH.this, "error is "+error +"  >>"+ obj, Toast.LENGTH_LONG).show();
	} else if (result != null && !result.isEmpty()) {

		table_throughputlist.removeAllViews();

		table_throughputlist
		.addView(new Table_Throughput_NH(Throughput_NH.this, list, from, to,mMonth, mYear));
		

		try {
			DecimalFormat df = new DecimalFormat("0.00");
			s_Formate = df.format(salesCount);
			t_Formate = df.format(targetCount);

			// Achievement comes from the summed sales over the summed target, not from achCount;
			// e.g. 750 over 1000 gives 75.00, and a zero target gives 0 instead of dividing.
			if (targetCount == 0.0) {
				_ach = 0;
			} else {
				_ach = (salesCount / targetCount) * 100;
			}
			a_Formate = df.format(_ach);

			myAct.setText("My TP Act"+"\n"+ getResources().getString(R.string.Rs) +"  "+s_Formate);
			// Unlike the actual value, the target label carries no currency symbol in this branch.
			myTar.setText("My TP Tar"+"\n "+" "+t_Formate);
			myAch.setText("My TP Ach" +"\n" + a_Formate + "  %");
			emp_name.setText("Emp Name : "+Employeedetail);
			monthHeader.setText(_monthName);
		
		} catch (Exception e) {
			Toast.makeText(c,
					"Error in convertion" + e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}

		pd.dismiss();
	}
	else
	{
		table_throughputlist.removeAllViews();

		table_throughputlist
		.addView(new Table_Throughput_NH(Throughput_NH.this, list, from, to,mMonth, mYear));
		

		try {
			DecimalFormat df = new DecimalFormat("0.00");
			s_Formate = df.format(salesCount);
			t_Formate = df.format(targetCount);

			// With no rows the totals stay at the 0.0 set in doInBackground, so all three labels
			// show 0.00.
			if (targetCount == 0.0) {
				_ach = 0;
			} else {
				_ach = (salesCount / targetCount) * 100;
			}
			a_Formate = df.format(_ach);

			// Labels here read "My Act", "My Tar" and "My Ach", unlike the "My TP" labels used
			// when rows arrive.
			myAct.setText("My Act "+"\n"+ getResources().getString(R.string.Rs) +"  "+s_Formate);
			myTar.setText("My Tar "+"\n"+ getResources().getString(R.string.Rs) +"  "+t_Formate);
			myAch.setText("My Ach " +"\n" + a_Formate + "  %");

			monthHeader.setText(_monthName);
			
			
		} catch (Exception e) {
			Toast.makeText(c,
					"Error in convertion" + e.getMessage().toString(),
					Toast.LENGTH_SHORT).show();
		}
		// Shown after the labels are set, and also when the response had rows but the first one
		// failed to parse.
		Toast.makeText(c,
				"Oops!, No Data for this month  " ,
				Toast.LENGTH_SHORT).show();
		pd.dismiss();
		
	}
	



}
}
}
