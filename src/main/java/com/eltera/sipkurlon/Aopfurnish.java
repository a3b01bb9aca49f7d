/*
 * Furnishing screen: the user enters a dealer and a financial year and gets the figures from
 * api.GetFurnishing, shown in a table built by Aofurnishtable. onCreate wires the dealer
 * autocomplete, its clear icon and the submit check, which resolves the dealer id from the local
 * database. dcrList tests network access in the background, turns each JSON record into seven
 * labelled rows and hands the list back to the UI thread. There the table is rebuilt, or a toast
 * explains an empty result, a missing connection or an error, and the progress dialog is closed.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Foamdata;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Aopfurnish extends Activity {


    /**
     * A new instance is made on each submit, only to turn a dealer code into an id.
     */
    Dbase db = null;
    /**
     * Holds the id from the last lookup and is passed to the task first.
     */
    String dealerid;
    ImageView close;
    Button submit;
    String atype;

    TableLayout table_dcrlist;
    Bundle b;
    ConnectionDetector cd;
    RadioGroup rg;
    /**
     * Set from the background task; only true allows the request.
     */
    Boolean isInternetPresent = false;
    /**
     * Opened in onPreExecute and closed in onPostExecute for each request.
     */
    ProgressDialog pd;
    /**
     * The year text is sent to the server exactly as typed.
     */
    EditText finyr;
    MaterialAutoCompleteTextView actdealer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_furnish);
        Fabric.with(this, new Crashlytics());


        close = (ImageView) findViewById(R.id.imageView_closed);
        // Starts hidden and becomes visible on the first change to the dealer text.
        close.setVisibility(View.GONE);


        actdealer = (MaterialAutoCompleteTextView) findViewById(R.id.autoCompleteTextView_dealer);

        finyr = (EditText) findViewById(R.id.editTexts);

        actdealer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on every change, so the icon stays visible once it has been shown.
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Adapter for dealers
        actdealer.setAdapter(new DealerSearch(this, 0));

        // The adapter is queried from the first character typed.
        actdealer.setThreshold(1);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Setting empty text counts as a change, so the icon remains shown.
                actdealer.setText("");
            }
        });

        table_dcrlist = (TableLayout) findViewById(R.id.table_dcrlist);

        // Submit button
        submit = (Button) findViewById(R.id.button2);
        submit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                String atvdealer = actdealer.getText().toString();


                // The dealer is validated first; an empty dealer stops here before the year is
                // checked.
                if (atvdealer.equals("")) {
                    Toast.makeText(Aopfurnish.this, "Choose dealer", Toast.LENGTH_LONG).show();
                    return;
                }

                if (finyr.getText().toString().equals("")) {
                    Toast.makeText(Aopfurnish.this, "Choose Financial year", Toast.LENGTH_LONG).show();
                    return;
                } else if (!atvdealer.equals("")) {
                    // To split dealer code from it
                    String[] comtype = atvdealer.split("-");
                    // Only the part before the first "-" is looked up, e.g. "D12-Shop" gives
                    // "D12"; without a dash the whole text is used.
                    String dealerde = comtype[0];
                    db = new Dbase(Aopfurnish.this);
                    // Reached whenever the year is present, since an empty dealer already
                    // returned.
                    dealerid = db.getDealerId_AOP(dealerde);
                }

                // Call asynctask to get json data
                String str_year = finyr.getText().toString();
                // Order matters: doInBackground reads the dealer id as params[0] and the year as
                // params[1].
                new dcrList().execute(dealerid, str_year);
            }
        });

    }

    /* Async Task for Dcr report */

    private class dcrList extends AsyncTask<String, String, ArrayList<Foamdata>> {
        RestAPI api = new RestAPI(Aopfurnish.this);
        /**
         * Kept on the task so that the error toast can print the response.
         */
        JSONObject obj = null;
        Foamdata aoppot_fields = null;
        Foamdata aoppot_fields1 = null;
        Foamdata aoppot_fields2 = null;
        Foamdata aoppot_fields3 = null;
        Foamdata aoppot_fields4 = null;
        Foamdata aoppot_fields5 = null;
        Foamdata aoppot_fields6 = null;
        Foamdata aoppot_fields7 = null;
        /**
         * Rows from every record build up here; the list is returned on every path.
         */
        ArrayList<Foamdata> list = new ArrayList<>();
        /**
         * An empty string marks success; onPostExecute branches on its other values.
         */
        String status = "";

        @Override
        protected ArrayList<Foamdata> doInBackground(String... params) {

            try {

                Aopfurnish.this.cd = new ConnectionDetector(getApplicationContext());
                Aopfurnish.this.isInternetPresent = Aopfurnish.this.cd.isConnectingToInternet();

                HasInternetAcess netobj = new HasInternetAcess(Aopfurnish.this);
                // The later check uses this result from HasInternetAcess.
                isInternetPresent = netobj.isAvailable();

                if (isInternetPresent) {
                    // Network request made on the worker thread.
                    obj = api.GetFurnishing(params[0], params[1]);


                    // Expects the records under "Value"; any parse failure or null response is
                    // caught below as "error".
                    JSONArray jrelarray = obj.getJSONArray("Value");

                    // Each record contributes seven rows, so n records give 7 × n rows.
                    for (int i = 0; i < jrelarray.length(); i++) {
                        JSONObject jobj = jrelarray.getJSONObject(i);
                        // Every key is read before rows are built, so a record that lacks one adds
                        // no rows at all.
                        String ProjectionJFM = jobj.getString("ProjectionJFM");
                        String ProjectionCurrYear = jobj.getString("ProjectionCurrYear");
                        String P1 = jobj.getString("P1");
                        String P2 = jobj.getString("P2");
                        String P3 = jobj.getString("P3");
                        String P4 = jobj.getString("P4");
                        String P5 = jobj.getString("P5");

                        // The label goes into the dealer name field and the figure into the
                        // current value.
                        aoppot_fields = new Foamdata();
                        aoppot_fields.setCurrentvalue(ProjectionJFM);
                        aoppot_fields.setDelearname("Projections JFM");
                        list.add(aoppot_fields);


                        aoppot_fields1 = new Foamdata();
                        aoppot_fields1.setCurrentvalue(ProjectionCurrYear);
                        aoppot_fields1.setDelearname("Projections");
                        list.add(aoppot_fields1);


                        aoppot_fields2 = new Foamdata();
                        // P1 to P5 map to the bedsheet price ranges from lowest to highest.
                        aoppot_fields2.setDelearname("Bedsheet 200-400");
                        aoppot_fields2.setCurrentvalue(P1);
                        list.add(aoppot_fields2);


                        aoppot_fields3 = new Foamdata();
                        aoppot_fields3.setCurrentvalue(P2);
                        aoppot_fields3.setDelearname("Bedsheet 400-999");
                        list.add(aoppot_fields3);

                        aoppot_fields4 = new Foamdata();
                        aoppot_fields4.setCurrentvalue(P3);
                        aoppot_fields4.setDelearname("Bedsheet 1000-1500");
                        list.add(aoppot_fields4);

                        aoppot_fields5 = new Foamdata();
                        aoppot_fields5.setDelearname("Bedsheet 1500-2000");
                        aoppot_fields5.setCurrentvalue(P4);
                        list.add(aoppot_fields5);


                        aoppot_fields6 = new Foamdata();
                        aoppot_fields6.setDelearname("Bedsheet 2000& above");
                        aoppot_fields6.setCurrentvalue(P5);
                        list.add(aoppot_fields6);


                    }

                } else {
                    // No request is made; the empty list and this status lead to the connection
                    // toast.
                    status = "No internet connection";

                }

            } catch (Exception e) {
                // Rows from records parsed before the failure are kept.
                status = "error";
                e.printStackTrace();
            }

            return list;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Assigned to the activity field that onPostExecute dismisses.
            Aopfurnish.this.pd = new ProgressDialog(Aopfurnish.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        protected void onPostExecute(final ArrayList<Foamdata> result) {
            super.onPostExecute(result);
            // Any rows are shown, even when status is "error" after a partial parse.
            if (result != null && !result.isEmpty()) {
                // Removes the previous table before adding the new one.
                table_dcrlist.removeAllViews();
                //loads list to table row
                table_dcrlist.addView(new Aofurnishtable(Aopfurnish.this, result));
                pd.dismiss();
            } else if (result.isEmpty() && status.equals("")) {
                table_dcrlist.removeAllViews();
                pd.dismiss();
                Toast.makeText(getApplicationContext(),
                        "No Data Found", Toast.LENGTH_SHORT).show();
            } else if (status.equals("No internet connection")) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(),
                        "No internet connection", Toast.LENGTH_SHORT)
                        .show();
            } else if (status.equals("error")) {
                // Shows the raw response, or null if the request itself failed.
                Toast.makeText(getApplicationContext(), "Error-->" + obj,
                        Toast.LENGTH_SHORT).show();
            }
            // Closes the dialog for the error branch too; a second dismiss on a closed dialog does
            // nothing.
            pd.dismiss();

        }
    }

}
