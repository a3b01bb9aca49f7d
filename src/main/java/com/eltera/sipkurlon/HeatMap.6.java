package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.eltera.data.MapMonthWiseSales;
import java.util.ArrayList;
import java.util.HashMap;

public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    Context context;
    private GoogleMap mMap;

    TextView dcrTitle;
    TextView visited;
    TextView notVisited;
    TextView perc;
    ProgressDialog pd;

    ArrayList<MapMonthWiseSales> salesMList = new ArrayList<>();
    HashMap<String, MapMonthWiseSales> salesMGrowth = new HashMap<>();
    HashMap<String, MapMonthWiseSales> hygASO = new HashMap<>();
    HashMap<String , ArrayList<MapMonthWiseSales>> salesMRegion = new HashMap<>();

    String[] monthsShort;

    float totalCurrentSale = 0f;
    float totalLastSale = 0f;
    float totalCurrentTarget = 0f;
    float totalLastTarget = 0f;
    double totalGrowth = 0;

    double cameraPos = 0;

    Marker kaMarker;
    Marker apMarker;
    Marker tnMarker;
    Marker klMarker;
    Marker mhMarker;
    Marker gujMarker;
    Marker bhrMarker;
    Marker wbMarker;
    Marker mpMarker;
    Marker dlMarker;
    Marker upMarker;

    HashMap<String, ArrayList<Marker>> markers = new HashMap<>();

    int kaColor = 0;
    int apColor = 0;
    int tnColor = 0;
    int klColor = 0;
    int mhColor = 0;
    int gujColor = 0;
    int bhrColor = 0;
    int wbColor = 0;
    int mpColor = 0;
    int dlColor = 0;
    int upColor = 0;

    MapMonthWiseSales kaMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales apMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales tnMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales klMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales mhMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales gujMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales bhrMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales wbMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales mpMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales dlMapMSale = new MapMonthWiseSales();
    MapMonthWiseSales upMapMSale = new MapMonthWiseSales();

    int selectedMonth = 0;
    String LMonth = "";

    // Aggregates the loaded monthwise sales per region and per ASO, then refreshes the map labels and markers
    private class GetMonthwiseSalesAchievement extends AsyncTask<String, Void, Void> {

        /**
         * Runs on the UI thread after the background work, which is why the views, dialog and map
         * are touched directly here.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Maps and totals are reset on every run so a reload for another month does not add
            // onto the previous figures.
            salesMGrowth = new HashMap<>();
            hygASO = new HashMap<>();
            MapMonthWiseSales temp = new MapMonthWiseSales();
            totalCurrentSale = 0;
            totalLastSale = 0;
            totalGrowth = 0;
            totalCurrentTarget = 0;
            totalLastTarget = 0;

            for (MapMonthWiseSales sales: salesMList) {
                if (salesMGrowth.containsKey(sales.getRegionCode())) {
                    Double _growth = 0.00;
                    String _size = salesMGrowth.get(sales.getRegionCode()).getSize();
                    _size += "1";


                    // Merged sums are written back as two-decimal strings, so each later record
                    // for the same region adds to the rounded value.
                    Double _currentSale = Double.valueOf(Double.parseDouble(sales.getCurrMonthAchievement()))
                            + Double.valueOf(Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getCurrMonthAchievement()));
                    Double _lastSale = Double.valueOf(Double.parseDouble(sales.getLastMonthAchievement()))
                            + Double.valueOf(Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getLastMonthAchievement()));

                    Double _diff = (_currentSale - _lastSale);
                    // Growth is the percentage change against last month, e.g. current 1200 and
                    // last 1000 give 200/1000*100 = 20.00.
                    _growth = _diff / _lastSale * 100;
                    // A region whose combined last-month sale is 0 gives Infinity (or NaN when
                    // current is also 0), so growth is shown as 0.00 instead.
                    if (_growth.isNaN() || _growth.isInfinite()) {
                        _growth = 0.00;
                    }

                    float _CurrMonthTarget = (float)Double.parseDouble(sales.getCurrMonthTarget() )
                                            + (float)Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getCurrMonthTarget());
                    float _LastMonthTarget = (float)Double.parseDouble(sales.getLastMonthTarget() )
                                            + (float)Double.parseDouble(salesMGrowth.get(sales.getRegionCode()).getLastMonthTarget());

                    String _finalGrowth = String.format("%.2f", _growth);
                    String _finalSize = String.format("%.2f", Float.valueOf(_size));
                    String _finalCurrSale = String.format("%.2f", _currentSale);
                    String _finalLastSale = String.format("%.2f", _lastSale);
                    String _finalCurrTarget = String.format("%.2f", _CurrMonthTarget);
                    String _finalLastTarget = String.format("%.2f", _LastMonthTarget);

                    // The first record of a region is stored itself, not a copy, so these setters
                    // also change that element of salesMList.
                    temp = salesMGrowth.get(sales.getRegionCode());
                    temp.setGrowth(String.valueOf(_finalGrowth));
                    temp.setSize(String.valueOf(_finalSize));
                    temp.setCurrMonthAchievement(String.valueOf(_finalCurrSale));
                    temp.setLastMonthAchievement(String.valueOf(_finalLastSale));
                    temp.setCurrMonthTarget(String.valueOf(_finalCurrTarget));
                    temp.setLastMonthTarget(String.valueOf(_finalLastTarget));

                    salesMGrowth.put(sales.getRegionCode(), temp);
                }
                else {
                    // A region seen only once keeps that record's own growth and figures as they
                    // came in; only merged regions get growth recomputed here.
                    salesMGrowth.put(sales.getRegionCode(), sales);
                }

                // Totals read each record as it is reached, before any later merge writes into it.
                totalGrowth += Double.valueOf(sales.getGrowth());
                totalCurrentSale += Double.parseDouble(sales.getCurrMonthAchievement());
                totalLastSale += Double.parseDouble(sales.getLastMonthAchievement());
                totalCurrentTarget += Double.parseDouble(sales.getCurrMonthTarget());
                totalLastTarget += Double.parseDouble(sales.getLastMonthTarget());

                if (hygASO.containsKey(sales.getPlantName())) {
                    String _size = hygASO.get(sales.getPlantName()).getSize();

                    _size += "1";
                    double _growth = 0;
                    // Each value is cast to int before adding, so fractions are dropped per
                    // record: 10.9 plus 5.7 gives 10 + 5 = 15.
                    int _currentSale = (int)Double.parseDouble(sales.getCurrMonthAchievement()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getCurrMonthAchievement());
                    int _lastSale = (int)Double.parseDouble(sales.getLastMonthAchievement()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getLastMonthAchievement());
                    int _CurrMonthTarget = (int)Double.parseDouble(sales.getCurrMonthTarget()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getCurrMonthTarget());
                    int _LastMonthTarget = (int)Double.parseDouble(sales.getLastMonthTarget()) + (int)Double.parseDouble(hygASO.get(sales.getPlantName()).getLastMonthTarget());


                    double _diff = (_currentSale - _lastSale);
                    _growth = _diff / _lastSale * 100;

                    temp = hygASO.get(sales.getPlantName());
                    temp.setGrowth(String.valueOf(_growth));
                    temp.setSize(String.valueOf(_size));
                    temp.setCurrMonthAchievement(String.valueOf(_currentSale));
                    temp.setLastMonthAchievement(String.valueOf(_lastSale));
                    temp.setCurrMonthTarget(String.valueOf(_CurrMonthTarget));
                    temp.setLastMonthTarget(String.valueOf(_LastMonthTarget));

                    hygASO.put(sales.getPlantName(), temp);
                }
                else {
                    hygASO.put(sales.getPlantName(), sales);
                }
            }

            ArrayList<MapMonthWiseSales> list;
            for (String key: hygASO.keySet()) {
                String region = hygASO.get(key).getRegionCode();
                if (salesMRegion.containsKey(region)) {
                    list = salesMRegion.get(region);
                    list.add(hygASO.get(key));
                    salesMRegion.put(region, list);
                }
                else {
                    list = new ArrayList<MapMonthWiseSales>();
                    list.add(hygASO.get(key));
                    salesMRegion.put(region, list);
                }
            }




            for (String region: salesMGrowth.keySet()) {
                temp = salesMGrowth.get(region);
                int color = 0;
                double per = Double.valueOf(temp.getGrowth());
                // Color setter
                if (per >= 75) {
                    color = 0;
                } else if (per < 75 && per >= 50) {
                    color = 0;
                } else if (per < 50 && per >= 20) {
                    color = 2;
                } else if (per < 20 && per > 1) {
                    color = 2;
                } else {
                    color = 3;
                }
                temp.setColor(color);
                // Region codes match case-insensitively; a code outside R01 to R11 gets a color
                // but no field or marker, and a region absent from the data keeps its earlier
                // record and color.
                if (region.equalsIgnoreCase("R10")) {
                    apMapMSale = temp;
                    apColor = apMapMSale.getColor();
                    System.out.println("R10 " + apColor + " percentage: " + Double.valueOf(apMapMSale.getGrowth())/25);
                } else if (region.equalsIgnoreCase("R11")) {
                    tnMapMSale = temp;
                    tnColor = tnMapMSale.getColor();
                    System.out.println("R11 " + tnColor + " percentage: " + Double.valueOf(tnMapMSale.getGrowth())/14);
                } else if (region.equalsIgnoreCase("R07")) {
                    kaMapMSale = temp;
                    kaColor = kaMapMSale.getColor();
                    System.out.println("R07 " + kaColor + " percentage: " + Double.valueOf(kaMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R06")) {
                    klMapMSale = temp;
                    klColor = klMapMSale.getColor();
                    System.out.println("R06 " + klColor + " percentage: " + Double.valueOf(klMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R05")) {
                    mhMapMSale = temp;
                    mhColor = mhMapMSale.getColor();
                    System.out.println("R05 " + mhColor + " percentage: " + Double.valueOf(mhMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R01")) {
                    bhrMapMSale = temp;
                    bhrColor = bhrMapMSale.getColor();
                    System.out.println("R01 " + bhrColor + " percentage: " + Double.valueOf(bhrMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R02")) {
                    wbMapMSale = temp;
                    wbColor = wbMapMSale.getColor();
                    System.out.println("R02 " + wbColor + " percentage: " + Double.valueOf(wbMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R03")) {
                    mpMapMSale = temp;
                    mpColor = mpMapMSale.getColor();
                    System.out.println("R03 " + mpColor + " percentage: " + Double.valueOf(mpMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R04")) {
                    gujMapMSale = temp;
                    gujColor = gujMapMSale.getColor();
                    System.out.println("R04 " + gujColor + " percentage: " + Double.valueOf(gujMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R08")) {
                    dlMapMSale = temp;
                    dlColor = dlMapMSale.getColor();
                    System.out.println("R08 " + dlColor + " percentage: " + Double.valueOf(dlMapMSale.getGrowth())/22);
                } else if (region.equalsIgnoreCase("R09")) {
                    upMapMSale = temp;
                    upColor = upMapMSale.getColor();
                    System.out.println("R09 " + upColor + " percentage: " + Double.valueOf(upMapMSale.getGrowth())/22);
                }
            }
            // Dismiss spinner
            if (pd.isShowing()) {
                pd.dismiss();
            }

            String _finalCurrSale = String.format("%.2f", totalCurrentSale);
            String _finalLastSale = String.format("%.2f", totalLastSale);
            String _finalCurrTarget = String.format("%.2f", totalCurrentTarget);
            String _finalLastTarget = String.format("%.2f", totalLastTarget);
            // Updating sales targets parameters
            visited.setText(Html.fromHtml("<font color='#FF8800'>" + monthsShort[selectedMonth] + "</font>:-    Sales: " + _finalCurrSale + ",  Target: " + _finalCurrTarget));
            // LMonth must be a whole-number string indexing monthsShort; anything else throws
            // before the labels and markers are redrawn.
            notVisited.setText(Html.fromHtml("<font color='#FF8800'>" + monthsShort[Integer.parseInt(LMonth)] + "</font>:-    Sales: " + _finalLastSale + ", Target: " + _finalLastTarget));
            // Averages the per-record growth over all records, truncated toward zero: growths 10,
            // 20 and 35.5 give 65.5/3 = 21.8, shown as "21%". An empty list gives 0.0/0 = NaN,
            // which the int cast turns into 0.
            perc.setText((int)(totalGrowth/salesMList.size()) + "%");
            dcrTitle.setText("ALL Regions");

            // All eleven markers are assigned together below, so checking kaMarker alone tells
            // whether the earlier set exists to be removed.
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

            // The cast applies to cameraPos before the multiply, so the fraction is dropped first:
            // cameraPos 3.7 gives 3*2+1 = 7, and 0 gives 1.
            int size = (int)cameraPos*2+1;

            kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaMapMSale.getGrowth() + "%", 0,  size);
            apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apMapMSale.getGrowth() + "%", 0, size);
            tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnMapMSale.getGrowth() + "%", 0, size);
            klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klMapMSale.getGrowth() + "%", 0, size);
            mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n" + mhMapMSale.getGrowth() + "%", 0, size);
            gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujMapMSale.getGrowth() + "%", 0, size);
            bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrMapMSale.getGrowth() + "%", 0, size);
            wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbMapMSale.getGrowth() + "%", 0, size);
            mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpMapMSale.getGrowth() + "%", 0, size);
            dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlMapMSale.getGrowth() + "%", 0, size);
            upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upMapMSale.getGrowth() + "%", 0, size);

            updatePolygons();
            LatLng india = new LatLng(21.767900, 78.871800);
            // Every refresh re-centres on the fixed point at zoom 4.54, discarding any pan or zoom
            // the user made.
            CameraUpdate cameraUpdate2 = CameraUpdateFactory.newLatLngZoom(india, 4.54f);
            mMap.animateCamera(cameraUpdate2);

            // Previous ASO markers are removed first so a refresh replaces them instead of
            // stacking a second set on the map.
            if (!markers.isEmpty()) {
                removeMASOMarkers(markers);
            }
            markers = addMASOMarker(salesMRegion);
        }
    }
}
