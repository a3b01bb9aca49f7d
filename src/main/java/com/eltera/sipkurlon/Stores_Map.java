/*
 * Shows stores on a Google Map, placing one marker per stored location coloured by franchise name,
 * and holds two background tasks that fetch store rows from the server and save them to the local
 * Dbase. onCreate relaxes the StrictMode thread policy, requests the map and opens the database.
 * onMapReady then centres the camera, sets the my-location layer according to permission and reads
 * the stores back from the database to place markers. After a successful fetch, the second task
 * passes the rows to run, which starts a GeocodingLocation request per address. mMap is set only
 * in onMapReady, so createPolygons depends on that having run.
 */
package com.eltera.sipkurlon;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.eltera.data.Map_storesdata;
import com.eltera.db.Dbase;
import com.eltera.utility.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Stores_Map extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs; marker placement and createPolygons both dereference it.
     */
    private GoogleMap mMap;

    static double latitude;

    static double longitude;
    String _address;
    String store_name;
    ProgressDialog pd;
    /**
     * Overwritten with each store row inside onMapReady; after the loop they hold the last row's
     * values.
     */
    String storename = "", storecode = "", franchisename = "", franchisetype = "", latlong = "", city = "", state = "";;

    static List<Address> res;
    Dialog myDialog;
    Dbase db;
    Polygon karnatakaRegion;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Written by getLocationFromAddress on each successful lookup and returned from it; a failed
     * lookup leaves the previous value in place.
     */
    LatLng p1 = null;
    /**
     * Hold the coordinates parsed for the current row in onMapReady; when only the second part
     * fails to parse, lat may already hold the new row's value.
     */
    Double lat = 0.0, longi = 0.0;
    ArrayList<HashMap<String, String>> adresses;

    String latstring, longstr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores__map);

        // permitAll turns off every thread-policy check, so network and disk calls made on the
        // main thread are not flagged; this applies on every SDK above 9.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called back once the map is ready; until then mMap stays null.
        mapFragment.getMapAsync(this);

        db = new Dbase(this);

        _address = "12 Sample Street, Example Town";
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
    }

    /**
     * Starts one geocoding request per store, in list order, with a new GeocoderHandler for each
     * call.
     */
    public void run(ArrayList<Map_storesdata> lstaddress) {
        for (int k = 0; k < lstaddress.size(); k++) {
            GeocodingLocation locationAddress = new GeocodingLocation();
            // The query is the address, a comma, the city, a space and the pincode, e.g. "5 Main
            // Rd,Town 123456".
            locationAddress.getAddressFromLocation(lstaddress.get(k).
                    getAddress() + "," + lstaddress.get(k).getCity() + " " + lstaddress.get(k).getPincode(),
                    getApplicationContext(), new GeocoderHandler());

        }
    }

    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;

            }

        }
    }

    /**
     * Returns the first of up to 5 Geocoder matches, or null when nothing matches. On IOException
     * it also returns null.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;

        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }

            Address location = address.get(0);

            // Also stored in the p1 field, which is what the method returns.
            p1 = new LatLng((location.getLatitude()), (location.getLongitude()));

        } catch (IOException ex) {

            ex.printStackTrace();
            return null;
        }

        return p1;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Fixed starting view at zoom 13, set before any markers are added.
        LatLng Koramangala = new LatLng(12.9716, 77.5946);
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(Koramangala, 13);
        googleMap.moveCamera(center);

        // The my-location layer is turned on when either fine or coarse location permission is
        // granted, and off only when both are missing; setMyLocationEnabled(true) without either
        // permission would throw a SecurityException.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(false);
        } else {

            googleMap.setMyLocationEnabled(true);
        }

        // Reads the rows saved in the database by the fetch tasks; nothing is drawn when it
        // returns no rows.
        ArrayList<Map_storesdata> storeslist = db.getkurlonandcompetitorstores();

        if (storeslist.size() > 0) {
            for (int i = 0; i < storeslist.size(); i++) {
                storename = storeslist.get(i).getDealerName();
                storecode = storeslist.get(i).getDealerCode();
                franchisename = storeslist.get(i).getFranchiseName();
                franchisetype = storeslist.get(i).getFranchiseType();
                latlong = storeslist.get(i).getLatlong();
                city = storeslist.get(i).getCity();
                state = storeslist.get(i).getState();

                // Rows whose Latlong has no comma get no marker. "12.97,77.59" gives lat 12.97 and
                // longi 77.59. A row with a missing part or a part that is not a number gets no
                // marker.
                if (latlong.contains(",")) {

                    String[] arrlatlong = latlong.split(",");
                    try {
                        // Double.valueOf trims surrounding whitespace, so "12.97, 77.59" also
                        // parses; with three parts such as "12.9,77.5,0" only the first two are
                        // used.
                        lat = Double.valueOf(arrlatlong[0]);
                        longi = Double.valueOf(arrlatlong[1]);
                    } catch (RuntimeException e) {
                        // continue skips both the marker and the info-window setup, for this row
                        // only.
                        continue;
                    }

                    LatLng place = new LatLng(lat, longi);


                    // Four franchise names are matched ignoring case: the first keeps the default
                    // marker and the other three use the blue, pink and green drawables. Any other
                    // name gets no marker, although the info-window setup below still runs for
                    // that row.
                    if (storeslist.get(i).getFranchiseName().equalsIgnoreCase("Kurlon")) {
                        mMap.addMarker(new MarkerOptions().position(place).title(storename).snippet(franchisename + "(" + franchisetype + ")"));

                    } else if (storeslist.get(i).getFranchiseName().equalsIgnoreCase("Sleepwell")) {
                        //blue
                        mMap.addMarker(new MarkerOptions().position(place).title(storename).snippet(franchisename + "(" + franchisetype + ")").icon(BitmapDescriptorFactory.fromResource(R.drawable.markerblues)));
                    } else if (storeslist.get(i).getFranchiseName().equalsIgnoreCase("Peps")) {
                        //pink
                        mMap.addMarker(new MarkerOptions().position(place).title(storename).snippet(franchisename + "(" + franchisetype + ")").icon(BitmapDescriptorFactory.fromResource(R.drawable.markerpinks)));
                    } else if (storeslist.get(i).getFranchiseName().equalsIgnoreCase("Duroflex")) {
                        //green
                        mMap.addMarker(new MarkerOptions().position(place).title(storename).snippet(franchisename + "(" + franchisetype + ")").icon(BitmapDescriptorFactory.fromResource(R.drawable.markergreens)));
                    }

                    // Set again for every row that has a comma; each call replaces the previous
                    // adapter, so one adapter serves all markers. Returning null from
                    // getInfoWindow keeps the default window frame and takes its inside from
                    // getInfoContents.
                    googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        @Override
                        public View getInfoWindow(Marker arg0) {
                            return null;
                        }

                        @Override
                        public View getInfoContents(Marker arg0) {
                            // Inflated anew for each info window shown; title holds the store name
                            // and snippet holds the franchise name with its type in brackets, e.g.
                            // "Name(Type)".
                            View v = getLayoutInflater().inflate(R.layout.custom_storedetails, null);

                            TextView tvTitle = ((TextView) v.findViewById(R.id.title));
                            tvTitle.setText(arg0.getTitle());

                            TextView tvSnippet = ((TextView) v.findViewById(R.id.snippet));
                            tvSnippet.setText(arg0.getSnippet());

                            return v;
                        }
                    });

                    googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker marker) {

                            // Only records the tapped marker's title in store_name.
                            store_name = marker.getTitle();
                        }
                    });

                }

            }
        }
    }

    /**
     * Draws a red outline of 23 points, with the first point repeated as the last to close it,
     * geodesic edges and no click handling; the Polygon is kept in karnatakaRegion. It
     * dereferences mMap, so it must be called after onMapReady.
     */
    public void createPolygons() {

        karnatakaRegion = mMap.addPolygon(new PolygonOptions()
                .add(new LatLng(12.770259, 74.855947),
                        new LatLng(11.685832, 76.426992),
                        new LatLng(11.771888, 77.404775),
                        new LatLng(12.115839, 77.778311),
                        new LatLng(12.255443, 77.459707),
                        new LatLng(12.855961, 77.943105),
                        new LatLng(12.754187, 78.206777),
                        new LatLng(13.316104, 78.574819),
                        new LatLng(13.951367, 77.811269),
                        new LatLng(14.265687, 76.932363),
                        new LatLng(15.110549, 76.784048),
                        new LatLng(15.041596, 77.108145),
                        new LatLng(15.909802, 77.069692),
                        new LatLng(16.041828, 77.492666),
                        new LatLng(18.282796, 77.558584),
                        new LatLng(18.413144, 77.250967),
                        new LatLng(17.393864, 76.218252),
                        new LatLng(17.461996, 75.614004),
                        new LatLng(16.974028, 75.652456),
                        new LatLng(16.500590, 74.290151),
                        new LatLng(15.798526, 73.858916),
                        new LatLng(15.727158, 73.683135),
                        new LatLng(12.770259, 74.855947)).
                        geodesic(true).
                        strokeColor(Color.RED).clickable(false));


    }


    /**
     * Fetches store rows with coordinates and builds one Map_storesdata per element of the
     * response's Value array. When there is at least one row it saves them through
     * db.Insertcompetitorstores; the map is not redrawn.
     */
    private class AsyncKurlon_Copmetitorstores_latlong extends AsyncTask<String, Void, ArrayList<Map_storesdata>> {

        /**
         * The API client and the result list are created with the task instance, and an AsyncTask
         * can be executed only once, so each fetch needs a new instance.
         */
        RestAPI api = new RestAPI(Stores_Map.this);
        String error = "";
        JSONObject jsonObject = null;
        JSONObject object = null;
        JSONArray jsonArray = null;
        /**
         * Returned from doInBackground, so onPostExecute's parameter and this field are the same
         * list.
         */
        ArrayList<Map_storesdata> storeslist = new ArrayList<>();

        @Override
        protected ArrayList<Map_storesdata> doInBackground(String... strings) {
            try {
                jsonObject = api.getkurlon_competitorstores_latlong();
                // getJSONArray throws when Value is absent or is not an array, and that exception
                // becomes error like any other in the block; keys missing inside an element become
                // empty strings through optString.
                jsonArray = jsonObject.getJSONArray("Value");

                for (int i = 0; i < jsonArray.length(); i++) {
                    Map_storesdata csdata = new Map_storesdata();
                    object = jsonArray.getJSONObject(i);

                    csdata.setId(object.optString("Id", ""));
                    csdata.setDealerCode(object.optString("DealerCode", ""));
                    csdata.setDealerName(object.optString("DealerName", ""));
                    csdata.setFranchiseName(object.optString("FranchiseName", ""));
                    csdata.setFranchiseType(object.optString("FranchiseType", ""));
                    csdata.setAddress(object.optString("Address", ""));
                    csdata.setCity(object.optString("City", ""));
                    csdata.setState(object.optString("State", ""));
                    csdata.setPincode(object.optString("Pincode", ""));
                    csdata.setLatlong(object.optString("Latlong", ""));
                    storeslist.add(csdata);
                }

                // An empty array skips the database write, and onPostExecute then reports a server
                // error.
                if (storeslist.size() > 0) {

                    db.Insertcompetitorstores(storeslist);
                }

            } catch (Exception e) {
                // Falls back to toString when the exception has no message, so error is never left
                // empty after a failure.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }


            return storeslist;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Stores_Map.this);
            pd.show();
            pd.setCancelable(false);
            pd.setMessage("loading outlet details.. please wait");
        }

        @Override
        protected void onPostExecute(ArrayList<Map_storesdata> csdata) {
            super.onPostExecute(csdata);
            // Checked in order: any error first, then success when rows were read; otherwise the
            // response was read but its Value array was empty.
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(Stores_Map.this, "error : \n" + error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else if (storeslist.size() > 0) {
                pd.dismiss();
                Toast.makeText(Stores_Map.this, "Success", Toast.LENGTH_SHORT).show();
            } else {
                pd.dismiss();
                // Shows the full response object, which cannot be null here: a failed call would
                // have set error and taken the first branch.
                Toast.makeText(Stores_Map.this, "server error > " + jsonObject, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same fetch, parse and save as the task above but calls getkurlon_competitorstores, and after
     * a fetch with no error it hands the rows to run.
     */
    private class AsyncKurlon_Copmetitorstores extends AsyncTask<String, Void, ArrayList<Map_storesdata>> {

        RestAPI api = new RestAPI(Stores_Map.this);
        String error = "";
        JSONObject jsonObject = null;
        JSONObject object = null;
        JSONArray jsonArray = null;
        ArrayList<Map_storesdata> storeslist = new ArrayList<>();

        @Override
        protected ArrayList<Map_storesdata> doInBackground(String... strings) {
            try {
                jsonObject = api.getkurlon_competitorstores();
                jsonArray = jsonObject.getJSONArray("Value");

                for (int i = 0; i < jsonArray.length(); i++) {
                    Map_storesdata csdata = new Map_storesdata();
                    object = jsonArray.getJSONObject(i);

                    csdata.setId(object.optString("Id", ""));
                    csdata.setDealerCode(object.optString("DealerCode", ""));
                    csdata.setDealerName(object.optString("DealerName", ""));
                    csdata.setFranchiseName(object.optString("FranchiseName", ""));
                    csdata.setFranchiseType(object.optString("FranchiseType", ""));
                    csdata.setAddress(object.optString("Address", ""));
                    csdata.setCity(object.optString("City", ""));
                    csdata.setState(object.optString("State", ""));
                    csdata.setPincode(object.optString("Pincode", ""));
                    csdata.setLatlong(object.optString("Latlong", ""));
                    storeslist.add(csdata);
                }

                if (storeslist.size() > 0) {

                    db.Insertcompetitorstores(storeslist);
                }

            } catch (Exception e) {
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }


            return storeslist;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Stores_Map.this);
            pd.show();
            pd.setCancelable(false);
            pd.setMessage("loading outlet details.. please wait");
        }

        @Override
        protected void onPostExecute(ArrayList<Map_storesdata> csdata) {
            super.onPostExecute(csdata);
            // Unlike the other task, an empty result with no error still shows Success, and run
            // then starts no requests because the list has no rows.
            if (!error.equalsIgnoreCase("")) {
                Toast.makeText(Stores_Map.this, "error : \n" + error, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {

                pd.dismiss();

                Toast.makeText(Stores_Map.this, "Success", Toast.LENGTH_SHORT).show();

                // onPostExecute runs on the main thread, so every geocoding request is started
                // from there, one per row.
                run(storeslist);

            }
        }
    }
}
