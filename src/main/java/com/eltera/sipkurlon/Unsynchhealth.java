/*
 * Lists the health-checklist records still held offline in the local database and uploads them to
 * a server on demand. onCreate reads the offline records through Dbase, adds a table view for them
 * or shows a toast when there are none, and wires the sync button. The button checks connectivity
 * and the record count, then starts a Syncdcr background task. That task sends each record through
 * RestAPI and deletes the local rows for that dealer code whenever the response text contains
 * "true". onPostExecute reports the result and calls onCreate again so the screen is rebuilt from
 * whatever remains in the database.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Getterhealthcard;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class Unsynchhealth extends Activity {
	RelativeLayout add;
	Context context;
	Dbase db;
	ProgressDialog pd;
	Calendar cal;
	ConnectionDetector cd;
	/**
	 * Set in onCreate from the current date as decimal strings, for example "3" and the four-digit
	 * year.
	 */
	String month, year;
	FloatingActionButton synch;
	/**
	 * Shared by the click handler and the background task; doInBackground overwrites it on the
	 * worker thread with the HasInternetAcess result.
	 */
	Boolean isInternetPresent = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dcr_health);
		db = new Dbase(this);
		context = this;
		add = (RelativeLayout) findViewById(R.id.linear_dcr_usynched);
		synch = (FloatingActionButton) findViewById(R.id.fab_sync);
		cd = new ConnectionDetector(getApplicationContext());
		cal = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so one is added: January gives "1" and December gives
		// "12".
		month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		year = Integer.toString(cal.get(Calendar.YEAR));

		Fabric.with(this, new Crashlytics());
		// Read once when the screen is built; an empty list adds no view to the layout and only
		// shows the toast.
		ArrayList<Getterhealthcard> sampleObjects = db.getOfflinehlthcard();
		if (sampleObjects.size() != 0) {
			Unsynchealthcrdtable beatplancontnt = new Unsynchealthcrdtable(
					this, sampleObjects);
			add.addView(beatplancontnt);
		} else {
			Toast.makeText(getApplicationContext(), "No Unsynched Checklist",
					Toast.LENGTH_SHORT).show();
		}
		synch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The database is read again at click time, so the count reflects records already
				// removed by an earlier sync rather than the list captured in onCreate.
				List<Getterhealthcard> sampleObjects = db.getOfflinehlthcard();

				isInternetPresent = cd.isConnectingToInternet();
				// check for Internet status
				if (isInternetPresent) {
					// Internet Connection is Present
					// make http connection to server
					if (sampleObjects.size() != 0) {
						// A fresh task instance is created on each click because an AsyncTask can
						// be executed only once.
						new Syncdcr().execute();

					} else {
						Toast.makeText(getApplicationContext(),
								"No Unsynched Checklist", Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"No internet connection", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

	}

	/**
	 * The fields carry state from doInBackground to onPostExecute: a non-empty error means an
	 * exception ended the upload loop, and Hdelearcode holds the dealer code of the last record
	 * processed.
	 */
	public class Syncdcr extends AsyncTask<String, String, String> {
		ProgressDialog pd;
		String error = "";
		String Status = "";
		String bocode = "";
		String Hdelearcode = "", Hdelearname = "", Hdeleartype = "";

		@Override
		protected String doInBackground(String... params) {

			RestAPI api = new RestAPI(Unsynchhealth.this);

			HasInternetAcess obj = new HasInternetAcess(Unsynchhealth.this);
			// This second reachability check gates the actual sends. If it fails, the loop still
			// copies every record but sends none, r stays "", and onPostExecute shows the generic
			// failure toast with an empty result.
			isInternetPresent = obj.isAvailable();
			String r = "";
			try {
				// One Getterhealthcard, one Healthcard and one BedDetails are reused for every
				// record, so each send carries the values copied just before it in the same
				// iteration.
				Getterhealthcard getterhealthcard = new Getterhealthcard();
				ArrayList<Getterhealthcard> healthcardArrayList = db
						.getOfflinehlthcard();
				Healthcard objj2 = new Healthcard();
				BedDetails obj3 = new BedDetails();
				new ArrayList<>();
				// Each stored record is split up. The fields from luxuary to miniature go into
				// BedDetails, the rest of the checklist goes into Healthcard, and the dealer code,
				// name and type are kept aside as separate arguments.
				for (int j = 0; j < healthcardArrayList.size(); j++) {
					getterhealthcard.overAllClean = healthcardArrayList.get(j).overAllClean;
					getterhealthcard.FixtureMs = healthcardArrayList.get(j).FixtureMs;
					getterhealthcard.FixtureMMS = healthcardArrayList.get(j).FixtureMMS;
					getterhealthcard.zipCloser = healthcardArrayList.get(j).zipCloser;
					getterhealthcard.tally = healthcardArrayList.get(j).tally;
					getterhealthcard.channelConnect = healthcardArrayList
							.get(j).channelConnect;
					getterhealthcard.pineLabs = healthcardArrayList.get(j).pineLabs;
					getterhealthcard.bajafin = healthcardArrayList.get(j).bajafin;
					getterhealthcard.lights = healthcardArrayList.get(j).lights;
					getterhealthcard.desktop = healthcardArrayList.get(j).desktop;
					getterhealthcard.printer = healthcardArrayList.get(j).printer;
					getterhealthcard.AC = healthcardArrayList.get(j).AC;
					getterhealthcard.LED = healthcardArrayList.get(j).LED;
					getterhealthcard.tv = healthcardArrayList.get(j).tv;
					getterhealthcard.FranchiseCertificate = healthcardArrayList
							.get(j).FranchiseCertificate;
					getterhealthcard.MRPprice = healthcardArrayList.get(j).MRPprice;
					getterhealthcard.stationary = healthcardArrayList.get(j).stationary;
					getterhealthcard.Leaflet = healthcardArrayList.get(j).Leaflet;
					getterhealthcard.uniforms = healthcardArrayList.get(j).uniforms;
					getterhealthcard.internalLight = healthcardArrayList.get(j).internalLight;
					getterhealthcard.flexsheet = healthcardArrayList.get(j).flexsheet;
					getterhealthcard.flexcolorFade = healthcardArrayList.get(
							j).flexcolorFade;
					getterhealthcard.pealout = healthcardArrayList.get(j).pealout;
					getterhealthcard.dirt = healthcardArrayList.get(j).dirt;
					getterhealthcard.colourfade = healthcardArrayList.get(j).colourfade;
					getterhealthcard.salesManstatus = healthcardArrayList
							.get(j).salesManstatus;
					getterhealthcard.training = healthcardArrayList.get(j).training;
					getterhealthcard.luxuary = healthcardArrayList.get(j).luxuary;
					getterhealthcard.she = healthcardArrayList.get(j).she;
					getterhealthcard.he = healthcardArrayList.get(j).he;
					getterhealthcard.le = healthcardArrayList.get(j).le;
					getterhealthcard.me = healthcardArrayList.get(j).me;
					getterhealthcard.pcb = healthcardArrayList.get(j).pcb;
					getterhealthcard.bedshet = healthcardArrayList.get(j).bedshet;
					getterhealthcard.MattersProtector = healthcardArrayList
							.get(j).MattersProtector;
					getterhealthcard.miniature = healthcardArrayList.get(j).miniature;
					getterhealthcard.bocode = healthcardArrayList.get(j).bocode;
					getterhealthcard.delearcode = healthcardArrayList.get(j).delearcode;
					getterhealthcard.aopq1 = healthcardArrayList.get(j).aopq1;
					getterhealthcard.aopq2 = healthcardArrayList.get(j).aopq2;
					getterhealthcard.aopq3 = healthcardArrayList.get(j).aopq3;
					getterhealthcard.aopq4 = healthcardArrayList.get(j).aopq4;
					getterhealthcard.kmxq1 = healthcardArrayList.get(j).kmxq1;
					getterhealthcard.kmxq2 = healthcardArrayList.get(j).kmxq2;
					getterhealthcard.kmxq3 = healthcardArrayList.get(j).kmxq3;
					getterhealthcard.kmxq4 = healthcardArrayList.get(j).kmxq4;
					
					getterhealthcard.kmxid = healthcardArrayList.get(j).kmxid;
					bocode = getterhealthcard.bocode;
					getterhealthcard.delearname = healthcardArrayList.get(j).delearname;
					getterhealthcard.dealertype = healthcardArrayList.get(j).dealertype;
					// These keep the current record's values. After the loop they still hold the
					// last record's values, which onPostExecute relies on for its deletions.
					Hdelearcode = getterhealthcard.delearcode;
					Hdelearname = getterhealthcard.delearname;
					Hdeleartype = getterhealthcard.dealertype;

					objj2.overAllClean = getterhealthcard.overAllClean;
					objj2.FixtureMs = getterhealthcard.FixtureMs;
					objj2.FixtureMMS = getterhealthcard.FixtureMMS;
					objj2.zipCloser = getterhealthcard.zipCloser;
					objj2.tally = getterhealthcard.tally;
					objj2.channelConnect = getterhealthcard.channelConnect;
					objj2.pineLabs = getterhealthcard.pineLabs;
					objj2.bajafin = getterhealthcard.bajafin;
					objj2.lights = getterhealthcard.lights;
					objj2.desktop = getterhealthcard.desktop;
					objj2.printer = getterhealthcard.printer;
					objj2.AC = getterhealthcard.AC;
					objj2.LED = getterhealthcard.LED;
					objj2.tv = getterhealthcard.tv;
					objj2.FranchiseCertificate = getterhealthcard.FranchiseCertificate;
					objj2.MRPprice = getterhealthcard.MRPprice;
					objj2.stationary = getterhealthcard.stationary;
					objj2.Leaflet = getterhealthcard.Leaflet;
					objj2.uniforms = getterhealthcard.uniforms;
					objj2.internalLight = getterhealthcard.internalLight;
					objj2.flexsheet = getterhealthcard.flexsheet;
					objj2.pealout = getterhealthcard.pealout;
					objj2.dirt = getterhealthcard.dirt;
					objj2.colourfade = getterhealthcard.colourfade;
					objj2.salesManstatus = getterhealthcard.salesManstatus;
					objj2.training = getterhealthcard.training;
					objj2.flexcolorFade = getterhealthcard.flexcolorFade;
					objj2.aopq1 = getterhealthcard.aopq1;
					objj2.aopq2 = getterhealthcard.aopq2;
					objj2.aopq3 = getterhealthcard.aopq3;
					objj2.aopq4 = getterhealthcard.aopq4;
					objj2.kmxq1 = getterhealthcard.kmxq1;
					objj2.kmxq2 = getterhealthcard.kmxq2;
					objj2.kmxq3 = getterhealthcard.kmxq3;
					objj2.kmxq4 = getterhealthcard.kmxq4;
					
					obj3.luxuary = getterhealthcard.luxuary;
					obj3.she = getterhealthcard.she;
					obj3.he = getterhealthcard.he;
					obj3.le = getterhealthcard.le;
					obj3.me = getterhealthcard.me;
					obj3.pcb = getterhealthcard.pcb;
					obj3.bedshet = getterhealthcard.bedshet;
					obj3.MattersProtector = getterhealthcard.MattersProtector;
					obj3.miniature = getterhealthcard.miniature;
					if (isInternetPresent) {
						// kmxid is the key used to look up the images stored with this record, and
						// they are sent alongside it.
						String id = getterhealthcard.kmxid;
						ArrayList<String> strings = db
								.getOfflinekmxImages(id);
						JSONObject HjsonObj = api.HealthCard(bocode, db.getaso(), Hdelearcode,
								Hdelearname, Hdeleartype, objj2, obj3,
								strings);

						JSONParser jParser = new JSONParser();

						// Success is a substring test on the whole JSON text, so "true" anywhere
						// in the response counts. r is overwritten for each sent record, so the
						// returned value reflects only the last one.
						r = HjsonObj.toString();
						if (r.contains("true")) {
							r = HjsonObj.getString("Value");
							// Rows are deleted as soon as each record succeeds. A failure later in
							// the loop therefore leaves the earlier records removed and the
							// remaining ones kept.
							db.DeleteHygiene(Hdelearcode);
							db.DeleteKmximages(Hdelearcode);
						}
					}
				}
			} catch (Exception e) {
				// Any exception, such as a missing "Value" key, ends the loop for the remaining
				// records. String.valueOf turns a null message into "null", so error is never
				// empty after a catch.
				String indentExce_msg = String.valueOf(e.getMessage());
				error = indentExce_msg;
			}

			return r;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Unsynchhealth.this);
			pd.setMessage("Loading... please wait");
			// A spinner style is used because the task reports no step-by-step progress.
			pd.setProgressStyle(pd.STYLE_SPINNER);

			pd.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if (error.equals("")) {
				// result is a record count on success, otherwise a status text
				if (result.matches("\\d{1,9}") && Integer.valueOf(result) > 0) {
					Toast.makeText(Unsynchhealth.this, "Updated successfully",
							Toast.LENGTH_LONG).show();
					pd.dismiss();
					// Repeats the deletion already done in the background, and only for the last
					// record's dealer code.
					db.DeleteHygiene(Hdelearcode);
					db.DeleteKmximages(Hdelearcode);
					// Calling onCreate directly re-inflates the layout, queries the database
					// again, and rebuilds both the table and the button listener.
					Unsynchhealth.this.onCreate(null);
				} else if (result.equals("NS")) {
					Toast.makeText(Unsynchhealth.this,
							"Something went wrong !!  Please try again ",
							Toast.LENGTH_LONG).show();
					pd.dismiss();
				} else {
					Toast.makeText(Unsynchhealth.this,
							"Something went wrong !!" + result,
							Toast.LENGTH_SHORT).show();
					pd.dismiss();

				}
			} else {

				Toast.makeText(Unsynchhealth.this,
						"Something went wrong !!" + error, Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
				// The screen is also rebuilt after an exception, so records deleted before the
				// failure drop out of the list.
				Unsynchhealth.this.onCreate(null);
			}

		}

	}

}
