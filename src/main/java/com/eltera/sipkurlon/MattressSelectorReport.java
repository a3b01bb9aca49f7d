/*
 * Fetches mattress selector usage reports for the login id and territory held in JSONParser and
 * shows them in a TableSelectorUsage inside table_scheme. The request runs in getKMCreports off
 * the main thread behind a progress dialog the user cannot cancel. The table is added once the
 * task completes, and it is empty if nothing was loaded.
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

import com.eltera.data.KMCUsageItem;
import com.eltera.server.HasInternetAcess;
import com.eltera.table.TableSelectorUsage;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class MattressSelectorReport extends Activity {

    RelativeLayout table_scheme;
    Context context;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mattress_selector_report);
        context = this;
        table_scheme= (RelativeLayout)findViewById(R.id.table_scemelist);
        new getKMCreports().execute();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog if the activity closes before the task finishes, so it does not
        // outlive its window.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    //Get KMC Reports via API.
    private class getKMCreports extends
            AsyncTask<String, Void, Void> {

        ArrayList<KMCUsageItem> kmcItems = new ArrayList<>();
        /**
         * Holds the exception message from doInBackground; it stays empty when there is no
         * connection, so that case shows an empty table without a toast.
         */
        String error = "";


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
            if (obj.isAvailable()) {

                try {

                    JSONObject resultJson = api.getKMCreports(JSONParser.LOGINid,JSONParser.territory);
                    Log.d("data", resultJson.toString());
                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray kmcs = resultJson.optJSONArray("Value");


                        for (int i = 0; i < kmcs.length(); i++) {
                            KMCUsageItem ee = new KMCUsageItem((JSONObject) kmcs.get(i));
                            Log.d("KMC: ", ee.toString());


                            kmcItems.add(ee);

                        }

                    }

                } catch (Exception e) {

                    error = "" + e.getMessage();
                    Log.e("Error", error);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Reverses the order the server returned, so the last record in the response appears
            // first in the table.
            Collections.reverse(kmcItems);
            //Add table
            table_scheme.addView(new TableSelectorUsage(MattressSelectorReport.this, kmcItems));
            if (!error.equals("")) {
                Toast.makeText(context, "Error -- >" + error, Toast.LENGTH_SHORT).show();
            }


            pd.setMessage("Loading KMC 100%... please wait");

            pd.dismiss();
        }
    }


}
