/*
 * Shows the indents for the current day, fetched from the server, in a table. It also offers a
 * floating menu that opens the new-indent, unsynced-indent and invalid-indent screens. onCreate
 * reads the login values from SharedPreferences and derives the depot code from the local
 * database. It then starts GetTodaysIndent if a connection is present, and onRestart repeats that
 * lookup and fetch. GetTodaysIndent reads these activity fields on a background thread, builds
 * IndentDetails_kurlon rows, and swaps them into the unsynindnet container on the UI thread. The
 * "DEL" app type hides the menu and sends a different request.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.IndentDetails_kurlon;
import com.eltera.db.Dbase;
import com.eltera.table.TodaysIndentTable;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Todays_Indent extends Activity {

	/**
	 * Container whose children are replaced by a TodaysIndentTable each time a fetch returns rows.
	 */
	RelativeLayout unsynindnet;
	FloatingActionButton invalidindent,offlinereport,indent;

	TextView title;
	// flag for Internet connection status
	Boolean isInternetPresent = false;

	// Connection detector class
	ConnectionDetector cd;
	Dbase db;
	ProgressDialog pd = null;
	String currentdate = "";
	String deponame="";
	/**
	 * d_code is the text after the first "-" in the depot name, e.g. "North-D01" gives "D01". A
	 * non-empty name must contain a "-", because index 1 of the split is read.
	 */
	String d_code="",e_code="";
	String currentDate = "";
	String appType="";
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	String employee_code="";
	String LoginEmployeetype="";
	String logid = "";
	String territory = "";
	SharedPreferences sharedpreferences;
	FloatingActionsMenu fabmenu;
		/**
		 * Runs when the user comes back from one of the screens opened by the menu, so the list is
		 * fetched again and shows indents placed meanwhile.
		 */
		@Override
		protected void onRestart() {
			super.onRestart();
			deponame =db.DepoName();
			if(!deponame.equals(""))
			{	
			String[] dummy = deponame.split("-");
			d_code = dummy[1];
			}
			// Without a connection no task starts, and the table keeps whatever it showed before.
			isInternetPresent = cd.isConnectingToInternet();
			if (isInternetPresent) {
			new GetTodaysIndent().execute();
			} else {
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT)
					.show();
			}
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.todays__indent);
		Fabric.with(this, new Crashlytics());
		cd = new ConnectionDetector(getApplicationContext());
		db = new Dbase(this);
		// These values are copied into fields once here; the request in GetTodaysIndent reads the
		// fields, except employee_code, which it reads again.
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		
		fabmenu = (FloatingActionsMenu)findViewById(R.id.placeindent_fab_menu);
		
		employee_code = sharedpreferences.getString("appUser", "");
		LoginEmployeetype=sharedpreferences.getString("empType", "");
		logid = sharedpreferences.getString("apploginid", "");
		territory = sharedpreferences.getString("territory", "");
		
		 unsynindnet = (RelativeLayout) findViewById(R.id.linear_unsyndata);
		appType= sharedpreferences.getString("appType","");
		// appType decides both menu visibility and which arguments GetTodaysIndent sends to the
		// server.
		if(appType.equals("DEL"))
		{
			fabmenu.setVisibility(View.GONE);
		}
		else
		{
		fabmenu.setVisibility(View.VISIBLE);
		}
		deponame =db.DepoName();
		if(!deponame.equals(""))
		{	
		String[] dummy = deponame.split("-");
		d_code = dummy[1];
		}
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent) {
		// The task's onPostExecute runs on the UI thread after onCreate returns, so the buttons
		// added below already exist when the table appears.
		new GetTodaysIndent().execute();
		} else {
		Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT)
				.show();
		}
		
		
		// The menu buttons are built in code and appended to the menu from the layout.
		indent = new FloatingActionButton(this);
		indent.setIcon(R.drawable.dealer_report_icon);
		indent.setColorNormal(getResources().getColor(R.color.android_orange));
		indent.setTitle("New Indent");
		fabmenu.addButton(indent);

		offlinereport=new FloatingActionButton(this);
		offlinereport.setIcon(R.drawable.offline_report_icon);
		offlinereport.setColorNormal(getResources().getColor(R.color.android_orange));
		offlinereport.setTitle("UnSync Indent");
	    fabmenu.addButton(offlinereport);

	    invalidindent=new FloatingActionButton(this);
		invalidindent.setIcon(R.drawable.dealer_report_icon);
		invalidindent.setColorNormal(getResources().getColor(R.color.android_orange));
		invalidindent.setTitle("Invalid Indent");
		fabmenu.addButton(invalidindent);
	    
		offlinereport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapsing first means the menu is closed when the user returns to this screen.
				fabmenu.collapse();
				  Intent i = new Intent(Todays_Indent.this, UnsyncSaveintent.class);
					startActivity(i);
			}
		});	
		indent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fabmenu.collapse();
				Intent i = new Intent(Todays_Indent.this, Indent_Manual.class);
				// Opens Indent_Manual with the extra "page" set to "1".
				i.putExtra("page", "1");
				startActivity(i);
			}
		});
		
		invalidindent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		          fabmenu.collapse();
			      Intent i = new Intent(Todays_Indent.this, Invalid_Indent.class);
				  startActivity(i);
			}
		});
}
	//--------------------GetTodaysIndent()----------------------------------//
		public class GetTodaysIndent extends AsyncTask<String, String, String> {

			/**
			 * A new task object is created for every execute, so ll starts empty on each fetch. It
			 * is filled in doInBackground and read in onPostExecute.
			 */
			ArrayList<IndentDetails_kurlon> ll = new ArrayList<IndentDetails_kurlon>();
			JSONObject jsonObj=null;
			String dCode="";
			
			protected String doInBackground(String... args) {
				RestAPI api = new RestAPI(Todays_Indent.this);
				String returnvalue = "";
				// Read again on each run rather than taken from the value cached in onCreate.
				employee_code = sharedpreferences.getString("appUser", "");
				try {
				         // The "DEL" request passes the local Dcode, JSONParser.AsoCode and logid
				         // with an empty territory. The other request passes d_code, employee_code
				         // and territory with an empty last argument.
				         if(appType.equals("DEL"))
				         {	
				        	 dCode = db.getDcode();
				             jsonObj = api.TodayIndentDetails_new(LoginEmployeetype, JSONParser.AsoCode, logid,"", dCode); 
				         }
				         else
				         {
			             jsonObj = api.TodayIndentDetails_new(LoginEmployeetype,d_code, employee_code,territory, ""); 
				         }
						  // Any failure here or in the loop, such as a missing key, a bad number
						  // or a date that does not parse, ends the loop in the catch. Rows added
						  // before the failure stay in ll.
						  JSONArray array = jsonObj.getJSONArray("Value");
						    SimpleDateFormat f= new SimpleDateFormat("mm/dd/yyyy");
						    SimpleDateFormat formatter= new SimpleDateFormat("dd/mm/yyyy");
						    for (int i = 0; i < array.length(); i++) {
						    JSONObject jobj = array.getJSONObject(i);
							String Dealername = jobj.getString("customer");
							String deliverydate  = jobj.getString("requiredate");
							String varity = jobj.getString("varietycode");
							String size = jobj.getString("materialdescription");
							String Quantity  = jobj.getString("orderqty");
							String no  =  jobj.getString("indentno");
							String source  =  jobj.getString("source");
							 // Quantity arrives as text and is truncated toward zero, so "12.0"
							 // becomes 12 and "3.7" becomes 3.
							 float q=(Float.parseFloat(Quantity));
							  int qty=(int)q;
							String  material_code  = jobj.getString("materialcode");
						    // The delivery date is parsed with pattern f and written back with
						    // pattern formatter before it is stored for display.
						    Date d1=f.parse(deliverydate); 
						    String androiddate=  formatter.format(d1);
						    // Looks up a locally stored name for the customer, kept next to the
						    // server name.
						    String dbName=db.getDName(Dealername);
						    IndentDetails_kurlon obj = new IndentDetails_kurlon();
							obj.setDealername(Dealername); 
							obj.setDealernameDB(dbName); 
							obj.setDeliverydate(androiddate);
							obj.setVarity(varity);
							obj.setMaterial_description(size); 
							obj.setQuantity(Integer.toString(qty)); 
							obj.setMaterial_code(material_code);
							obj.setOrderdate(currentdate);
							obj.setIndentNo(no);
							obj.setSource(source);
							ll.add(obj); 
						    }
				} catch (Exception e) {
					e.getMessage().toString();
				}
				return returnvalue;

			}

			protected void onPreExecute() {
				super.onPreExecute();
				// pd is a field of the activity, so onPostExecute can dismiss the same dialog.
				pd = new ProgressDialog(Todays_Indent.this);
				pd.setMessage("Loading... please wait");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd.show();
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// With no rows, the previous table is left in place instead of being cleared.
				if (ll.size() != 0) {
					try {
						unsynindnet.removeAllViews();
						unsynindnet.addView(new TodaysIndentTable(Todays_Indent.this, ll));
						pd.dismiss();
					}
					catch (Exception e) {
					e.getMessage().toString();
				}
				}

				// Reached on every path, so the dialog closes whether or not rows arrived.
				pd.dismiss();
			}
			
			
		}
	
}
