/*
 * Shows a list of daily call detail rows for one ABM over a date range given by the launching
 * intent. onCreate binds AbmDcdAdapter to the still-empty dcdReports list. It then starts
 * GetABMDailyCallDetailsReport with the ABMID, fromDate and toDate extras in that order, and these
 * reach RestAPI.Get_ABMDailyCallDetailsReport as its three arguments. The task gathers rows into
 * its own list on the background thread. It hands them to dcdReports only in onPostExecute, so the
 * adapter's list is changed solely on the UI thread.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.Adapter.AbmDcdAdapter;
import com.eltera.data.ABMDCD;
import com.eltera.server.HasInternetAcess;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ABMDailyCallDetailsReport extends Activity {
    ListView dcd_listview;
    Context c;
    ArrayList<ABMDCD> dcdReports = new ArrayList<ABMDCD>();
    AbmDcdAdapter abmDcdAdapter;
    ProgressDialog pd;
    String abmId, fromDate, toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abmdaily_call_details_report);
        Fabric.with(this, new Crashlytics());
        c = this;

        Bundle bn = new Bundle();
        // getExtras returns null when the intent carries no extras, so this screen has to be
        // started with a bundle holding all three keys.
        bn = getIntent().getExtras();
        abmId = bn.getString("ABMID");
        fromDate = bn.getString("fromDate");
        toDate = bn.getString("toDate");


dcd_listview = (ListView)findViewById(R.id.dcd_listview);
        abmDcdAdapter = new AbmDcdAdapter(ABMDailyCallDetailsReport.this, dcdReports);
         dcd_listview.setAdapter(abmDcdAdapter);

        new GetABMDailyCallDetailsReport().execute(abmId,fromDate,toDate);







    }
    private class GetABMDailyCallDetailsReport extends AsyncTask<String, Void,Void> {
        /**
         * Written only in doInBackground and read only in onPostExecute, after the background work
         * has finished.
         */
        ArrayList<ABMDCD> loaded = new ArrayList<ABMDCD>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(c);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            // The dialog is not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it, whatever the outcome.
            pd.show();
        }
        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            // With no connection, nothing is requested and no message is shown; the list just
            // stays empty.
            if (obj.isAvailable()) {
                try {
                    JSONObject resultJson = api.Get_ABMDailyCallDetailsReport(params[0],params[1], params[2]);

                    Log.d("data", resultJson.toString());
                    // A missing Successful flag counts as false, which leaves nothing loaded.
                    if (resultJson.optBoolean("Successful",false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        for (int i = 0; i < emps.length(); i++) {
                            // Each element of Value is cast to JSONObject and becomes one ABMDCD,
                            // in server order.
                            loaded.add(new ABMDCD((JSONObject)emps.get(i)));
                        }
                    }
                } catch (Exception ex) {
                    Log.e("Error", ex.getMessage().toString());
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Failed to load employees", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.dismiss();
            // Appends rather than replaces. One task runs per onCreate, so dcdReports is still
            // empty at this point.
            dcdReports.addAll(loaded);
            abmDcdAdapter.notifyDataSetChanged();
        }
    }
}
