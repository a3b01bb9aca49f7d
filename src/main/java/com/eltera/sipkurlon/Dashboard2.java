/*
 * Runs the dashboard shown after login. On creation it compares counts saved in shared preferences
 * with counts from the local Dbase, and when they differ it fetches dealer and item lists through
 * RestAPI in background tasks. Each task fills a list in doInBackground, then on the UI thread in
 * onPostExecute it writes that list to Dbase and dismisses its progress dialog. The tasks share
 * the activity fields pd, pd1, dealervalues and indentvalues. The refresh icon reloads dealers and
 * then items, the tiles open indent screens, and the back key offers logout.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashboard2 extends Activity {

	TextView name;
	LinearLayout l1,l2,l3;

	ImageView logout, refresh;
	GoogleMapApi api;
	protected GoogleApiClient mGoogleApiClient;


	/**
	 * pd is used by the item and indent-number tasks, pd1 by both dealer tasks. Each onPreExecute
	 * replaces the field, so a later dismiss acts on the most recently created dialog.
	 */
	ProgressDialog pd, pd1;

	ConnectionDetector cd;

	Boolean isInternetPresent = false;
	Dbase db;
	/**
	 * AsynIndent swaps indentvalues for a new list on each online run, while dealervalues is only
	 * appended to, so a second dealer load in this activity adds to entries already held before
	 * addDealer.
	 */
	ArrayList<com.eltera.data.Indent> indentvalues = new ArrayList<com.eltera.data.Indent>();
	ArrayList<Dealername> dealervalues = new ArrayList<Dealername>();
	SharedPreferences sharedpreferences;

	/**
	 * Counts are compared as strings with equals, so a missing preference key gives "", which
	 * differs from any non-empty count returned by Dbase.
	 */
	String icount = "", dditemCount = "", dcount = "", dbdealerCount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard2);
		Fabric.with(this, new Crashlytics());

		l1 = (LinearLayout) findViewById(R.id.linearLayout4);
		l2 = (LinearLayout) findViewById(R.id.linearLayout5);
		l3 = (LinearLayout) findViewById(R.id.linearLayout6);

		name = (TextView) findViewById(R.id.tView_loginname);
		logout = (ImageView) findViewById(R.id.tView_logout);
		refresh = (ImageView) findViewById(R.id.referesh);
		name.setText("Welcome," + JSONParser.LOGINNAME);

		db = new Dbase(this);
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		dcount = sharedpreferences.getString("dcount", "");
		dbdealerCount = db.getDealerCount();
		cd = new ConnectionDetector(getApplicationContext());
		// This value is overwritten by AsynIndent, which checks connectivity again on its
		// background thread.
		isInternetPresent = cd.isConnectingToInternet();

		// Reload dealers when the stored count differs and the current dealer is missing locally
		if (!dcount.equals(dbdealerCount)) {
			// deleteDatabase removes the whole database file named IOC before the fetch, so every
			// row stored in it is gone until the tasks refill it.
			if (db.checkDealerExisting(JSONParser.DealerID).equals("")) {
				deleteDatabase("IOC");
				new AsynDealername().execute();
			}
		}
		icount = sharedpreferences.getString("icount", "");

		dditemCount = db.getItemCount();
		// This check is independent of the dealer branch. Both tasks are started with execute,
		// which on the default serial executor runs them one after another.
		if (!icount.equals(dditemCount)) {

			new AsynIndent().execute();
		}

		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image with id tView_logout opens ChangePassword; logging out is handled by
				// the back-key dialog.
				Intent i = new Intent(Dashboard2.this, ChangePassword.class);
				startActivity(i);
			}
		});

		l1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent indent = new Intent(Dashboard2.this, Indent_Manual.class);
				// The extra page = "2" is read by Indent_Manual.
				indent.putExtra("page", "2");
				startActivity(indent);
			}
		});

		l2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent indent = new Intent(Dashboard2.this, PendingIndent.class);
				startActivity(indent);
			}
		});

		l3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent indent = new Intent(Dashboard2.this, Todays_Indent.class);
				startActivity(indent);
			}
		});

		refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertRefereshButtons();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity stays open unless the dialog's Logout button is
		// pressed.
		alertTwoButtons();
	}

	private void alertTwoButtons() {
		new AlertDialog.Builder(this).setTitle("Logout").setMessage("Do you want to Logout?")
				.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						Intent back = new Intent(Dashboard2.this, MainActivity.class);
						// NEW_TASK together with CLEAR_TASK empties the back stack so MainActivity
						// is the only activity left, and finish closes this one.
						back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(back);
						finish();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).show();
	}

	private void alertRefereshButtons() {
		new AlertDialog.Builder(this).setTitle("Refresh").setMessage("Do you want to refresh?")
				.setIcon(R.drawable.referesh2).setPositiveButton("refresh", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// This Dbase instance is not kept; AsynDealername2 writes through the field db.
				new Dbase(Dashboard2.this);
				new AsynDealername2().execute();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).show();
	}


		/**
		 * Makes the same dealer request as AsynDealername, but onPostExecute always starts
		 * AsynIndent afterwards, whether or not the dealer load succeeded.
		 */
		public class AsynDealername2 extends AsyncTask<Void, JSONObject, ArrayList<String>> {
			RestAPI api = new RestAPI(Dashboard2.this);
			String error = "";

			@Override
			protected ArrayList<String> doInBackground(Void... params) {
				try {
					// A non-numeric DealerID throws NumberFormatException, which is caught below:
					// error is set and no dealer is added.
					int id = Integer.parseInt(JSONParser.DealerID);
					// The response must hold an array under "Value". optString returns "" for a
					// missing key, so an element without phone_number is still added with an empty
					// number.
					JSONArray jsonArray = api.GetDealerNamebyId(id).getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Dealername d = new Dealername();
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						d.setDealerid(jsonObj.optString("dealerid"));
						d.setDealercode(jsonObj.optString("dealercode"));
						d.setDealername(jsonObj.optString("dealername"));
						d.setCperson(jsonObj.optString("contact_person"));
						d.setCno(jsonObj.optString("phone_number"));
						dealervalues.add(d);
					}

				} catch (Exception e) {

					e.printStackTrace();
					// A non-empty error is the only failure flag; doInBackground always returns
					// null and onPostExecute ignores the result.
					error = e.toString();

				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd1 = new ProgressDialog(Dashboard2.this);
				pd1.setMessage("Loading  dealer 3333333... please wait");
				pd1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd1.show();
				pd1.setCancelable(false);

			}

			@Override
			protected void onPostExecute(ArrayList<String> result) {
				// On failure, dealers parsed before the exception stay in dealervalues but are not
				// written to the database.
				if (!error.equals("")) {
					pd1.dismiss();
					Toast.makeText(Dashboard2.this, "Dealer Not Loaded ", Toast.LENGTH_SHORT).show();
				} else {
					db.addDealer(dealervalues);
					pd1.dismiss();

				}

				// Chaining here makes a refresh reload items even when the dealer step failed.
				new AsynIndent().execute();

			}

		}

		public class AsynDealername extends AsyncTask<Void, JSONObject, ArrayList<String>> {
			RestAPI api = new RestAPI(Dashboard2.this);
			String error = "";

			@Override
			protected ArrayList<String> doInBackground(Void... params) {
				try {
					int id = Integer.parseInt(JSONParser.DealerID);
					JSONArray jsonArray = api.GetDealerNamebyId(id).getJSONArray("Value");
					for (int i = 0; i < jsonArray.length(); i++) {
						Dealername d = new Dealername();
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						d.setDealerid(jsonObj.optString("dealerid"));
						d.setDealercode(jsonObj.optString("dealercode"));
						d.setDealername(jsonObj.optString("dealername"));
						d.setCperson(jsonObj.optString("contact_person"));
						d.setCno(jsonObj.optString("phone_number"));
						dealervalues.add(d);
					}

				} catch (Exception e) {

					e.printStackTrace();
					error = e.toString();

				}
				// Same parsing as AsynDealername2; error carries the failure to onPostExecute.
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				pd1 = new ProgressDialog(Dashboard2.this);
				pd1.setMessage("Loading  dealer 3333333... please wait");
				pd1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pd1.show();
				pd1.setCancelable(false);

			}

			@Override
			protected void onPostExecute(ArrayList<String> result) {
				if (!error.equals("")) {
					pd1.dismiss();
					Toast.makeText(Dashboard2.this, "Dealer Not Loaded ", Toast.LENGTH_SHORT).show();


				} else {
					// Unlike the refresh variant, nothing is chained; the item load is started
					// separately by the count check in onCreate.
					db.addDealer(dealervalues);
					pd1.dismiss();

				}



			}

		}


	/**
	 * Reads indent numbers into static JSONParser fields, then opens PlaceIndent2 in onPostExecute
	 * even if the request failed.
	 */
	public class GetIndentNObydealer extends AsyncTask<Void, Void, Void> {
		RestAPI API;

		public GetIndentNObydealer() {
			super();
			this.API = new RestAPI(Dashboard2.this);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				JSONArray jsonArray = this.API.GetIndentNo().getJSONArray("Value");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					// Each element overwrites both static values, so with two elements the second
					// element's MainIndent and subIndent remain.
					JSONParser.MainIndent = jsonObj.getString("MainIndent");
					String _subIndent = jsonObj.getString("subIndent");
					// A non-numeric subIndent throws after MainIndent has already been set from
					// the same element; the exception is caught and logged only.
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
			pd = new ProgressDialog(Dashboard2.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();

		}

		@Override
		protected void onPostExecute(Void result) {
			pd.dismiss();
			// Reached whether or not the fetch succeeded, so PlaceIndent2 may see values from an
			// earlier load.
			Intent indent = new Intent(Dashboard2.this, PlaceIndent2.class);
			startActivity(indent);

		}

	}



	public class AsynIndent extends AsyncTask<Void, JSONObject, ArrayList<com.eltera.data.Indent>> {
		RestAPI api = new RestAPI(Dashboard2.this);
		JSONObject jsonObj = null;
		String networkstatus = "", error = "";

		@Override
		protected ArrayList<com.eltera.data.Indent> doInBackground(Void... params) {

			try {
				HasInternetAcess obj = new HasInternetAcess(Dashboard2.this);
				// The connectivity check runs on the background thread, and its result replaces
				// the flag set in onCreate.
				isInternetPresent = obj.isAvailable();

				if (isInternetPresent == true) {

					// A fresh list on each online run keeps items from an earlier run from being
					// added again.
					indentvalues = new ArrayList<com.eltera.data.Indent>();
					jsonObj = this.api.GetIndent();

					JSONArray jsonArray = jsonObj.getJSONArray("Value");

					for (int i = 0; i < jsonArray.length(); i++) {

						com.eltera.data.Indent d = new com.eltera.data.Indent();

						jsonObj = jsonArray.getJSONObject(i);

						// getString throws JSONException for a missing key, unlike optString in
						// the dealer tasks. One bad element stops the loop and sets error, and
						// items parsed before it are not saved.
						d.setId(jsonObj.getString("id"));
						d.setItemname(jsonObj.getString("Itemname"));
						d.setItemcode(jsonObj.getString("IitemCode"));
						d.setVariant(jsonObj.getString("Variant"));
						d.setGroupid(jsonObj.getString("Grouplevel"));
						d.setHiereachy(jsonObj.getString("ProductHierarchyCode"));
						d.setVariantcode(jsonObj.getString("Variantcode"));
						indentvalues.add(d);
					}

				} else {
					networkstatus = "No internet connection";
				}


			} catch (Exception e) {
				error = e.toString();
				ShowMessage.showException(e, "AsynIndent", Dashboard2.this);
			}
			// Offline, this returns the list left from an earlier run, or the initial empty list.
			return indentvalues;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Dashboard2.this);
			pd.setMessage("Loading item... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);

		}

		@Override
		protected void onPostExecute(ArrayList<com.eltera.data.Indent> result) {
			super.onPostExecute(result);

			// The offline branch shows a second toast with the size of the returned list after the
			// refresh hint.
			if (networkstatus.equals("No internet connection")) {
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "Item not loaded please referesh", Toast.LENGTH_LONG).show();
				if (result != null) {
					Toast.makeText(getApplicationContext(), "Item Loaded:" + result.size(), Toast.LENGTH_SHORT).show();
				}
			} else {

				if (!error.equals("")) {
					pd.dismiss();
					// The toast joins the number of items parsed before the failure with the
					// exception text.
					Toast.makeText(getApplicationContext(), "Item not Loaded:" + result.size() + error, Toast.LENGTH_SHORT)
							.show();

				} else {

					Dbase base = new Dbase(Dashboard2.this);

					// addIndent returns a long that is shown directly; a return of 120 shows
					// "count120".
					long cou = base.addIndent(indentvalues);
					Toast.makeText(Dashboard2.this, "count" + cou, Toast.LENGTH_SHORT)
							.show();
					pd.dismiss();
				}
			}
		}

	}
}
