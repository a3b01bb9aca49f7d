/*
 * Lists one dealer's outstanding invoices, chosen by the "dealerCode" and "id" intent extras.
 * onCreate reads the extras and checks connectivity, and starts AsyOutstanding only when a
 * connection exists; without one it shows a toast and the screen stays empty. The task picks one
 * of two RestAPI calls by the range value and turns each element of the reply's "Value" array into
 * an OutstandingDetailed_data. onPostExecute then places a TableOutstandingDetailed, as wide as
 * its parent, into relative_table.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.OutstandingDetailed_data;
import com.eltera.table.TableOutstandingDetailed;
import com.eltera.utility.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutstandingDetailed extends Activity {

    Context c;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String dcode;
    RelativeLayout tab;
    /**
     * Taken from the "id" extra; getInt returns 0 when the key is missing, which leads to the
     * per-dealer details call rather than the complete list.
     */
    int range;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.outstandind_detailed);
        tab = (RelativeLayout) findViewById(R.id.relative_table);

        Bundle b = getIntent().getExtras();

        c = OutstandingDetailed.this;
        range = b.getInt("id");
        dcode = b.getString("dealerCode");

        cd = new ConnectionDetector(OutstandingDetailed.this);

        isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent) {

            AsyOutstanding aync = new AsyOutstanding();
            aync.execute(dcode);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    protected class AsyOutstanding extends AsyncTask<String, JSONObject, ArrayList<OutstandingDetailed_data>> {


        RestAPI api;
        ProgressDialog pd;
        /**
         * Holds the whole reply at first and is then reused for each array element, so after the
         * loop it refers to the last row rather than the reply.
         */
        JSONObject jsonObj = null;
        ArrayList<OutstandingDetailed_data> dealerlist;

        protected AsyOutstanding() {
            api = new RestAPI(OutstandingDetailed.this);
            dealerlist = new ArrayList<OutstandingDetailed_data>();
        }

        @Override
        protected ArrayList<OutstandingDetailed_data> doInBackground(String... params) {
            try {
                // A range of 100 requests the complete outstanding list
                if (range == 100) {
                    jsonObj = api.getAllOutstanding(params[0], "sampleuser");
                } else {
                    // Any other value, for example 30, is passed unchanged as the range argument
                    // of the dealer-details call.
                    jsonObj = api.GetSAP_Outstanding_Dealer_Details(params[0], range);
                }
                // A reply without a "Value" array throws here, so the task returns null and the
                // failure toast is shown.
                JSONArray jsonArray = jsonObj.getJSONArray("Value");
                SimpleDateFormat f = new SimpleDateFormat("dd/mm/yyyy");
                SimpleDateFormat formatter = new SimpleDateFormat("dd/mm/yyyy");

                for (int i = 0; i < jsonArray.length(); i++) {

                    OutstandingDetailed_data d = new OutstandingDetailed_data();
                    jsonObj = jsonArray.getJSONObject(i);

                    // These keys differ in case from the ones used by the summary screen;
                    // optString returns an empty string for a missing key, so a mismatch leaves
                    // the column blank instead of failing.
                    d.setCustomerCode(jsonObj.optString("CustomerCode"));
                    d.setCustomerName(jsonObj.optString("DEALER_NAME"));

                    String sql = jsonObj.optString("InvoiceTime");
                    // Each invoice time is parsed and then formatted again with the same pattern.
                    // A value that can't be parsed throws and stops the loop, and no rows are
                    // shown.
                    Date d1 = f.parse(sql);
                    String androiddate = formatter.format(d1);
                    d.setInvoiceDateTime(androiddate);

                    d.setInvoiceNumber(jsonObj.optString("InvoiceNumber"));
                    d.setOutstandingamount(jsonObj.optString("outstanding"));
                    // The "Aging" value is stored as the number of outstanding days, kept as text
                    // exactly as received.
                    d.setOutstandingDays(jsonObj.optString("Aging"));


                    dealerlist.add(d);
                }
            } catch (Exception e) {
                // Returns null on failure so that a partial list is never shown.
                e.printStackTrace();
                return null;
            }
            return dealerlist;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(OutstandingDetailed.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(ArrayList<OutstandingDetailed_data> result) {
            super.onPostExecute(result);

            if (result != null) {
                // Clears the container before the new table is added, so exactly one table is
                // shown.
                tab.removeAllViews();
                // Full parent width and only as tall as its rows.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                tab.addView(new TableOutstandingDetailed(c, result), params);
                pd.dismiss();
            } else {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Unable to load outstanding details", Toast.LENGTH_SHORT).show();
            }


        }

    }
}
