/*
 * Shows a material checklist for the variety and gcode passed as intent extras, loading it in a
 * background task. Rows already stored in Dbase for that pair are read back; when there are none,
 * the list is fetched with RestAPI.GetMaterial and stored for later opens. The task reports back
 * through a null or a list, plus a status string, and onPostExecute places a CheckList view into
 * the report layout. Refresh reruns the same task with a flag that clears the stored rows first.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.ckeckList;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.CheckList;
import com.eltera.utility.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckList_Indent extends Activity {
	ImageView  refresh;
	ProgressDialog pd;
	String category = "",varity="",gCode="";
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	Context context;
	int count = 0;
	ArrayList<ckeckList> sizelist;
	Dbase db;
	RelativeLayout report;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_list__indent);

		context = this;
		cd = new ConnectionDetector(context);
		isInternetPresent = cd.isConnectingToInternet();
		report=(RelativeLayout)findViewById(R.id.size_report);
		refresh=(ImageView)findViewById(R.id.referesh_list);
		db=new Dbase(this);
		 sizelist=new ArrayList<ckeckList>();
		
		Bundle b=getIntent().getExtras();
		varity=b.getString("varity");
		gCode=b.getString("gcode");
	// Refresh passes "1" so the task first deletes the cached rows for this variety when online. The count
	// then drops to zero and the list is fetched from the server again.
	refresh.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new Async_checklist().execute(varity,gCode,"1");
		}
	});
		// Only an empty variety with a non-empty gcode closes the screen; if both are empty the
		// load still runs.
		if(varity.equals("") && !gCode.equals(""))
		{
			Toast.makeText(getApplicationContext(),"Select Variety",Toast.LENGTH_SHORT).show();
			finish();
		}

		else {
			new Async_checklist().execute(varity,gCode,"0");
		}
	}


	/**
	 * Params are variety, gcode and a refresh flag ("0" or "1"). The result is null when offline
	 * or when any step throws, and status tells those two cases apart.
	 */
	private class Async_checklist extends AsyncTask<String, Void, ArrayList<ckeckList>> {
		RestAPI api = new RestAPI(context);
		JSONObject obj = null;
		ArrayList<ckeckList> listArrayList = new ArrayList<ckeckList>();
		String status = "";

		@Override
		protected ArrayList<ckeckList> doInBackground(String... params) {

			HasInternetAcess internet = new HasInternetAcess(CheckList_Indent.this);
			// Connectivity is checked again on the worker thread, overwriting the value taken in
			// onCreate.
			isInternetPresent = internet.isAvailable();
			if(params[2].equals("1") && isInternetPresent)
			{
				db.delete_particularsize(varity);
			}
			// A non-zero count of stored rows selects the local copy, and the server is skipped.
			count = db.getMaterialCount(params[0], params[1]);

			if (count != 0) {

				listArrayList = db.getMaterialSize(varity, gCode);

			} else

			{
				try {
					if (isInternetPresent) {

						obj = api.GetMaterial(params[0], params[1]);
						// Each element needs both materialname and materialcode; a missing key
						// makes getString throw, which turns the whole result into null.
						JSONArray jarry = obj.getJSONArray("Value");
						for (int i = 0; i < jarry.length(); i++) {

							JSONObject object = jarry.getJSONObject(i);
							ckeckList list = new ckeckList();
							String mat_name = object.getString("materialname");
							String mat_code = object.getString("materialcode");
							list.setmName(mat_name);
							list.setmCode(mat_code);
							list.setVarity(params[0]);
							list.setGcode(params[1]);

							listArrayList.add(list);

						}
						// Stores the parsed rows so that the next load for this variety and gcode
						// can read them locally.
						db.InsertIndentSize(listArrayList);

					}

					else {
						status = "NoInternet";
						listArrayList = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
					listArrayList = null;
				}
			}

			return listArrayList;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is held in the activity's pd field and cannot be cancelled, so every
			// branch of onPostExecute has to dismiss it.
			pd = new ProgressDialog(context);
			pd.setMessage("Loading ... please wait");
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected void onPostExecute(ArrayList<ckeckList> ckeckLists) {
			super.onPostExecute(ckeckLists);
			// An empty list still replaces the report contents with a CheckList view, after the
			// "No data found" toast.
			if (ckeckLists != null) {
				if (ckeckLists.size() != 0) {
					report.removeAllViews();
					CheckList_Indent mm=new CheckList_Indent();
					report.addView(new CheckList(context,ckeckLists,mm));
					pd.dismiss();
				} else {
					Toast.makeText(getApplicationContext(), "No data found",
							Toast.LENGTH_SHORT).show();
					report.removeAllViews();
					CheckList_Indent mm=new CheckList_Indent();
					report.addView(new CheckList(context,ckeckLists,mm));
					pd.dismiss();
				}
			} else {
				// status is set only on the offline path, so an exception with the network up
				// reaches the "Unable to load data" message.
				if (status.equals("NoInternet")) {
					Toast.makeText(getApplicationContext(),
							"Need Internet Connection", Toast.LENGTH_SHORT)
							.show();
					pd.dismiss();
				} else {
					Toast.makeText(getApplicationContext(),
							"Unable to load data", Toast.LENGTH_SHORT)
							.show();
					pd.dismiss();
				}

			}
		}

	}
}
