/*
 * Screen that loads one dealer's values for a financial year and shows them as a table. Submit
 * checks both inputs, turns the chosen dealer text into a dealer id through the local Dbase, and
 * starts dcrList with that id and the year. dcrList fetches rows through RestAPI on a background
 * thread and turns each Spring, Foam and RC string into a row object. onPostExecute then either
 * replaces the table inside table_dcrlist or shows a toast chosen by status. progressDialog is
 * shared: onPreExecute creates and shows it, and onPostExecute dismisses it.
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
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JFMdatarep extends Activity {
	ConnectionDetector connectionDetector;
	ArrayList arrayList;
	Dbase db = null;
	ImageView close;
	String[] namedata = { "Spring Value", "Foam Value", "RC Value" };
	MaterialAutoCompleteTextView actdealer;
	Button submit;
	EditText finyr;
	/**
	 * dealerid is set on each valid submit and passed to dcrList; Spring is written by the
	 * background task for each server row.
	 */
	String dealerid, Spring, atype;
	RelativeLayout table_dcrlist;
	Boolean isInternetPresent = false;
	ProgressDialog progressDialog;
	RadioGroup radioGroup;
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jfm);
		close = (ImageView) findViewById(R.id.imageView_closed);
		// The clear icon starts hidden and is shown by the text listener once the dealer field is
		// edited.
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
		actdealer.setAdapter(new DealerSearch(this, 0));
		// Suggestions from DealerSearch start after one typed character.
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
			public void onClick(View view) {

				String dealer = actdealer.getText().toString();

				if (dealer.equals("")) {
					Toast.makeText(JFMdatarep.this, "Choose dealer", Toast.LENGTH_LONG).show();
					return;
				}
				if (finyr.getText().toString().equals("")) {
					Toast.makeText(JFMdatarep.this, "Choose Financial year", Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					if (dealer.equals("")) {
						Toast.makeText(JFMdatarep.this,
								"Enter Financial year", Toast.LENGTH_LONG).show();
					} else if (!dealer.equals("")) {
						// The dealer text is expected as code-name, and only the part before the
						// first "-" is looked up. For example, "D104-City Store" gives "D104", and
						// text without "-" is looked up whole.
						String[] dealer_array = dealer.split("-");
						String dealercode = dealer_array[0];
						db = new Dbase(JFMdatarep.this);

						dealerid = db.getDealerId_AOP(dealercode);
					}
				}
				// Reached only when both fields are filled, since the empty cases return above;
				// the year is passed exactly as typed.
				new dcrList().execute(new String[] { dealerid,
						finyr.getText().toString() });
			}
		});
	}

	private class dcrList extends
			AsyncTask<String, JSONObject, ArrayList<Delearsdata>> {

		RestAPI api = new RestAPI(JFMdatarep.this);
		JSONObject obj = null;
		Delearsdata aoppot_fields = null, aoppot_fields1 = null, aoppot_fields2 = null;
		/**
		 * list collects rows in the order Spring, Foam, RC for each server row. status stays "" on
		 * success and becomes "No internet connection" or "error" so onPostExecute can pick its
		 * message.
		 */
		ArrayList<Delearsdata> list = new ArrayList<Delearsdata>();
		String status = "";

		@Override
		protected ArrayList<Delearsdata> doInBackground(String... params) {

			try {

				aoppot_fields = new Delearsdata();
				connectionDetector = new ConnectionDetector(
						getApplicationContext());
				isInternetPresent = connectionDetector
						.isConnectingToInternet();
				HasInternetAcess netobj = new HasInternetAcess(JFMdatarep.this);
				// The second check overwrites the first, so HasInternetAcess alone decides whether
				// the request is made.
				isInternetPresent = netobj.isAvailable();
				if (isInternetPresent == true) {
					obj = api.GetJFMData(params[0], params[1]);

					JSONArray array = obj.getJSONArray("Value");

					for (int i = 0; i < array.length(); i++) {

						JSONObject jobj = array.getJSONObject(i);

						Spring = jobj.getString("Spring");
						String Foam = jobj.getString("Foam");
						String RC = jobj.getString("RC");

						// Each non-empty value is split on commas into five parts, stored in order
						// as Lux, SHE, HE, ME and LE, so "10,20,30,40,50" gives Lux 10 and LE 50.
						// A value with fewer than five parts throws, and the catch below turns
						// that into "error" while rows added before it stay in list.
						if (!Spring.equals("")) {
							String str[] = Spring.split(",");
							aoppot_fields = new Delearsdata();
							aoppot_fields.setName("Spring");
							aoppot_fields.setLux(str[0]);
							aoppot_fields.setSHE(str[1]);
							aoppot_fields.setHE(str[2]);
							aoppot_fields.setME(str[3]);
							aoppot_fields.setLE(str[4]);
							list.add(aoppot_fields);

						}
						if (!Foam.equals("")) {
							String strFoam[] = Foam.split(",");
							aoppot_fields1 = new Delearsdata();
							aoppot_fields1.setName("Foam");
							aoppot_fields1.setLux(strFoam[0]);
							aoppot_fields1.setSHE(strFoam[1]);
							aoppot_fields1.setHE(strFoam[2]);
							aoppot_fields1.setME(strFoam[3]);
							aoppot_fields1.setLE(strFoam[4]);
							list.add(aoppot_fields1);

						}
						if (!RC.equals("")) {
							String strRC[] = RC.split(",");
							aoppot_fields2 = new Delearsdata();
							aoppot_fields2.setName("RC");
							aoppot_fields2.setLux(strRC[0]);
							aoppot_fields2.setSHE(strRC[1]);
							aoppot_fields2.setHE(strRC[2]);
							aoppot_fields2.setME(strRC[3]);
							aoppot_fields2.setLE(strRC[4]);
							list.add(aoppot_fields2);

						}

					}
				} else {
					status = "No internet connection";
				}
			} catch (Exception ex) {
				// The partial list is still returned, so onPostExecute shows a table if at least
				// one row was built before the failure.
				status = "error";
				ex.printStackTrace();
			}

			return list;
		}

		protected void onPreExecute() {

			super.onPreExecute();
			progressDialog = new ProgressDialog(JFMdatarep.this);
			progressDialog.setMessage("Loading... please wait");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(ArrayList<Delearsdata> result) {
			super.onPostExecute(result);

			// A non-empty result is checked before status, so rows built before an error are still
			// shown. A new Aopdeltable replaces any previous table.
			if (result != null && !result.isEmpty()) {
				table_dcrlist.removeAllViews();
				table_dcrlist.addView(new Aopdeltable(JFMdatarep.this, result));
				progressDialog.dismiss();

			}

			else if (status.equals("")) {
				// Empty result with no error: the old table is cleared before the toast.
				table_dcrlist.removeAllViews();
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), "No Data Found",
						Toast.LENGTH_SHORT).show();
			} else if (status.equals("No internet connection")) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"No internet connection", Toast.LENGTH_SHORT).show();
			} else if (status.equals("error")) {
				// In the error case the table is left as it was. The toast shows the response JSON
				// if one was received, or null if the request itself failed.
				Toast.makeText(getApplicationContext(), "Error-->" + obj,
						Toast.LENGTH_SHORT).show();
			}
			// This final dismiss also covers the error branch, which does not dismiss the dialog
			// itself.
			progressDialog.dismiss();
		}
	}

}
