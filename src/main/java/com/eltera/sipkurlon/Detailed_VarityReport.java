/*
 * Shows a detailed variety report for one dealer and month. onCreate reads month, year and
 * dealercode from the launching intent and at once starts AsyncDetailedReprt. The task fetches the
 * report through RestAPI on a background thread and turns each entry of its "Value" array into a
 * numbered Detailed_varity row. onPostExecute then draws the rows as a Table_detailedVarityReport
 * inside detailview. The progress dialog pd is shared between onPreExecute and onPostExecute.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.Detailed_varity;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.Table_detailedVarityReport;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Detailed_VarityReport extends Activity {
	RelativeLayout detailview;
	ArrayList<Detailed_varity> varity;
	int month;
	String year, dealercode;
	ProgressDialog pd;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed__varity_report);
		detailview = (RelativeLayout) findViewById(R.id.varity_report);
		context = this;
		// The intent must carry extras; a missing month reads as 0, and a missing year or
		// dealercode reads as null.
		Bundle b = getIntent().getExtras();
		month = b.getInt("month");
		year = b.getString("year");
		dealercode = b.getString("dealercode");
		// month, year and dealercode must be set before this call, since the task reads them from
		// its background thread.
		new AsyncDetailedReprt().execute();

	}

	Boolean isInternetPresent = false;

	private class AsyncDetailedReprt extends
			AsyncTask<String, Void, ArrayList<Detailed_varity>> {
		RestAPI api = new RestAPI(Detailed_VarityReport.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(Detailed_VarityReport.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected ArrayList<Detailed_varity> doInBackground(String... params) {
			HasInternetAcess networkobj = new HasInternetAcess(
					Detailed_VarityReport.this);
			isInternetPresent = networkobj.isAvailable();
			try {
				if (isInternetPresent) {
					JSONObject obj = api.dealerVarietyReportdetails(month,
							year, dealercode);
					JSONArray jsonarray = obj.getJSONArray("Value");
					// A fresh list is made for each successful response, so the result holds only
					// this response's rows.
					varity = new ArrayList<Detailed_varity>();
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jobj = jsonarray.getJSONObject(i);
						Detailed_varity var = new Detailed_varity();
						// Serial numbers are one-based strings: index 0 gives "1" and index 4
						// gives "5".
						var.setS_no(Integer.toString(i + 1));
						// An entry missing "materialdescription" or "qty" throws, and the catch
						// then returns null for the whole report.
						var.setVarity(jobj.getString("materialdescription"));
						var.setQty(jobj.getString("qty"));
						varity.add(var);
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"No Internet connection", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				return null;
			}

			// Null when offline or when the request or the parse fails.
			return varity;
		}

		@Override
		protected void onPostExecute(ArrayList<Detailed_varity> result) {
			super.onPostExecute(result);
			// A non-empty result replaces the table. An empty result leaves the view blank, and null
			// tells the user the report could not be loaded.
			pd.dismiss();
			if (result != null) {
				detailview.removeAllViews();
				pd.dismiss();
				if (result.size() != 0) {
					detailview.addView(new Table_detailedVarityReport(context,
							result));
					pd.dismiss();
				} else {
					detailview.removeAllViews();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Could not load variety report", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
