/*
 * Loads outstanding rows for one code from RestAPI.GetSAP_Outstanding_NEW in a background task.
 * The task sums the five amount columns and shows the rows in a TableOutstanding_ABM, with the
 * totals as two-decimal text. The "Page" extra selects whose data is loaded: "0" uses the stored
 * asocode and empType and reveals the personal total label, while "1" uses the "code" extra with
 * the employee type forced to "ABM". The launching intent must carry a "Page" string, since a null
 * extra or null page throws in onCreate. A success is recognized only by outList being non-empty
 * after the task.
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
import com.eltera.table.TableOutstanding_ABM;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Outstanding_ABM extends Activity {

	Context context;
	String empType = "", depoCode = "", asoCode = "", page = "";
	SharedPreferences pref;
	ProgressDialog pd;

	/**
	 * Filled by the background task and read by onPostExecute; it is emptied on any parse failure,
	 * so the table is drawn from complete data only.
	 */
	ArrayList<OutstandingNew> outList = new ArrayList<OutstandingNew>();
	TextView my25, my30, my60, my61, my_out_abm;
	RelativeLayout table_outList;

	BigDecimal totalOut = new BigDecimal(0.0);
	/**
	 * Two-decimal strings of the running sums; only their values after the final loop iteration
	 * are displayed.
	 */
	String _TotOut = "", _TotOut25 = "", _TotOut30 = "", _TotOut60 = "",
			_TotOut61 = "";
	String _totalOut = "";
	float totalOut_ = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outstanding__abm);
		context = this;

		my_out_abm = (TextView) findViewById(R.id.my_out_abm);
		pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		empType = pref.getString("empType", "");
		depoCode = pref.getString("asocode", "");

		Bundle b = getIntent().getExtras();
		// A value other than "0" or "1" leaves asoCode empty and still runs the request with it.
		page = b.getString("Page");

		if (page.equals("0")) {
			asoCode = pref.getString("asocode", "");
			empType = pref.getString("empType", "");
			my_out_abm.setVisibility(View.VISIBLE);
		} else if (page.equals("1")) {
			asoCode = b.getString("code");
			empType = "ABM";
		}

		my25 = (TextView) findViewById(R.id.my_25);
		my30 = (TextView) findViewById(R.id.my_30);
		my60 = (TextView) findViewById(R.id.my_60);
		my61 = (TextView) findViewById(R.id.my_61);
		table_outList = (RelativeLayout) findViewById(R.id.table_bo_outlist);

		// The fetch starts only once all views are bound, because onPostExecute writes to them.
		new GetOutstanding().execute();
	}

	private class GetOutstanding extends AsyncTask<String, Void, Void> {
		String Error = "";
		double dTotalOut = 0.0, dOut25 = 0.0, dOut30 = 0.0, dOut60 = 0.0,
				dOut61 = 0.0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... params) {

			RestAPI api = new RestAPI(getApplicationContext());
			HasInternetAcess obj = new HasInternetAcess(getApplicationContext());

			// When offline, nothing is fetched, and both outList and Error stay empty, which leads
			// to the generic "Error  Loading" toast.
			if (obj.isAvailable()) {
				try {
					JSONObject resultJson = api.GetSAP_Outstanding_NEW(empType,
							"", asoCode, "");
					Log.d("data", resultJson.toString());
					dTotalOut = 0.0;
					dOut25 = 0.0;
					dOut30 = 0.0;
					dOut60 = 0.0;
					dOut61 = 0.0;

					// A response without "Successful" true leaves outList empty, which leads to
					// the same generic toast as being offline.
					if (resultJson.optBoolean("Successful", false)) {
						JSONArray outJson = resultJson.optJSONArray("Value");

						for (int i = 0; i < outJson.length(); i++) {
							OutstandingNew outstandingNew = new OutstandingNew(
									(JSONObject) outJson.get(i));
							// The row is added before its amounts are parsed. A non-numeric amount
							// (e.g. "") throws in Double.valueOf, and the catch below empties
							// outList so no partial table is shown.
							outList.add(outstandingNew);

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

							// The strings are reformatted on every row so they always match the
							// sums so far. For example, row amounts "1.5" and "2.25" give
							// dTotalOut 3.75 and _TotOut "3.75".
							_TotOut = String.format("%.2f", dTotalOut);
							_TotOut25 = String.format("%.2f", dOut25);
							_TotOut30 = String.format("%.2f", dOut30);
							_TotOut60 = String.format("%.2f", dOut60);
							_TotOut61 = String.format("%.2f", dOut61);
						}

					}
				} catch (Exception e) {
					Log.e("Error", "" + e.getMessage());
					// A non-null exception message is kept for the toast, and a null message
					// becomes "", so the toast does not show "null".
					Error = e.getMessage() != null ? e.getMessage() : "";
					outList.clear();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A non-empty list counts as success; an exception that stopped parsing partway has
			// emptied it.
			if (outList.size() > 0) {
				table_outList.removeAllViews();
				table_outList.addView(new TableOutstanding_ABM(
						Outstanding_ABM.this, outList));
				if (page.equals("1")) {
					my_out_abm
							.setText(Html
									.fromHtml("Total Outstanding (in Lakhs): <br /><b>"
											+ _TotOut + "<b>"));
				} else {
					my_out_abm
							.setText(Html
									.fromHtml("My Total Outstanding (in Lakhs): <br /><b>"
											+ _TotOut + "<b>"));
				}

				my25.setText(Html
						.fromHtml(" Tot 0-25   <br /><br /><b>" + _TotOut25
								+ "</b>"));
				my30.setText(Html
						.fromHtml(" Tot 26-30       <br /><br /><b>"
								+ _TotOut30 + "</b>"));
				my60.setText(Html
						.fromHtml(" Tot 31-60       <br /><br /><b>"
								+ _TotOut60 + "</b>"));
				my61.setText(Html.fromHtml(" Tot  >60      <br /><br /><b>"
						+ _TotOut61 + "</b>"));

			} else if (!Error.equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(),
						"Error Loading " + Error, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "Error  Loading",
						Toast.LENGTH_SHORT).show();
			}

			// The dialog was made non-cancelable in onPreExecute, so this dismissal, reached on
			// every branch, is what releases the screen.
			pd.dismiss();
		}

	}

}
