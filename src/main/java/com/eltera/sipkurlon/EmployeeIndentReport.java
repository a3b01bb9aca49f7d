/*
 * Shows the current dealer's indents placed today, read from the local Dbase, and uploads stored
 * offline indent items when the sync button is tapped. The dealer code comes from the "dealerCode"
 * extra and is kept in fdcode. offlineAsynInsertIndent sends each stored item one by one and marks
 * the accepted ones in the database. It then rebuilds the table for fdcode. The activity's pd, db,
 * tab and fdcode fields are shared with the inner tasks.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eltera.data.OfflineIndentfields;
import com.eltera.data.Outstanding;
import com.eltera.db.Dbase;
import com.eltera.table.EmployeeIndentList;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployeeIndentReport extends Activity {
    RelativeLayout tab;
    FloatingActionButton syn;
    ProgressDialog pd;
    ConnectionDetector cd;
    Dbase db;
    int id;
    Context c;
    List<OfflineIndentfields> indentlist=null;
    Boolean isInternetPresent = false;
    /**
     * fdcode is the dealer-code prefix used both for the first load and for the reload after a
     * sync.
     */
    String fdcode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_indentdetails);

        tab = (RelativeLayout)findViewById(R.id.relative_tableIndent);
        syn = (FloatingActionButton)findViewById(R.id.fab_dealer_indend_report_sync);
        cd=new ConnectionDetector(getApplicationContext());
        Bundle b = getIntent().getExtras();
        c = this;
        String s = b.getString("dealerCode");
        // For example, "D12-Shop" gives "D12", and a code with no "-" is used whole. The extra
        // must be present, or this throws.
        String sp[] = s.split("-");
        fdcode = sp[0];

        db = new Dbase(this);
        db.getCount();
        // This returns -1 when the dealer has no indent today; otherwise the id is used to load
        // that indent's items.
        int tablDealerId = db.checkTodayIndent(fdcode);
        if(tablDealerId!=-1)
        {
            indentlist = db.getAllIndentList(tablDealerId);
            tab.addView(new EmployeeIndentList(this, indentlist));
        }
        else
        {
            Toast.makeText(this,"No indent placed today",Toast.LENGTH_SHORT).show();
        }
        // This is only the state at start-up. The click handler checks again, so connectivity at
        // tap time decides whether the upload runs.
        isInternetPresent = cd.isConnectingToInternet();

        syn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isInternetPresent = cd.isConnectingToInternet();
                if(isInternetPresent)
                {
                    new offlineAsynInsertIndent().execute();
                }
                else
                {
                    Toast.makeText(EmployeeIndentReport.this,"No internet connection",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The placed and failed flags are set in doInBackground and read in onPostExecute. One task
     * instance is used per sync tap.
     */
    public class offlineAsynInsertIndent extends AsyncTask<String,Void,String> {
        RestAPI api = new RestAPI(EmployeeIndentReport.this);
        JSONObject jObj = null;
        String reply = "";
        boolean placed = false;
        boolean failed = false;

        @Override
        protected String doInBackground(String... params) {
            try {
                // If reading the list throws, no item is sent, failed is set and the method
                // returns whatever reply holds.
                List<OfflineIndentfields> ll = db.getAllItem();

                for (int j = 0; j < ll.size(); j++) {
                    try {
                    int s1 = ll.get(j).tableChildid;
                    String s2 = ll.get(j).login_id;
                    String s3 = ll.get(j).dealer_id;
                    String s4 = ll.get(j).item_id;
                    String s5 = ll.get(j).indent_date;
                    String s6 = ll.get(j).indent_delivery_date;
                    String s7 = ll.get(j).item_code;
                    String s8 = ll.get(j).variant;
                    String s9 = ll.get(j)._cases;
                    String s10 = ll.get(j)._pieces;
                    // A non-numeric id or quantity throws here. That item is then skipped and the
                    // remaining items are still sent.
                    int loginId =Integer.parseInt(s2);
                    int dealerid =Integer. parseInt(s3);
                    int itemId =Integer. parseInt(s4);
                    int c =Integer. parseInt(s9);
                    int p =Integer. parseInt(s10);
                    // Each item is sent as its own request, with the ids and counts parsed as ints
                    // and the dates, code and variant passed as strings.
                    jObj = api.offlineplaceIndent(1, loginId, dealerid, itemId, s5, s7, s8, c, p,s6);
                    // The result is "true" when any item was accepted. getString throws if
                    // "Successful" is absent.
                    reply = jObj.getString("Successful");

                    if (reply.equals("true"))
                    {
                        // Only accepted items get their child row updated through tableChildid.
                        // Rejected items and items that threw are left without that update.
                        db.updateChildIndent(s1);
                        placed = true;
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            // With no items this is "" and onPostExecute shows nothing.
            return placed ? "true" : reply;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(EmployeeIndentReport.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The spinner is made non-cancelable after being shown; the setting still applies
            // while it is on screen.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            // The result is "true" when at least one item was placed. If some items succeeded and
            // others failed, both toasts appear.
            if(result.contains("true"))
            {
                Toast.makeText(c, "Indent placed sucessfull", Toast.LENGTH_SHORT).show();
                // The dealer's list is reloaded so updated rows show. If the lookup now returns
                // -1, the old table stays on screen.
                int tablDealerId = db.checkTodayIndent(fdcode);
                if(tablDealerId!=-1)
                {
                   indentlist = db.getAllIndentList(tablDealerId);
                    tab.removeAllViews();
                    tab.addView(new EmployeeIndentList(EmployeeIndentReport.this, indentlist));
                }
            }
            if(failed)
            {
                Toast.makeText(c, "Some indent items could not be uploaded", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * The task fetches outstanding records and parses the server's "Value" array, returning the
     * dealerlist field. The result is never null, because doInBackground always returns that
     * field.
     */
    protected class AsyOutstanding extends AsyncTask<String, JSONObject, ArrayList<Outstanding>> {
        /**
         * This pd belongs to the task and hides the activity's pd field of the same name.
         */
        ProgressDialog pd;
        RestAPI api = new RestAPI(EmployeeIndentReport.this);
        JSONObject jsonObj = null;

       ArrayList<Outstanding> dealerlist = new ArrayList<>();

        @Override
        protected ArrayList<Outstanding> doInBackground(String... params) {
            try {

                // An id of 100 selects getAllOutstanding with a fixed second argument; any other
                // id is passed to getOutstanding.
                if (id == 100)
                    jsonObj = api.getAllOutstanding(params[0], "jordan");
                else
                    jsonObj = api.getOutstanding(params[0],id);
                JSONArray jsonArray = jsonObj.getJSONArray("Value");


                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/mm/yyyy");
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/mm/yyyy");

                for (int i = 0; i < jsonArray.length(); i++) {
                    Outstanding o = new Outstanding();
                    jsonObj = jsonArray.getJSONObject(i);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dealerlist;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(EmployeeIndentReport.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(ArrayList<Outstanding> result) {
            super.onPostExecute(result);
            if(result != null){
                tab.removeAllViews();
                pd.dismiss();
            }
        }
    }
}
