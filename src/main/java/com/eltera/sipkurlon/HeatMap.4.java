package com.eltera.sipkurlon;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.eltera.data.MapMonthWiseSales;
import com.eltera.data.MapSales;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    LatLngBounds bounds = null;
    HashMap<String,MapSales> salesASO = new HashMap<String,MapSales>();
    HashMap<String,MapMonthWiseSales> hygASO = new HashMap<String,MapMonthWiseSales>();
    HashMap<String,ArrayList<Marker>> markers = new HashMap<String,ArrayList<Marker>>();
    int[] salesIconList = new int[]{R.drawable.location_blue_done, R.drawable.location_blue_not_done};
    private String mapType = "visits";
    int selectedMonth=0;
    String LMonth="";
    String[] months;

    /**
     * Markers are created only on the first call, when currentMarkerList is empty. Later calls
     * reuse and re-show that list and ignore markerList. The caller must keep the returned list
     * and pass it back as currentMarkerList.
     */
    public ArrayList<Marker> addDlrMarker( ArrayList<LatLng> markerList, Polygon dlrPolygon,
ArrayList<Marker> currentMarkerList,ArrayList<Marker> remainMarkerList) {
        ArrayList<Marker> idList = new ArrayList<>();

        for (Marker marker : remainMarkerList) {
            marker.setVisible(false);
        }

        if (currentMarkerList.size() == 0) {

            for (LatLng ll : markerList) {
                Marker marker = mMap.addMarker(new MarkerOptions().position(ll));
                idList.add(marker);
            }

        } else {

            idList = currentMarkerList;
            for (Marker marker : currentMarkerList) {

                marker.setVisible(true);
            }
        }

        zoomToPoly(mMap,dlrPolygon);
        return idList;
    }


    /**
     * Markers start hidden and carry the plant name as snippet, the key the info window uses in
     * salesASO. A growth value containing "-" selects the second icon.
     */
    public HashMap<String,ArrayList<Marker>> addASOMarker(HashMap<String, ArrayList<MapSales>>  aso) {

        ArrayList<Marker> markerList = new ArrayList<>();

        HashMap<String,ArrayList<Marker>> asoMarkers = new HashMap<String,ArrayList<Marker>>();

        for (String rg : aso.keySet()) {

            ArrayList<Marker> rgMarker = new ArrayList<>();
            for (MapSales ms : aso.get(rg)) {
                Marker marker = null;

                int im = salesIconList[0];
                if(ms.getGrowth().contains("-")){
                    im = salesIconList[1];
                }

                marker = mMap.addMarker(new MarkerOptions().
                        position(ms.getLatLang()).
                        icon(BitmapDescriptorFactory.fromResource(im)));
                marker.setVisible(false);
                marker.setSnippet(ms.getPlantName());
                rgMarker.add(marker);
            }

            asoMarkers.put(rg,rgMarker);
        }

        return asoMarkers;
    }

    /**
     * Removes the markers from the map only. The HashMap still holds the removed Marker objects,
     * so it must not be shown again.
     */
    void removeMASOMarkers (HashMap<String,ArrayList<Marker>> aso){


        for (String rg : aso.keySet()) {
            ArrayList<Marker> markerList = aso.get(rg);
            for(Marker  m : markerList) {
                m.remove();
            }

        }

    }



    /**
     * Same as addASOMarker, but the snippet keys into hygASO.
     */
    public HashMap<String,ArrayList<Marker>> addMASOMarker(HashMap<String, ArrayList<MapMonthWiseSales>>  aso) {

        ArrayList<Marker> markerList = new ArrayList<>();

        HashMap<String,ArrayList<Marker>> asoMarkers = new HashMap<String,ArrayList<Marker>>();

        for (String rg : aso.keySet()) {

            ArrayList<Marker> rgMarker = new ArrayList<>();
            for (MapMonthWiseSales ms : aso.get(rg)) {
                Marker marker = null;

                int im = salesIconList[0];
                if(ms.getGrowth().contains("-")){
                    im = salesIconList[1];
                }

                marker = mMap.addMarker(new MarkerOptions().
                        position(ms.getLatLang()).
                        icon(BitmapDescriptorFactory.fromResource(im)));
                marker.setVisible(false);
                marker.setSnippet(ms.getPlantName());
                rgMarker.add(marker);
            }

            asoMarkers.put(rg,rgMarker);
        }

        return asoMarkers;
    }

    /**
     * rg must be a key of aso. All regions are hidden first so only that region stays visible.
     */
    public void showRegionMarkers(HashMap<String,ArrayList<Marker>> aso, String rg) {

        ArrayList<Marker> rgMarkers = aso.get(rg);

        for (String rgm : aso.keySet()) {

            ArrayList<Marker> rgmmarkers = aso.get(rgm);
            for(Marker m : rgmmarkers){
                m.setVisible(false);
            }
        }

        for (Marker m: rgMarkers){
            m.setVisible(true);
        }

    }

    public void hideMarkers(HashMap<String,ArrayList<Marker>> aso){

        for (String rg : aso.keySet()) {

            ArrayList<Marker> rgMarkers = aso.get(rg);
            for(Marker m : rgMarkers){
               m.setVisible(false);
           }
        }
    }

    /**
     * Returns null without touching the map when any argument is null or fontSizeSp is not
     * positive. The bitmap is the measured text size plus padding on every side.
     */
    public Marker addText(Context context, GoogleMap myMapObject, LatLng location, String text, int padding, int fontSizeSp) {
        Marker marker = null;
        if (context != null && myMapObject != null && location != null && text != null && fontSizeSp > 0) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(fontSizeSp);
            textView.setMinimumHeight(100);
            textView.setMaxLines(6);
            textView.setMinLines(2);
            textView.setTextColor(Color.WHITE);

            Paint paintText = textView.getPaint();

            Rect boundsText = new Rect();
            paintText.getTextBounds(text, 0, textView.length(), boundsText);
            // With CENTER alignment the x passed to drawText is the horizontal middle of the text,
            // so width / 2 centres it.
            paintText.setTextAlign(Paint.Align.CENTER);
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;

            Bitmap bmpText = Bitmap.createBitmap(boundsText.width() + 2 * padding, boundsText.height() + 2 * padding, conf);

            Canvas canvasText = new Canvas(bmpText);

            paintText.setColor(Color.WHITE);

            // The baseline sits padding plus bounds.bottom above the bitmap's bottom edge, so
            // descenders stay inside. Example: text bounds 40 high with bottom 8 and padding 10
            // give a 60-pixel bitmap and a baseline at y 42.
            canvasText.drawText(text, canvasText.getWidth() / 2, canvasText.getHeight() - padding - boundsText.bottom, paintText);

            // Anchor (0.5, 1) puts the bottom centre of the label on the location, so the text
            // sits above the point.
            MarkerOptions markerOptions = new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromBitmap(bmpText)).anchor(0.5f, 1);
            marker = myMapObject.addMarker(markerOptions);
            marker.hideInfoWindow();
        }
        return marker;
    }

    /**
     * Replaces any earlier adapter. Because getInfoWindow never returns null, getInfoContents is
     * never consulted.
     */
    private void addMarkerCallback(GoogleMap mMap) {

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                System.out.println("marker Id: " + marker.getId());


                View v = getLayoutInflater().inflate(R.layout.route_plan_emp_list, null);
                TextView name_emp = (TextView) v.findViewById(R.id.name_emp);
                TextView pjp_update = (TextView) v.findViewById(R.id.pjp_update);
                ImageView im = (ImageView) v.findViewById(R.id.map_icon);


                // The snippet set when markers were added is the lookup key. Which map it is
                // looked up in depends on mapType, and any other type returns the layout unfilled.
                if(mapType.equalsIgnoreCase("mSale")) {
                    MapMonthWiseSales mp = hygASO.get(marker.getSnippet());
                    if (mp != null) {
                        name_emp.setText("ASO Name: " + mp.getPlantName() );
                        // LMonth must already hold an integer index into months, as must
                        // selectedMonth. The default empty LMonth makes parseInt throw.
                        pjp_update.setText( months[selectedMonth]+ " Sales: " + mp.getCurrMonthAchievement()+" , Target: "+mp.getCurrMonthTarget()+"\n" + months[Integer.parseInt(LMonth)]+" Sales: "+ mp.getLastMonthAchievement()+" , Target: "+mp.getLastMonthTarget()+"\nSales Growth: "+mp.getGrowth()+"%");
                        im.setVisibility(View.GONE);

                    }
                }else if(mapType.equalsIgnoreCase("ySale")){
                    MapSales mp = salesASO.get(marker.getSnippet());
                    if(mp != null){
                        name_emp.setText("ASO Name: " + mp.getPlantName());
                        pjp_update.setText("Growth: "+mp.getGrowth()+"%");

                        im.setVisibility(View.GONE);
                    }
                }
                return v;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }


    /**
     * Polygons are built before the background task starts.
     */
    public void getData() {
        createPolygons();
        new GetEmployees().execute();


    }

    /**
     * The camera only moves once the map has loaded. Each call replaces the previous loaded
     * callback, and the callback reads the shared bounds field when it runs, so the latest call
     * wins. An empty list leaves the camera alone.
     */
    public void zoomToMarkers(GoogleMap mMap, final List<Marker> markers) {

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (Marker marker : markers) {
            boundsBuilder.include(marker.getPosition());
        }

        if (markers.size() > 0) {
            bounds = boundsBuilder.build();

            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 70);
                    // A single point gives zero-size bounds, so a fixed zoom of 15 is used
                    // instead.
                    if(markers.size() == 1){
                        cu = CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 15f);
                    }
                    HeatMap.this.mMap.animateCamera(cu);
                }

            });
        }
    }

    /**
     * The polygon needs at least one point, because LatLngBounds.Builder.build throws on an empty
     * builder. This call shares the bounds field and loaded callback with zoomToMarkers.
     */
    public void zoomToPoly(GoogleMap mMap, final Polygon polygon) {

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (LatLng ll : polygon.getPoints()) {
            boundsBuilder.include(ll);
        }

        bounds = boundsBuilder.build();

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 10);
                mMap.animateCamera(cu);
            }

        });

    }


      private String getMapsApiDirectionsUrl(LatLng src, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + Double.toString(src.latitude) + ","
                + Double.toString(src.longitude);

        // Destination of route
        String str_dest = "destination=" + Double.toString(dest.latitude) + ","
                + Double.toString(dest.longitude);

        String sensor = "sensor=false";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "http://maps.googleapis.com/maps/api/directions/" + output+ "?" + parameters;

        return url;
    }

    /**
     * With no waypoints this falls back to the plain origin-to-destination URL.
     */
    private String getMapsApiDirectionsWithWaypointUrl(LatLng src, LatLng dest, ArrayList<String> lwpoints) {

        StringBuilder urlString = new StringBuilder();

        if(lwpoints.size() > 0) {
            urlString.append("http://maps.googleapis.com/maps/api/directions/json");
            urlString.append("?origin=");// from
            urlString.append(Double.toString(src.latitude));
            urlString.append(",");
            urlString.append(Double.toString(src.longitude));
            urlString.append("&destination=");// to
            urlString.append(Double.toString(dest.latitude));
            urlString.append(",");
            urlString.append(Double.toString(dest.longitude));

            urlString.append("&waypoints=optimize:true|");

            for (String wayPoint : lwpoints) {
                urlString.append("via:" + wayPoint);
            }

            urlString.append( "&sensor=false");

        }else{
            urlString.append(getMapsApiDirectionsUrl(src, dest));
        }
        return urlString.toString();
    }

    /**
     * Rolls forward a month, goes to day 1, then steps back a day. For the 31st of January, adding
     * a month clamps to February 28, day 1 then gives February 1, and one day back gives January
     * 31. An unparsable input returns an empty string instead of throwing.
     */
    String getLastDay(String startDate) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        String lasDayofTheMonth = "";
        try {
            dt = formatter.parse(startDate);
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(dt);
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.DATE, -1);

            Date lastDayOfMonth = calendar.getTime();

            lasDayofTheMonth = formatter.format(lastDayOfMonth);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lasDayofTheMonth;
    }

    /**
     * Returns the last day of the month before date. Unlike getLastDay, a parse failure propagates
     * to the caller.
     */
    private static String getPreviousMonthDate(String date) throws ParseException {
        // date format set
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // getting a string, convert it to a date
        Date dt = format.parse(date);
        // Now using Calendar instance
        Calendar cal = Calendar.getInstance();
        // Setting current date to a calendar
        cal.setTime(dt);
        // Setting date to first day of the calendar month
        cal.set(Calendar.DATE, 1);
        // Incrementing date by -1 = last day of previous month.
        cal.add(Calendar.DATE, -1);
        // Now getting back from calendar to date
        Date preMonthDate = cal.getTime();
        // Returning a date format we need
        return format.format(preMonthDate);
    }


    /**
     * Asks for at most 5 matches and skips those without coordinates. With no Geocoder or an
     * IOException the list comes back empty. getFromLocationName can block on a network lookup.
     */
    public  ArrayList<LatLng> getLatLangFromAddress(String strAddress){

        ArrayList<LatLng> ll = new ArrayList<>();

        if (Geocoder.isPresent()) {

            Geocoder coder = new Geocoder(this);
            List<Address> address;
            try {
                address = coder.getFromLocationName(strAddress, 5);


                for(Address a : address) {
                    if (a.hasLatitude() && a.hasLongitude()) {
                        ll.add(new LatLng(a.getLatitude(), a.getLongitude()));
                    }
                 }

            } catch (IOException e) {
            }
        }

        return ll;
    }






}
