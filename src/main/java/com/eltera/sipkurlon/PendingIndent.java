/*
 * Lists pending indents for the dealer whose ID is held in JSONParser.DealerID. On creation it
 * checks connectivity and, when online, starts a background task that calls the REST API with that
 * ID, parses the reply into PendingField items and hands them to a TablePending view. When
 * offline, only a toast is shown and no request is made. Any failure in the task returns null, and
 * the UI side turns that into a toast.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.PendingField;
import com.eltera.table.TablePending;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONObject;

public class PendingIndent extends Activity {
	RelativeLayout table_dcrlist;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	Context c;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pendingindent);
		// Crash reporting is set up before the background task can start.
		Fabric.with(this, new Crashlytics());
		
		table_dcrlist=(RelativeLayout) findViewById(R.id.table_dcrlist);
		c = this;
		cd = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked once, at creation, and there is no retry.
		isInternetPresent = cd.isConnectingToInternet();

		if (isInternetPresent) {
			new pendingList().execute();
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"No internet connection", Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	private class pendingList extends
			AsyncTask<Void, JSONObject, ArrayList<PendingField>> {
		RestAPI api = new RestAPI(PendingIndent.this);
		JSONObject obj = null;
		JSONParser jp = new JSONParser();
		/**
		 * Starts empty but is replaced by whatever parsePending1 returns, or by null on failure.
		 */
		ArrayList<PendingField> list = new ArrayList<PendingField>();

		@Override
		protected ArrayList<PendingField> doInBackground(Void... params) {

			try {
				// parseInt throws on a non-numeric DealerID. The exception is caught, and null
				// is returned so that onPostExecute can report the failure.
				int id = Integer.parseInt(JSONParser.DealerID);
				obj = api.getPendingIndent(id);
				list = jp.parsePending1(obj);
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
			return list;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(PendingIndent.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog is dismissed in both branches of onPostExecute.
			pd.show();
		};

		protected void onPostExecute(ArrayList<PendingField> result) {
			super.onPostExecute(result);

			// Any non-null result, even an empty list, replaces the table; only null counts as a
			// failure.
			if(result!=null)
			{
				// Old content is removed first so that only one table sits in the container.
				table_dcrlist.removeAllViews();
				table_dcrlist.addView(new TablePending(c, result,1));
				pd.dismiss();
			}
			else
			{
				pd.dismiss();
				Toast.makeText(getApplicationContext(),
						"Unable to load pending indents", Toast.LENGTH_SHORT).show();
			}
			
		}

	}
}
