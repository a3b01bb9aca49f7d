/*
 * Shows indent rows from Dbase in an EmployeeUnsyndata view and uploads the unsent ones. The
 * intent extra pagecheck picks the mode: 1 lists offline indents and keeps the sync button, and 2
 * hides the button and lists today's indents. The button rereads the offline rows and checks the
 * connection before it starts Syncdcr. Syncdcr posts each row through RestAPI.offlineplaceIndent
 * and marks it with updateChildIndent when the server answers "true".
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.OfflineIndentfields;
import com.eltera.db.Dbase;
import com.eltera.errorHandlling.ShowMessage;
import com.eltera.table.EmployeeUnsyndata;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class UnsynchIndent extends Activity {
    Dbase db;
    RelativeLayout unsynchdata;
    TextView actionText;
    Context c;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    FloatingActionButton synch;
    ProgressDialog pd;
    /**
     * Holds the rows shown at start; the click listener and the task each read their own fresh
     * list.
     */
    List<OfflineIndentfields> ll=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unsynchindent);
        Fabric.with(this, new Crashlytics());
        db = new Dbase(this);
        c = this;
        unsynchdata = (RelativeLayout) findViewById(R.id.linear_unsyndata);
        synch = (FloatingActionButton) findViewById(R.id.fab_indent_unsync);
        actionText=(TextView) findViewById(R.id.actionText);
        cd = new ConnectionDetector(getApplicationContext());


        // The starting intent must carry extras; a missing pagecheck reads as 0, and any value
        // other than 1 or 2 adds no list and leaves the button visible.
        int _pagecheck=getIntent().getExtras().getInt("pagecheck");
        if(_pagecheck==1) {
             ll = db.getOfflineIndent();
            if (ll.size() != 0) {
                unsynchdata.addView(new EmployeeUnsyndata(this, ll));
            } else {
                Toast.makeText(getApplicationContext(), "No Unsynch Indent  ",
                        Toast.LENGTH_SHORT).show();
            }

        }else if(_pagecheck==2){

            synch.setVisibility(View.GONE);
            actionText.setText("Todays Indent");
             ll = db.getTodaysIndent();
            // In mode 2 the view is added even when the list is empty, with no toast.
            unsynchdata.addView(new EmployeeUnsyndata(this, ll));
        }

        synch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Always the offline rows, whatever the mode, because the button only shows in
                // mode 1.
                List<OfflineIndentfields> ll = db.getOfflineIndent();
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    if (ll.size() != 0) {
                        new Syncdcr().execute();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "No Unsynch Indent  ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            "No internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Uploads the offline indent rows one at a time in the background and collects the outcome in
     * serverError for onPostExecute.
     */
    public class Syncdcr extends AsyncTask<String, String, String> {
        String serverError = "";

        @Override
        protected String doInBackground(String... params) {

            List<OfflineIndentfields> ll =db.getOfflineIndent();
            RestAPI api = new RestAPI(UnsynchIndent.this);
            // The try wraps the whole loop, so the first exception stops all remaining rows.
            try {
                for (int j = 0; j < ll.size(); j++) {

                    int childId = ll.get(j).tableChildid;
                    String loginIdText =ll.get(j).login_id;
                    String dealerIdText=ll.get(j).dealer_id;
                    String itemIdText=ll.get(j).item_id;
                    String indentDate=ll.get(j).indent_date;
                    String deliveryDate=ll.get(j).indent_delivery_date;
                    String itemCode=ll.get(j).item_code;
                    String variant=ll.get(j).variant;
                    String casesText=ll.get(j)._cases;
                    String piecesText=ll.get(j)._pieces;

                    // Every one of these fields must be numeric text, or parseInt throws and the
                    // loop ends through the catch.
                    int loginId=Integer.parseInt(loginIdText);
                    int dealerid=Integer.parseInt(dealerIdText);
                    int itemId=Integer.parseInt(itemIdText);
                    int cases=Integer.parseInt(casesText);
                    int pieces=Integer.parseInt(piecesText);

                    // getString throws a JSONException if the reply lacks "Successful", which ends
                    // the loop like any other exception.
                    String returnvalue = api.offlineplaceIndent(1, loginId , dealerid, itemId, indentDate, itemCode,variant,cases,pieces,deliveryDate).getString("Successful");

                    if (returnvalue.equals("true")) {
                       // Only accepted rows are marked, so rejected ones show up again on the next
                       // sync.
                       db.updateChildIndent(childId);
                    } else {
                        // A rejected row does not stop the loop; later rows are still sent.
                        serverError = "Indent not placed";
                    }
                }

            } catch (Exception e) {
                // The exception's text, its class name and message, replaces any earlier value and
                // is what showMsg displays.
                serverError = e.toString();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(UnsynchIndent.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            pd.dismiss();

            // The list is emptied, not reloaded, once every row was taken. Otherwise the reason is
            // shown, here on the UI thread, and the list stays.
            if (serverError.equals("")) {
                Toast.makeText(getApplicationContext(), "Synched Indent successfully", Toast.LENGTH_SHORT).show();
                unsynchdata.removeAllViews();
            } else {
                ShowMessage.showMsg(serverError, "", c);
            }
        }
    }


}
