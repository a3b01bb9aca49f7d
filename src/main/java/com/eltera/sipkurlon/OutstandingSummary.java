/*
 * Shows the aged outstanding amounts of one dealer. The dealer code is the text before the first
 * '-' in the autocomplete field, and it is looked up first in the local database through
 * dbase.getOutsatnding. If no local row exists and the device was online when the screen was
 * created, AsyOutstanding fetches the rows from RestAPI instead. Either way, the first row fills
 * the five amount fields and the cached _dcode, _dname and amount strings. onCreate preselects a
 * dealer from preferences, and click later reads _dcode, so a row must have been loaded before a
 * bucket is tapped.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Dealername;
import com.eltera.data.Outstanding;
import com.eltera.db.Dbase;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutstandingSummary extends Activity {

	/**
	 * Amount fields for the total and the four aging buckets; each is filled only from row 0 of a
	 * result.
	 */
	EditText total, age25, age30, age60, age61;
	TableLayout temp;
	Context context;
	MaterialAutoCompleteTextView actdealer;
	ImageView close;
	TableLayout table;
	String tot, outstanding25, outstanding30, outstanding60, outstanding61,
			_dname, _dcode;
	EditText _dealername, _dealercode;
	List<Dealername> dealerList;
	ArrayList<Outstanding> temp_array;
	SharedPreferences sharedpreferences;
	String dealerCode = "";
	ConnectionDetector cd;
	/**
	 * Set once in onCreate and never refreshed, so the item-click listener also decides on a
	 * network fetch from the connection state at creation time.
	 */
	Boolean isInternetPresent = false;
	Dbase dbase;
	ProgressDialog pd;
	Context activityContext;
	/**
	 * Filled from the "empType" and "appLoginName" preferences; onCreate uses them only when the
	 * "signOut_dealer" preference is empty.
	 */
	String LoginEmployeetype = "", loginname = "", dealer_name = "";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outstanding_summary1);
		Fabric.with(this, new Crashlytics());
		sharedpreferences = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		LoginEmployeetype = sharedpreferences.getString("empType", "");
		loginname = sharedpreferences.getString("appLoginName", "");
		dbase = new Dbase(this);
		actdealer = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTView_dealer);
		context = this;
		temp = (TableLayout) findViewById(R.id.all_view);
		temp.setVisibility(View.GONE);
		total = (EditText) findViewById(R.id.total_out);
		age25 = (EditText) findViewById(R.id.age25);
		age30 = (EditText) findViewById(R.id.age30);
		age60 = (EditText) findViewById(R.id.age60);
		age61 = (EditText) findViewById(R.id.age61);
		close = (ImageView) findViewById(R.id.imageView_closeO);
		close.setVisibility(View.GONE);
		temp_array = new ArrayList<Outstanding>();
		// The adapter must be attached before the text is preset below, so that the field has its
		// suggestion source from the start.
		loadSpinnerData();
		activityContext = OutstandingSummary.this;
		// get Internet status
		cd = new ConnectionDetector(getApplicationContext());
		// Check for internet connection
		isInternetPresent = cd.isConnectingToInternet();
		try {
			// An empty "signOut_dealer" preference selects the login-name path, which is taken
			// only for employee type "DEL"; any other non-empty value names the dealer to
			// preselect.
			if (sharedpreferences.getString("signOut_dealer", "").equals("")) {
				if (LoginEmployeetype.equalsIgnoreCase("DEL")) {
					// The two '-'-separated parts of the login name are swapped for display, and
					// the code is then read back from the first part: "A-B" shows as "B-A" and
					// gives dealerCode "B". A name without '-' throws here, the catch below skips
					// the rest of the preset, and the listeners are still attached.
					String a[] = loginname.split("-");
					actdealer.setText(a[1] + "-" + a[0]);
					String d = actdealer.getText().toString();
					if (!d.equals("")) {
						String d1[] = d.split("-");
						dealerCode = d1[0];
						temp_array = dbase
								.getOutsatnding(dealerCode);
						// A non-empty local result is shown without any network call; only an
						// empty one triggers the remote fetch.
						if (!temp_array.isEmpty()) {
							temp.setVisibility(View.VISIBLE);

							_dcode = temp_array.get(0).CustomerCode;
							_dname = temp_array.get(0).CustomerName;
							tot = temp_array.get(0).TotOutstand;
							outstanding25 = temp_array.get(0).Outstand25;
							outstanding30 = temp_array.get(0).Outstand30;
							outstanding60 = temp_array.get(0).Outstand60;
							outstanding61 = temp_array.get(0).Outstand61;

							total.setText(temp_array.get(0).TotOutstand);
							age25.setText(temp_array.get(0).Outstand25);
							age30.setText(temp_array.get(0).Outstand30);
							age60.setText(temp_array.get(0).Outstand60);
							age61.setText(temp_array.get(0).Outstand61);
						} else {
							if (isInternetPresent) {
								new AsyOutstanding().execute(dealerCode);
							} else {
								Toast.makeText(
										getApplicationContext(),
										"No internet connection",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			} else {
				dealer_name = sharedpreferences
						.getString("signOut_dealer", "");
				if (!dealer_name.equals("")) {
					// The first dealer matching the stored name supplies the preset text; an empty
					// result throws on get(0) and ends the preset through the catch.
					dealerList = dbase.getDealer(dealer_name);
					actdealer.setText(dealerList.get(0).getDealercode());
					close.setVisibility(View.VISIBLE);
					String d = actdealer.getText().toString();
					if (!d.equals("")) {
						String arr1[] = d.split("-");
						dealerCode = arr1[0];
						temp_array = dbase
								.getOutsatnding(dealerCode);
						if (!temp_array.isEmpty()) {
							temp.setVisibility(View.VISIBLE);

							_dcode = temp_array.get(0).CustomerCode;
							_dname = temp_array.get(0).CustomerName;
							tot = temp_array.get(0).TotOutstand;
							outstanding25 = temp_array.get(0).Outstand25;
							outstanding30 = temp_array.get(0).Outstand30;
							outstanding60 = temp_array.get(0).Outstand60;
							outstanding61 = temp_array.get(0).Outstand61;

							total.setText(temp_array.get(0).TotOutstand);
							age25.setText(temp_array.get(0).Outstand25);
							age30.setText(temp_array.get(0).Outstand30);
							age60.setText(temp_array.get(0).Outstand60);
							age61.setText(temp_array.get(0).Outstand61);
						} else {
							// Checked only after the local lookup for the code "All" came back
							// empty, so the aggregate entry is never sent to the server.
							if (d.equals("All-Dealer"))
								Toast.makeText(getApplicationContext(),
										"Choose a particular Dealer",
										Toast.LENGTH_SHORT).show();
							else if (isInternetPresent) {
								new AsyOutstanding().execute(dealerCode);
							} else {
								Toast.makeText(
										getApplicationContext(),
										"No internet connection",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.getMessage().toString();
		}

		// Handles picking a suggestion and repeats the same local-then-remote lookup as onCreate,
		// using the dealer code parsed from the chosen text.
		actdealer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String d = actdealer.getText().toString();
				if (d.equals("All-Dealer")) {
					Toast.makeText(getApplicationContext(),
							"Choose a particular Dealer", Toast.LENGTH_SHORT)
							.show();
					// Clearing the text stops the aggregate entry from staying selected; this also
					// fires the text watcher, which shows the close icon.
					actdealer.setText("");

				} else if (!d.equals("")) {
					String arr[] = d.split("-");
					dealerCode = arr[0];

					temp_array = dbase.getOutsatnding(dealerCode);

					if (!temp_array.isEmpty()) {
						temp.setVisibility(View.VISIBLE);

						_dcode = temp_array.get(0).CustomerCode;
						_dname = temp_array.get(0).CustomerName;
						tot = temp_array.get(0).TotOutstand;
						outstanding25 = temp_array.get(0).Outstand25;
						outstanding30 = temp_array.get(0).Outstand30;
						outstanding60 = temp_array.get(0).Outstand60;
						outstanding61 = temp_array.get(0).Outstand61;

						total.setText(temp_array.get(0).TotOutstand);
						age25.setText(temp_array.get(0).Outstand25);
						age30.setText(temp_array.get(0).Outstand30);
						age60.setText(temp_array.get(0).Outstand60);
						age61.setText(temp_array.get(0).Outstand61);
					} else {
						if (isInternetPresent) {

							new AsyOutstanding().execute(dealerCode);

						} else {
							Toast.makeText(getApplicationContext(),
									"No internet connection",
									Toast.LENGTH_SHORT).show();
						}

					}
				}
			}
		});

		// Any edit, including a programmatic setText, makes the close icon visible; onclick
		// depends on this order by hiding it after it clears the text.
		actdealer.addTextChangedListener(new TextWatcher() {
				@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				close.setVisibility(View.VISIBLE);
			 }
				@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			 }
				@Override
			public void afterTextChanged(Editable s) {
			 }
			 });

		
	}

	/**
	 * Opens OutstandingDetailed for the tapped aging field, passing the bucket number (25, 30, 60
	 * or 61) as "id" and the cached _dcode. If no row has been loaded yet, _dcode is still null
	 * and is passed as null.
	 */
	public void click(View v) {
		Intent extra;
		switch (v.getId()) {
		case R.id.age25:
			extra = new Intent(context, OutstandingDetailed.class);
			extra.putExtra("id", 25);
			extra.putExtra("dealerCode", _dcode);
			context.startActivity(extra);
			break;
		case R.id.age30:
			extra = new Intent(context, OutstandingDetailed.class);
			extra.putExtra("id", 30);
			extra.putExtra("dealerCode", _dcode);
			context.startActivity(extra);
			break;

		case R.id.age60:
			extra = new Intent(context, OutstandingDetailed.class);
			extra.putExtra("id", 60);
			extra.putExtra("dealerCode", _dcode);
			context.startActivity(extra);
			break;

		case R.id.age61:
			extra = new Intent(context, OutstandingDetailed.class);
			extra.putExtra("id", 61);
			extra.putExtra("dealerCode", _dcode);
			context.startActivity(extra);
			break;

		default:
			break;
		}

	}

	private void loadSpinnerData() {

		DealerSearch dealerAdapter = new DealerSearch(this, 0);
		actdealer.setAdapter(dealerAdapter);
		// Suggestions appear after one typed character.
		actdealer.setThreshold(1);

	}

	/**
	 * Clears the selected dealer. The setText call triggers onTextChanged, which makes the icon
	 * visible, so the icon must be hidden after it.
	 */
	public void onclick(View v) {
		actdealer.setText("");
		close.setVisibility(View.GONE);
	}

	/**
	 * Fetches the dealer's rows off the UI thread, shows a spinner while it runs, and on
	 * completion fills the same fields as a local hit. Because dealerlist is created with the task
	 * and always returned, onPostExecute receives a non-null list, and its size decides between
	 * showing row 0 and the "No Outstanding" toast.
	 */
	protected class AsyOutstanding extends
			AsyncTask<String, JSONObject, ArrayList<Outstanding>> {

		RestAPI api = new RestAPI(OutstandingSummary.this);
		String status = "";
		JSONObject jsonObj = null;
		ProgressDialog pd;
		ArrayList<Outstanding> dealerlist = new ArrayList<Outstanding>();

		@Override
		protected ArrayList<Outstanding> doInBackground(String... params) {
			try {
				Outstanding d = null;
				jsonObj = api.GetSAP_Outstanding_Dealer(params[0]);

				// Each element of the "Value" array becomes one Outstanding; optString yields an
				// empty string for a missing key rather than throwing.
				JSONArray jsonArray = jsonObj.getJSONArray("Value");

				for (int i = 0; i < jsonArray.length(); i++) {

					d = new Outstanding();
					jsonObj = jsonArray.getJSONObject(i);
					d.setCustomerCode(jsonObj.optString("DealerCode"));
					d.setCustomerName(jsonObj.optString("DealerName"));
					d.setTotOutstand(jsonObj.optString("TotOutstand"));
					d.setOutstand25(jsonObj.optString("Outstand25"));
					d.setOutstand30(jsonObj.optString("Outstand30"));
					d.setOutstand60(jsonObj.optString("Outstand60"));
					d.setOutstand61(jsonObj.optString("Outstand61"));
					dealerlist.add(d);

				}

			} catch (Exception e) {
				// An exception part-way through leaves the rows parsed so far in dealerlist, and
				// those are still returned and displayed.
				status = "error";
				e.printStackTrace();
			}
			return dealerlist;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(OutstandingSummary.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected void onPostExecute(ArrayList<Outstanding> result) {

			super.onPostExecute(result);
			if (result != null) {
				if (result.size() != 0) {
					// The spinner is dismissed on every path before the fields or the toast are
					// updated.
					pd.dismiss();
					temp.setVisibility(View.VISIBLE);

					_dcode = result.get(0).CustomerCode;
					_dname = result.get(0).CustomerName;
					tot = result.get(0).TotOutstand;
					outstanding25 = result.get(0).Outstand25;
					outstanding30 = result.get(0).Outstand30;
					outstanding60 = result.get(0).Outstand60;
					outstanding61 = result.get(0).Outstand61;

					total.setText(result.get(0).TotOutstand);
					age25.setText(result.get(0).Outstand25);
					age30.setText(result.get(0).Outstand30);
					age60.setText(result.get(0).Outstand60);
					age61.setText(result.get(0).Outstand61);

				} else {
					pd.dismiss();
					Toast.makeText(getApplicationContext(),
							"No Outstanding", Toast.LENGTH_SHORT).show();
				}
			}

			else {
				if (status.equals("error")) {
					Toast.makeText(getApplicationContext(), "Error-->"
							+ jsonObj, Toast.LENGTH_SHORT).show();
					pd.dismiss();
				} else {
					Toast.makeText(getApplicationContext(),
							"No Outstanding", Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			}
		}
	}
}
