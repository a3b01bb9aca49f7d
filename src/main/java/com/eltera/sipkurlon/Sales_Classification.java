/*
 * Shows a dealer's sales classification report for a chosen month and year, drawing rows from the
 * local Dbase store and fetching them from the server when none are cached. On create it reads the
 * app user and any saved sign-out dealer from preferences; for a saved dealer it fills in the
 * current month and year and either draws cached rows or starts AsyncDetails. The Report button
 * runs the same cache-or-fetch check for the typed dealer, month and year. AsyncDetails calls
 * RestAPI, stores the rows through Dbase, then queries Dbase again and passes the rows to
 * updateTable. updateTable draws the table and installs the spinner listener that filters by
 * classification. The fields month, year, dealer_name, dealerCode, db_data and the static selected
 * are shared by the listeners and the task, so each reads whatever value was written last.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.eltera.data.Dealername;
import com.eltera.data.sales_classification;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.SalesClassification_New;
import com.eltera.table.Sales_classificaion;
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

public class Sales_Classification extends Activity {

	/*--------------------------------------------------------------------------------------
	 * Declaring Variables..
	 * -------------------------------------------------------------------------------------*/
	
	EditText e_month,e_year;
	Button Report;
	ImageView calandar,imageView_closedDcr;
	Calendar cal;
	DateFormat dateFormat;
	ConnectionDetector cd;
	RelativeLayout  report_table;
	Spinner spinner_class;
	ArrayAdapter<String> spinner_adapter;
	ProgressDialog pd;
	List<Dealername> l;
	/**
	 * Text of the last spinner item picked. It stays empty until the spinner listener first fires,
	 * and that listener only exists once updateTable has run; AsyncDetails.onPostExecute picks its
	 * query from this value.
	 */
	public static String selected = "";
	/**
	 * c holds the cached-row count from the Report click; mon and yr hold the picker's raw values,
	 * with mon zero-based.
	 */
	int c,mon,yr;
	Context cc; 
	/**
	 * Full text of the reseller field, such as "D01-North Traders"; dealerCode holds the part
	 * before the first hyphen.
	 */
	public static String dealer_name = "";
	/**
	 * db_data holds the latest rows read from Dbase; details holds the rows AsyncDetails built
	 * from the server response.
	 */
	ArrayList<sales_classification>db_data,details;
	RelativeLayout  diaplayTable;
	String employee_code, s_currentdate,current_month, current_year,dealerCode;
	Boolean isInternetPresent = false;
	Dbase db;
	
	int currentDate; 
	MaterialAutoCompleteTextView actvreseller;
	DatePickerDialog.OnDateSetListener datePickerListener;	
	String month = "",  year = "";
	SharedPreferences sharedpreferences;
	/**
	 * The first entry contains "All", which the spinner listener treats as unfiltered; every other
	 * entry is passed to Dbase as a classification filter.
	 */
	String[] spinnerData = { "All-Classification", "High End", "Low End",
			"Mid End", "Not Applicable", "Super High End" };
	String resellerSignout ="";
	String dealer ="";

	/*--------------------------------------------------------------------------------------
	 * onCreate()...
	 * -------------------------------------------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sales__classification);
		
	

		/*--------------------------------------------------------------------------------------
		 * Find id..
		 * -------------------------------------------------------------------------------------*/

		e_month =  (EditText) findViewById(R.id.c_month);
		e_year =   (EditText) findViewById(R.id.c_year);
		Report =  (Button) findViewById(R.id.report_button);
		calandar = (ImageView) findViewById(R.id.calandar);
		report_table =  (RelativeLayout) findViewById(R.id.classification_Report);
		spinner_class = (Spinner) findViewById(R.id.spinner);
		db_data = new ArrayList<>();
		diaplayTable=(RelativeLayout)findViewById(R.id.table);
		actvreseller=(MaterialAutoCompleteTextView)findViewById(R.id.autoCompleteTextView_reseller);
		imageView_closedDcr	=(ImageView)findViewById(R.id.imageView_closedDcr);

		cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		// Private preferences that supply the "appUser" employee code and the "signOut_dealer"
		// value.
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		db=new Dbase(this);    
		cc=this;

		 cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March gives 2 and is stored as "3".
		current_month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		current_year = Integer.toString(cal.get(Calendar.YEAR));

		// Today's date as dd/MM/yyyy, for example "05/03/2024". It is passed to AsyncDetails as
		// params[3] and stored with the inserted rows.
		dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		s_currentdate = dateFormat.format(cal.getTime());

		employee_code  = sharedpreferences.getString("appUser", "");
		
		// A threshold of 1 starts dealer suggestions after one typed character.
		actvreseller.setAdapter(new DealerSearch(this, 1));
		actvreseller.setThreshold(1);
		
		spinner_adapter = new ArrayAdapter<String>(this,
				R.layout.month_spinner, spinnerData);
		spinner_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(spinner_adapter);
		
		
		// Clears the dealer text, dealer_name, dealer and the drawn report; month, year and
		// dealerCode keep their values.
		imageView_closedDcr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				actvreseller.setText("");
				dealer_name="";
				dealer="";
				report_table.removeAllViews();
				
				
			}
		});
		// A dealer saved under signOut_dealer pre-fills the form so its report loads without
		// input. l.get(0) needs getDealer to return at least one row; an empty list throws here.
		resellerSignout = sharedpreferences.getString("signOut_dealer", "");
		if(!resellerSignout.equals("")){
			l=db.getDealer(resellerSignout);
			dealer=l.get(0).getDealercode();
			if(!dealer.equals("")){
			// The code is the text before the first hyphen: "D01-North Traders" gives "D01", and
			// text without a hyphen is used whole.
			String[] arr=dealer.split("-");
			dealerCode=arr[0];
			}
			dealer_name=l.get(0).getDealercode();
			actvreseller.setText(l.get(0).getDealercode());
			
			e_month.setText(Integer.toString(cal.get(Calendar.MONTH) + 1));
			e_year.setText(Integer.toString(cal.get(Calendar.YEAR)));

		}

		// With no saved dealer, both fields are still empty, so the block below is skipped; it is
		// entered unless both are empty.
		month = e_month.getText().toString();
		year = e_year.getText().toString();
		
		if(!(month.equals("") && year.equals(""))){	
		// Number of cached rows for this month and year under flag "1"; zero means nothing is
		// stored, so a fetch is needed.
		int count =db.classification_count(month, year,"1");
		if(count==0){
			if(!resellerSignout.equals("")){
			if(isInternetPresent){		

				month = e_month.getText().toString();
				year = e_year.getText().toString();
				// Setting the adapter again returns the spinner to its first entry,
				// "All-Classification".
				spinner_class.setAdapter(spinner_adapter);
				if(!(month.equals("") && year.equals(""))){			
					// The task reads params[1] and params[2] as month and year and params[3] as
					// the date; params[5] is parsed with Integer.parseInt, so it must be numeric.
					new AsyncDetails().execute("3101", month, year,s_currentdate,"All","1");
				}}else{
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();}}
		}else{
			if(!resellerSignout.equals("")){
			month = e_month.getText().toString();
			year = e_year.getText().toString();
			dealer_name = actvreseller.getText().toString();
			
				// Cached rows exist, so all classifications for dealerCode under flag "1" are read
				// without a network call.
				db_data=db.getDealerClassification_1(month, year,"3101","All",dealerCode,"1");
				if(!db_data.isEmpty())
					updateTable( db_data);
				else
					Toast.makeText(getApplication(), "No data found for dealer", Toast.LENGTH_SHORT).show();
			}

		}}

		/*--------------------------------------------------------------------------------------
		 * Generate Report..
		 * -------------------------------------------------------------------------------------*/

		Report.setOnClickListener(	new View.OnClickListener() {



			@Override
			public void onClick(View v) {

				// The fields are read again on each click, so a month and year chosen in the
				// picker take effect.
				month = e_month.getText().toString();
				year = e_year.getText().toString();
				dealer_name = actvreseller.getText().toString();
				if(!dealer_name.equals("")){
				// dealerCode changes only when the dealer text is non-empty; the empty case is
				// stopped by the check below before any query.
				String[] sp=dealer_name.split("-");
				dealerCode=sp[0];}
				
				report_table.removeAllViews();
				if(month.equals("") || month==null){
					Toast.makeText(getApplicationContext(), "Choose Month and year", Toast.LENGTH_SHORT).show();
				}
				else{			
					if(dealer_name.equals("")){
						Toast.makeText(getApplicationContext(), "Choose Dealer", Toast.LENGTH_SHORT).show();
					}else{
				spinner_class.setAdapter(spinner_adapter);				
				// Both branches make the same call, so text containing "All-Dealer" gives the same
				// count.
				if(dealer_name.contains("All-Dealer"))
					c = db.classification_count(month,year,"1");
				else
					c = db.classification_count(month,year,"1");

				if (c!=0) {					
					if(dealer_name.contains("All-Dealer"))
					db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
					else
						db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
					if(!db_data.isEmpty())
						updateTable( db_data);
					else
						Toast.makeText(getApplicationContext(), "No Data found for dealer", Toast.LENGTH_SHORT).show();
				} else {
		
					// isInternetPresent holds the value from onCreate, or the one written by the
					// last task's own check; it is not read again here.
					if(isInternetPresent){
						if(dealer_name.contains("All-Dealer")){

							new AsyncDetails().execute("3101", month, year,s_currentdate,"All","1");
						}else{
							new AsyncDetails().execute("3101", month, year,s_currentdate,"All","1");}

					}else{
						Toast.makeText(Sales_Classification.this, "No Internet Connection", Toast.LENGTH_SHORT).show();}
			}}}
				}
			});

		/*--------------------------------------------------------------------------------------
		 * On clicking calendar..
		 * -------------------------------------------------------------------------------------*/

		calandar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// datePickerListener is read when the click happens, after onCreate has assigned
				// it further down.
				customDatePicker(Sales_Classification.this, datePickerListener);
			}

		});

		/*---------------------------------------------------------------------------------
		 * Date Picker Dialog
		 *----------------------------------------------------------------------------------*/

		datePickerListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int selectedYear,
					int selectedMonth, int selectedDay) {

				// The day is ignored. selectedMonth is zero-based, so picking May gives 4 and
				// shows "5".
				yr = selectedYear;
				mon = selectedMonth;
				e_year.setText( "" + selectedYear);
				e_month.setText(""+(selectedMonth + 1));

			}

		};

	}
	/**
	 * Draws SalesClassification_New from this.db_data rather than from the argument; every caller
	 * passes db_data, so the two match. An empty list still gets a view after the toast. Each call
	 * installs a new spinner listener in place of the old one.
	 */
	public void updateTable(ArrayList<sales_classification> sales_classification) {
		try {
			if(!sales_classification.isEmpty()){

				report_table.removeAllViews();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				report_table.addView(new SalesClassification_New( cc,this.db_data), params);}
			else{
				Toast.makeText(getApplicationContext(), "No Data Found for Dealer", Toast.LENGTH_SHORT).show();

				report_table.removeAllViews();				 
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				report_table.addView(new SalesClassification_New( cc,this.db_data), params);
			}
			// Entries containing "All" query again with flag "1". Other entries filter by the
			// selected text with flag "0" and start a flag "0" fetch when nothing matching is
			// cached.
			spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


				@Override
				public void onItemSelected(AdapterView<?> parent,
						View view, int position, long id) {
					selected = spinner_class.getSelectedItem()
							.toString();

					if (selected.contains("All")) {

						report_table.removeAllViews();
						if(dealer_name.equals("")){	

							Toast.makeText(getApplicationContext(), "Select dealer Name", Toast.LENGTH_SHORT).show();
						}else{
							if(dealer_name.contains("All-Dealer"))
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
							else
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							report_table.addView(new Sales_classificaion( cc,db_data),  params);
						}} else {

							if(dealer_name.equals("")){	

								Toast.makeText(getApplicationContext(), "Select dealer Name", Toast.LENGTH_SHORT).show();
							}else{
								if(!dealer_name.equals("")){
									String[] sp=dealer_name.split("-");
									dealerCode=sp[0];
								}
								if(dealer_name.contains("All-Dealer")){
									// For All-Dealer text an empty result starts a fetch;
									// onPostExecute then queries again with the same selected
									// value.
									db_data=db.getDealerClassification_1(month,year,"3101",selected,dealerCode,"0");
									if(db_data.size()==0){
										new AsyncDetails().execute("3101", month, year,s_currentdate,"All","0");									}
									else
									{
										report_table.removeAllViews();
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
										report_table.addView(new Sales_classificaion( cc,db_data), params);
									}
								}else{
									// Counts cached flag "0" rows of kind "class" for dealerCode
									// in this month and year. Zero starts a fetch; otherwise the
									// filtered rows are read from Dbase.
									Long sales_classificaioncount=db.getDelercodeCount("0", dealerCode,"class",month,year);
									if(sales_classificaioncount==0){

										new AsyncDetails().execute("3101", month, year,s_currentdate,"All","0");
									}else{

										db_data=db.getDealerClassification_1(month,year,"3101",selected,dealerCode,"0");

										if (!db_data.isEmpty())
										{
											report_table.removeAllViews();
											RelativeLayout.LayoutParams	params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
											report_table.addView(new Sales_classificaion( cc,db_data), params);
										} else {
											// An empty result still adds a table view, built from
											// the empty list, after the toast.
											Toast.makeText(getApplicationContext(),"No Data Found for Dealer", Toast.LENGTH_SHORT).show();
											report_table.removeAllViews();	
											RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
											report_table.addView(new Sales_classificaion( cc,db_data), params);
										}
									}

								}
							}
						}


				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		} catch (Exception e) {
			e.getMessage().toString();

		}

	}
	/*--------------------------------------------------------------------------------------
	 * Background Process..
	 * -------------------------------------------------------------------------------------*/


	private class AsyncDetails extends AsyncTask<String, Void, ArrayList<sales_classification>> {

		/**
		 * Built once per task instance; each AsyncTask instance runs only once.
		 */
		RestAPI api = new RestAPI(getApplicationContext());
		String value="",product="";
		JSONObject obj;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// pd is an activity field, so onPostExecute dismisses whichever dialog was created
			// most recently.
			pd = new ProgressDialog(Sales_Classification.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		/*--------------------------------------------------------------------------------------
		 * Background Process..
		 * -------------------------------------------------------------------------------------*/


		@Override
		protected ArrayList<sales_classification> doInBackground(String... params) {

			try {
				HasInternetAcess networkobj = new HasInternetAcess(
						Sales_Classification.this);
				// The network is checked again off the UI thread and the shared flag is updated.
				// When offline, details is not rebuilt, so the task returns the list from an
				// earlier run, or null on the first run.
				isInternetPresent = networkobj.isAvailable();
				if (isInternetPresent) {
					details = new ArrayList<sales_classification>();
					// The flag string is kept for onPostExecute, which uses it to choose the query
					// when no spinner item has been picked yet.
					value=params[5];

					// The API receives params[0], month, year, the numeric flag and the employee
					// code read in onCreate.
					obj = api.DealerSalesClassification2(params[0],params[1],params[2],Integer.parseInt( params[5]),employee_code);					
					// The response must hold a "Value" array whose items carry CustomerName and
					// CustomerCode. A missing key throws, which skips the insert, and the task
					// returns null.
					final JSONArray jsonarr = obj.getJSONArray("Value");
					for (int i = 0; i < jsonarr.length(); i++) {
						final JSONObject O = jsonarr.getJSONObject(i);
						sales_classification sale  = new sales_classification();
						sale.setDealername(O.getString("CustomerName"));
						sale.setDealercode(O.getString("CustomerCode"));
						details.add(sale);
					}


					// Rows are stored under params[0], month, year, date and flag, so later count
					// and query calls with the same values find them.
					db.insertDealer_Classification( details,  params[0],params[1],  params[2],  params[3],  params[5]);		 	

				}

			} catch (Exception e) {
				return null;
			}
			return details;
		}

		@Override
		protected void onPostExecute(ArrayList<sales_classification> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The old report is cleared before the stored rows are queried again.
			report_table.removeAllViews();					
			// publish the result on the the UI thread

			try{
				if(result!=null) {
					// A non-empty selected means the user has picked from the spinner, so that
					// classification decides between the unfiltered flag "1" query and the
					// filtered flag "0" query.
					if(! selected.equals("")){
						if (selected.contains("All")) {
							if(dealer_name.equals("All-Dealer"))
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
							else
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
						}
						else{
							if(dealer_name.equals("All-Dealer"))
								db_data=db.getDealerClassification_1(month,year,"3101",selected,dealerCode,"0");
							else
								db_data=db.getDealerClassification_1(month,year,"3101",selected,dealerCode,"0");
						}}
					else{
						if(value.equals(0)){
							if(dealer_name.equals("All-Dealer"))
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"0");
							else
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"0");
						}
						else{
							if(dealer_name.equals("All-Dealer"))
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
							else
								db_data=db.getDealerClassification_1(month,year,"3101","All",dealerCode,"1");
						}
					}
					// Non-empty rows go to updateTable, which also reinstalls the spinner
					// listener.
					if(!db_data.isEmpty())
						updateTable( db_data);
					else
						Toast.makeText(getApplicationContext(), "No Data found for dealer", Toast.LENGTH_SHORT).show();

				}
				else
				{
					// A null result, from an exception in doInBackground or an offline first run,
					// ends here.
					Toast.makeText(getApplication(), "No Dealer Classification", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {

				e.getMessage().toString();
			}
		}
	}


	/*--------------------------------------------------------------------------------------
	 * CustomDatePicker
	 * -------------------------------------------------------------------------------------*/

	public static DatePickerDialog customDatePicker(Activity activity,
			DatePickerDialog.OnDateSetListener datePickerListener) {
		// The dialog opens on today's year and month.
		Calendar c = Calendar.getInstance();
		int cardYear = c.get(Calendar.YEAR);
		int cardMonth = c.get(Calendar.MONTH);
		int cardDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
				datePickerListener, cardYear, cardMonth, cardDay);

		// Hide the day picker through reflection so only month and year can be chosen
		try {
			final Field[] datePickerDialogFields = datePickerDialog
					.getClass()
					.getDeclaredFields();
			for (final Field datePickerDialogField : datePickerDialogFields) {

				// Searches the dialog's private fields by name. If "mDatePicker", "mDayPicker" or
				// "mDaySpinner" is not found, nothing is hidden and the full picker is shown.
				if (datePickerDialogField.getName().equals("mDatePicker")) {
					datePickerDialogField.setAccessible(true);

					DatePicker datePicker = (DatePicker) datePickerDialogField
							.get(datePickerDialog);
					final Field[] datePickerFields = datePickerDialogField
							.getType()
							.getDeclaredFields();
					for (final Field datePickerField : datePickerFields) {
						if ("mDayPicker".equals(datePickerField.getName())
								|| "mDaySpinner".equals(datePickerField.getName())) {
							datePickerField.setAccessible(true);
							new Object();
							((View) datePickerField.get(datePicker))
							.setVisibility(View.GONE);

						}

					}
				}

			}
			// show is inside the try, so a reflection exception returns the dialog unshown; the
			// caller ignores the return value, so no picker appears in that case.
			datePickerDialog.show();
		} catch (Exception ex) {

		}
		return datePickerDialog;

	}

}
