package com.eltera.sipkurlon;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.eltera.data.HygieneCard;
import com.eltera.data.MapDcr;
import com.eltera.data.MapMonthWiseSales;
import com.eltera.data.MapSales;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the regions as coloured polygons on a satellite map. Tapping a region fills the text views
 * with that region's figures for the current mapType. Zooming redraws a label per region with its
 * percentage.
 */
public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs. Every listener and updatePolygons relies on it being set.
     */
    private GoogleMap mMap;

    /**
     * The click listener writes to all four views, so they must be bound before the first polygon
     * click.
     */
    TextView visited, notVisited, perc, dcrTitle;
    /**
     * Passed to addText whenever labels are drawn, so it must be set before the first camera
     * change that reaches zoom above 4.5.
     */
    Context context;

    /**
     * The click listener tells regions apart by equals on these fields. They must be the Polygon
     * objects held by this map, or no branch will match.
     */
    Polygon
            karnatakaRegion, maharashtraRegion, keralaRegion, tamilRegion, apRegion, gujaratRegion, biharRegion,
            wbRegion, mpRegion, dlRegion, upRegion;

    /**
     * Keyed by region code, R01 to R11. Every code must be present before hyg mode is used, since
     * the click and camera listeners dereference the lookup result directly.
     */
    HashMap<String, HygieneCard> hygRegion = new HashMap<String, HygieneCard>();

    /**
     * Holds the zoom of the latest camera change. The label redraw reads the zoom straight from
     * the callback, not from this field.
     */
    double cameraPos = 0;

    /**
     * Text labels drawn by addText in the camera listener. They are removed and recreated on every
     * camera change.
     */
    Marker kaMarker, apMarker, tnMarker, klMarker, mhMarker, gujMarker, wbMarker, bhrMarker, mpMarker, dlMarker, upMarker;

    /**
     * Keyed by the same region codes as hygRegion. The lists are shown per region on click and
     * hidden after polygons are recoloured.
     */
    HashMap<String, ArrayList<Marker>> markers = new HashMap<String, ArrayList<Marker>>();

    /**
     * Both arrays must cover every index that selectedMonth and LMonth can hold, because the mSale
     * and AP hyg text reads them directly.
     */
    String months[], monthsShort[];
    // Region fill colours, indexed by the per-region colour fields below
    String regionColorList[] = new String[]{"#6600ff00", "#66339900", "#66ffff00", "#66ff0000", "#80ff00", "#e67300"};

    // karnataka AP Tamilnadu Kerala Maharashtra Guj Bihar Wb mp Del Up

    int kaColor = 0, apColor = 0, tnColor = 0,
            klColor = 0, mhColor = 0, gujColor = 0,
            bhrColor = 0, wbColor = 0, mpColor = 0,
            dlColor = 0, upColor = 0;

    /**
     * Visit figures per region, used when mapType is visits or any unmatched value. The click
     * listener parses the visited counts as integers.
     */
    MapDcr
            kaMapDcr = new MapDcr(),
            apMapDcr = new MapDcr(),
            tnMapDcr = new MapDcr(),
            klMapDcr = new MapDcr(),
            mhMapDcr = new MapDcr(),
            gujMapDcr = new MapDcr(),
            bhrMapDcr = new MapDcr(),
            wbMapDcr = new MapDcr(),
            mpMapDcr = new MapDcr(),
            dlMapDcr = new MapDcr(),
            upMapDcr = new MapDcr();

    /**
     * Yearly sales per region, used in ySale mode for the click text and for the label percentage
     * (growth).
     */
    MapSales
            kaMapSale = new MapSales(),
            apMapSale = new MapSales(),
            tnMapSale = new MapSales(),
            klMapSale = new MapSales(),
            mhMapSale = new MapSales(),
            gujMapSale = new MapSales(),
            bhrMapSale = new MapSales(),
            wbMapSale = new MapSales(),
            mpMapSale = new MapSales(),
            dlMapSale = new MapSales(),
            upMapSale = new MapSales();

    /**
     * Monthly sales per region, used in mSale mode. The click text pairs the current-month figures
     * with the last-month figures.
     */
    MapMonthWiseSales
            kaMapMSale = new MapMonthWiseSales(),
            apMapMSale = new MapMonthWiseSales(),
            tnMapMSale = new MapMonthWiseSales(),
            klMapMSale = new MapMonthWiseSales(),
            mhMapMSale = new MapMonthWiseSales(),
            gujMapMSale = new MapMonthWiseSales(),
            bhrMapMSale = new MapMonthWiseSales(),
            wbMapMSale = new MapMonthWiseSales(),
            mpMapMSale = new MapMonthWiseSales(),
            dlMapMSale = new MapMonthWiseSales(),
            upMapMSale = new MapMonthWiseSales();


    // one of: visits, ySale, mSale, hyg
    private String mapType = "visits";
    /**
     * selectedMonth indexes months and monthsShort, so it must stay within the bounds of both
     * arrays.
     */
    int selectedMonth = 0;

    /**
     * LMonth must hold a decimal index into monthsShort before a polygon is clicked in mSale mode.
     * With the empty default, Integer.parseInt throws NumberFormatException.
     */
    String LMonth = "";

    /**
     * The camera is placed first so the map opens on the whole country at zoom 5. getData runs
     * before any listener is attached, so clicks and camera moves only see what was loaded by
     * then.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        CameraUpdate
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(21.7679, 78.8718), 5);


        // moveCamera jumps without animation to the given centre and zoom.
        googleMap.moveCamera(cameraUpdate);

        getData();


        // Satellite tiles sit under the translucent region fills, because most fill colours carry
        // an alpha byte.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // Each region branch fills notVal, popVal and perVal for the current mapType. These feed
        // the visited, notVisited and perc views in that order. Every mode except visits also
        // shows the region's markers under its code.
        mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override
            public void onPolygonClick(Polygon polygon) {
                System.out.println("polygon Id: " + polygon.getId());
                String notVal = "", popVal = "", perVal = "";
                String altVisited = "";
                ArrayList<Marker> prevMarkers = new ArrayList<>();

                // Zoom and stroke highlight happen before the region lookup, so even a polygon
                // that matches no branch is zoomed to and outlined.
                zoomToPoly(mMap, polygon);
                polygon.setStrokeColor(Color.MAGENTA);

                if (polygon.equals(karnatakaRegion)) {
                    Log.d("test", "Karnataka Region");
                }

                int total;

                if (polygon.equals(karnatakaRegion)) {
                    Toast.makeText(getApplicationContext(), "Karnataka Region", Toast.LENGTH_SHORT).show();
                    dcrTitle.setText("Karnataka Region");

                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + kaMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + kaMapSale.getLastyrAcheivement();
                        perVal = kaMapSale.getGrowth() + "%";
                        // Region markers are shown for the sales and hygiene modes only. A
                        // visits-mode click leaves them as they are.
                        showRegionMarkers(markers, "R07");


                    } else if (mapType.equalsIgnoreCase("mSale")) {

                        // monthsShort[selectedMonth] names the current month and
                        // monthsShort[LMonth] the comparison month. The font tag is only rendered
                        // when the text goes through Html.fromHtml without being turned back into
                        // a String.
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + kaMapMSale.getCurrMonthAchievement() + ",  Target: " + kaMapMSale.getCurrMonthTarget();
                        // If LMonth parses to an index outside monthsShort, this line throws
                        // before any text is shown.
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + kaMapMSale.getLastMonthAchievement() + ",  Target: " + kaMapMSale.getLastMonthTarget();
                        perVal = kaMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R07");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        // Despite the labels, the first line carries the total dealer count and
                        // the second carries the submitted dealer count. The same holds for every
                        // region's hyg branch.
                        notVal = " Current Month Achievement: " + hygRegion.get("R07").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R07").getSubmittedDealersCount();
                        perVal = hygRegion.get("R07").getPercentage() + "%";
                        showRegionMarkers(markers, "R07");

                    } else {
                        // Both counts must be numeric strings. A null or non-numeric value makes
                        // Integer.parseInt throw before any label text is set.
                        total = Integer.parseInt(kaMapDcr.getPlannedandVisited()) + Integer.parseInt(kaMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + kaMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + kaMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + kaMapDcr.getPlannedandNotVisited();
                        perVal = kaMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(apRegion)) {
                    Toast.makeText(getApplicationContext(), "AP Region", Toast.LENGTH_SHORT).show();
                    dcrTitle.setText("AP Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + apMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + apMapSale.getLastyrAcheivement();
                        perVal = apMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R10");


                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + apMapMSale.getCurrMonthAchievement() + ",  Target: " + apMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + apMapMSale.getLastMonthAchievement() + ",  Target: " + apMapMSale.getLastMonthTarget();
                        perVal = apMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R10");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        // Only the AP branch labels its hygiene lines with month names. It reads
                        // months[selectedMonth - 1], so a selectedMonth of 0 throws
                        // ArrayIndexOutOfBoundsException here.
                        notVal = months[selectedMonth] + " Month Achievement: " + hygRegion.get("R10").getTotalDealerCount();
                        popVal = months[(selectedMonth - 1)] + " Month Achievement: " + hygRegion.get("R10").getSubmittedDealersCount();
                        perVal = hygRegion.get("R10").getPercentage() + "%";
                        showRegionMarkers(markers, "R10");

                    } else {
                        total = Integer.parseInt(apMapDcr.getPlannedandVisited()) + Integer.parseInt(apMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + apMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + apMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + apMapDcr.getPlannedandNotVisited();
                        perVal = apMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(tamilRegion)) {
                    Toast.makeText(getApplicationContext(), "Tamilnadu Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("Tamilnadu Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + tnMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + tnMapSale.getLastyrAcheivement();
                        perVal = tnMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R11");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + tnMapMSale.getCurrMonthAchievement() + ",  Target: " + tnMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + tnMapMSale.getLastMonthAchievement() + ",  Target: " + tnMapMSale.getLastMonthTarget();
                        perVal = tnMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R11");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R11").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R11").getSubmittedDealersCount();
                        perVal = hygRegion.get("R11").getPercentage() + "%";
                        showRegionMarkers(markers, "R11");

                    } else {
                        total = Integer.parseInt(tnMapDcr.getPlannedandVisited()) + Integer.parseInt(tnMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + tnMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + tnMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + tnMapDcr.getPlannedandNotVisited();
                        perVal = tnMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(keralaRegion)) {
                    Toast.makeText(getApplicationContext(), "Kerala Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("Kerala Region");

                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + klMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + klMapSale.getLastyrAcheivement();
                        perVal = klMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R06");

                    } else if (mapType.equalsIgnoreCase("mSale")) {

                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + klMapMSale.getCurrMonthAchievement() + ",  Target: " + klMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + klMapMSale.getLastMonthAchievement() + ",  Target: " + klMapMSale.getLastMonthTarget();
                        perVal = klMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R06");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R06").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R06").getSubmittedDealersCount();
                        perVal = hygRegion.get("R06").getPercentage() + "%";
                        showRegionMarkers(markers, "R06");

                    } else {
                        total = Integer.parseInt(klMapDcr.getPlannedandVisited()) + Integer.parseInt(klMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + klMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + klMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + klMapDcr.getPlannedandNotVisited();
                        perVal = klMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(maharashtraRegion)) {
                    Toast.makeText(getApplicationContext(), "Maharashtra Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("Maharashtra Region");

                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + mhMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + mhMapSale.getLastyrAcheivement();
                        perVal = mhMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R05");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + mhMapMSale.getCurrMonthAchievement() + ",  Target: " + mhMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + mhMapMSale.getLastMonthAchievement() + ",  Target: " + mhMapMSale.getLastMonthTarget();
                        perVal = mhMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R05");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R05").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R05").getSubmittedDealersCount();
                        perVal = hygRegion.get("R05").getPercentage() + "%";
                        showRegionMarkers(markers, "R05");

                    } else {
                        total = Integer.parseInt(mhMapDcr.getPlannedandVisited()) + Integer.parseInt(mhMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + mhMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + mhMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + mhMapDcr.getPlannedandNotVisited();
                        perVal = mhMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(gujaratRegion)) {

                    Toast.makeText(getApplicationContext(), "GUJ/RAJ Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("GUJ/RAJ Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + gujMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + gujMapSale.getLastyrAcheivement();
                        perVal = gujMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R04");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + gujMapMSale.getCurrMonthAchievement() + ",  Target: " + gujMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + gujMapMSale.getLastMonthAchievement() + ",  Target: " + gujMapMSale.getLastMonthTarget();
                        perVal = gujMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R04");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R04").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R04").getSubmittedDealersCount();
                        perVal = hygRegion.get("R04").getPercentage() + "%";
                        showRegionMarkers(markers, "R04");

                    } else {
                        total = Integer.parseInt(gujMapDcr.getPlannedandVisited()) + Integer.parseInt(gujMapDcr.getUnPlannedandVisited());
                        notVal = " Planned And Visited : " + gujMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + gujMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + gujMapDcr.getPlannedandNotVisited();
                        perVal = gujMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(mpRegion)) {
                    Toast.makeText(getApplicationContext(), "MP/CHT Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("MP/CHT Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + mpMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + mpMapSale.getLastyrAcheivement();
                        perVal = mpMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R03");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + mpMapMSale.getCurrMonthAchievement() + ",  Target: " + mpMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + mpMapMSale.getLastMonthAchievement() + ",  Target: " + mpMapMSale.getLastMonthTarget();
                        perVal = mpMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R03");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R03").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R03").getSubmittedDealersCount();
                        perVal = hygRegion.get("R03").getPercentage() + "%";
                        showRegionMarkers(markers, "R03");

                    } else {
                        total = Integer.parseInt(mpMapDcr.getPlannedandVisited()) + Integer.parseInt(mpMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + mpMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + mpMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + mpMapDcr.getPlannedandNotVisited();
                        perVal = mpMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(upRegion)) {
                    Toast.makeText(getApplicationContext(), "UP/UTL Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("UP/UTL Region");


                    if (mapType.equalsIgnoreCase("ySale")) {

                        notVal = " Current Year Achievement: " + upMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + upMapSale.getLastyrAcheivement();
                        perVal = upMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R09");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + upMapMSale.getCurrMonthAchievement() + ",  Target: " + upMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + upMapMSale.getLastMonthAchievement() + ",  Target: " + upMapMSale.getLastMonthTarget();
                        perVal = upMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R09");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R09").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R09").getSubmittedDealersCount();
                        perVal = hygRegion.get("R09").getPercentage() + "%";
                        showRegionMarkers(markers, "R09");

                    } else {
                        total = Integer.parseInt(upMapDcr.getPlannedandVisited()) + Integer.parseInt(upMapDcr.getUnPlannedandVisited());

                        // For UP, DL and BHR both visit counts go into notVal and altVisited stays
                        // empty. Html.fromHtml treats the newline as whitespace, so the two counts
                        // show on one line.
                        notVal = " Planned And Visited : " + upMapDcr.getPlannedandVisited() + "\n UnPlanned And Visited : " + upMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + upMapDcr.getPlannedandNotVisited();
                        perVal = upMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(dlRegion)) {
                    Toast.makeText(getApplicationContext(), "DL/PU/HP/HY/JK Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("DL/PU/HP/HY/JK Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + dlMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + dlMapSale.getLastyrAcheivement();
                        perVal = dlMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R08");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + dlMapMSale.getCurrMonthAchievement() + ",  Target: " + dlMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + dlMapMSale.getLastMonthAchievement() + ",  Target: " + dlMapMSale.getLastMonthTarget();
                        perVal = dlMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R08");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R08").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R08").getSubmittedDealersCount();
                        perVal = hygRegion.get("R08").getPercentage() + "%";
                        showRegionMarkers(markers, "R08");

                    } else {
                        total = Integer.parseInt(dlMapDcr.getPlannedandVisited()) + Integer.parseInt(dlMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + dlMapDcr.getPlannedandVisited() + "\n UnPlanned And Visited : " + dlMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + dlMapDcr.getPlannedandNotVisited();
                        perVal = dlMapDcr.getPercentage() + "%";

                    }

                } else if (polygon.equals(biharRegion)) {
                    Toast.makeText(getApplicationContext(), "BHR/JKD/NE Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("BHR/JKD/NE Region");
                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + bhrMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + bhrMapSale.getLastyrAcheivement();
                        perVal = bhrMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R01");
                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + bhrMapMSale.getCurrMonthAchievement() + ",  Target: " + bhrMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + bhrMapMSale.getLastMonthAchievement() + ",  Target: " + bhrMapMSale.getLastMonthTarget();
                        perVal = bhrMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R01");
                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R01").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R01").getSubmittedDealersCount();
                        perVal = hygRegion.get("R01").getPercentage() + "%";
                        showRegionMarkers(markers, "R01");

                    } else {
                        total = Integer.parseInt(bhrMapDcr.getPlannedandVisited()) + Integer.parseInt(bhrMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + bhrMapDcr.getPlannedandVisited() + "\n UnPlanned And Visited : " + bhrMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + bhrMapDcr.getPlannedandNotVisited();
                        perVal = bhrMapDcr.getPercentage() + "%";

                    }


                } else if (polygon.equals(wbRegion)) {
                    Toast.makeText(getApplicationContext(), "WB/OR Region", Toast.LENGTH_LONG).show();
                    dcrTitle.setText("WB/OR Region");


                    if (mapType.equalsIgnoreCase("ySale")) {
                        notVal = " Current Year Achievement: " + wbMapSale.getCurrYrAchievement();
                        popVal = " Last Year Achievement: " + wbMapSale.getLastyrAcheivement();
                        perVal = wbMapSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R02");

                    } else if (mapType.equalsIgnoreCase("mSale")) {
                        notVal = "<font color=\'#FF8800\'>" + monthsShort[selectedMonth] + "</font>" + ":-    Sales: " + wbMapMSale.getCurrMonthAchievement() + ",  Target: " + wbMapMSale.getCurrMonthTarget();
                        popVal = "<font color=\'#FF8800\'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>" + ":-    Sales: " + wbMapMSale.getLastMonthAchievement() + ",  Target: " + wbMapMSale.getLastMonthTarget();
                        perVal = wbMapMSale.getGrowth() + "%";
                        showRegionMarkers(markers, "R02");

                    } else if (mapType.equalsIgnoreCase("hyg")) {
                        notVal = " Current Month Achievement: " + hygRegion.get("R02").getTotalDealerCount();
                        popVal = " Last Month Achievement: " + hygRegion.get("R02").getSubmittedDealersCount();
                        perVal = hygRegion.get("R02").getPercentage() + "%";
                        showRegionMarkers(markers, "R02");

                    } else {
                        total = Integer.parseInt(wbMapDcr.getPlannedandVisited()) + Integer.parseInt(wbMapDcr.getUnPlannedandVisited());

                        notVal = " Planned And Visited : " + wbMapDcr.getPlannedandVisited();
                        altVisited = " UnPlanned And Visited : " + wbMapDcr.getUnPlannedandVisited();
                        popVal = " Not Visited: " + wbMapDcr.getPlannedandNotVisited();
                        perVal = wbMapDcr.getPercentage() + "%";

                    }
                }

                // In visits mode the two visit lines are joined outside Html.fromHtml, so the
                // newline survives. Joining with a String turns the Spanned into plain text, which
                // is harmless here because visit strings carry no font tags. If the clicked
                // polygon matched no region, every string is still empty, so the fields are
                // cleared and dcrTitle keeps its old title.
                if (mapType.equalsIgnoreCase("visits")) {
                    visited.setText(Html.fromHtml(notVal) + "\n" + Html.fromHtml(altVisited));
                    notVisited.setText(Html.fromHtml(popVal));
                    perc.setText(perVal);
                } else {

                    // Other modes keep the Spanned, so the orange month name from the mSale font
                    // tag stays coloured.
                    visited.setText(Html.fromHtml(notVal));
                }

                // These two calls run in every mode. For visits they set the same values again.
                notVisited.setText(Html.fromHtml(popVal));
                perc.setText(perVal);

            }

        });


        // Every camera change works out each region's percentage for the current mapType: growth
        // for the two sales modes, and percentage for hyg and visits. It then replaces all text
        // labels at a size suited to the zoom.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                System.out.println("camera position: " + cameraPosition.zoom);

                String apPerc;

                if (mapType.equalsIgnoreCase("ySale")) {
                    // A null growth value would print as "null%" in the label, because the value
                    // goes straight into string concatenation.
                    apPerc = apMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    apPerc = apMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    // hygRegion.get runs on every camera move in hyg mode, not only on clicks. A
                    // missing region code gives null and throws on any pan or zoom.
                    apPerc = String.valueOf(hygRegion.get("R10").getPercentage());
                } else {
                    apPerc = String.valueOf(apMapDcr.getPercentage());
                }

                String kaPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    kaPerc = kaMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    kaPerc = kaMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    kaPerc = String.valueOf(hygRegion.get("R07").getPercentage());
                } else {
                    kaPerc = String.valueOf(kaMapDcr.getPercentage());
                }

                String tnPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    tnPerc = tnMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    tnPerc = tnMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    tnPerc = String.valueOf(hygRegion.get("R11").getPercentage());
                } else {
                    tnPerc = String.valueOf(tnMapDcr.getPercentage());
                }

                String klPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    klPerc = klMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    klPerc = klMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    klPerc = String.valueOf(hygRegion.get("R06").getPercentage());
                } else {
                    klPerc = String.valueOf(klMapDcr.getPercentage());
                }

                String mhPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    mhPerc = mhMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    mhPerc = mhMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    mhPerc = String.valueOf(hygRegion.get("R05").getPercentage());
                } else {
                    mhPerc = String.valueOf(mhMapDcr.getPercentage());
                }

                String gujPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    gujPerc = gujMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    gujPerc = gujMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    gujPerc = String.valueOf(hygRegion.get("R04").getPercentage());
                } else {
                    gujPerc = String.valueOf(gujMapDcr.getPercentage());
                }

                String bhrPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    bhrPerc = bhrMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    bhrPerc = bhrMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    bhrPerc = String.valueOf(hygRegion.get("R01").getPercentage());
                } else {
                    bhrPerc = String.valueOf(bhrMapDcr.getPercentage());
                }

                String wbPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    wbPerc = wbMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    wbPerc = wbMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    wbPerc = String.valueOf(hygRegion.get("R02").getPercentage());
                } else {
                    wbPerc = String.valueOf(wbMapDcr.getPercentage());
                }

                String mpPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    mpPerc = mpMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    mpPerc = mpMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    mpPerc = String.valueOf(hygRegion.get("R03").getPercentage());
                } else {
                    mpPerc = String.valueOf(mpMapDcr.getPercentage());
                }

                String dlPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    dlPerc = dlMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    dlPerc = dlMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    dlPerc = String.valueOf(hygRegion.get("R08").getPercentage());
                } else {
                    dlPerc = String.valueOf(dlMapDcr.getPercentage());
                }


                String upPerc;
                if (mapType.equalsIgnoreCase("ySale")) {
                    upPerc = upMapSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("mSale")) {
                    upPerc = upMapMSale.getGrowth();
                } else if (mapType.equalsIgnoreCase("hyg")) {
                    upPerc = String.valueOf(hygRegion.get("R09").getPercentage());
                } else {
                    upPerc = String.valueOf(upMapDcr.getPercentage());
                }


                // Stored before the labels are redrawn.
                cameraPos = cameraPosition.zoom;

                // All eleven label markers are assigned together in the same branch, so a non-null
                // kaMarker means every other label marker is non-null too. When the zoom is 5.5
                // exactly, or 4.5 and below, the old labels are removed and no new ones are drawn,
                // so the labels vanish at those zoom levels.
                if (kaMarker != null) {
                    kaMarker.remove();
                    apMarker.remove();
                    tnMarker.remove();
                    klMarker.remove();
                    mhMarker.remove();
                    gujMarker.remove();
                    bhrMarker.remove();
                    wbMarker.remove();
                    mpMarker.remove();
                    dlMarker.remove();
                    upMarker.remove();
                }


                // Redraw the region labels with a font size that follows the zoom level
                if (cameraPosition.zoom > 5.5) {

                    // The cast binds before the multiply, so only the whole part of the zoom
                    // counts. For example, zoom 6.7 gives 6 * 2 + 2 = 14.
                    int fontSize = ((int) cameraPosition.zoom * 2) + 2;
                    // Each label shows the region name and code on one line and its percentage
                    // below. The coordinates are the fixed anchor points of the labels.
                    kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaPerc + "%", 0, fontSize);

                    apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apPerc + "%", 0, fontSize);
                    tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnPerc + "%", 0, fontSize);
                    klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klPerc + "%", 0, fontSize);
                    mhMarker = addText(context, mMap, new LatLng(19.69641, 74.526602), "MH Region-R05 \n" + mhPerc + "%", 0, fontSize);
                    gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujPerc + "%", 0, fontSize);
                    bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrPerc + "%", 0, fontSize);
                    wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbPerc + "%", 0, fontSize);
                    mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpPerc + "%", 0, fontSize);
                    dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlPerc + "%", 0, fontSize);
                    upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upPerc + "%", 0, fontSize);


                } else if (cameraPosition.zoom < 5.5 && cameraPosition.zoom > 4.5) {

                    // This branch only covers zoom strictly between 4.5 and 5.5. The start zoom of
                    // 5 lands here: 5 * 2 + 1 = 11. Zoom 4.8 gives 4 * 2 + 1 = 9.
                    int fontSize = ((int) cameraPosition.zoom * 2) + 1;
                    kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaPerc + "%", 0, fontSize);

                    apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apPerc + "%", 0, fontSize);
                    tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnPerc + "%", 0, fontSize);
                    klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klPerc + "%", 0, fontSize);
                    mhMarker = addText(context, mMap, new LatLng(19.69641, 74.526602), "MH Region-R05 \n" + mhPerc + "%", 0, fontSize);
                    gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujPerc + "%", 0, fontSize);
                    bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrPerc + "%", 0, fontSize);
                    wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbPerc + "%", 0, fontSize);
                    mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpPerc + "%", 0, fontSize);
                    dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlPerc + "%", 0, fontSize);
                    upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upPerc + "%", 0, fontSize);
                }


            }
        });

        // Registered last, after both listeners are attached.
        addMarkerCallback(mMap);


    }

    /**
     * Recolours every region from regionColorList using its colour index, then hides any region
     * markers on show. All eleven polygons must exist, and each colour index must be 0 to 5, or
     * the array lookup throws.
     */
    public void updatePolygons() {
        // Color.parseColor reads "#AARRGGBB" with alpha first. "#66..." entries are translucent,
        // while the six-digit entries at index 4 and 5 are fully opaque.
        karnatakaRegion.setFillColor(Color.parseColor(regionColorList[kaColor]));
        apRegion.setFillColor(Color.parseColor(regionColorList[apColor]));
        tamilRegion.setFillColor(Color.parseColor(regionColorList[tnColor]));
        keralaRegion.setFillColor(Color.parseColor(regionColorList[klColor]));
        maharashtraRegion.setFillColor(Color.parseColor(regionColorList[mhColor]));
        gujaratRegion.setFillColor(Color.parseColor(regionColorList[gujColor]));
        biharRegion.setFillColor(Color.parseColor(regionColorList[bhrColor]));
        wbRegion.setFillColor(Color.parseColor(regionColorList[wbColor]));
        mpRegion.setFillColor(Color.parseColor(regionColorList[mpColor]));
        dlRegion.setFillColor(Color.parseColor(regionColorList[dlColor]));
        upRegion.setFillColor(Color.parseColor(regionColorList[upColor]));

        // Markers are hidden after the recolouring, so a recolour always ends with no region
        // markers on show until the next region click.
        if(markers!=null && markers.size()>0)
            hideMarkers(markers);

    }

}
