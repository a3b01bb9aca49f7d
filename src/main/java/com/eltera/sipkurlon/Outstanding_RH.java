/*
 * Shows outstanding amounts for a region. On creation it reads the employee type and region code
 * from shared preferences or from intent extras, then runs a background task that fetches rows
 * from the REST API and sums a total plus four age-bucket columns. On the UI thread it then fills
 * a table view and five summary labels. The task writes the activity fields outList and the
 * formatted totals, and onPostExecute reads them only after doInBackground has returned. An empty
 * result or any exception shows a toast instead of the table.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.data.OutstandingNew;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.TableOutstanding_RH;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Outstanding_RH extends Activity {

	Context context;
	ProgressDialog pd;
	/**
	 * page picks the source of the region code: "0" uses the signed-in user's stored region, and
	 * "1" uses the code passed in the intent and forces the type "KRH". Any other value leaves
	 * regionCode empty and keeps the stored type.
	 */
	String empType = "", depoCode = "", regionCode = "", page = "";
	TextView my_out_rh, my25, my30, my60, my61;
	ArrayList<OutstandingNew> outList = new ArrayList<OutstandingNew>();
	BigDecimal totalOut = new BigDecimal(0);
	SharedPreferences pref;
	RelativeLayout table_outList;
	/**
	 * Two-decimal strings of the running sums, rewritten on every loop pass so that after the loop
	 * they hold the grand totals.
	 */
	String _TotOut = "", _TotOut25 = "", _TotOut30 = "", _TotOut60 = "",
			_TotOut61 = "", _totalOut = "";
	float totalOut_ = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outstanding__rh);
		context = this;
		my_out_rh = (TextView) findViewById(R.id.my_out_rh);

		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		empType = pref.getString("empType", "");
		depoCode = pref.getString("asocode", "");
		Bundle b = getIntent().getExtras();
		page = b.getString("Page");
		if (page.equals("0")) {
			regionCode = pref.getString("regioncode", "");
			empType = pref.getString("empType", "");
			// Only page "0" makes this label visible here.
			my_out_rh.setVisibility(View.VISIBLE);
		} else if (page.equals("1")) {
			regionCode = b.getString("code");
			empType = "KRH";
		}

		my25 = (TextView) findViewById(R.id.my_25);
		my30 = (TextView) findViewById(R.id.my_30);
		my60 = (TextView) findViewById(R.id.my_60);
		my61 = (TextView) findViewById(R.id.my_61);
		table_outList = (RelativeLayout) findViewById(R.id.table_aso_outlist);
		// Started last, after every view is looked up, because onPostExecute writes into those
		// views.
		new GetOutstanding().execute();
	}

	private class GetOutstanding extends AsyncTask<String, Void, Void> {
		/**
		 * Per-task accumulators, reset to zero before each parse.
		 */
		double dTotalOut = 0, dOut25 = 0, dOut30 = 0, dOut60 = 0, dOut61 = 0;
		String Error = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the dialog stays until onPostExecute dismisses it in either
			// branch.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
			// With no connection nothing is fetched, outList stays empty and Error stays "", so
			// onPostExecute shows the generic "Error  Loading" toast.
			if (obj.isAvailable() == true) {
				try {
					JSONObject resultJson = api.GetSAP_Outstanding_NEW(
							empType, regionCode, "", "");
					Log.d("data", resultJson.toString());
					dTotalOut = 0;
					dOut25 = 0;
					dOut30 = 0;
					dOut60 = 0;
					dOut61 = 0;
					// A response without Successful set to true adds no rows and ends in the same
					// generic toast.
					if (resultJson.optBoolean("Successful", false)) {
						JSONArray outJson = resultJson.optJSONArray("Value");
						for (int i = 0; i < outJson.length(); i++) {
							OutstandingNew outstandingNew = new OutstandingNew(
									(JSONObject) outJson.get(i));
							outList.add(outstandingNew);
							// Double.valueOf throws on a non-numeric field. That ends the loop,
							// and the catch below empties outList so no partial table is shown.
							dTotalOut += Double.valueOf(outstandingNew
									.getTotOutstand());
							dOut25 += Double.valueOf(outstandingNew
									.getOutstand25());
							dOut30 += Double.valueOf(outstandingNew
									.getOutstand30());
							dOut60 += Double.valueOf(outstandingNew
									.getOutstand60());
							dOut61 += Double.valueOf(outstandingNew
									.getOutstand61());
							// Example: rows with totals 1.5 and 2.25 give dTotalOut 3.75,
							// formatted "3.75". Formatting uses the default locale, so the decimal
							// separator follows the device setting.
							_TotOut = String.format("%.2f", dTotalOut);
							_TotOut25 = String.format("%.2f", dOut25);
							_TotOut30 = String.format("%.2f", dOut30);
							_TotOut60 = String.format("%.2f", dOut60);
							_TotOut61 = String.format("%.2f", dOut61);
						}
					}
				} catch (Exception e) {

					Log.e("Error", e.getMessage() + "");
					// Kept so that the toast can show the message; a null message becomes the text
					// "null".
					Error = "" + e.getMessage();
					outList.clear();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			// The table and labels are filled only when at least one row was parsed.
			if (outList.size() > 0) {
				table_outList.removeAllViews();
				table_outList.addView(new TableOutstanding_RH(
						Outstanding_RH.this, outList));
				// Page "1" shows another region's figures, so its label drops the word "My".
				if (page.equals("1")) {
					my_out_rh.setText(Html
							.fromHtml("Total Outstanding (in Lakhs): <br /><b>"
									+ _TotOut + "<b>"));
				} else {
					my_out_rh.setText(Html
							.fromHtml("My Total Outstanding (in Lakhs): <br /><b>"
									+ _TotOut + "<b>"));
				}
				my25.setText(Html.fromHtml(" Tot 0-25   <br /><br /><b>"
						+ _TotOut25 + "</b>"));
				my30.setText(Html.fromHtml(" Tot 26-30       <br /><br /><b>"
						+ _TotOut30 + "</b>"));
				my60.setText(Html.fromHtml(" Tot 31-60       <br /><br /><b>"
						+ _TotOut60 + "</b>"));
				my61.setText(Html.fromHtml(" Tot  >60      <br /><br /><b>"
						+ _TotOut61 + "</b>"));
			} else {
				if (!Error.equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(),
							"Error Loading " + Error, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getApplicationContext(), "Error  Loading",
							Toast.LENGTH_SHORT).show();
				}
			}
			pd.dismiss();
		}

	}

}
