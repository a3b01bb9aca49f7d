/*
 * Lists the performance cards entered under the logged-in id. onResume starts a background task
 * that fetches the "Value" array through RestAPI and turns each element into a performance_id.
 * onPostExecute then replaces the cards field and the list's adapter with rows built from it in
 * the same order. A tap reads the card at that row position and hands its id, dealer, contact,
 * address and phone to performance_details.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.eltera.data.performance_id;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ABO dashboard's Dealer Card tile: the performance cards the user entered, from the server.
 * The button opens Performancecard for a new card; a tapped card opens whole in performance_details.
 */
public class DealerPreformance_View extends Activity {
	ListView list;
	FloatingActionButton newCard;
	ProgressDialog pd;
	ArrayList<performance_id> cards = new ArrayList<performance_id>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealerpreformance_view);
		list = (ListView) findViewById(R.id.listView_performance);
		newCard = (FloatingActionButton) findViewById(R.id.fab_newcard);

		newCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DealerPreformance_View.this, Performancecard.class));
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				performance_id card = cards.get(position);
				Intent i = new Intent(DealerPreformance_View.this, performance_details.class);
				i.putExtra("reportId", card.reportId);
				i.putExtra("dealerName", card.DealerName);
				i.putExtra("contactperson", card.inchargeOf_Shop);
				i.putExtra("Address", card.Address);
				i.putExtra("teleno", card.teleNo);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded each time the list comes back, so a card entered in Performancecard shows at once.
		new GetCards().execute(JSONParser.LOGINid);
	}

	private class GetCards extends AsyncTask<String, Void, ArrayList<performance_id>> {
		String error = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each load creates its own dialog in the activity field pd, which onPostExecute
			// dismisses.
			pd = new ProgressDialog(DealerPreformance_View.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected ArrayList<performance_id> doInBackground(String... params) {
			ArrayList<performance_id> result = new ArrayList<performance_id>();
			try {
				// JSONParser.LOGINid is parsed as an integer; a non-numeric id throws into the
				// catch below before any card is read.
				JSONArray array = new RestAPI(DealerPreformance_View.this)
						.DealerPerformancecardReport(Integer.parseInt(params[0])).getJSONArray("Value");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jobj = array.getJSONObject(i);
					performance_id card = new performance_id();
					// Every key must be present: getString throws on a missing key, which stops
					// the loop at that element.
					card.reportId = jobj.getString("reportid");
					card.DealerName = jobj.getString("dealername");
					card.inchargeOf_Shop = jobj.getString("incharge");
					card.Address = jobj.getString("address");
					card.teleNo = jobj.getString("telephone");
					// currentDate is read only for the row's display and is not passed on when a
					// card is opened.
					card.currentDate = jobj.getString("ondate");
					result.add(card);
				}
			} catch (Exception e) {
				// Cards parsed before the failure stay in result, so the list shows them along
				// with the error toast; a failure at the third element, for example, still lists
				// the first two.
				error = "" + e.getMessage();
			}
			return result;
		}

		@Override
		protected void onPostExecute(ArrayList<performance_id> result) {
			super.onPostExecute(result);
			pd.dismiss();
			cards = result;
			ArrayList<String> rows = new ArrayList<String>();
			for (performance_id card : cards) {
				rows.add(card.DealerName + "\n" + card.inchargeOf_Shop + "  " + card.currentDate);
			}
			list.setAdapter(new ArrayAdapter<String>(DealerPreformance_View.this, android.R.layout.simple_list_item_1, rows));
			// A successful load with no cards shows an empty list and no message.
			if (!error.equals("")) {
				Toast.makeText(DealerPreformance_View.this, "Error loading performance cards " + error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
