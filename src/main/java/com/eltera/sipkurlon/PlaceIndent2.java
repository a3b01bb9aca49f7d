/*
 * Lets the dealer loaded from the local database place an indent (an order for an item variant, in
 * cases and pieces). onCreate wires the views and puts today's date in both date fields. If the
 * local item list has exactly one entry, it first downloads items with AsynIndent; otherwise it
 * attaches the item search adapter at once. Picking an item sets icode, fills the variant spinner
 * and starts Asygetcases. Submit validates the form and hands an ordered parameter array to
 * offlineAsynInsertIndent. Connectivity is checked once in onCreate, and the AsynIndent and
 * offlineAsynInsertIndent tasks share the pd progress dialog.
 */
package com.eltera.sipkurlon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.eltera.data.MultiIndent;
import com.eltera.data.Outstanding;
import com.eltera.db.Dbase;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceIndent2 extends Activity implements AdapterView.OnItemClickListener {
	ProgressDialog pd;
	AutoCompleteTextView actv_dealer,actv_itemname;
	ArrayAdapter<String> dataAdapter1;
	ArrayAdapter<String> dataAdapter2;
	EditText datepicker,deliverydate,cases,pieces,availableCP;
	/**
	 * Today's date, captured in onCreate; month is zero-based as Calendar returns it. These values
	 * seed both pickers and set the earliest delivery date datePickerListener2 accepts.
	 */
	private int year;
	private int month;
	private int day;
	Button submit,plus;
	String currentdate,icode,did;
	Spinner itemcode,variant;
	/**
	 * Default to "0" and are overwritten by Asygetcases from its background thread with the last
	 * cases and pieces entry it receives.
	 */
	String avilable_Case="0";
	String avilable_pieces="0";
	/**
	 * Filled by AsynIndent with downloaded items and then written to the local database in its
	 * onPostExecute.
	 */
	ArrayList<com.eltera.data.Indent> indentvalues=new ArrayList<com.eltera.data.Indent>();
	private Calendar cal;
	/**
	 * Set only once in onCreate, so a connection lost or regained later is not noticed by submit.
	 */
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	List<String> lablesofVariant;
	ImageView I,closeD,closeI;
	Context c;
	/**
	 * Both start at -1; offlineAsynInsertIndent copies generateIndentNo into placedIndent after
	 * every attempt, whether it succeeded or not.
	 */
	int generateIndentNo=-1;
	int placedIndent=-1;
	ArrayList<MultiIndent> multiindent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placeindent);
		
		actv_dealer=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView_dealer);
		// Removing the key listener stops typing in the dealer field, so its text comes only from
		// loadSpinnerData.
		actv_dealer.setKeyListener(null);
		actv_itemname=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView_itemname);
		datepicker=(EditText)findViewById(R.id.editText_orderdate);
		deliverydate=(EditText)findViewById(R.id.editText_deliverydate);
		variant=(Spinner)findViewById(R.id.spinner_variant);
		cases=(EditText)findViewById(R.id.editText_case);
		pieces=(EditText)findViewById(R.id.editText_pieces);
		submit=(Button)findViewById(R.id.button_submit);
		closeD=(ImageView)findViewById(R.id.imageView_closeP);
		closeI=(ImageView)findViewById(R.id.imageView_closePP);
		closeD.setVisibility(View.GONE);
		closeI.setVisibility(View.GONE);
		availableCP=(EditText)findViewById(R.id.editText_availablecases);
		availableCP.setVisibility(View.GONE);
		FloatingActionsMenu fabmenu=(FloatingActionsMenu)findViewById(R.id.placeindent_fab_menu);
		fabmenu.setVisibility(View.GONE);
				
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		
		c=this;
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		
		// Dates are written day/month/year without zero padding, with month+1 to undo Calendar's
		// zero base; day 5 of month index 2 gives "5/3/" followed by the year.
		datepicker.setText(day+"/"+String.valueOf(month+1)+"/"+year);
		deliverydate.setText(day+"/"+String.valueOf(month+1)+"/"+year);
		currentdate=day+"/"+String.valueOf(month+1)+"/"+year;
		
		// The order date stays fixed to today
		datepicker.setOnClickListener(new View.OnClickListener() 
		{
		public void onClick(View v) 
			{
			}
		});
		
		deliverydate.setOnClickListener(new View.OnClickListener() 
		{
		
			public void onClick(View v) 
			{
				// Id 1 makes onCreateDialog build the picker wired to datePickerListener2, which
				// enforces the no-earlier-than-today rule.
				showDialog(1);
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				Dbase db = new Dbase(PlaceIndent2.this);
				String sqlddate="";
				String sqlddate1="";
				String dealer=actv_dealer.getText().toString();
				if (!dealer.equals("")) 
				{
					String itemname=actv_itemname.getText().toString();
					if (itemname.equals(""))
					{
						Toast.makeText(getApplicationContext(), "Enter item name", Toast.LENGTH_SHORT).show();
					}
					else {
					// The dealer text is expected as "code-name"; the part before the first "-" is
					// the code, and text without "-" is used whole.
					String[] dCode = dealer.split("-");
					String dealerCode = dCode[0];
					did=db.GetdealerId(dealerCode);
					String orderdate=datepicker.getText().toString();
					String deliverdate=deliverydate.getText().toString();
					// icode comes from the last dropdown selection in callsecondtimeItemname, not
					// from the text typed into the item field.
					String itemcode=icode;
					String varint=variant.getSelectedItem()==null ? "" : variant.getSelectedItem().toString();
					String indentno=db.GetIndentId(itemcode);
					String casee=cases.getText().toString();
					String piece=pieces.getText().toString();
					// Each non-empty date is parsed and re-formatted with the same pattern; if
					// parsing throws, the stack trace is printed and that date value stays empty.
					SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");
					String strdate;
					@SuppressWarnings("unused")
					SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/mm/dd");
					try 
					{
						if (orderdate!="") {
							Date date = formatter.parse(orderdate);
							strdate = formatter.format(date);
							sqlddate = (strdate);
						}
						
						if (deliverdate!="") {
							Date date1 = formatter.parse(deliverdate);
							String strdate1 = formatter.format(date1);
							sqlddate1 = (strdate1);
						}
					}
					catch (ParseException e) 
					{
					
						e.printStackTrace();
					}
					
					// Blank quantities become "0" so the both-zero check below works and
					// Integer.parseInt in the background task gets a number.
					if (casee.equals("")) 
					{
						casee="0";
						
					}
					
					if (piece.equals(""))
					{
						piece="0";
						
					}
			
					// Checks run in order and only the first failing one shows a toast; nothing is
					// sent unless all pass.
					if (orderdate.equals(""))
					{
						Toast.makeText(getApplicationContext(), "Enter orderdate", Toast.LENGTH_SHORT).show();
					}
					else if (itemname.equals(""))
					{
						Toast.makeText(getApplicationContext(), "Enter Itemname", Toast.LENGTH_SHORT).show();
					}
					else if (varint.equals(""))
					{
						Toast.makeText(getApplicationContext(), "Select variant", Toast.LENGTH_SHORT).show();
					}
					else if (casee.equals("0") && piece.equals("0") ) 
					{
						Toast.makeText(getApplicationContext(), "Enter case or piece quantity", Toast.LENGTH_SHORT).show();
					}
					else if (deliverdate.equals(""))
					{
					
						Toast.makeText(getApplicationContext(), "Enter delivery date", Toast.LENGTH_LONG).show();
					}
					else
					{
						if (!isInternetPresent) 
						{
							Toast.makeText(getApplicationContext(),
									"No internet connection", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// The index order is a contract with offlineAsynInsertIndent: 0 dealer
							// id, 1 indent number, 2 order date, 3 item code, 4 variant, 5 cases,
							// 6 pieces, 7 delivery date.
							String[] param = { did,indentno, sqlddate,
									itemcode, varint, casee, piece,sqlddate1 };
							new offlineAsynInsertIndent().execute(param);
						}
					}
				}
				}
				else {
					Toast.makeText(getApplicationContext(), "Enter dealer name", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		// A local item list of exactly one entry triggers a fresh download, whose onPostExecute
		// then attaches the search adapter; any other size uses the local data directly.
		if (isInternetPresent) {
			Dbase db = new Dbase(this);
			List<String> lables = db.getAllItemName();
			if(lables.size()==1)
			{
				new AsynIndent().execute();
			}
			else
			{
				callsecondtimeItemname(lables);
			}
				
			
		} else 
		{
			Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
		}

		loadSpinnerData();
		
		actv_itemname.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
				// Any edit to the item text drops the variant list, so variants shown always
				// belong to an item picked from the dropdown.
				closeI.setVisibility(View.VISIBLE);
				variant.setAdapter(null);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	/**
	 * Loads the current dealer's name from the local database
	 * */
	private void loadSpinnerData() 
	{
		Dbase db = new Dbase(getApplicationContext());
		// The dealer is looked up by the statically held JSONParser.DealerID, independent of
		// connectivity.
		String label=db.checkDealerExisting(JSONParser.DealerID);
		actv_dealer.setText(label);
	
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Shows the clicked entry's text as a toast.
		String item = (String) arg0.getItemAtPosition(arg2);
		Toast.makeText(this, item, Toast.LENGTH_SHORT).show();
		
	}
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
		{
			// Writes the chosen order date in the same unpadded day/month/year form used in
			// onCreate.
			datepicker.setText(String.valueOf(selectedDay)+"/"+ String.valueOf(selectedMonth+1)+"/"+String.valueOf(selectedYear));
		}
	};
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) 
		{
		
			// Accepts only dates on or after today. With today at day 10 of month index 4: day 9
			// of that month clears the field and shows a toast, day 10 is accepted, and day 1 of
			// month index 5 is accepted without a day check.
			if(selectedYear>year || (selectedYear==year && selectedMonth>=month))
			{
				if (selectedYear==year && selectedMonth==month) {
					if (selectedDay >= day) 
					{
						
						deliverydate.setText(String.valueOf(selectedDay)+"/"+ String.valueOf(selectedMonth+1)+"/"+String.valueOf(selectedYear));
					}
					else
					{
						deliverydate.setText("");
						String date2= String.valueOf(selectedDay)+"/"+ String.valueOf(selectedMonth+1)+"/"+String.valueOf(selectedYear);
						Toast.makeText(getApplicationContext(), "Invalid delivery date:"+date2, Toast.LENGTH_LONG).show();
					}
					
				}
				else
				{
					deliverydate.setText(String.valueOf(selectedDay)+"/"+ String.valueOf(selectedMonth+1)+"/"+String.valueOf(selectedYear));
				}
				
			}
			else
			{
				deliverydate.setText("");
				String date1= String.valueOf(selectedDay)+"/"+ String.valueOf(selectedMonth+1)+"/"+String.valueOf(selectedYear);
				Toast.makeText(getApplicationContext(), "Invalid delivery date:"+date1, Toast.LENGTH_LONG).show();
			}
        
		}
	};
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
	
		// Ids 0 and 1 give pickers starting at today's date; any other id returns the pd progress
		// dialog, which may be null if no task has created it yet.
		if (id == 0)
		{
			return new DatePickerDialog(this, datePickerListener, year, month,day);
		}
		else if(id == 1){
			return new DatePickerDialog(this, datePickerListener2, year, month,day);
		}
		else {
			return pd;
		}
		
	}

	public void callsecondtimeItemname(List<String> lables)
	{
		
		// A threshold of 1 shows suggestions from the first typed character; suggestions come from
		// CustomSearch.
		actv_itemname.setAdapter(new CustomSearch(c));
		actv_itemname.setThreshold(1);
		actv_itemname.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				String stb=actv_itemname.getText().toString();
				// The selected text is expected as "code-name"; the part before the first "-"
				// becomes icode, which submit uses as the item code.
				String[] step = stb.split("-");
				String value = step[0];
				icode=value;
				
				Dbase db = new Dbase(PlaceIndent2.this);
				// Variants for the item come from the local database, so the spinner fills even if
				// the later server call fails.
				lablesofVariant = db.GetIndentValues2(icode);
					
					// Creating adapter for spinner
					dataAdapter2 = new ArrayAdapter<String>(c,R.layout.spinner_item, lablesofVariant);
					
					// Drop down layout style - list view with radio button
					dataAdapter2
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// attaching data adapter to spinner
					variant.setAdapter(dataAdapter2);
					
				
					// Fetches available cases and pieces for the item in the background; the
					// spinner is already filled before this runs.
					new Asygetcases().execute(icode);	
			}
		});
		
	}
	
	public class offlineAsynInsertIndent extends AsyncTask<String, Void, String> {
		RestAPI api = new RestAPI(PlaceIndent2.this);
		JSONObject jObj=null;
		@Override
		protected String doInBackground(String... arg0) 
		{
			try {
				// The parsed value is discarded, but a non-numeric login id throws here and skips
				// the request, leaving the result empty.
				Integer.parseInt(JSONParser.LOGINid);
				int dealer = Integer.parseInt(arg0[0]);
				int indentNo = Integer.parseInt(arg0[1]);
				int quantityCS=Integer.parseInt(arg0[5]);
				int pieces=Integer.parseInt(arg0[6]);
				if(generateIndentNo!=placedIndent || generateIndentNo!=placedIndent)
				{
					
				}
				// Quantities were parsed above, so a non-numeric case or piece entry throws before
				// the request is made.
				jObj = api.offlineplaceIndent(1,0,dealer, indentNo,arg0[2],arg0[3],arg0[4],quantityCS,pieces,arg0[7]);
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Any failure yields an empty string, which onPostExecute treats as not placed.
			return jObj == null ? "" : jObj.toString();
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pd = new ProgressDialog(PlaceIndent2.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// Success is detected by the substring "true" anywhere in the response JSON text.
			if (result.contains("true")) 
			{
				Toast.makeText(getApplicationContext(), "Indent placed successfull", Toast.LENGTH_SHORT).show();
				cases.setText("");
				pieces.setText("");
				actv_itemname.setText("");
				// dataAdapter2 is set by this point, because submit needs a non-empty variant,
				// which needs an item picked from the dropdown.
				dataAdapter2.notifyDataSetChanged();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Indent not placed", Toast.LENGTH_SHORT).show();
			}
			
			placedIndent=generateIndentNo;
			pd.dismiss();
		}
		
	}
	/**
	 * Downloads the full item list from the server for storage in the local database.
	 */
	public class AsynIndent extends AsyncTask<Void, JSONObject, ArrayList<com.eltera.data.Indent>> {
		RestAPI api = new RestAPI(PlaceIndent2.this);
		JSONObject jsonObj = null;
		

		@Override
		protected ArrayList<com.eltera.data.Indent> doInBackground(Void... arg0) {
			// On an error the partial list is cleared and nothing is saved to the local database.
			try {

				jsonObj = api.GetIndent();
				// The response must hold a "Value" array; optString yields an empty string for any
				// missing key in an element.
				JSONArray jsonArray = jsonObj.getJSONArray("Value");

				for (int i = 0; i < jsonArray.length(); i++) {
					com.eltera.data.Indent d = new com.eltera.data.Indent();
					jsonObj =  jsonArray.getJSONObject(i);

					d.setId(jsonObj.optString("id"));
					d.setItemname(jsonObj.optString("Itemname"));
					d.setItemcode(jsonObj.optString("IitemCode"));
					d.setVariant(jsonObj.optString("Variant"));
				
					indentvalues.add(d);
					
				}

			} catch (Exception e) {
				e.printStackTrace();
				indentvalues.clear();
				// Returning null signals failure to onPostExecute, which then skips the database
				// write.
				return null;
			}	
			
			return indentvalues;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlaceIndent2.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		
		}

		@Override
		protected void onPostExecute(
				ArrayList<com.eltera.data.Indent> result) {
			
			super.onPostExecute(result);
			Dbase db = new Dbase(PlaceIndent2.this);
			if (result == null) {
				Toast.makeText(getApplicationContext(), "Item download failed", Toast.LENGTH_SHORT).show();
			} else {
				db.addIndent(indentvalues);
			}
			// The search adapter is attached even after a failed download, using whatever item
			// data is already stored locally.
			List<String> lables = db.getAllItemName();
			callsecondtimeItemname(lables);
			
			pd.dismiss();
			
		}

	}
	/**
	 * Uses its own pd field, separate from the activity's, so onCreateDialog never returns this
	 * dialog; unlike the other tasks it is left cancelable.
	 */
	protected class Asygetcases extends AsyncTask<String, JSONObject, ArrayList<Outstanding>> 
	{
		RestAPI api = new RestAPI(PlaceIndent2.this);
		JSONObject jsonObj = null;
		ArrayList<Outstanding> dealerlist = new ArrayList<Outstanding>();
		ProgressDialog pd;

		@Override
		protected ArrayList<Outstanding> doInBackground(String... arg0)
		{
			try {
				

				jsonObj =api.getCases(arg0[0]);
				JSONArray jsonArray = jsonObj.getJSONArray("Value");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jObj = jsonArray.getJSONObject(i);

					// Each element overwrites the previous one, so only the last entry's cases and
					// pieces remain.
					avilable_Case = jObj.getString("cases");
					avilable_pieces= jObj.getString("pieces");
					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Always returns null; results reach the activity only through the avilable_Case and
			// avilable_pieces fields.
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PlaceIndent2.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
						
		}

		@Override
		protected void onPostExecute(ArrayList<Outstanding> result) {
			super.onPostExecute(result);
			pd.dismiss();
		
				
		}
	
	}
	public void onclose(View v)
	{
		// Clearing the text fires the TextWatcher, which empties the variant spinner and makes
		// closeI visible, so it must be hidden after this call.
		actv_itemname.setText("");
		closeI.setVisibility(View.GONE);
	}
	public void onclick(View v)
	{
		
	}
	
}
