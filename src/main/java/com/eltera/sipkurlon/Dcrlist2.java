/*
 * Lists the user's visit reports for today. onResume starts a background task that queries RestAPI
 * with the login id and today's date, and onPostExecute replaces the dcrs field and the list's
 * adapter together. Row positions in the adapter follow the order of dcrs, and the click handler
 * relies on this to pick the report it passes to Dcr_temp as extras.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.eltera.data.Dcrlist_fields;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * The dashboards' DCR tile: the visit reports the user placed today, from the server. The button
 * opens DcrPost for a new report; a tapped report opens in Dcr_temp.
 */
public class Dcrlist2 extends Activity {
	ListView list;
	FloatingActionButton newDcr;
	ProgressDialog pd;
	SharedPreferences sharedpreferences;
	/**
	 * Starts empty and is replaced whole on each load; the list's rows are built from the same
	 * result in the same order.
	 */
	ArrayList<Dcrlist_fields> dcrs = new ArrayList<Dcrlist_fields>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dcrlist2);
		list = (ListView) findViewById(R.id.listView_dcr);
		newDcr = (FloatingActionButton) findViewById(R.id.fab_newdcr);
		sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		newDcr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Dcrlist2.this, DcrPost.class));
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Dcrlist_fields dcr = dcrs.get(position);
				Intent i = new Intent(Dcrlist2.this, Dcr_temp.class);
				// The dealer is passed as "code-name", the same text the row shows on its first
				// line.
				i.putExtra("dname", dcr.dcode + "-" + dcr.dname);
				i.putExtra("contactperson", dcr.cp);
				i.putExtra("contactno", dcr.cn);
				i.putExtra("disscussion", dcr.disscussion);
				i.putExtra("dcr", dcr.dcrtype);
				i.putExtra("Id", dcr.Id);
				i.putExtra("_ll", dcr.latlong);
				i.putExtra("_ondate", dcr.createddate);
				i.putExtra("attach", dcr.attachment);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded each time the list comes back, so a report placed in DcrPost shows at once.
		new GetDcrList().execute(sharedpreferences.getString("apploginid", ""),
				new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}

	private class GetDcrList extends AsyncTask<String, Void, ArrayList<Dcrlist_fields>> {
		String error = "";
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is also kept in the task's own field, and that field is the one
			// dismissed, so each load closes the dialog it opened.
			pd = dialog = new ProgressDialog(Dcrlist2.this);
			pd.setMessage("Loading... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected ArrayList<Dcrlist_fields> doInBackground(String... params) {
			try {
				// The login id is parsed as a number; a missing preference gives "" and a
				// NumberFormatException, which lands in the catch below like a server failure.
				JSONObject json = new RestAPI(Dcrlist2.this).GetDcr(Integer.parseInt(params[0]), params[1]);
				return new JSONParser().parseDcr(json);
			} catch (Exception e) {
				// Prefixing with "" turns a null message into the text "null", so error is
				// non-empty on every exception and the error toast shows instead of the empty-list
				// one.
				error = "" + e.getMessage();
				return new ArrayList<Dcrlist_fields>();
			}
		}

		@Override
		protected void onPostExecute(ArrayList<Dcrlist_fields> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			dcrs = result;
			ArrayList<String> rows = new ArrayList<String>();
			for (Dcrlist_fields dcr : dcrs) {
				rows.add(dcr.dcode + "-" + dcr.dname + "\n" + dcr.dcrtype + "  " + dcr.createddate);
			}
			list.setAdapter(new ArrayAdapter<String>(Dcrlist2.this, android.R.layout.simple_list_item_1, rows));
			// An error takes precedence over the empty message: a failed load also yields an empty
			// list but reports only the error.
			if (!error.equals("")) {
				Toast.makeText(Dcrlist2.this, "Error loading DCR " + error, Toast.LENGTH_SHORT).show();
			} else if (dcrs.size() == 0) {
				Toast.makeText(Dcrlist2.this, "No DCR placed today", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
