/*
 * Shows the LOU dealer list for the user's territory and the current month, reloads it from the
 * REST API each time the screen resumes, and filters it as the user types. onCreate reads the
 * territory, ASO code and user code from the MyPrefs preferences and binds an adapter to the
 * shared dealers list. onResume empties that list and starts GetDealers, which fetches rows off
 * the UI thread and hands them back in onPostExecute. dealersClone keeps a separate copy of the
 * loaded rows, and the search box passes it to the adapter's filter.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.Adapter.ListViewAdapter_lou;
import com.eltera.data.Dealerdata_lou;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dealer_LOU extends Activity {
	Context context;
	/**
	 * dealers is the list the adapter shows and is only changed on the UI thread; dealersClone is
	 * a separate copy of the last loaded rows, stays null until a load fills it, and is what the
	 * search filters against.
	 */
	ArrayList<Dealerdata_lou> dealers, dealersClone;
	public int mMonth, mYear;
	ListView dealer_listview;
	MaterialEditText editText_search;
	ProgressDialog pd;
	ListViewAdapter_lou adapter;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Dbase dbase = null;
	String territory = "", asocode = "", empcode = "";
	SharedPreferences sharedpreference;
	TextView monthyear;
	TextView textView_lastyear;
	String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
	/**
	 * Each loaded row overwrites this value, so it ends up holding the value from the last row of
	 * the most recent successful load.
	 */
	String monthrange = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dealer__lou);
		context = this;
		dbase = new Dbase(this);

		dealer_listview = findViewById(R.id.dealer_listview);
		editText_search = findViewById(R.id.Edittext_search);
		monthyear = findViewById(R.id.month_duration);
		textView_lastyear = findViewById(R.id.textView_lastyear);
		cd = new ConnectionDetector(getApplicationContext());

		// get internet connection availability
		isInternetPresent = cd.isConnectingToInternet();
		sharedpreference = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		territory = sharedpreference.getString("territory", "");
		asocode = sharedpreference.getString("asocode", "");
		empcode = sharedpreference.getString("appUser", "");
		dealers = new ArrayList();

		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; in March MONTH is 2, mMonth
		// becomes 3 and months[2] gives MAR.
		mMonth = c.get(Calendar.MONTH) + 1;
		SimpleDateFormat sdf = new SimpleDateFormat("MMM");
		String month_name = months[mMonth - 1];

		monthyear.setText("LOU : "+month_name+" - " + mYear);

		textView_lastyear.setText("last year "+month_name+" sales");

		// The adapter holds this same dealers list object, so later clear and addAll calls on it
		// appear after notifyDataSetChanged.
		adapter = new ListViewAdapter_lou(this, dealers, empcode, month_name);
		dealer_listview.setAdapter(adapter);
		editText_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				// Filtering runs after every edit, including when the box is emptied, with the
				// query lowercased in the device locale.
				String text = editText_search.getText().toString().toLowerCase(Locale.getDefault());
				adapter.filter(text, dealersClone);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the list before the task starts leaves it empty while loading, and it stays
		// empty if the load fails or the server does not report success.
		dealers.clear();
		adapter.notifyDataSetChanged();
		new GetDealers().execute();
	}

	private class GetDealers extends AsyncTask<String, Void, Void> {
		String error = "";
		ArrayList<Dealerdata_lou> loaded = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			pd = new ProgressDialog(context);
			pd.setMessage("Loading dealers .. please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			com.eltera.sipkurlon.RestAPI api = new com.eltera.sipkurlon.RestAPI(getApplicationContext());

			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
			// Connection Exist?
			if (obj.isAvailable()) {
				try {
					// Response is returned from API
					JSONObject result_json = api.Getdealerdata_lou(asocode, territory, "", "");
					Log.d("data", result_json.toString());
					// If the Successful flag is missing or false, loaded stays null, so
					// onPostExecute keeps the emptied list and reports no error.
					if (result_json.optBoolean("Successful", false)) {

						JSONArray dealr = result_json.optJSONArray("Value");
						loaded = new ArrayList<Dealerdata_lou>();
						for (int i = 0; i < dealr.length(); i++) {
							loaded.add(new Dealerdata_lou((JSONObject) dealr.get(i)));
							JSONObject jsonObj = dealr.getJSONObject(i);

							monthrange = jsonObj.optString("monthrange", "");
						}
						isInternetPresent = cd.isConnectingToInternet();
						if (loaded.size() > 0) {
							// Because this is a separate list, later changes to dealers do not
							// alter what the search filters against; an empty result leaves the
							// previous dealersClone in place.
							dealersClone = (ArrayList<Dealerdata_lou>) loaded.clone();
						}
					}
				} catch (Exception e) {

					// The message is kept in error, so onPostExecute shows it and leaves the list
					// untouched.
					error = e.getMessage().toString();
					Log.e("Error", e.getMessage().toString());
					// toasts must be shown on the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "Failed to load dealers", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				// With no connection, the copy is taken from dealers, which onResume emptied
				// before starting this task.
				dealersClone = (ArrayList<Dealerdata_lou>) dealers.clone();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!error.equalsIgnoreCase("")) {
				pd.dismiss();
				Toast.makeText(Dealer_LOU.this, "Error is -- >" + error, Toast.LENGTH_SHORT).show();
			} else {

				pd.dismiss();
				// The rows loaded on the background thread are copied into dealers here, on the
				// UI thread, and the adapter is told about it.
				if (loaded != null) {
					// The contents are replaced instead of the list object, so the adapter keeps
					// pointing at the same list.
					dealers.clear();
					dealers.addAll(loaded);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
}
