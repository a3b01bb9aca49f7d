/*
 * Lets the user pick a dealer by autocomplete and enter a financial year, then fetches potential
 * figures over REST on a background task and shows them as a table. The radio group sets atype,
 * which selects one of two AsyncTask classes. Both call GetAoppotential with the dealer id, year
 * and atype. dcrList reads six fields per row into Aopreptable, while nonkurlon reads four into
 * Aopnonptable. Both tasks share the ProgressDialog field pd, showing it in onPreExecute and
 * dismissing it in onPostExecute.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.Aopreptable;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reports extends Activity {
	RadioGroup rg;
	ImageView close;
	MaterialAutoCompleteTextView actdealer;
	EditText finyr;
	Button submit;
	Bundle b;
	RelativeLayout table_dcrlist;
	ProgressDialog pd;
	Dbase db = null;
	String dealerid;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	String atype = "kurlon";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reports);

		rg = (RadioGroup) findViewById(R.id.radioSex);
		close = (ImageView) findViewById(R.id.imageView_closed);
		// The clear icon stays hidden until the dealer text changes, and then stays visible, even
		// after the text is cleared.
		close.setVisibility(View.GONE);
		actdealer = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_dealer);
		finyr = (EditText) findViewById(R.id.editTexts);

		actdealer.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				close.setVisibility(View.VISIBLE);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// DealerSearch supplies the suggestions; a threshold of 1 starts suggesting after one
		// typed character.
		actdealer.setAdapter(new DealerSearch(this, 0));
		actdealer.setThreshold(1);

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actdealer.setText("");
			}
		});

		table_dcrlist = (RelativeLayout) findViewById(R.id.linear_dcr_usynched1);

		submit = (Button) findViewById(R.id.button2);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String dealer = actdealer.getText().toString();
				// The dealer is checked before the year; either failure shows a toast and returns
				// before any database or network call.
				if (dealer.equals("")) {
					Toast.makeText(Reports.this, "Choose dealer",
							Toast.LENGTH_LONG).show();
					return;
				}
				if (finyr.getText().toString().equals("")) {
					Toast.makeText(Reports.this, "Choose Financial year",
							Toast.LENGTH_LONG).show();
					return;
				} else if (!dealer.equals("")) {
					// Only the part before the first hyphen is used as the code. Example:
					// "AB12-Name" gives "AB12"; text with no hyphen is used whole.
					String[] dealer_array = dealer.split("-");
					String dealercode = dealer_array[0];

					db = new Dbase(Reports.this);
					dealerid = db.getDealerId_AOP(dealercode);

				}
				// atype starts as "kurlon", so dcrList runs unless the radio group changed it. The
				// array order (dealer id, year, atype) matches params[0], params[1] and params[2]
				// in doInBackground.
				if (atype.equals("kurlon")) {

					new dcrList().execute(new String[] { dealerid,
							finyr.getText().toString(), atype });
				} else if (atype.equals("nonkurlon")) {
					new nonkurlon().execute(new String[] {
							dealerid,
							finyr.getText().toString(), atype });
				}
			}
		});

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only radioButton4 and radioButton5 change atype; any other id leaves the
				// previous value.
				switch (checkedId) {
				case R.id.radioButton4:
					atype = "kurlon";
					break;
				case R.id.radioButton5:
					atype = "nonkurlon";
					break;

				default:
					break;
				}
			}
		});
	}

	/**
	 * Loads the six-field potential rows, recording in status why a list came back empty. obj is
	 * kept as a field so that onPostExecute can show it in the error toast.
	 */
	private class dcrList extends
			AsyncTask<String, JSONObject, ArrayList<Aoppot_fields>> {

		RestAPI api = new RestAPI(Reports.this);
		JSONObject obj = null;
		Aoppot_fields aoppot_fields = null;
		ArrayList<Aoppot_fields> list = new ArrayList<Aoppot_fields>();
		String status = "";

		@Override
		protected ArrayList<Aoppot_fields> doInBackground(String... params) {
			try {
				// The ConnectionDetector result is overwritten on the next lines, so only
				// HasInternetAcess.isAvailable decides whether the request is sent.
				cd = new ConnectionDetector(
						getApplicationContext());
				isInternetPresent = cd.isConnectingToInternet();
				HasInternetAcess netobj = new HasInternetAcess(Reports.this);
				isInternetPresent = netobj.isAvailable();
				if (isInternetPresent) {
					obj = api.GetAoppotential(params[0], params[1], params[2]);
					// Every element of "Value" must carry all six keys. getString throws on a
					// missing key, so the catch sets status to "error" and the rows parsed so far
					// are returned.
					JSONArray array = obj.getJSONArray("Value");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jobj = array.getJSONObject(i);
						String Spring = jobj.getString("Spring");
						String Foam = jobj.getString("Foam");
						String RC = jobj.getString("RC");
						String Name = jobj.getString("Name");
						// The key is read exactly as "Potenitail"; a response without that key
						// throws here.
						String Potential = jobj.getString("Potenitail");
						String Share = jobj.getString("Share");
						aoppot_fields = new Aoppot_fields();
						aoppot_fields.setSpring(Spring);
						aoppot_fields.setFoam(Foam);
						aoppot_fields.setRC(RC);
						aoppot_fields.setName(Name);
						aoppot_fields.setPotential(Potential);
						aoppot_fields.setShare(Share);
						list.add(aoppot_fields);
					}
				} else {
					status = "No internet connection";
				}

			} catch (Exception e) {
				status = "error";
				e.printStackTrace();
			}

			// The list is returned even after an exception, so it may hold only the rows parsed
			// before the failure.
			return list;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Reports.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		protected void onPostExecute(ArrayList<Aoppot_fields> result) {
			super.onPostExecute(result);
			// A non-empty list replaces the table contents. An empty list from a request with no
			// status set clears the table and shows "No Data Found".
			if (!(result == null) && !(result.isEmpty())) {
				table_dcrlist.removeAllViews();
				table_dcrlist.addView(new Aopreptable(Reports.this, result));
				pd.dismiss();
			} else if (result.isEmpty() && status.equals("")) {
				table_dcrlist.removeAllViews();
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No Data Found",
						Toast.LENGTH_SHORT).show();
			} else if (status.equals("No internet connection")) {
				pd.dismiss();
				Toast.makeText(getApplicationContext(),
						"No internet connection", Toast.LENGTH_SHORT).show();
			} else if (status.equals("error")) {
				Toast.makeText(getApplicationContext(), "Error-->" + obj,
						Toast.LENGTH_SHORT).show();
			}
			// This dismiss runs after every branch, including the error branch, which dismisses
			// nowhere else.
			pd.dismiss();
		}

	}

	/**
	 * Works like dcrList but reads only Spring, Foam, RC and Name, and it never sets status to "No
	 * internet connection". With no connection it returns an empty list with status "", which
	 * onPostExecute reports as "No Data Found".
	 */
	private class nonkurlon extends
			AsyncTask<String, JSONObject, ArrayList<Aoppot_fields>> {

		RestAPI api = new RestAPI(Reports.this);
		JSONObject obj = null;
		ArrayList<Aoppot_fields> list = new ArrayList<Aoppot_fields>();
		String status = "";

		@Override
		protected ArrayList<Aoppot_fields> doInBackground(String... params) {
			try {
				cd = new ConnectionDetector(
						getApplicationContext());
				isInternetPresent = cd.isConnectingToInternet();
				HasInternetAcess netobj = new HasInternetAcess(Reports.this);
				isInternetPresent = netobj.isAvailable();
				if (isInternetPresent) {
					obj = api.GetAoppotential(params[0], params[1], params[2]);
					JSONArray array = obj.getJSONArray("Value");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jobj = array.getJSONObject(i);
						String Spring = jobj.getString("Spring");
						String Foam = jobj.getString("Foam");
						String RC = jobj.getString("RC");
						String Name = jobj.getString("Name");
						Aoppot_fields aoppot_fields = new Aoppot_fields();
						aoppot_fields.setSpring(Spring);
						aoppot_fields.setFoam(Foam);
						aoppot_fields.setRC(RC);
						aoppot_fields.setName(Name);
						list.add(aoppot_fields);
					}
				}

			} catch (Exception e) {
				status = "error";
				e.printStackTrace();
			}

			return list;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Reports.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		protected void onPostExecute(ArrayList<Aoppot_fields> result) {
			super.onPostExecute(result);

			if (!(result == null) && !(result.isEmpty())) {
				table_dcrlist.removeAllViews();
				// The four-field rows go to Aopnonptable rather than the Aopreptable used by
				// dcrList.
				table_dcrlist.addView(new Aopnonptable(Reports.this, result));
				pd.dismiss();
			} else if (result.isEmpty() && status.equals("")) {
				table_dcrlist.removeAllViews();
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "No Data Found",
						Toast.LENGTH_SHORT).show();
			} else if (status.equals("No internet connection")) {
				pd.dismiss();
				Toast.makeText(getApplicationContext(),
						"No internet connection", Toast.LENGTH_SHORT).show();
			} else if (status.equals("error")) {
				Toast.makeText(getApplicationContext(), "Error-->" + obj,
						Toast.LENGTH_SHORT).show();
			}

			pd.dismiss();
		}

	}

}
