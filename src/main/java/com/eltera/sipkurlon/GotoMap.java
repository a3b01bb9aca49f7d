/*
 * Shows the planned visits for a chosen weekday and opens the route screen for that day. Picking a
 * day in the spinner queries Dbase by the day's first three letters, replaces the content of
 * rtable with a MapLayout built from the result, and remembers the spinner position. The floating
 * button checks that GPSTracker can get a location and then that the device is online, in that
 * order, before starting RouteBO with the remembered position as the "day" extra.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.Routemap;
import com.eltera.db.Dbase;
import com.eltera.map.GPSTracker;
import com.eltera.table.MapLayout;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class GotoMap extends Activity {

    Spinner week;
    FloatingActionButton gotomap;
    Context cc;
    RelativeLayout rtable;
    TableLayout table;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    GoogleMapApi api;
    ProgressDialog pd;

    protected GoogleApiClient mGoogleApiClient;
    String[] weekarray = {"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday"};
    ArrayList<Routemap> routevalues = new ArrayList<>();

    /**
     * Spinner position of the last selected day, from 0 for Monday to 6 for Sunday. It stays -1
     * until the spinner reports a selection, and that value is what RouteBO receives.
     */
    int Pickeddday = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goto_map);

        cc = GotoMap.this;
        // Built once here and handed to a new GPSTracker on every button tap.
        mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getApplicationContext());
        week = (Spinner) findViewById(R.id.spinner_weekdate);
        gotomap = (FloatingActionButton) findViewById(R.id.fab_gotomap);
        rtable = (RelativeLayout) findViewById(R.id.r_gotomap);
        cd = new ConnectionDetector(getApplicationContext());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(GotoMap.this, R.layout.date_spinner_item, weekarray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        week.setAdapter(dataAdapter);

        gotomap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GPSTracker gps = new GPSTracker(GotoMap.this, mGoogleApiClient);
                // GPS is checked before connectivity, so with both off the user sees only "Enable
                // GPS".
                if (gps.canGetLocation()) {
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        Intent i = new Intent(GotoMap.this, RouteBO.class);
                        i.putExtra("day", Pickeddday);

                        startActivity(i);
                    } else {
                        Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enable GPS", Toast.LENGTH_LONG).show();
                }
            }
        });


        week.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                String item = week.getSelectedItem().toString();

                // The query key is the first three letters of the day's name, so "Wednesday" gives
                // "Wed"; every weekarray entry must be at least three letters long.
                String day = item.substring(0, 3);
                // Cleared before adding, so that only one MapLayout, the one for the current day,
                // is shown.
                rtable.removeAllViews();

                List<Routemap> lables = null;


                Dbase dbase = new Dbase(getApplicationContext());
                lables = dbase.GetTodayVist(day);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				rtable.addView(new MapLayout(cc,lables), params);
                // Set after the table is rebuilt; the button reads it at tap time, so it sends the
                // latest selected day.
                Pickeddday = position;


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }




}
