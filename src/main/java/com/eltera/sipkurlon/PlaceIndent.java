/*
 * Runs the screen for placing indents: the user picks a dealer and an item from autocomplete
 * suggestions, chooses a variant, enters case or piece counts and dates, and submit stores the
 * indent locally through Dbase. Picking a dealer fills dcode and did; picking an item fills icode,
 * loads its variants into the spinner and, when online, starts Asygetcases to show available
 * stock. Nested AsyncTasks call RestAPI off the UI thread and write back into shared activity
 * fields such as pd, avilable_Case and indentvalues. Their onPostExecute methods then update the
 * views.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.eltera.data.Indent;
import com.eltera.data.MultiIndent;
import com.eltera.data.Outstanding;
import com.eltera.db.Dbase;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity holding all form state. The listeners set up in onCreate and the background tasks read
 * and write these fields directly.
 */
public class PlaceIndent extends Activity {

	AutoCompleteTextView actv_dealer, actv_itemname;
	EditText datepicker, deliverydate, cases, pieces, availableCases;
	Spinner itemcode, variant;
	Button submit, plus, submittedPlaceindent;
	/**
	 * Rows downloaded by AsynIndent are appended here and written to the item table. Nothing in
	 * this class clears the list.
	 */
	ArrayList<Indent> indentvalues = new ArrayList<Indent>();
	ArrayList<MultiIndent> multiindent;
	private Calendar cal;
	/**
	 * Today's date, captured once in onCreate. Month is zero-based as Calendar returns it. The
	 * delivery-date check compares picks against these values, not the live clock.
	 */
	private int day, month, year;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	ArrayAdapter<String> dataAdapter1, dataAdapter2;
	Dbase db;
	ImageView closeD, closeI;
	ProgressDialog pd;
	SharedPreferences sharedpreferences;
	/**
	 * dcode is the text before the first "-" of the chosen dealer, did is the dealer id Dbase
	 * returns for that code, and icode is the text before the first "-" of the chosen item.
	 */
	String dcode,icode,did;
	String currentdate;
	Context context;
	FloatingActionsMenu fabmenu;
	List<String> lablesofV;
	/**
	 * Stock figures for the selected item. Asygetcases resets them to "0" and then overwrites
	 * them. AsynInsertIndent parses them as floats, so they must stay numeric strings.
	 */
	String avilable_Case="0",avilable_pieces="0";
	ImageView invoiceCheck;
	/**
	 * Both start at -1. Each online dealer pick increments generateIndentNo, and placedIndent
	 * copies it after a successful offline placement. Comparing the two tells
	 * offlineAsynInsertIndent whether a new dealer was picked since the last placed indent.
	 */
	int generateIndentNo = -1,placedIndent = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placeindent);

		actv_dealer = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView_dealer);
		actv_itemname = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView_itemname);
		
		datepicker = (EditText) findViewById(R.id.editText_orderdate);
		deliverydate = (EditText) findViewById(R.id.editText_deliverydate);
		variant = (Spinner) findViewById(R.id.spinner_variant);
		cases = (EditText) findViewById(R.id.editText_case);
		pieces = (EditText) findViewById(R.id.editText_pieces);
		submit = (Button) findViewById(R.id.button_submit);
		closeD = (ImageView) findViewById(R.id.imageView_closeP);
		closeI = (ImageView) findViewById(R.id.imageView_closePP);
		// The clear icons stay hidden until the matching text watcher sees typing.
		closeD.setVisibility(View.GONE);
		closeI.setVisibility(View.GONE);
		actv_dealer.requestFocus();
		availableCases = (EditText) findViewById(R.id.editText_availablecases);
		fabmenu = (FloatingActionsMenu) findViewById(R.id.placeindent_fab_menu);
		
		db = new Dbase(this);
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		sharedpreferences.getString("icount", "");
		db.getItemCount();
		String appID = sharedpreferences.getString("apploginid", "");
		context = this;
		
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DATE);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		// Calendar months run 0 to 11, hence the +1. For example, June is 5 and is shown as
		// "15/6/2024"-style text with 6. Both date fields start at today.
		datepicker.setText(new StringBuilder().append(day).append("/")
				.append(month + 1).append("/").append(year));
		deliverydate.setText(new StringBuilder().append(day).append("/")
				.append(month + 1).append("/").append(year));
		// The same d/M/yyyy text as the two date fields.
		currentdate=day + "/"  + (month + 1) + "/" + year;
		
		db.getDeletedetailsFromMastIndent();
		db.deleteChildIndent();
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-checked on every submit so the value reflects the current connection, not the
				// one seen at startup.
				isInternetPresent = cd.isConnectingToInternet();
				String sqlddate="",sqlddate1="";
				String dn = actv_dealer.getText().toString();
				
				if(!dn.equals("")){
					String in = actv_itemname.getText().toString();
					if(in.equals("")){
						Toast.makeText(getApplicationContext(), "Enter item name", Toast.LENGTH_SHORT).show();
					}else{
				String ddate = datepicker.getText().toString();
				String odate = deliverydate.getText().toString();
				String ic = icode;
				// The spinner has no selection after the item text is edited, because the item
				// text watcher removes its adapter. In that case va becomes "" and the "Select
				// variant" check stops the submit.
				String va = variant.getSelectedItem() == null ? "" : variant.getSelectedItem().toString();
				String iid = db.GetIndentId(ic);
				String c = cases.getText().toString();
				String p = pieces.getText().toString();
				// Blank quantity fields become "0", so the both-zero check below works and
				// Integer.parseInt later gets a number.
				if(c.equals("")){
					c="0";
				}
				if(p.equals("")){
					p="0";
				}

				SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");
				SimpleDateFormat formatter1 = new SimpleDateFormat(
				"yyyy/mm/dd");
				Date d;
				// If parsing throws, the stack trace is printed and sqlddate and sqlddate1 keep
				// their empty defaults.
				try {
					if (ddate != "") {
						d = formatter.parse(ddate);
						sqlddate = formatter.format(d);
					}

					if (odate != "") {
						Date d1 = formatter.parse(odate);
						sqlddate1 = formatter.format(d1);
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Checks run in this order and only the first failing one shows a toast. The did
				// == null check catches dealer text that was typed but never picked from the
				// suggestions.
				if (ddate.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Enter orderdate", Toast.LENGTH_SHORT)
							.show();
				} else if (in.equals("Enter Item Name")) {
					Toast.makeText(getApplicationContext(),
							"Enter Itemname", Toast.LENGTH_SHORT)
							.show();
				} else if (va.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Select variant", Toast.LENGTH_SHORT)
							.show();
				} else if (c.equals("0") && p.equals("0")) {
					Toast.makeText(
							getApplicationContext(),
							"Enter case or piece quantity",
							Toast.LENGTH_SHORT).show();
				} else if (odate.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Enter delivery date", Toast.LENGTH_LONG)
							.show();
				} else if (did == null) {
					Toast.makeText(getApplicationContext(), "Enter reseller name", Toast.LENGTH_SHORT).show();
				} else {
					if(isInternetPresent){
					}
					int _loginId = Integer.parseInt(appID);
					int _dealerId = Integer.parseInt(did);
					int _itemId = Integer.parseInt(iid);
					int _c = Integer.parseInt(c);
					int _p = Integer.parseInt(p);
					String dealername = actv_dealer.getText().toString();
					// Dealer text is expected as code-name. For example, "D01-North Depot" gives
					// copydealername[1] = "North Depot", which is stored beside dcode.
					String[] copydealername = dealername.split("-"); 
					String finaldealername = copydealername[1]; 
					long _response = db.insertOfflineIndent(dcode,finaldealername,_loginId,_dealerId,_itemId,sqlddate,ic,va,_c,_p,sqlddate1,in);
					// A positive result counts as a stored row. Only the item, quantity and stock
					// fields are cleared, so the dealer and both dates stay filled for the next
					// item of the same indent.
					if(_response>0){
						cases.setText("");
						pieces.setText("");
						actv_itemname.setText("");
						lablesofV.clear();
						availableCases.setText("");
						dataAdapter2.notifyDataSetChanged();
						Toast.makeText(getApplicationContext(),	"Indent placed ", Toast.LENGTH_SHORT).show();
					
					}
				}
			}}else{Toast.makeText(getApplicationContext(), "Enter reseller name", Toast.LENGTH_SHORT).show();}

		}

		});
		
		// Three buttons are added to the floating menu in code. Their order here is the order in
		// which they are added.
		FloatingActionButton invoice = new FloatingActionButton(this);
		invoice.setIcon(R.drawable.invoice_icon);
		invoice.setTitle("Outstanding");
		invoice.setColorNormal(getResources().getColor(R.color.android_orange));
		fabmenu.addButton(invoice);
		
		FloatingActionButton offlinereport = new FloatingActionButton(this);
		offlinereport.setIcon(R.drawable.offline_report_icon);
		offlinereport.setColorNormal(getResources().getColor(R.color.android_orange));
		offlinereport.setTitle("Unsynched Indent");
		fabmenu.addButton(offlinereport);
		
		FloatingActionButton todaysindent = new FloatingActionButton(this);
		todaysindent.setIcon(R.drawable.dealer_report_icon);
		todaysindent.setColorNormal(getResources().getColor(R.color.android_orange));
		todaysindent.setTitle("Today's Indent Report");
		fabmenu.addButton(todaysindent);
		
		offlinereport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Both report buttons open UnsynchIndent, told apart only by the pagecheck extra:
				// 1 for unsynced indents, 2 for today's report.
				Intent i=new Intent(PlaceIndent.this,UnsynchIndent.class);
				i.putExtra("pagecheck", 1);
				startActivity(i);
			}
		});
