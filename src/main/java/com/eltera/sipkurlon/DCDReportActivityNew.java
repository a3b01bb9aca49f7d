/*
 * Shows the route report for one classification, which arrives as the "Classification" intent
 * extra. onCreate reads that extra and, when connected, runs GetDCDReport with the employee id and
 * yyyy-MM-dd dates held in DCDReportActivityCount's static fields, so the result depends on what
 * was last chosen there. The task wraps each returned row as a DCDReportNew and places a
 * TableDCDReportNew in the table layout.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.DCDReportNew;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCDReportActivityNew extends Activity {
    Context c;
    Bundle bundle;
    ConnectionDetector cd;
    public ArrayList<DCDReportNew> dcdReports = new ArrayList<DCDReportNew>();
    RelativeLayout table_dcd;
    RelativeLayout fromDate;
    RelativeLayout toDate;
    ProgressDialog pd;
    String selectedEmp = "";
    String Classification = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dreport_new);
        c = this;
        cd = new ConnectionDetector(getApplicationContext());
        table_dcd = (RelativeLayout) findViewById(R.id.table_dcd);

        bundle = DCDReportActivityNew.this.getIntent().getExtras();
        // Stored in the field that doInBackground passes to the request; it is also sent as the
        // fourth task parameter.
        Classification = bundle.getString("Classification");
        if (cd.isConnectingToInternet()) {
            // Parameters are employee id, from date, to date and classification; only the first
            // three are read back from params.
            new GetDCDReport().execute(DCDReportActivityCount.selectedEmp, DCDReportActivityCount.fDatesend, DCDReportActivityCount.tDatesend, Classification);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private class GetDCDReport extends AsyncTask<String, Void, Void> {
        String Error = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable, so the screen is blocked until onPostExecute dismisses the dialog.
            pd = new ProgressDialog(c);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(DCDReportActivityNew.this);
            JSONObject resultJson;
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            if (obj.isAvailable()) {
                try {
                    dcdReports.clear();
                    // The static selectedEmp must be numeric; an empty or non-numeric value throws
                    // and goes to the catch.
                    int result = Integer.parseInt(params[0]);

                    resultJson = api.GetMobileRouteReport(result, params[1], params[2], Classification);
                    Log.d("data", resultJson.toString());
                    // A false or missing "Successful" adds no rows and leaves Error empty, which
                    // gives the "No data" toast.
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        for (int i = 0; i < emps.length(); i++) {
                            dcdReports.add(new DCDReportNew((JSONObject) emps.get(i)));
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error", e.getMessage().toString());
                    Error += e.getMessage().toString();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The table is replaced only when rows exist; otherwise the old content stays and a
            // toast explains why.
            if (dcdReports.size() > 0) {
                table_dcd.removeAllViews();
                table_dcd.addView(new TableDCDReportNew(c, dcdReports));
                pd.dismiss();
            } else if (dcdReports.size() == 0 && Error.equalsIgnoreCase("")) {
                Toast.makeText(DCDReportActivityNew.this, "No data", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (!Error.equalsIgnoreCase("")) {
                Toast.makeText(getApplicationContext(), "Error Loading" + Error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Error in  Loading", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

}
