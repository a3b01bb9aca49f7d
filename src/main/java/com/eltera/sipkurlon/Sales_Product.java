/*
 * Shows a product-level sales report for one dealer and one month. The dealer is picked by
 * autocomplete, the month and year are typed or picked, and the product group comes from a
 * spinner. Each request first checks the local Dbase for rows. It calls the server through
 * AsyncDetails only when none are there, and then reads the rows back from Dbase once the task
 * finishes. Results are drawn into report_table by updateTable, which also attaches the spinner
 * listener that re-runs the query per product group. The static dealer_name and selected, together
 * with the month, year and dealerCode fields, hold the current request and are read by every path.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.Toast;

import com.eltera.data.Dealername;
import com.eltera.data.sales_classification;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.Sales_classificaion;
import com.eltera.table.Sales_product;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose fields carry the current query between onCreate, the click handlers, the spinner
 * listener and AsyncDetails.
 */
public class Sales_Product extends Activity {

	Context cc;
	
	Calendar cal;
	int currentDate;
	EditText e_month , e_year;
	DateFormat dateFormat; 
	String s_currentdate;
	String current_month;
	String current_year;
	Dbase db;
	List<Dealername> l;
	/**
	 * Checked once in onCreate; doInBackground overwrites it, so later clicks see the latest
	 * check.
	 */
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	String dealerCode;
	
	Button Report;
	ImageView imageView_closedDcr,calandar; 
	MaterialAutoCompleteTextView actvreseller;
	ProgressDialog pd;
	RelativeLayout report_table;
	Spinner  spinner_class;
	
	/**
	 * Month and year as typed text, copied from the edit fields before each query.
	 */
	String employee_code, month = "",year= "";
	
	ArrayList<sales_classification> db_data;
	
	/**
	 * Static, so the values outlive this instance; onPostExecute decides which query to run from
	 * them.
	 */
	public static String dealer_name = "", selected = ""; 
	ArrayList<sales_classification> details;

	/**
	 * mon and yr are set by the date listener; c holds the local product count used by the Report
	 * click.
	 */
	int mon, yr, c;
	
	/**
	 * "All-Product" contains "All", so choosing it takes the all-groups path in the spinner
	 * listener and in onPostExecute.
	 */
	String spinnerData[] = { "All-Product" , "Foam Cushion/Sheets", "Foam KMCItem", "Foam Sheets (KG)", "Furniture" };
	ArrayAdapter<String> spinner_adapter;
	String resellerSignout="",
			dealer = "";
	SharedPreferences sharedpreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super
		.onCreate(savedInstanceState);
		setContentView(R.layout.sales__product);
		
		e_month = (EditText) findViewById(R.id.month);
		 e_year = (EditText) findViewById(R.id.year);
			
			Report = (Button) findViewById(R.id.report_button);
			calandar = (ImageView) findViewById(R.id.calandar);
			
			report_table = (RelativeLayout) findViewById(R.id.classification_Report);
			
			cc = this;
			spinner_class = (Spinner) findViewById(R.id.spinner);
				
