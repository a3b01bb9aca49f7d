package com.eltera.sipkurlon;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.eltera.data.MapSales;
import com.eltera.server.HasInternetAcess;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sales heat map. Loads sales achievement data in the background, groups it
 * by region and ASO, colours each region and places the map labels.
 */
public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    Context context;
    private GoogleMap mMap;
    ArrayList<MapSales> salesList = new ArrayList<>();
    HashMap<String, MapSales> salesGrowth = new HashMap<>();
    HashMap<String, MapSales> salesASO = new HashMap<>();
    HashMap<String, ArrayList<MapSales>> salesRegion = new HashMap<>();
    float totalCurrentSale = 0;
    float totalLastSale = 0;
    TextView  visited, notVisited, perc, dcrTitle;
    double totalGrowth = 0;
    double cameraPos = 0;
    HashMap<String, ArrayList<Marker>> markers = new HashMap<>();


    Marker kaMarker, apMarker, tnMarker, klMarker, mhMarker, gujMarker, bhrMarker, wbMarker, mpMarker, dlMarker, upMarker;

    int kaColor = 0, apColor=0, tnColor=0, klColor=0, mhColor=0, gujColor=0, bhrColor=0, wbColor=0, mpColor=0, dlColor=0, upColor=0;
    MapSales kaMapSale = new MapSales();
    MapSales apMapSale = new MapSales();
    MapSales tnMapSale = new MapSales();
    MapSales klMapSale = new MapSales();
    MapSales mhMapSale = new MapSales();
    MapSales gujMapSale = new MapSales();
    MapSales bhrMapSale = new MapSales();
    MapSales wbMapSale = new MapSales();
    MapSales mpMapSale = new MapSales();
    MapSales dlMapSale = new MapSales();
    MapSales upMapSale = new MapSales();

    ProgressDialog pd;

    /**
     * Background load of sales for a date range: params[0] is the from-date and params[1] the
     * to-date, both "yyyy-MM-dd", and both must be present. An empty string selects the default
     * for that end.
     */
    private class GetSalesAchievement extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pd must already be non-null here. A new dialog is only built when none is showing,
            // so a repeated run does not stack a second spinner.
            if (!pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading Sales Achievement... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setCancelable(false);
                pd.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {

            RestAPI api = new RestAPI(HeatMap.this.getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(HeatMap.this.getApplicationContext());
            if (obj.isAvailable()) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String date = sdf.format(Calendar.getInstance().getTime());
                    // An empty from-date falls back to the fixed start date, and an empty to-date
                    // falls back to today, formatted the same way.
                    String fromdate = params[0].isEmpty() ? "2017-02-01" : params[0];
                    String todate = params[1].isEmpty() ? date : params[1];
                    if(params[0].isEmpty()){
                    }

                    Log.d("Current date",date);



                    JSONObject data = api.GetSalesAchievement(fromdate, todate);
                    Log.d("data",data.toString());
                    // salesList is only cleared and refilled on a successful reply. A failed or
                    // offline call leaves the previous list in place.
                    if (data.optBoolean("Successful", false)) {
                        JSONArray emps = data.optJSONArray("Value");
                        salesList.clear();
                        for (int i = 0; i < emps.length(); i++) {
                            MapSales sale = new MapSales((JSONObject) emps.get(i));

                            // Per-sale colour buckets: 75 or more gives 0, 60 up to 75 gives 1, 40
                            // up to 60 gives 2, anything lower gives 3. For example, a growth of
                            // 62.5 gives colour 1.
                            double per = (Double.valueOf(sale.getGrowth()));
                            int color = 0;
                            if (per >= 75) {
                                color = 0;
                            } else if (per < 75 && per >= 60) {
                                color = 1;
                            } else if (per < 60 && per >= 40) {
                                color = 2;
                            } else if ((per < 40) && per > 25) {
                                color = 3;
                            } else {
                                color = 3;
                            }
                            sale.setColor(color);
                            salesList.add(sale);
                        }


                    }
                } catch (Exception e) {
                    // An exception part way through the loop leaves salesList holding only the
                    // sales parsed before it.
                    Log.e("Error", String.valueOf(e.getMessage()));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Region and plant maps are rebuilt on every run. The first sale seen for a key is
            // stored as the object itself, and later sales are summed into it.
            salesGrowth = new HashMap<String, MapSales>();
            salesASO = new HashMap<String, MapSales>();
            new MapSales();
            totalCurrentSale = 0;
            totalLastSale = 0;
            totalGrowth = 0;
            for (MapSales sale : salesList) {
                if (salesGrowth.containsKey(sale.getRegionCode())) {
                    double size = salesGrowth.get(sale.getRegionCode()).getSize() + 1;
                    double currentSale = Double.parseDouble(sale.getCurrYrAchievement()) + Double.parseDouble(salesGrowth.get(sale.getRegionCode()).getCurrYrAchievement());
                    double lastSale = Double.parseDouble(sale.getLastyrAcheivement()) + Double.parseDouble(salesGrowth.get(sale.getRegionCode()).getLastyrAcheivement());
                    double diff = currentSale - lastSale;
                    // Region growth is recomputed from the running totals. For example, current
                    // 120 and last 100 give (120 - 100) / 100 * 100 = 20.
                    double growth = (diff / lastSale) * 100;
                    MapSales temp = salesGrowth.get(sale.getRegionCode());
                    temp.setGrowth(String.valueOf(growth));
                    temp.setSize(size);
                    temp.setCurrYrAchievement(String.valueOf(currentSale));
                    temp.setLastyrAcheivement(String.valueOf(lastSale));
                    salesGrowth.put(sale.getRegionCode(), temp);
                } else {
                    salesGrowth.put(sale.getRegionCode(), sale);
                }
                totalGrowth += Double.valueOf(sale.getGrowth());
                totalCurrentSale += Float.parseFloat(sale.getCurrYrAchievement());
                totalLastSale += Float.parseFloat(sale.getLastyrAcheivement());
                if (salesASO.containsKey(sale.getPlantName())) {
                    double size = salesASO.get(sale.getPlantName()).getSize() + 1;
                    // Plant totals use Integer.parseInt, so achievements of plants with more than
                    // one record must be whole-number strings. The region totals above accept
                    // decimals.
                    int currentSale = Integer.parseInt(sale.getCurrYrAchievement()) + Integer.parseInt(salesASO.get(sale.getPlantName()).getCurrYrAchievement());
                    int lastSale = Integer.parseInt(sale.getLastyrAcheivement()) + Integer.parseInt(salesASO.get(sale.getPlantName()).getLastyrAcheivement());
                    double diff = currentSale - lastSale;
                    // Plant growth is truncated to a whole number, so 12.9 becomes 12.
                    int growth = (int) ((diff / lastSale) * 100);
                    MapSales temp = salesASO.get(sale.getPlantName());
                    temp.setGrowth(String.valueOf(growth));
                    temp.setSize(size);
                    temp.setCurrYrAchievement(String.valueOf(currentSale));
                    temp.setLastyrAcheivement(String.valueOf(lastSale));
                    salesASO.put(sale.getPlantName(), temp);
                } else {
                    salesASO.put(sale.getPlantName(), sale);
                }

            }
            // Keys here are plant names. Each plant's aggregate is appended to the list for the
            // region it belongs to.
            for (String regCode : salesASO.keySet()) {
                String regionCode = salesASO.get(regCode).getRegionCode();
                if (salesRegion.containsKey(regionCode)) {
                    ArrayList<MapSales> asoList = salesRegion.get(regionCode);
                    asoList.add(salesASO.get(regCode));
                    salesRegion.put(regionCode, asoList);
                } else {
                    ArrayList<MapSales> asoList = new ArrayList<>();
                    asoList.add(salesASO.get(regCode));
                    salesRegion.put(regionCode, asoList);
                }
            }
            for (String regionCode : salesGrowth.keySet()) {
                MapSales mapSales = salesGrowth.get(regionCode);
                // Region percentage is the stored growth divided by the number of sales merged
                // into it. For example, 90 over 3 sales gives 30.
                double per = Double.valueOf(mapSales.getGrowth()) / mapSales.getSize();
                int color = 0;
                // Region buckets differ from the per-sale ones: 75 or more gives 0, 50 up to 75
                // gives 1, above 1 up to 50 gives 2, and 1 or below (including negatives) gives 3.
                if (per >= 75) {
                    color = 0;
                } else if (per < 75 && per >= 50) {
                    color = 1;
                } else if (per < 50 && per >= 20) {
                    color = 2;
                } else if ((per < 20) && per > 1) {
                    color = 2;
                } else {
                    color = 3;
                }
                mapSales.setColor(color);
                // Each known region code fills one state's sale and colour fields. An unrecognised
                // code is coloured but never shown.
                if(regionCode.equalsIgnoreCase("R10")){
                    apMapSale = mapSales;
                    apColor=apMapSale.getColor();
                    System.out.println("R10 "+apColor+" percentage: "+ Double.valueOf(apMapSale.getGrowth())/25);
                }else if(regionCode.equalsIgnoreCase("R11")){
                    tnMapSale = mapSales;
                    tnColor=tnMapSale.getColor();
                    System.out.println("R11 "+tnColor+" percentage: "+ Double.valueOf(tnMapSale.getGrowth())/14);
                }else if(regionCode.equalsIgnoreCase("R07")){
                    kaMapSale = mapSales;
                    kaColor=kaMapSale.getColor();
                    System.out.println("R07 "+kaColor+" percentage: "+ Double.valueOf(kaMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R06")){
                    klMapSale = mapSales;
                    klColor=klMapSale.getColor();
                    System.out.println("R06 "+klColor+" percentage: "+ Double.valueOf(klMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R05")){
                    mhMapSale = mapSales;
                    mhColor=mhMapSale.getColor();
                    System.out.println("R05 "+ mhColor+" percentage: "+ Double.valueOf(mhMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R01")){
                    bhrMapSale = mapSales;
                    bhrColor=bhrMapSale.getColor();
                    System.out.println("R01 "+ bhrColor+" percentage: "+ Double.valueOf(bhrMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R02")){
                    wbMapSale = mapSales;
                    wbColor=wbMapSale.getColor();
                    System.out.println("R02 "+ wbColor+" percentage: "+ Double.valueOf(wbMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R03")){
                    mpMapSale = mapSales;
                    mpColor=mpMapSale.getColor();
                    System.out.println("R03 "+ mpColor+" percentage: "+ Double.valueOf(mpMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R04")){
                    gujMapSale = mapSales;
                    gujColor=gujMapSale.getColor();
                    System.out.println("R04 "+ gujColor+" percentage: "+ Double.valueOf(gujMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R08")){
                    dlMapSale = mapSales;
                    dlColor=dlMapSale.getColor();
                    System.out.println("R08 "+ dlColor+" percentage: "+ Double.valueOf(dlMapSale.getGrowth())/22);
                }else if(regionCode.equalsIgnoreCase("R09")){
                    upMapSale = mapSales;
                    upColor=upMapSale.getColor();
                    System.out.println("R09 "+ upColor+" percentage: "+ Double.valueOf(upMapSale.getGrowth())/22);
                }
            }
            if (pd.isShowing()) {
                pd.dismiss();
            }

            visited.setText(" Current Year Achievement: " + totalCurrentSale);
            notVisited.setText(" Last Year Achievement: " + totalLastSale);
            // Average of the per-sale growth values. With an empty salesList this is 0/0 = NaN,
            // which the int cast turns into 0, so the label shows "0%".
            perc.setText((int) (totalGrowth / salesList.size()) + "%");
            dcrTitle.setText("ALL Regions");
            // All eleven state labels are created together below, so a non-null kaMarker means
            // every one exists and must be removed before being redrawn.
            if(kaMarker!=null){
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
            // The cast applies to cameraPos alone. For example, cameraPos 4.4 gives 4 * 2 + 1 = 9.
            int fontsize = (int) cameraPos * 2 + 1;
            // Labels show the raw growth string. A region that returned no data keeps its initial
            // MapSales values.
            kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n"+kaMapSale.getGrowth()+"%", 0, fontsize);
            apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n"+apMapSale.getGrowth()+"%", 0, fontsize);
            tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n"+tnMapSale.getGrowth()+"%", 0, fontsize);
            klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n"+klMapSale.getGrowth()+"%", 0, fontsize);
            mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n"+mhMapSale.getGrowth()+"%", 0, fontsize);
            gujMarker = addText(context, mMap, new LatLng(25.493952, 70.91833), "GUJ/RAJ Region-R04 \n"+gujMapSale.getGrowth()+"%", 0, fontsize);
            bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n"+bhrMapSale.getGrowth()+"%", 0, fontsize);
            wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n"+wbMapSale.getGrowth()+"%", 0, fontsize);
            mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n"+mpMapSale.getGrowth()+"%", 0, fontsize);
            dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n"+dlMapSale.getGrowth()+"%", 0, fontsize);
            upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n"+upMapSale.getGrowth()+"%", 0, fontsize);

            // Runs after the colour fields above are set, since those fields are what it reads.
            updatePolygons();

            // Resets the view to a fixed centre at zoom 4.4 after every load.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(21.7679, 78.8718), (float) 4.4);
            mMap.animateCamera(cameraUpdate);
            // The returned map replaces the previous plant markers.
            markers = addASOMarker(salesRegion);
        }
    }

}
