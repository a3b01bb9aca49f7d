/*
 * Shows the pending DCR records from the local Dbase as a TableDcrUnsynch inside the add
 * container, and uploads them when the floating sync button is pressed. A click re-reads the
 * pending list and the connection state, and starts Syncdcr only when a connection is detected and
 * at least one DCR is pending. Syncdcr sends each DCR through RestAPI together with its images,
 * products, item positions and schemes, and marks the accepted ones synced in the database. It
 * then uploads the pending attendance rows. Its onPostExecute rebuilds the table from whatever is
 * still pending and reports the outcome in a toast.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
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
import com.eltera.data.AndroidDCR;
import com.eltera.data.Attendance;
import com.eltera.data.Dcrofflinefields;
import com.eltera.db.Dbase;
import com.eltera.table.TableDcrUnsynch;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class Unsync_Dcr_tab extends Fragment {
	RelativeLayout add;
	ProgressDialog pd;
	/**
	 * Refreshed from the ConnectionDetector on every click rather than once, so the check reflects
	 * the state at the moment of the press.
	 */
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	/**
	 * The same Dbase instance is used on the UI thread here and on the background thread by
	 * Syncdcr.
	 */
	Dbase db;
	FloatingActionButton synch;
	Calendar cal;
	String month, year;
	View root;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = View.inflate(getActivity(), R.layout.unsync_dcr_tab, null);
		Fabric.with(getActivity(), new Crashlytics());
		db = new Dbase(getActivity());
		add = (RelativeLayout) root.findViewById(R.id.linear_dcr_usynched1);
		synch = (FloatingActionButton) root.findViewById(R.id.fab_sync1);
		cd = new ConnectionDetector(getActivity());

		cal = Calendar.getInstance();
		month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		year = Integer.toString(cal.get(Calendar.YEAR));

		// getOfflineDCR returns the rows still waiting for upload. An empty list leaves the
		// container empty and shows a toast instead of a table.
		List<Dcrofflinefields> temp = db.getOfflineDCR();
		if (temp.size() != 0) {

			add.addView(new TableDcrUnsynch(getActivity(), temp));
		} else {
			add.removeAllViews();
			Toast.makeText(getActivity(), "No Unsynched DCR", Toast.LENGTH_SHORT)
					.show();
		}
		synch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The list is read again on each click, so records added or synced since the view
				// was created are counted.
				List<Dcrofflinefields> temp = db.getOfflineDCR();
				db.Get_pjpday();
				isInternetPresent = cd.isConnectingToInternet();
				if (isInternetPresent) {
					if (temp.size() != 0) {
						// A fresh task is created per click because an AsyncTask instance can be
						// executed only once.
						new Syncdcr().execute();
					} else {
						add.removeAllViews();
						Toast.makeText(getActivity(),
								"No Unsynched DCR", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(getActivity(),
							"No internet connection", Toast.LENGTH_SHORT).show();
				}
			}
		});

		return root;

	}

	/**
	 * Uploads every pending DCR, then every pending attendance row, off the UI thread. serverError
	 * is set by the last DCR upload that threw or was refused. Attendance failures never set it.
	 */
	public class Syncdcr extends AsyncTask<String, String, String> {
		/**
		 * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
		 * writes visible to the UI-thread callback.
		 */
		String serverError = "";

		@Override
		protected String doInBackground(String... arg0) {
			// Both lists are snapshots taken before any upload, so rows stored while the task runs
			// wait for the next sync.
			List<Dcrofflinefields> dcrlist = db.getOfflineDCR();
			ArrayList<Attendance> attList = db.getAttendance();
			RestAPI api = new RestAPI(getActivity());

			// Each DCR is handled on its own, so a refused or throwing record does not stop the
			// later ones.
			for (int k = 0; k < dcrlist.size(); k++) {
				String dcrIdText = dcrlist.get(k).dctid.toString();
				String loginIdText = dcrlist.get(k).logid.toString();
				String dealerIdText = dcrlist.get(k).eid.toString();
				String contactPerson = dcrlist.get(k).cp.toString();
				String contactNumber = dcrlist.get(k).cno.toString();
				String discussion = dcrlist.get(k).dis.toString();
				String dcrType = dcrlist.get(k).dt.toString();
				String employeeLatLong = dcrlist.get(k)._dcrLL.toString();
				String onDate = dcrlist.get(k).ondate.toString();
				String dealerLatLong = dcrlist.get(k)._dealerLL.toString();
				String isDiscussion = dcrlist.get(k).isdiscussion.toString();
				int isnewdcr = dcrlist.get(k).isnewdcr;

				// The ids are held as text and parsed here. dcrid is the key used to fetch this
				// record's images, products, item positions and schemes.
				int dcrid = Integer.parseInt(dcrIdText);
				int loginid = Integer.parseInt(loginIdText);
				int dealerid = Integer.parseInt(dealerIdText);
				int boid = dcrlist.get(k).getBoid();
				int aboid = dcrlist.get(k).getAbmid();
				String logintype = dcrlist.get(k).getLoginEmployeetype();

				ArrayList<String> images;
				ArrayList<Object> product;
				AndroidDCR obj = new AndroidDCR();

					obj.LoginId = loginid;
					obj.ContactPerson = contactPerson;
					obj.ContactNumber = contactNumber;
					obj.DCRType = dcrType;
					obj.DealerId = dealerid;
					obj.EmployeeLatLong = employeeLatLong;
					obj.Discussion = discussion;
					obj.setOnDate(onDate);
					obj.setDelaerLatLong(dealerLatLong);
					// isdiscussion is text and is sent as an int, for example "1" becomes 1.
					obj.setIsDiscussion(Integer.parseInt(isDiscussion));

					images = db.getOfflineImages(
							loginid, dcrid);
					product = db.getOfflineProduct(
							loginid, dcrid);

				// Item positions and schemes are looked up by dcrid alone, while images and
				// products also take loginid.
				ArrayList<Object> itemPositionObj = db.getDcrItemPosition(dcrid);
				ArrayList<Object> mainObjsceme=db.selectOfflineScheme(dcrid);

				try {
					String returnvalue = api.InsertDcrExtra_New(obj, images, product,
							"Online-Manual", itemPositionObj,isnewdcr,mainObjsceme,boid,aboid,logintype).toString();

					// Success is a substring test for "true" on the reply text. Any other reply
					// leaves the record pending and sets serverError.
					if (returnvalue.contains("true")) {
						// The five updates run only after the server accepts the record. A refused
						// record therefore keeps its images, products, item positions and schemes
						// pending too, and the next sync sends all of them again.
						db.updateOfflineDcr(dcrid, "0");
						db.updateOfflineDcrImages(dcrid);
						db.updateOfflineDcrProduct(dcrid);
						db.updateOfflineDcrItemP(dcrid);
						db.updateScheme(dcrid);
					} else {
						serverError = "Dcr not placed";
					}
				} catch (Exception e) {
					// String.valueOf turns a null message into "null", so serverError is non-empty
					// even when the exception carries no message.
					String message = String.valueOf(e.getMessage());
					serverError = message;
				}
			}
			// The attendance loop runs after all DCRs, whatever their outcome, and its failures do
			// not change serverError.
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

					JSONObject attendanceObj = api.SetSignInSignOut(did,
							empid, action, date_att, attLL);

					// A row is marked synced only when the reply is non-null and its "Successful"
					// value equals "true" exactly. Any other reply leaves the row pending. An
					// exception is swallowed and the loop moves on to the next row.
					if (attendanceObj != null) {
						String returnAttendance = attendanceObj
								.getString("Successful");
						if (returnAttendance.equals("true")) {

							db.updateAttendance(a_id);

						}
					}

				} catch (Exception e) {
				}

			}
			// The result is unused; the outcome is carried in serverError.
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

		/**
		 * Runs on the UI thread. The success toast depends only on serverError being empty.
		 * Attendance results do not affect it.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Close ProgressDialog
				pd.dismiss();
				// Example: of three DCRs the second is refused. The first and third are marked
				// synced, serverError becomes "Dcr not placed", and only the failure toast is
				// shown.
				if (serverError.equals("")){
					Toast.makeText(getActivity(), "Synched Dcr successfully",
							Toast.LENGTH_SHORT).show();
					// The table is rebuilt from the database instead of being edited, so it shows
					// exactly the rows still pending.
					add.removeAllViews();
					List<Dcrofflinefields> pending = db.getOfflineDCR();
					if (pending.size() != 0) {
						add.addView(new TableDcrUnsynch(getActivity(), pending));
					}
					onCreate(null);
				}if (!serverError.equals("")) {

					Toast.makeText(getActivity(), "Dcr not placed",
							Toast.LENGTH_SHORT).show();
					onCreate(null);

				}

			} catch (Exception e) {
				String error = e.getMessage().toString();
				Toast.makeText(getActivity(), "error is > "+error,
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
