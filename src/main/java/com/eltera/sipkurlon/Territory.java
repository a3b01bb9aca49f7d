/*
 * Shows three territory report tiles, selected by key 1, 2 or 3, and opens T1 with that key. On
 * creation, when a connection is found, today's cached rows for the logged-in user are deleted
 * from Dbase. Later taps then fetch fresh data. When a tile is tapped, a non-zero Dbase count for
 * its key opens T1 right away. Otherwise, if online, AsyncDetails runs: it parses the server's
 * "Value" array into Territorydata, stores it in the table that matches the key, and then opens
 * T1. The task writes to activity fields (details, pd, isInternetPresent) shared with the UI code.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltera.data.Territorydata;
import com.eltera.db.Dbase;
import com.eltera.server.HasInternetAcess;
import com.eltera.utility.ConnectionDetector;

import io.fabric.sdk.android.Fabric;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Territory extends Activity {
    LinearLayout t1, t2, t3;
    TextView te1, te2, te3;
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    int emp_id;
    ConnectionDetector cd;
    Boolean isInternet;
    DateFormat dateFormat;
    Calendar cal;
    String s_currentdate;
    ArrayList<Territorydata> details, dummy;
    int count;
    /**
     * Login id read from preferences; it stays "" when none was saved.
     */
    String id;

    ProgressDialog pd;
    Boolean isInternetPresent = false;
    Dbase db = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.territory_sales);
        Fabric.with(this, new Crashlytics());
        // Set before parsing, so a missing or non-numeric id leaves emp_id at 0 once the exception
        // below is swallowed.
        emp_id = 0;
        count = 0;
        id = "";
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        id = sharedpreferences.getString("apploginid", "");
        t2 = (LinearLayout) findViewById(R.id.classification);
        t1 = (LinearLayout) findViewById(R.id.classification1);
        t3 = (LinearLayout) findViewById(R.id.product);
        te1 = (TextView) findViewById(R.id.textView_placee1);
        te2 = (TextView) findViewById(R.id.textView_placee);
        te3 = (TextView) findViewById(R.id.textView_place);
        te1.setText("Territory Classification - Quantity");
        te2.setText("Territory Classification - Values");
        te3.setText("Territory Product");
        cal = Calendar.getInstance();
        cd = new ConnectionDetector(this);
        // Connectivity is checked once here; every tile click uses this cached result rather than
        // checking again.
        isInternet = cd.isConnectingToInternet();
        try {
            emp_id = Integer.parseInt(id);
        } catch (Exception e) {
            e.getMessage();
        }
        // Two-digit day and month and a four-digit year; the same string keys the deletes here and
        // the inserts in AsyncDetails.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        s_currentdate = dateFormat.format(cal.getTime());
        db = new Dbase(this);
        // Cached rows for today are cleared only when online, so offline users keep whatever was
        // stored earlier.
        if (isInternet) {
            db.deleteTerritory_classification(s_currentdate, JSONParser.LOGINid);
            db.deleteTerritory_classification_qty(s_currentdate, JSONParser.LOGINid);
            db.deleteTerritory_product(s_currentdate, JSONParser.LOGINid);
        }
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero count means tile 1 already has stored rows, so T1 opens without a
                // network call.
                count = db.getTerritoryCount("1");
                if (count != 0) {
                    Intent i = new Intent(Territory.this, T1.class);
                    i.putExtra("key", 1);
                    startActivity(i);
                } else {
                    if (isInternet) {
                        new AsyncDetails().execute("1", s_currentdate);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = db.getTerritoryCount("2");
                if (count != 0) {
                    Intent i = new Intent(Territory.this, T1.class);
                    i.putExtra("key", 2);
                    startActivity(i);
                } else {
                    if (isInternet) {
                        new AsyncDetails().execute("2", s_currentdate);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = db.getTerritoryCount("3");
                if (count != 0) {
                    Intent i = new Intent(Territory.this, T1.class);
                    i.putExtra("key", 3);
                    startActivity(i);
                } else {
                    if (isInternet) {
                        new AsyncDetails().execute("3", s_currentdate);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Parameters are the tile key ("1" to "3") and the date string. The returned list decides
     * whether T1 is opened.
     */
    private class AsyncDetails extends AsyncTask<String, Void, ArrayList<Territorydata>> {
        RestAPI api = new RestAPI(getApplicationContext());
        JSONObject obj;
        /**
         * Stays 0 until doInBackground parses the key; onPostExecute passes it to T1.
         */
        int passV;

        public AsyncDetails() {
            passV = 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Territory.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected ArrayList<Territorydata> doInBackground(String... params) {
            try {

                // Availability is checked again on the background thread, separately from the
                // cached isInternet flag.
                HasInternetAcess networkobj = new HasInternetAcess(Territory.this);
                isInternetPresent = networkobj.isAvailable();
                passV = Integer.parseInt(params[0]);
                if (isInternetPresent) {
                    // details is an activity field, replaced with a new list on each run that gets
                    // this far.
                    details = new ArrayList<Territorydata>();
                    if (passV == 1 || passV != 2) {
                    }

                    JSONArray jsonarr = obj.getJSONArray("Value");
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject O = jsonarr.getJSONObject(i);
                        Territorydata sale = new Territorydata();
                        // optString returns an empty string for a missing key instead of throwing,
                        // so incomplete rows are still added.
                        String opt = O.optString("AOPTarget");
                        sale.setAop_target(opt);
                        sale.setFyear(O.optString("finyear"));
                        sale.setAop_actual(O.optString("AOPActual"));
                        sale.setAchievements(O.optString("Achievement"));
                        if (passV == 1) {
                            sale.setProductlevel(O.optString("ProductLevel"));
                        } else {
                            sale.setProductlevel(O.optString("ProductLevel"));
                        }
                        details.add(sale);
                    }
                    // Key 1 is stored with insertTerritoryClassification_qty and key 2 with
                    // insertTerritoryClassification. Any other key goes to insertTerritorySales.
                    if (passV == 1) {
                        db.insertTerritoryClassification_qty(details, params[1], JSONParser.LOGINid, "0");
                    } else if (passV == 2) {
                        db.insertTerritoryClassification(details, params[1], JSONParser.LOGINid, "0");
                    } else {
                        db.insertTerritorySales(details, params[1], JSONParser.LOGINid, "0");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                String u = (e.getMessage().toString());
            }
            return details;
        }

        @Override
        protected void onPostExecute(ArrayList<Territorydata> res) {
            super.onPostExecute(res);
            // The dialog is dismissed before the result is checked, so it closes on every outcome.
            pd.dismiss();
            // Only a null result skips navigation; an empty list still opens T1.
            if (res != null) {
                Intent i = new Intent(Territory.this, T1.class);
                i.putExtra("key", passV);
                startActivity(i);

            }
        }
    }
}
