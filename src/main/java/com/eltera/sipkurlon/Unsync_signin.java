/*
 * Lists the pending sign-in and sign-out rows from Dbase in a Table_sign_in and uploads them when
 * the sync button is pressed. A click starts Sync_time only when a connection is detected and at
 * least one row is pending. Sync_time sends each row through RestAPI.SetSignInSignOut and marks
 * accepted rows with updateAttendance. Any failure is recorded in serverError, which onPostExecute
 * uses to choose the toast before it calls onCreate again to rebuild the screen.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Attendance;
import com.eltera.db.Dbase;
import com.eltera.table.Table_sign_in;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class Unsync_signin extends Activity {
	RelativeLayout add;
	ProgressDialog pd;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Dbase db;
	FloatingActionButton synch;
	Calendar cal;
	String month, year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.unsync_signin);
		Fabric.with(this, new Crashlytics());
		db = new Dbase(this);
		add = (RelativeLayout) findViewById(R.id.linear_time_usynched);
		synch = (FloatingActionButton) findViewById(R.id.fab_sync1);
		cd = new ConnectionDetector(getApplicationContext());

		cal = Calendar.getInstance();
		month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		year = Integer.toString(cal.get(Calendar.YEAR));

		// This is the initial listing. An empty list shows only a toast and no table.
		ArrayList<Attendance> temp = db.getAttendance();
		if (temp.size() != 0) {
			add.addView(new Table_sign_in(this, temp));
		} else {
			Toast.makeText(getApplicationContext(), "No Unsynched Timimg",
					Toast.LENGTH_SHORT).show();
		}
		synch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					// The pending list is re-read on each click, so a press after a full sync
					// reports nothing to send instead of starting a task.
					ArrayList<Attendance> temp = db.getAttendance();
					if (temp.size() != 0) {
						// A new task instance per click, since each AsyncTask runs once.
						new Sync_time().execute();
					} else {
						Toast.makeText(getApplicationContext(),
								"No Unsynched Timimg", Toast.LENGTH_SHORT)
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

	private class Sync_time extends AsyncTask<String, String, String> {
		/**
		 * Holds a single fixed message rather than a count, so one failing row is enough to select
		 * the failure toast.
		 */
		String serverError = "";

		protected String doInBackground(String... params) {

			JSONObject attendanceObj;
			RestAPI api = new RestAPI(Unsync_signin.this);
			// The rows are read once before the loop, so rows stored during the upload are left
			// for the next run.
			ArrayList<Attendance> attList = db.getAttendance();

			for (int i = 0; i < attList.size(); i++) {
				String dealerId = attList.get(i).getDelaerid();
				String employeeId = attList.get(i).getEmployeeId();
				String action = attList.get(i).getAction();
				String date_att = attList.get(i).getDate();
				String attLL = attList.get(i).getLl();
				String a_id = attList.get(i).getA_Id();

				// Dealer and employee ids are stored as text and are sent to SetSignInSignOut as
				// ints.
				int did = Integer.parseInt(dealerId);
				int empid = Integer.parseInt(employeeId);

				// Each row has its own try. An exception sets serverError and leaves that row pending.
				try {

					attendanceObj = api.SetSignInSignOut(did, empid, action,
							date_att, attLL);

					// A null reply, a "Successful" value other than "true", and an exception all
					// set the same message. Example: with four rows where one is refused, three
					// are marked synced, one stays pending, and the failure toast appears.
					if (attendanceObj != null) {
						String returnAttendance = attendanceObj
								.getString("Successful");
						if (returnAttendance.equals("true")) {

							db.updateAttendance(a_id);
						} else {
							serverError = "Time not Synched";
						}
					} else {
						serverError = "Time not Synched";
					}
				} catch (Exception e) {
					serverError = "Time not Synched";
				}

			}
			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Show Progress Dialog
			pd = new ProgressDialog(Unsync_signin.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		/**
		 * serverError is set when any row fails to upload, which selects the failure branch.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (serverError.equals("")) {
				Toast.makeText(getApplicationContext(), "Synched Time successfully",
						Toast.LENGTH_SHORT).show();
				// onCreate(null) repeats the whole setup: setContentView, a new Dbase, the
				// listener, and a fresh read of the pending rows.
				onCreate(null);
				add.removeAllViews();
			} else {
				Toast.makeText(getApplicationContext(), "Time not Synched",
						Toast.LENGTH_SHORT).show();
				onCreate(null);
			}

		}
	}
}
