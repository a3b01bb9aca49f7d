/*
 * Collects a new dealer lead from a form, uploads it to the server and saves the server's reply in
 * the local database. onCreate clears the shared "Address" preferences, fills both dealer-type
 * spinners from the database and sets three listeners. The map button opens Pic_Address, and
 * onResume copies any address and coordinates found in those preferences into the form. The upload
 * button checks the fields, looks up a customer ID for the chosen type and starts the newLead
 * task. That task reads the form values from this activity's fields on a background thread, and
 * its count of updated rows decides whether success is reported.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.NewLead;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.map.GPSTracker;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class New_Lead extends Activity
{


	MaterialEditText dealerName;
	MaterialEditText contactPerson;
	MaterialEditText contactNo;
	MaterialEditText Address;
	MaterialEditText Latlong;
	Spinner spinner_dealer;
	Spinner spinner_otherdealerType;
	Context c;
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;
	/**
	 * Copies of the form values, taken on each upload click; the background task reads these
	 * fields directly instead of receiving them as parameters.
	 */
	String _dealerName = "";
	String c_person = "";
	String c_no = "";
	String _address = "";
	String _latlong = "";
	String dealer_type = "";
	String otherdealer_type = "";
	String dealer_type_send = "";
	/**
	 * "O" while the other-type spinner is visible and empty otherwise; it is sent to the server as
	 * the last argument of newlead_new.
	 */
	String flagtype ="";
	String[] dealer = {"Non Acme Dealer", "Institution", "Sub Dealer-Foam", "Sub Dealer-KC/KF", "Sub Dealer - KMCItem", "Others", "Select Dealer Type"};
	String[] dealer_short = {"NKD", "I", "SDF", "SDK", "SDM", "O", "Select"};
	FloatingActionButton _gotomap;
	Button upload;
	Dbase db;
	ArrayAdapter<String> spinnerAdapter;
	ArrayAdapter<String> spinnerAdapter_othertype;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	ProgressDialog pd;
	int pos;
	protected GoogleApiClient mGoogleApiClient;
	SharedPreferences preferences;
	/**
	 * The user code stored under "appUser" in MyPrefs, or empty if none is stored; it is sent with
	 * every lead.
	 */
	String employee_code = "";
	String _aso = "";
	String aso_Code = "";
	String address = "";
	String lat = "";
	String _long = "";
	GoogleMapApi api;
	ArrayList<String> customerType = null;
	ArrayList<String> othcustomerType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new__lead);
		this.c = this;
		mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getApplicationContext());
		cd = new ConnectionDetector(c);

		db = new Dbase(c);
		preferences = getSharedPreferences("Address", Context.MODE_PRIVATE);
		isInternetPresent = cd.isConnectingToInternet();


		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		dealerName = (MaterialEditText) findViewById(R.id.eText_dealerName);
		contactPerson = (MaterialEditText) findViewById(R.id.eText_contactPerson);
		contactNo = (MaterialEditText) findViewById(R.id.eText_contactPerson_No);
		Address = (MaterialEditText) findViewById(R.id.eText_Address);
		Latlong = (MaterialEditText) findViewById(R.id.eText_latlong);
		spinner_dealer = (Spinner) findViewById(R.id.spinner_dealerType);
		spinner_otherdealerType = (Spinner) findViewById(R.id.spinner_otherdealerType);
		upload = (Button) findViewById(R.id.button_upload);
		_gotomap = (FloatingActionButton) findViewById(R.id.fab_gotomap);
		// Clears the stored address and coordinates so that onResume only shows values stored
		// after this screen opened, not ones left from an earlier visit.
		editor = preferences.edit();
		spinner_otherdealerType.setVisibility(View.GONE);
		customerType = new ArrayList<String>();
		othcustomerType = new ArrayList<String>();
		employee_code = sharedpreferences.getString("appUser", "");
		editor.putString("Add", "");
		editor.putString("lat", "");
		editor.putString("long", "");
		editor.commit();
		// Only a depot name containing a dash yields a code: the part after the first dash, so
		// "North-12" gives "12". Otherwise the code stays empty and falls back to
		// JSONParser.AsoCode.
		_aso = db.getDeponame();
		if (_aso.contains("-"))
			aso_Code = _aso.split("-")[1];
		if (aso_Code.equals(""))
			aso_Code = JSONParser.AsoCode;

		try {
			// Main dealer types are loaded under the key "A" and the sub-types under "Other"; the
			// spinners show these lists in the order the database returns them.
			customerType = db.getCustomerList_DealerType("A");
			othcustomerType = db.getCustomerList_OtherDealerType("Other");
			spinnerAdapter = new ArrayAdapter<String>(c, R.layout.month_spinner, customerType);
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_dealer.setAdapter(spinnerAdapter);

			spinnerAdapter_othertype = new ArrayAdapter<String>(c, R.layout.month_spinner, othcustomerType);
			spinnerAdapter_othertype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_otherdealerType.setAdapter(spinnerAdapter_othertype);


			// Showing the second spinner only for "Others" matters beyond layout: the upload click
			// uses its visibility to decide which type label is sent.
			spinner_dealer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					dealer_type = spinner_dealer.getSelectedItem().toString();
					if (dealer_type.equalsIgnoreCase("Others")) {
						spinner_otherdealerType.setVisibility(View.VISIBLE);
						flagtype ="O";
					} else {
						flagtype ="";
						spinner_otherdealerType.setVisibility(View.GONE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});

			spinner_otherdealerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					otherdealer_type = spinner_otherdealerType.getSelectedItem().toString();

				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		}
		catch (Exception e)
		{
			String errorMessage = e.getMessage().toString();
		}
		try {
			upload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					_dealerName = dealerName.getText().toString();
					c_person = contactPerson.getText().toString();
					c_no = contactNo.getText().toString();
					_address = Address.getText().toString();
					_latlong = Latlong.getText().toString();

					// isShown acts as the switch: while the "Others" sub-type spinner is visible,
					// its label replaces the main type and flagtype becomes "O".
					if (spinner_otherdealerType.isShown()) {
						dealer_type_send=otherdealer_type;
						flagtype = "O";
					}
					else
					{
						dealer_type_send=dealer_type;
						flagtype ="";
					}



					 // The checks run in order and only the first failure shows a toast, so one
					 // click reports one problem at most.
					 if (_dealerName.equals("")) {
						Toast.makeText(getApplicationContext(), "Enter Dealer Name", Toast.LENGTH_SHORT).show();
					}

					 else if (_dealerName.contains("-")) {
						Toast.makeText(getApplicationContext(), "Special Characters are Not allowed ", Toast.LENGTH_SHORT).show();
					}

					else if (dealer_type.contains("Select")) {
						Toast.makeText(getApplicationContext(), "Select Dealer Type", Toast.LENGTH_SHORT).show();
					}
					else if (spinner_otherdealerType.isShown() && otherdealer_type.contains("Select")) {
						Toast.makeText(getApplicationContext(), "Select other Dealer Type", Toast.LENGTH_SHORT).show();
					}
					else {
						// Connectivity is checked again at click time, because the value read in
						// onCreate can be out of date.
						isInternetPresent = cd.isConnectingToInternet();

						if (isInternetPresent) {

							// The customer ID for the label being sent goes to the task as
							// params[0], and the task sends it in the dealer-type position of the
							// request.
							String p =db.getCustomerID(dealer_type_send);
							new newLead().execute(p);
						} else {
							Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
						}
					}
					}});
		}
		catch (Exception e)
		{
			ShowMessage.showException(e,"",c);
		}
		try {
			// The map screen opens only when a location can be obtained and a connection exists;
			// when the user comes back, onResume fills the address fields.
			_gotomap.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GPSTracker gps = new GPSTracker(c, mGoogleApiClient);
					if (gps.canGetLocation()) {


						isInternetPresent = cd.isConnectingToInternet();

						if (isInternetPresent) {
							Intent i = new Intent(c, Pic_Address.class);
							startActivity(i);
						} else {
							Toast.makeText(c, "No internet connection", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(c, "Enable GPS", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		catch (Exception e)
		{
			ShowMessage.showException(e,"hashMap",c);
		}
	}

		/**
		 * Runs after onCreate and again each time the user returns to this screen. A field is only
		 * overwritten when a value is stored, so a typed address is kept if the preference is
		 * empty.
		 */
		@Override
	protected void onResume()
	{
		super.onResume();
		_address = preferences.getString("Add","");
		lat =preferences.getString("lat","");
		_long= preferences.getString("long","");

		if (!_address.equals(""))
		{
			Address.setText("" + _address);
		}
		// Either coordinate is enough: a stored lat "12.9" with an empty long shows "12.9 , ".
		if (!lat.equals("") || !_long.equals(""))
		{
			Latlong.setText(lat + " , " + _long);
		}
	}
	/**
	 * Runs with one parameter, the customer ID, and leaves its outcome in cou, ss and j_obj, which
	 * onPostExecute reads to choose the message.
	 */
	private class newLead extends AsyncTask<String, Void, Void> {

		JSONObject j_obj;
		String c_name ="";
		String c_code ="";
		String person ="";
		String p_no ="";
		String c_address ="";
		String c_latLong ="";
		String latlong ="";
		String d_ID ="";

		/**
		 * Row count from Update_NewLead; each loop pass overwrites it, so only the last record's
		 * count decides success.
		 */
		long cou =0;

		/**
		 * Stays "" when the request finished without an exception, becomes "no" when an exception
		 * was thrown, and "No Internet" when the reachability probe failed.
		 */
		String ss = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(c);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			RestAPI api = new RestAPI(c);
			HasInternetAcess obj = new HasInternetAcess(c);
			// A second reachability check, done off the UI thread through
			// HasInternetAcess.isAvailable.
			isInternetPresent = obj.isAvailable();

			if (isInternetPresent) {

				try {
					j_obj = api.newlead_new(_dealerName, c_person, c_no, params[0], _address, employee_code, aso_Code, _latlong, flagtype);

					// The reply must hold a "Value" array; each element is a dealer record saved
					// to the local database. A missing array throws, which sets ss to "no".
					JSONArray j_array = j_obj.getJSONArray("Value");
					for (int i = 0; i < j_array.length(); i++) {
						NewLead ncustomer = new NewLead();
						JSONObject ob = j_array.getJSONObject(i);
						c_name = ob.optString("dealername");
						c_code = ob.optString("dealercode");
						person = ob.optString("contact_person");
						p_no = ob.optString("phone_number");
						c_address = ob.optString("address");
						c_latLong = ob.optString("latlong");
						d_ID = ob.optString("dealerid");

						ncustomer.setC_address(c_address);
						ncustomer.setC_code(c_code);
						ncustomer.setC_name(c_name);
						ncustomer.setC_no(p_no);
						ncustomer.setC_person(person);

						cou = db.Update_NewLead(c_name, c_code, person, p_no, c_address, c_latLong, d_ID);
					}
				} catch (Exception e) {
					ss = "no";
				}
			}
			else
			{
				ss="No Internet";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// A nonzero count means success whatever ss holds. Otherwise ss picks the message: an
			// empty "Value" array leaves cou at 0 and ss at "", which gives "Dealer Not Updated"
			// with the reply appended.
			if (cou != 0) {
				Toast.makeText(New_Lead.this, "Dealer Updated Successfully", Toast.LENGTH_LONG).show();

				// Re-initialise the form for the next entry
				onCreate(null);
				pd.dismiss();
			} else if (ss.equals("")) {
				Toast.makeText(New_Lead.this, "Dealer Not Updated ,Please retry" +j_obj, Toast.LENGTH_LONG).show();
				pd.dismiss();
			}
			else if(ss.equals("No Internet")) {
						Toast.makeText(New_Lead.this, "No Internet " , Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}
					else if(ss.equals("no")) {
						Toast.makeText(New_Lead.this, "Error : " +j_obj, Toast.LENGTH_SHORT).show();
						pd.dismiss();

					}
					else {
						Toast.makeText(New_Lead.this, "Error : " +j_obj, Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}

					pd.dismiss();

		}
	}
}