			db_data = new ArrayList<sales_classification>();
			cd = new ConnectionDetector(this);
			
			
			actvreseller = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_reseller);
			imageView_closedDcr = (ImageView) findViewById(R.id.imageView_closedDcr);
			
			sharedpreferences = getSharedPreferences("MyPrefs",
					Context.MODE_PRIVATE);
			// Employee code of the signed-in user, sent with every server request; empty if none
			// is stored.
			employee_code = sharedpreferences.getString("appUser", "");
			isInternetPresent = cd.isConnectingToInternet();
			
			cal = Calendar.getInstance();

			// get currentMonth
			current_month = Integer.toString(cal.get(Calendar.MONTH) + 1);

			current_year = Integer.toString(cal.get(Calendar.YEAR));
			
			currentDate = cal.get(Calendar.DAY_OF_MONTH);
			
			// Today's date as dd/MM/yyyy, e.g. "07/03/2024"; it is passed as the fourth task
			// argument.
			dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			s_currentdate = dateFormat.format(cal.getTime());
			
			// The spinner entries are fixed strings; the selected text itself is passed to Dbase
			// as the product filter.
			spinner_adapter = new ArrayAdapter<String>(
		                this, R.layout.month_spinner, spinnerData );
		spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(spinner_adapter);
		
		db = new Dbase(this);
		// A threshold of 1 starts suggestions after the first typed character.
		actvreseller.setAdapter(new DealerSearch(
				this, 1));
		actvreseller.setThreshold(1);
		
		// Clearing the dealer resets both dealer fields and empties the report, but leaves
		// dealerCode and the month as they were.
		imageView_closedDcr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				actvreseller.setText("");
				dealer_name="";
				dealer="";
				report_table.removeAllViews();
			}
		});
		
		try
		{
			
			// When a signed-out dealer is stored, the screen is pre-filled with that dealer and
			// the current month and year so a report can load right away.
			resellerSignout = sharedpreferences.getString("signOut_dealer",  "");

			if (!resellerSignout.equals("")) {

				// Only the first matching row is used; an empty list throws here, and the catch
				// below leaves the fields unfilled.
				l = db.getDealer(resellerSignout);

				 // dealerCode is the text before the first "-", e.g. "D12-Name" gives "D12".
				 dealer = l.get(0).getDealercode();
				if (!dealer.equals("")) {
					dealerCode=dealer.split("-")[0];
				}

				dealer_name = l.get(0).getDealercode();
				actvreseller.setText(l.get(0).getDealercode());
				  
				e_month.setText( Integer.toString(cal.get(Calendar.MONTH) + 1) );
				
				e_year.setText( Integer.toString(cal.get(Calendar.YEAR)) );
				
				}
		}
		catch(Exception ex)
		{
			ex.getMessage().toString();
		}
				
		 month = e_month.getText().toString();
		 year = e_year.getText().toString();
			// Both fields stay empty unless the stored-dealer block filled them, so without a
			// stored dealer nothing loads on start.
			if (month.equals("") && year.equals("")) {
				
			}
			else
			{
				// A zero count means nothing is cached locally for this month and year, so the
				// data must come from the server.
				int count = db.product_count(e_month.getText().toString(), e_year.getText()
						.toString(), "1");
				
				if (count == 0) {
					if (!resellerSignout.equals("")) {
						
						if (isInternetPresent) {
							
							 month = e_month.getText().toString();
							 year = e_year.getText().toString();
							
								String RegType = "1";
							// The task arguments are code, month, year, date and flag, in that
							// order; doInBackground reads them by position.
							new AsyncDetails().execute("3101",month,year,s_currentdate,RegType);
							
						}else
						{
						Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
						}
					}
					
				}else {
					if (!resellerSignout.equals("")) {

						 month = e_month.getText().toString();
						 year = e_year.getText().toString();
						 dealer_name = actvreseller.getText().toString();
						String product="All" , RegType = "1";
							// With local rows present, all product groups for the stored dealer
							// are read and shown without a network call.
							db_data = db.getDealerproduct_1(month, year, "3101", product, dealerCode, RegType);
							
							if(!db_data.isEmpty())
							{
								updateTable(db_data);
								
							}else{
								Toast.makeText(getApplication(), "No data found for dealer", Toast.LENGTH_SHORT).show();
							}
						}
				}
				
			}
		
		// The Report button rebuilds the request from the current inputs, using the local copy
		// when one exists and otherwise fetching it.
		Report.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				month = e_month.getText().toString();
				year = e_year.getText().toString();
				dealer_name = actvreseller.getText().toString();
				
				// dealerCode is refreshed only when a dealer is entered; otherwise the previous
				// code stays in place.
				if (!dealer_name.equals("")) {
					String dealer[] = dealer_name.split("-");
					dealerCode = dealer[0];
				}
				
				report_table.removeAllViews();
				
				// Only the month is checked here; an empty year still goes on to the count query.
				if (month.equals("") || month == null) {
					Toast.makeText(getApplicationContext(), "Choose Month and year", Toast.LENGTH_SHORT).show();
				}else
				{
					if (dealer_name.equals("")) {
						Toast.makeText(getApplicationContext(), "Choose Dealer", Toast.LENGTH_SHORT).show();
					}else
					{
						// Resetting the adapter puts the spinner back on its first entry,
						// "All-Product", for the new report.
						spinner_class.setAdapter(spinner_adapter);
						if(dealer_name.contains("All-Dealer"))
						{
							 c = db.product_count(month, year , "1");
						}
						else
						{
							 c = db.product_count(month, year, "1");
							
						}
						// A non-zero count means the month is cached, so the rows are read locally
						// instead of fetched.
						if (c!=0) {
							
							if(dealer_name.contains("All-Dealer"))
							{
								db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "1");
								
							}
							else
							{
								db_data = db.getDealerproduct_1( month, year, "3101", "All", dealerCode, "1");
								
							}
							if (!db_data.isEmpty()) {
								updateTable(db_data);
							}else
							{
								Toast.makeText(getApplicationContext(), "No Data found for dealer", Toast.LENGTH_SHORT).show();
							}
							
						}else
						{
							// Offline with no cached rows, only a toast is shown and the table
							// stays empty.
							if (isInternetPresent) {
								if(dealer_name.contains("All-Dealer"))
								{
									new AsyncDetails().execute("3101", month, year,s_currentdate,"1");
								}
								else
								{
									new AsyncDetails().execute("3101", month, year,s_currentdate,"1");
								}	
								
							}else
							{
								Toast.makeText(Sales_Product.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
							}
							
							
						}
						
								
					}
					
				}
				
			
				}
		});
		
		// The calendar icon opens a month picker whose result goes to datePickerListener below.
		calandar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Sales_Classification.customDatePicker(Sales_Product.this, datePickerListener);
			}
		});
		
}
	
	/**
	 * Builds the view from the db_data field; every caller in this class passes that same list.
	 */
	public void updateTable(ArrayList<sales_classification> sales_classification) {
		try {
			if (!sales_classification.isEmpty()) {
				
				report_table.removeAllViews();
				
				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				
				// The table is cleared first so that repeated reports replace each other rather
				// than stack.
				report_table.addView(new Sales_product(cc,
						db_data), params);
				
				
			}else
			{
				// The empty case still adds a view built from the empty list.
				Toast.makeText(getApplicationContext(), "No Data Found for Dealer", Toast.LENGTH_SHORT).show();
				report_table.removeAllViews();
				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				report_table.addView(new Sales_classificaion(cc,
						db_data), params);
				
			}
			
			// The listener is attached only after a report is drawn, so spinner changes before the
			// first report run no query.
			spinner_class.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Kept in the static selected, which onPostExecute reads after a server fetch.
					selected = spinner_class.getSelectedItem().toString();
					
					// Group entries containing "All" query every group with flag "1"; any other
					// entry queries that group with flag "0".
					if (selected.contains("All")) {
						if (!dealer_name.equals("")) {
							
							if (dealer_name.contains("All-Dealer")) {
								db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "1");
								
							}else
							{
								db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "1");
								
							}
							
							report_table.removeAllViews();
							LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
							report_table.addView(new Sales_product(
									cc, db_data), params);
							
							
							
						}
						
					}
					
					else
					{
						if (!dealer_name.equals("")) {

							// The dealer code is re-derived here because the text may have changed
							// since the last report.
							if (!dealer_name.equals("")) {
								String dealer[] = dealer_name.split("-");
								dealerCode = dealer[0];
							}
							
							// For the "All-Dealer" entry, the group rows are read directly and
							// fetched only when the result is empty.
							if (dealer_name.contains("All-Dealer")) {
								
								db_data =db.getDealerproduct_1(month, year, "3101", selected, dealerCode, "0");
								if(db_data.size()==0)
								{
									new AsyncDetails().execute("3101", month, year,s_currentdate,"0");
								}
								else
								{
									report_table.removeAllViews();
									LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
									report_table.addView(new Sales_product(
											cc, db_data), params);
								}
							}else
							{
								// Counts the dealer's locally stored product rows for this month;
								// zero triggers a server fetch with flag "0".
								long c = db.getDelercodeCount("0" , dealerCode , "pro", month, year);
								
								if (c == 0) {
									 new AsyncDetails().execute("3101", month, year,s_currentdate,"0");
									
								}else {
									db_data = db.getDealerproduct_1(month, year, "3101", selected, dealerCode, "0");
									if (!db_data.isEmpty()) {
										report_table.removeAllViews();
										LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
										report_table.addView(new Sales_product(
												cc, db_data), params);
									}else
									{
										Toast.makeText(getApplicationContext(), "No Data found for dealer", Toast.LENGTH_SHORT).show();
										
										report_table.removeAllViews();
										LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
										report_table.addView(new Sales_product( cc, db_data), params);
									}
								}
							}
							
						}else
						{
							Toast.makeText(getApplicationContext(), "Select dealer Name", Toast.LENGTH_SHORT).show();
						}
						
					}
					

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		} catch (Exception ex) {
			
			ex.getMessage().toString();
		}
	}
	
	/**
	 * Returns a DatePickerDialog for today, with the day column hidden through reflection so that
	 * only month and year can be chosen.
	 */
	public static DatePickerDialog customDatePicker(Activity activity, DatePickerDialog.OnDateSetListener datePickerListener)
	{
		Calendar c = Calendar.getInstance();
		
		int cardYear = c.get(Calendar.YEAR);
		int cardMonth = c.get(Calendar.MONTH);
		int cardDay = c.get(Calendar.DAY_OF_MONTH);
                                                        
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickerListener, cardYear, cardMonth, cardDay);
     
        // ------- code for hide day spinner ------------//
        
       
        try
        {
            // Finds the dialog's private mDatePicker field and then, inside it, the day widget
            // under either of two field names, and hides the one found.
            Field[] datePickerDialogFields = datePickerDialog.getClass().getDeclaredFields();
            for (Field datePickerDialogField : datePickerDialogFields)
            {
                     if (datePickerDialogField.getName().equals("mDatePicker")) 
                     {
                    	 datePickerDialogField.setAccessible(true);
                    	 DatePicker datePicker = (DatePicker) datePickerDialogField.get(datePickerDialog);
                         Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                         for (Field datePickerField : datePickerFields)
                         {
                    		 if ("mDayPicker".equals(datePickerField.getName())|| "mDaySpinner".equals(datePickerField.getName())) {
                    			 datePickerField.setAccessible(true);
                    			 Object dayPicker = new Object();
                    			 dayPicker = datePickerField.get(datePicker);
                    			 ((View) dayPicker).setVisibility(View.GONE);
                    	     }

                  }
             }
        }
        
        datePickerDialog.show();
        }
        catch (Exception ex)
        {
        	
		}
        
        // The dialog is returned even when the reflection throws, because the exception is
        // swallowed.
        return datePickerDialog;
    }
	
	/**
	 * Fetches dealer product groups from the server off the UI thread, then reloads the report
	 * from Dbase on the UI thread.
	 */
	private class  AsyncDetails extends AsyncTask<String, Void, ArrayList<sales_classification>> {

		String value="", product = "";
		/**
		 * The REST client is built with the application context when the task object is created.
		 */
		RestAPI api = new RestAPI(getApplicationContext());
		JSONObject obj;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The dialog is stored in the activity field pd and dismissed in onPostExecute.
			pd = new ProgressDialog(Sales_Product.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected ArrayList<sales_classification> doInBackground(String... params) {
			
			try{
				
			HasInternetAcess networkobj=new HasInternetAcess(Sales_Product.this);
			// Connectivity is checked again here because it may have changed since the earlier
			// check.
			isInternetPresent=networkobj.isAvailable();
			
				if (isInternetPresent) {
					details = new ArrayList<sales_classification>();
					
					// The fifth argument is kept in value and sent to the server as an int, so it
					// must be numeric, e.g. "0" or "1".
					value = params[4];
					obj = api.DealerProductGroup(params[0], params[1], params[2],Integer.parseInt(params[4]), employee_code);

					// Each element of the "Value" array becomes one row with a dealer name, a
					// dealer code and a product group.
					JSONArray jsonarr = obj.getJSONArray("Value");

					for (int i = 0; i < jsonarr.length(); i++) {
						JSONObject O = jsonarr.getJSONObject(i);
						sales_classification sale = new sales_classification();

						sale.setDealername(O.getString("CustomerName"));
						sale.setDealercode(O.getString("CustomerCode"));
						product = O.getString("ProductLevel");
						// An empty ProductLevel is stored as group "All".
						if (product.equals("")) {
							sale.setGroupName("All");
						}else
						{
							sale.setGroupName(O.getString("ProductLevel"));
						}
						
						details.add(sale);
					}

					
				}else
				{
					Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.getMessage().toString();
			}
			
			// When offline or when parsing throws, this returns whatever details already held,
			// which is null if no fetch has succeeded yet.
			return details;
			
		}

		@Override
		protected void onPostExecute(ArrayList<sales_classification> result) {
			super.onPostExecute(result);
			pd.dismiss();
			
			report_table.removeAllViews();
			
			// The returned list is used only for this null check; the rows shown are queried again
			// from Dbase below.
			if (result != null) {
				// A spinner choice takes priority; with none yet, the flag this task was started
				// with decides between "0" and "1".
				if (!selected.equals("")) {
					if (selected.contains("All")) {
						if (dealer_name.equals("All-Dealer")) {
							 
								db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "1");
							 
						}else
						{
							db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "1");
							
						}
					}else
					{
						if (dealer_name.equals("All-Dealer")) {
							 
								db_data = db.getDealerproduct_1(month, year, "3101", selected, dealerCode, "0");
							
						}else
						{
							db_data = db.getDealerproduct_1(month, year, "3101", selected, dealerCode, "0");
							
						}
					}
					
				}
				else if (value.equals("0")) {
					// Flag "0" with no spinner choice reads all groups with flag "0".
					if (dealer_name.equals("All-Dealer")) {
						db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "0");
					}else
					{
						db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "0");
					}
					
					
				}else
				{
					if (dealer_name.equals("All-Dealer")) {
						 
						db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "1");
					
				}else
				{
					db_data = db.getDealerproduct_1(month, year, "3101", "All", dealerCode, "1");
					
				}
					
				}
				
				
				// updateTable attaches the spinner listener again after a successful fetch.
				if (!db_data.isEmpty()) {
					updateTable(db_data);
				}else
				{
					Toast.makeText(getApplicationContext(), "No Data found for dealer", Toast.LENGTH_SHORT).show();
				}
				
				
			}else
			{
				// A null result means no list was ever built, for example because the first
				// request ran while offline.
				Toast.makeText(getApplication(), "No Dealer product", Toast.LENGTH_SHORT).show();
			}
		}
		}
		
		
		/**
		 * Copies the picked month and year into the edit fields; the day is ignored.
		 */
		DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
			 
		    // when a date is set in the dialog, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			 
			yr = year;
			// monthOfYear is zero-based, so picking March gives 2 and writes "3".
			mon = monthOfYear+1;
			
			 e_year.setText(""+year);
			   e_month.setText(""+ (monthOfYear+1));
		    } 
		     
		};
		
		
}