todaysindent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(PlaceIndent.this,UnsynchIndent.class);
				i.putExtra("pagecheck", 2);
				startActivity(i);
			}
		});
		
		invoice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				fabmenu.collapse();
				// The dealer code is re-read from the current text. Empty text splits to a single
				// "" element, so dcode is "" and the toast is shown instead.
				String copyDealerid = actv_dealer.getText().toString();
				String[] cc=copyDealerid.split("-");
				dcode=cc[0];
				if (!dcode.equals("")) {
					Intent i=new Intent(PlaceIndent.this,Os.class);
					i.putExtra("id", 100);
					i.putExtra("dealerCode", dcode);
					startActivity(i);
				} else {
					Toast.makeText(PlaceIndent.this, "choose dealer", Toast.LENGTH_SHORT).show();
				}

				
			}
		});
		
		datepicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		deliverydate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Id 1 makes onCreateDialog build the delivery-date picker.
				showDialog(1);
			}
		});
		
		// Without a connection, suggestions come from whatever item rows are already stored
		// locally.
		if (isInternetPresent) {
			List<String> lables = db.getAllItemName();

			// Reload the item master only when a single item is stored
			if(lables.size()!=1)
			{
				callsecondtimeItemname();
			}
			else{
				
				// The item table is replaced only after AsynIndent downloads the fresh rows, and the
				// suggestion adapter is attached after that.
				new AsynIndent().execute();
			}
		}else{
			Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
			callsecondtimeItemname();
		}
		
		// Attaches the dealer suggestions and the dealer pick listener.
		loadSpinnerData();
		
		actv_dealer.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any change to the dealer text, including a suggestion being filled in, reveals
				// the clear icon.
				closeD.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		actv_itemname.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				closeI.setVisibility(View.VISIBLE);
				// Removing the variant adapter means a previously loaded variant list cannot be
				// submitted with a different item name.
				variant.setAdapter(null);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	private void loadSpinnerData() {
				
		// DealerSearch supplies the suggestions. A threshold of 1 starts them after the first
		// typed character.
		actv_dealer.setAdapter(new DealerSearch(context, 0));
		actv_dealer.setThreshold(1);
		actv_dealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String copyDealer = actv_dealer.getText().toString();
				
				String[] step1 = copyDealer.split("-");				
				dcode = step1[0];
				// did is set only here, so a dealer must be picked from the list before submit
				// succeeds.
				did = db.GetdealerId(dcode);
				
				if (isInternetPresent) {
					// Offline picks leave the counter unchanged and only show a toast.
					generateIndentNo++;
				} else {
					Toast.makeText(
							getApplicationContext(),
							"No internet connection",
							Toast.LENGTH_SHORT).show();
				}	
			}
		});
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		
		if (id == 0)
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		else if (id == 1)
			return new DatePickerDialog(this, datePickerListener2, year, month,
					day);
		return pd;
	}
	
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			datepicker.setText(new StringBuilder().append(selectedDay)
					.append("/").append(selectedMonth + 1).append("/")
					.append(selectedYear));
		}
	};

	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Picks before today are rejected and the field is cleared. For example, with today 15
			// June (month 5), 10 June or any May date is refused. 15 June and any July date are
			// accepted. The equal-month case falls through to the day check below.
			if (selectedYear < year || (selectedYear == year && selectedMonth < month)) {
				deliverydate.setText("");
				String ss = selectedDay + "/" + (selectedMonth + 1) + "/"
						+ selectedYear;
				Toast.makeText(getApplicationContext(),
						"Invalid delivery date:" + ss, Toast.LENGTH_LONG)
						.show();
			} else if (selectedYear == year && selectedMonth == month) {
				if (selectedDay < day) {
					deliverydate.setText("");
					String s = selectedDay + "/" + (selectedMonth + 1) + "/"
							+ selectedYear;
					Toast.makeText(getApplicationContext(),
							"Invalid delivery date:" + s, Toast.LENGTH_LONG)
							.show();
				} else {
					deliverydate.setText(new StringBuilder()
							.append(selectedDay).append("/")
							.append(selectedMonth + 1).append("/").append(selectedYear));
				}
			} else {
				deliverydate.setText(new StringBuilder().append(selectedDay)
						.append("/").append(selectedMonth + 1).append("/")
						.append(selectedYear));
			}
		}
	};
	
	public void callsecondtimeItemname(){
		
		// Attaches the item suggestions and the pick listener. It is called from onCreate, or from
		// AsynIndent after the download ends.
		actv_itemname.setAdapter(new CustomSearch(context));
		actv_itemname.setThreshold(1);
		actv_itemname.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String copyDealerid = actv_itemname.getText().toString();
				
				String[] step1 = copyDealerid.split("-"); 
				// Item text is expected as code-name, and the code before the first "-" picks the
				// variants and stock lookup.
				icode = step1[0];
				
				// Indent Values
				lablesofV = db.GetIndentValues2(icode);
				// A new adapter is built on every pick. lablesofV and dataAdapter2 must be set
				// here before submit can clear them.
				dataAdapter2 = new ArrayAdapter<String>(context,
						R.layout.spinner_item, lablesofV);
				dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				variant.setAdapter(dataAdapter2);
				if (isInternetPresent) {
					// Stock is fetched only online. Offline, the field keeps its earlier text.
					new Asygetcases().execute(icode);	
				}
				
			}
		});
	}
	
	public void onclick(View v)
	{
		// Clearing the dealer text does not reset did, so the earlier dealer id stays in the field
		// until another pick.
		actv_dealer.setText("");
		closeD.setVisibility(View.GONE);
	}
	
	public void onclose(View v)
	{
		// Clearing the item text also triggers the text watcher, which removes the variant
		// adapter.
		actv_itemname.setText("");
		closeI.setVisibility(View.GONE);
	}
	
	public class GetIndentNObydealer extends AsyncTask<Void, Void, Void> {
		RestAPI api = new RestAPI(PlaceIndent.this);
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Every row overwrites the same static fields, so with several rows the last one
				// wins.
				JSONArray jsonArray = api.GetIndentNo().getJSONArray("Value");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					JSONParser.MainIndent = jsonObj.getString("MainIndent");
					String _subIndent = jsonObj.getString("subIndent");
					JSONParser.subIndent = Integer.parseInt(_subIndent);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlaceIndent.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
		}
	}
	
	/**
	 * params holds, in order: dealer id, item id, three strings passed through unchanged, case
	 * count, piece count and one more pass-through string. Blank counts are sent as 0.
	 */
	public class AsynInsertIndent extends AsyncTask<String, Void, Void> {
		RestAPI api = new RestAPI(PlaceIndent.this);
		@Override
		protected Void doInBackground(String... params) {
			try {
				int loginid = Integer.parseInt(JSONParser.LOGINid);
				int dealerid = Integer.parseInt(params[0]);
				int itemid = Integer.parseInt(params[1]);
				float c=00,p=00;
				if(!params[5].equals("")){
					c = Float
							.parseFloat(params[5]);
				}
				
				if(!params[6].equals("")){
					p = Float.parseFloat(params[6]);
				}
				
				float ac = Float.parseFloat(avilable_Case);
				float ap = Float.parseFloat(avilable_pieces);
				
				// Reads the indent numbers that GetIndentNObydealer stores in JSONParser. The
				// stock floats come from Asygetcases.
				String mindent = JSONParser.MainIndent;
				int subindent = JSONParser.subIndent; 
				api.placeIndent(mindent, subindent, loginid, dealerid, itemid, params[2], params[3],
						params[4], c, p, params[7],ac,ap);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlaceIndent.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			
			cases.setText("");
			pieces.setText("");
			deliverydate.setText("");
			actv_itemname.setText("");
			lablesofV.clear();
			
			dataAdapter2.notifyDataSetChanged();
			Toast.makeText(getApplicationContext(),
					"Indent placed sucessfully", Toast.LENGTH_SHORT).show();
			
			Toast.makeText(getApplicationContext(),
					"Indentno:"+JSONParser.MainIndent, Toast.LENGTH_LONG).show();
			
		}
	}
	
	public class AsynIndent extends
			AsyncTask<Void, JSONObject, ArrayList<Indent>>
	{
		RestAPI api = new RestAPI(PlaceIndent.this);
		JSONObject jsonObj = null;

		@Override
		protected ArrayList<Indent> doInBackground(Void... params) {

			try {
				// jsonObj first holds the whole response and then each row in turn. Fields missing
				// from a row become empty strings through optString.
				jsonObj = api.GetIndent();
				JSONArray jsonArray = jsonObj.getJSONArray("Value");
				for (int i = 0; i < jsonArray.length(); i++) {
					Indent d = new Indent();
					jsonObj = jsonArray.getJSONObject(i);

					d.setId(jsonObj.optString("id"));
					d.setItemname(jsonObj.optString("Itemname"));
					d.setItemcode(jsonObj.optString("IitemCode"));
					d.setVariant(jsonObj.optString("Variant"));

					indentvalues.add(d);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A null result tells onPostExecute the download failed, so the stored item table
				// is left untouched.
				return null;
			}
			return indentvalues;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlaceIndent.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<Indent> result) {
			super.onPostExecute(result);
			
			if (result != null) {
				// The old rows are removed before the new list is written, so the table holds only
				// the latest download.
				db.truncateItem();
				db.addIndent(indentvalues);
			} else {
				Toast.makeText(getApplicationContext(), "Item download failed", Toast.LENGTH_SHORT).show();
			}
			// Suggestions are attached whether or not the download worked.
			callsecondtimeItemname();
			pd.dismiss();
		}
	}
	
	// offline method
	public class offlineAsynInsertIndent extends AsyncTask<String, Void, String> {
		RestAPI api = new RestAPI(PlaceIndent.this);
		JSONObject jObj = null;
		
		@Override
		protected String doInBackground(String... params) {
			try {
					int identifyId = -1;
					int loginid = Integer.parseInt(JSONParser.LOGINid);
					int dealerid = Integer.parseInt(params[0]);
					int itemId = Integer.parseInt(params[1]);
					int cas = Integer.parseInt(params[5]);
					int pie = Integer.parseInt(params[6]);
					
					// identifyId is 1 when a dealer was picked since the last successful
					// placement, and 0 otherwise. For example, after the first pick
					// generateIndentNo is 0 and placedIndent is -1, so 1 is sent. After success
					// both are 0, so the next item sends 0.
					if(generateIndentNo != placedIndent)
					{
						identifyId = 1;
					}else if(generateIndentNo == placedIndent)
					{
						identifyId = 0;
					}
					jObj = api.offlineplaceIndent(identifyId,loginid, dealerid,
							itemId, params[2], params[3], params[4], cas, pie,
							params[7]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jObj.toString();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlaceIndent.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The reply is judged by a plain substring test for "true". Only then are the form
			// cleared and the counters synced.
			if (result.contains("true")) {
				Toast.makeText(getApplicationContext(),
						"Indent placed successfully", Toast.LENGTH_SHORT)
						.show();
				cases.setText("");
				pieces.setText("");
				deliverydate.setText("");
				actv_itemname.setText("");
				lablesofV.clear();
				dataAdapter2.notifyDataSetChanged();
				placedIndent = generateIndentNo;
			}
			pd.dismiss();
		}
	}

	protected class Asygetcases extends
			AsyncTask<String, JSONObject, ArrayList<Outstanding>>
	{
		/**
		 * This task uses its own progress dialog, separate from the activity's pd field.
		 */
		ProgressDialog pd;
		RestAPI api = new RestAPI(PlaceIndent.this);
		JSONObject jsonObj = null;
		ArrayList<Outstanding> dealerlist = new ArrayList<Outstanding>();

		@Override
		protected ArrayList<Outstanding> doInBackground(String... params) {

			try {
				jsonObj = api.getCases(params[0]);
				JSONArray jsonArray = jsonObj.getJSONArray("Value");
				
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jObj = jsonArray.getJSONObject(i);

					// With several rows the last one's counts are kept.
					avilable_Case=jObj.getString("cases");
					avilable_pieces=jObj.getString("pieces");

					}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Resetting first means a failed request shows zero stock rather than the previous
			// item's figures.
			avilable_Case="0";
			avilable_pieces="0";
			pd = new ProgressDialog(PlaceIndent.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected void onPostExecute(ArrayList<Outstanding> result) {
			super.onPostExecute(result);
			pd.dismiss();
		
			availableCases.setText("Cases: "+avilable_Case+", Pieces: "+avilable_pieces);
		}
	}
	
}
