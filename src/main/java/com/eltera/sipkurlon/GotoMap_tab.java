/*
 * Shows a day-by-day table of route visits and launches the route screen for the chosen day.
 * onCreateView builds the views and fills a spinner with 23 day labels. It then loads day 1's
 * visits from Dbase into a MapLayout inside rtable. Picking a spinner entry turns its zero-based
 * position into a one-based day number, reloads the table for that day and stores the number in
 * Pickeddday. The floating button reads Pickeddday only when pressed, checks location and internet
 * access, and passes the number to RouteBO.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.eltera.data.Routemap;
import com.eltera.db.Dbase;
import com.eltera.map.GPSTracker;
import com.eltera.table.MapLayout;
import com.eltera.utility.ConnectionDetector;
import com.eltera.utility.GoogleMapApi;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class GotoMap_tab extends Fragment {
    View root;
    protected GoogleApiClient mGoogleApiClient;
    Spinner day;
    FloatingActionButton gotomap;
    RelativeLayout rtable;
    TableLayout table;
    Dbase db;
    ArrayList<Routemap> routevalues = new ArrayList<Routemap>();
    Context c, cc;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    GoogleMapApi api;
    ProgressDialog pd;
    /**
     * These are labels only; the list position, not the text, selects the day, so position 0 means
     * day 1 and position 22 means day 23.
     */
    String[] days = {"Day 1", "Day 2", "Day 3", "Day 4", "Day 5", "Day 6", "Day 7", "Day 8", "Day 9", "Day 10",
            "Day 11", "Day 12", "Day 13", "Day 14", "Day 15", "Day 16", "Day 17", "Day 18", "Day 19", "Day 20", "Day 21",
            "Day 22", "Day 23"};
    /**
     * Day number sent to RouteBO; it stays -1 until the spinner reports a selection, so a button
     * press before that sends -1.
     */
    int Pickeddday = -1;


    public GotoMap_tab() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.gotomap_tab, container, false);
        Fabric.with(getActivity(), new Crashlytics());
        c = getActivity();
        // Built once per view and shared with every GPSTracker the button creates.
        mGoogleApiClient = new GoogleMapApi().buildGoogleApiClient(getActivity().getApplicationContext());
        day = (Spinner) root.findViewById(R.id.spinner_weekdate);
        gotomap = (FloatingActionButton) root.findViewById(R.id.fab_gotomap);
        rtable = (RelativeLayout) root.findViewById(R.id.r_gotomap);
        db = new Dbase(getActivity());
        cc = getActivity();
        cd = new ConnectionDetector(getActivity());
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(getActivity(), R.layout.date_spinner_item, days);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        day.setAdapter(dataAdapter);
        // Cleared first so rtable holds only the one MapLayout added below.
        rtable.removeAllViews();
        // Loads day "1" to match the spinner's first entry before any selection arrives.
        List<Routemap> lables = db.GetTodayVist("1");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rtable.addView(new MapLayout(cc, lables), params);
        try {
            gotomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new tracker is made on each press from the shared client.
                    GPSTracker gps = new GPSTracker(getActivity(), mGoogleApiClient);

                    // Location is checked before connectivity, so with both off the user sees only
                    // the GPS message.
                    if (gps.canGetLocation()) {
                        isInternetPresent = cd.isConnectingToInternet();

                        if (isInternetPresent) {
                            Intent i = new Intent(getActivity(), RouteBO.class);
                            // The extra key "day" carries the one-based day number, or -1 if none
                            // was picked.
                            i.putExtra("day", Pickeddday);
                            startActivity(i);
                        } else {
                            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Enable GPS", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            String dfd = e.getMessage().toString();
        }


        day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String choosedate = day.getSelectedItem()
                        .toString();
                int position = day.getSelectedItemPosition();
                // Shifts to one-based numbering: position 4 ("Day 5") gives "5" for the database
                // query.
                position = position + 1;
                String date = Integer.toString(position);

                String selectdate = choosedate.substring(0, 3);
                // The old table is removed before the new one is added, so switching days replaces
                // the table rather than stacking a second one.
                rtable.removeAllViews();
                List<Routemap> lables = db.GetTodayVist(date);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rtable.addView(new MapLayout(cc, lables), params);
                // Updated after the table so the button later launches the day now on screen.
                Pickeddday = position;


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });


        return root;
    }

}
