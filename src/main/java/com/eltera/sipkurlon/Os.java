/*
 * Shows a table of one dealer's outstanding balances by age, for the code passed in the
 * "dealerCode" intent extra. onCreate starts AsyOutstanding, which fetches the data through
 * RestAPI.getAging off the UI thread and turns each entry of the reply's "Value" array into an
 * Outstanding. onPostExecute then puts a TableOutstandingLayout into the relative_tempos
 * container, or shows a toast when the list is empty or loading failed.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.Outstanding;
import com.eltera.table.TableOutstandingLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Os extends Activity {
	String dcode;
	RelativeLayout temp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.os);

		temp = (RelativeLayout) findViewById(R.id.relative_tempos);

		// Kept in a field because onPostExecute passes the same code to the table.
		dcode = getIntent().getExtras().getString("dealerCode");

		AsyOutstanding aync = new AsyOutstanding();
		aync.execute(dcode);
	}

	protected class AsyOutstanding extends AsyncTask<String, JSONObject, ArrayList<Outstanding>> {

		RestAPI api;

		ArrayList<Outstanding> dealerlist;

		ProgressDialog pd;

		protected AsyOutstanding() {
			api = new RestAPI(Os.this);
			dealerlist = new ArrayList<Outstanding>();
		}

		@Override
		protected ArrayList<Outstanding> doInBackground(String... params) {
			try {
				// Values are read with optString, so a missing key gives an empty string and the
				// row is still added; only a missing "Value" array or an element that is not an
				// object aborts the whole list.
				JSONArray jsonArray = api.getAging(params[0]).getJSONArray("Value");

				for (int i = 0; i < jsonArray.length(); i++) {

					Outstanding d = new Outstanding();
					JSONObject childJSONObject = jsonArray.getJSONObject(i);
					d.setCustomerCode(childJSONObject.optString("customercode"));
					d.setCustomerName(childJSONObject.optString("customername"));
					d.setTotOutstand(childJSONObject.optString("totoutstand"));
					d.setOutstand25(childJSONObject.optString("outstand25"));
					d.setOutstand30(childJSONObject.optString("outstand30"));
					d.setOutstand60(childJSONObject.optString("outstand60"));
					d.setOutstand61(childJSONObject.optString("outstand61"));

				dealerlist.add(d);

				}

			} catch (Exception e) {
				// On failure, null is returned so that an error is not shown as "No Outstanding".
				e.printStackTrace();
				return null;
			}
			return dealerlist;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(Os.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
		}

		@Override
		protected void onPostExecute(ArrayList<Outstanding> result) {
			super.onPostExecute(result);

			if (result != null) {
				// The container is cleared only when data arrived, so a failed load leaves
				// whatever it already showed.
				temp.removeAllViews();

					if (result.size() != 0) {
						temp.addView(new TableOutstandingLayout(Os.this, result, dcode));
						pd.dismiss();
					} else {
						Toast.makeText(getApplicationContext(), "No Outstanding", Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}

			} else {
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "Failed to load outstanding", Toast.LENGTH_SHORT).show();
			}

		}

	}
}
