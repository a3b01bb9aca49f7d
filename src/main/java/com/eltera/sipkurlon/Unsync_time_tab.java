/*
 * A fragment tab that lists pending attendance rows from Dbase in a Table_sign_in and uploads them
 * through Sync_time when the sync button is pressed while a connection is present.
 * setUserVisibleHint refreshes the list through RemoveView whenever the tab's visibility changes
 * after its view exists. Sync_time sends each row with RestAPI.SetSignInSignOut and marks accepted
 * rows synced. Its onPostExecute then rebuilds the table from the rows still pending and chooses
 * the toast from that list.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Attendance;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.table.Table_sign_in;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class Unsync_time_tab extends Fragment {
	RelativeLayout add;
	ProgressDialog pd;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Dbase db;
	FloatingActionButton synch;
	Calendar cal;
	String month, year;
	View root;
	/**
	 * Becomes true only when setUserVisibleHint runs after the view exists, and it gates
	 * RemoveView.
	 */
	public boolean isViewShown = false;
/**
 * Captured in onCreateView so the background task's exception handler has a Context.
 */
Context c;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// getView() is null before onCreateView has run, so a visibility hint that arrives earlier
		// skips the refresh. Without this check the refresh would use db and add before they are
		// assigned. After that point the refresh runs on both showing and hiding the tab.
		if (getView() != null) {
			isViewShown = true;
			RemoveView();
		} else {
			isViewShown = false;
		}
	}

	/**
	 * Clears add, then adds a Table_sign_in when pending rows exist.
	 */
	private void RemoveView() {
		if(isViewShown){
			ArrayList<Attendance> temp = db.getAttendance();
			// The container is cleared before adding, so repeated visibility changes do not stack
			// several tables.
			add.removeAllViews();
			if (temp.size() != 0) {
				add.addView(new Table_sign_in(getActivity(), temp));
			} else {
				Toast.makeText(getActivity(),
						"No Unsynched Timing", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = View.inflate(getActivity(), R.layout.unsync_time_tab, null);
		Fabric.with(getActivity(), new Crashlytics());
		c=getActivity();
		db = new Dbase(getActivity());
		add = (RelativeLayout) root.findViewById(R.id.linear_time_usynched1);
		synch =  (FloatingActionButton) root.findViewById(R.id.sync);
		cd = new ConnectionDetector(getActivity());

		cal = Calendar.getInstance();
		month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		year = Integer.toString(cal.get(Calendar.YEAR));
		// This is the initial listing, shown before any visibility hint refreshes it.
		ArrayList<Attendance> temp = db.getAttendance();
		if (temp.size() != 0) {
			add.addView(new Table_sign_in(getActivity(), temp));
		} else {
			add.removeAllViews();
			Toast.makeText(getActivity(),
					"No Unsynched Timimg", Toast.LENGTH_SHORT).show();
		}
		synch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					ArrayList<Attendance> temp = db.getAttendance();
					if (temp.size() != 0) {
						// A new task per click, because an AsyncTask runs only once.
						new Sync_time().execute();
					} else {
						add.removeAllViews();
						Toast.makeText(getActivity(),
								"No Unsynched Timing", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(getActivity(),
							"No internet connection", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		return root;
	}

	private class Sync_time extends AsyncTask<String, String, String> {
		String serverError = "";

		protected String doInBackground(String... params) {

			JSONObject attendanceObj;
			RestAPI api = new RestAPI(getActivity());
			// This is a snapshot taken before any upload. Rows stored while the task runs wait for
			// the next sync.
			ArrayList<Attendance> attList = db.getAttendance();

			for (int i = 0; i < attList.size(); i++) {
				String dealerId = attList.get(i).getDelaerid();
				String employeeId = attList.get(i).getEmployeeId();
				String action = attList.get(i).getAction();
				String date_att = attList.get(i).getDate();
				String attLL = attList.get(i).getLl();
				String a_id = attList.get(i).getA_Id();

				int did = Integer.parseInt(dealerId);
				int empid = Integer.parseInt(employeeId);

				try {

					attendanceObj = api.SetSignInSignOut(did, empid, action,
							date_att, attLL);

					// A row is marked synced only on a non-null reply whose "Successful" value is
					// exactly "true". Any other reply leaves the row pending without a message.
					if (attendanceObj != null) {
						String returnAttendance = attendanceObj
								.getString("Successful");
						if (returnAttendance.equals("true")) {

							db.updateAttendance(a_id);
						}
					}
				} catch (Exception e) {
					// The exception goes to ShowMessage with the captured Context c, and the loop
					// continues with the next row.
					ShowMessage.showException(e,"",c);
				}

			}
			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Show Progress Dialog
			pd = new ProgressDialog(getActivity());
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The list is rebuilt from the rows still pending. Any pending row shows the failure message.
			add.removeAllViews();
			ArrayList<Attendance> temp = db.getAttendance();
			if (temp.size() != 0) {
				add.addView(new Table_sign_in(getActivity(), temp));
			}
			// Example: of two rows one is refused. After the reload one row is pending, the table
			// shows it, and the failure toast appears.
			if (serverError.equals("") && temp.size() == 0) {
				Toast.makeText(getActivity(), "Synched Time successfully",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), "Time not Synched",
						Toast.LENGTH_SHORT).show();
			}

		}
	}
}
