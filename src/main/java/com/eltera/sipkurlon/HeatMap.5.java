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
import com.eltera.data.HygieneCard;
import com.eltera.data.MapMonthWiseSales;
import com.eltera.server.HasInternetAcess;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Map screen showing regional hygiene card and monthly sales data.
 */
public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    ArrayList<HygieneCard> hygList = new ArrayList<>();

    /**
     * Region code mapped to the last card merged for it, which holds that region's running sums.
     */
    HashMap<String, HygieneCard> hygRegion = new HashMap<>();
    HashMap<String, MapMonthWiseSales> hygASO = new HashMap<>();
    HashMap<String, ArrayList<MapMonthWiseSales>> salesMRegion = new HashMap<>();
    ArrayList<MapMonthWiseSales> salesMList = new ArrayList<>();
    double totalGrowth = 0;
    double totalPerc = 0;
    int totalDlrCount = 0;
    int totalSubmitedCount = 0;
    Context context;
    TextView visited;
    TextView notVisited;
    TextView perc;
    TextView dcrTitle;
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


    HashMap<String,ArrayList<Marker>> markers = new HashMap<String,ArrayList<Marker>>();

    String selectedYear = "",LMonth = "",LYear="";
    String startDate = "",startDate2="",lastDate = "",lastDate2="",currentYear="";

    private GoogleMap mMap;
    ProgressDialog pd;

    /**
     * Loads hygiene card history from a fixed start date up to today. It aggregates the cards per
     * region and draws one percentage label for each of the eleven regions.
     */
    private class GetHygieneCardHistory extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pd must already be non-null when the task runs. A dialog is created only when none
            // is showing, so overlapping tasks share one.
            if(!pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading Sales Achievement... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setCancelable(false);
                pd.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            if (obj.isAvailable()) {
                try {

                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    Log.d("Current date", timeStamp);
                    JSONObject resultJson = api.GetHygieneCardHistory("2017-02-01",timeStamp);
                    Log.d("data", resultJson.toString());
                    if (resultJson.optBoolean("Successful")) {
                        JSONArray hyg = resultJson.optJSONArray("Value");

                        // The list is cleared only after a successful response. With no network or
                        // a failed call, onPostExecute re-aggregates the previous list. A parse
                        // error partway through leaves the cards read so far.
                        hygList.clear();

                        for (int i = 0; i < hyg.length(); i++) {
                            HygieneCard hygieneCard = new HygieneCard((JSONObject) hyg.get(i));
                            int colorRange = 0;
                            // Submission rate as a percent. For example, 30 submitted of 40
                            // dealers gives 75.0. The counts are strings parsed as doubles, so a
                            // zero total gives Infinity or NaN instead of throwing. NaN fails
                            // every comparison below and ends in band 3.
                            double per = Double.valueOf(hygieneCard.getSubmittedDealersCount())/Double.valueOf(hygieneCard.getTotalDealerCount()) * 100;

                            // Card bands: 75 and up is 0, 60 to 75 is 1, 40 to 60 is 2, and
                            // everything lower, including NaN, is 3.
                            if(per >= 75){
                                colorRange = 0;
                            }else if(per < 75 && per >= 60){
                                colorRange = 1;
                            }else if(per < 60 && per >= 40){
                                colorRange = 2;
                            }else if(per < 40 && per > 25){
                                colorRange = 3;
                            }else{
                                colorRange = 3;
                            }

                            hygieneCard.setColor(colorRange);
                            hygieneCard.setPercentage(per);
                            hygList.add(hygieneCard);
                        }
                    }
                } catch (Exception e) {
                    // getMessage can be null, hence String.valueOf. Errors are only logged.
                    Log.e("Error",String.valueOf(e.getMessage()));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            hygRegion = new HashMap<>();
            hygASO = new HashMap<>();
            new HygieneCard();
            totalDlrCount = 0;
            totalSubmitedCount = 0;
            totalGrowth = 0;
            for (HygieneCard hyg : hygList) {
                // The newer card replaces the stored one and carries the running sums: size plus
                // one, percentage, dealer and submitted counts. After the loop, each map value
                // holds totals for its whole region.
                if (hygRegion.containsKey(hyg.getRegion_Code())) {

                    int size = hygRegion.get(hyg.getRegion_Code()).getSize() + 1;
                    double perc = hyg.getPercentage() + hygRegion.get(hyg.getRegion_Code()).getPercentage();
                    int dlrCount = Integer.parseInt(hyg.getTotalDealerCount())+Integer.parseInt(hygRegion.get(hyg.getRegion_Code()).getTotalDealerCount());
                    int submitCount = Integer.parseInt(hyg.getSubmittedDealersCount())+Integer.parseInt(hygRegion.get(hyg.getRegion_Code()).getSubmittedDealersCount());
                    hyg.setSize(size);
                    hyg.setPercentage(perc);
                    hyg.setTotalDealerCount(String.valueOf(dlrCount));
                    hyg.setSubmittedDealersCount(String.valueOf(submitCount));
                    hygRegion.put(hyg.getRegion_Code(),hyg);
                }
                else
                {
                    hygRegion.put(hyg.getRegion_Code(), hyg);
                }

                totalGrowth = totalGrowth + hyg.getPercentage();
                totalSubmitedCount = totalSubmitedCount + Integer.parseInt(hyg.getSubmittedDealersCount());
                totalDlrCount = totalDlrCount + Integer.parseInt(hyg.getTotalDealerCount());
            }

            for(String regionCode : hygRegion.keySet())
            {
                HygieneCard hyg = hygRegion.get(regionCode);
                int colorRange = 0;

                // Averages the summed percentage over the merged cards. With size 2, 80 and 60
                // give 70, which is band 1. The average only picks the color; the stored
                // percentage stays the sum.
                double per = hyg.getPercentage()/hyg.getSize();

                // Region bands differ from card bands: 75 and up is 0, 50 to 75 is 1, above 1 up
                // to 50 is 2, and 1 or below (or NaN) is 3.
                if(per >= 75){
                    colorRange = 0;
                }else if(per < 75 && per >= 50){
                    colorRange = 1;
                }else if(per < 50 && per >= 20){
                    colorRange = 2;
                }else if(per < 20 && per > 1){
                    colorRange = 2;
                }else {
                    colorRange = 3;
                }

                hyg.setColor(colorRange);
            }
            // The dialog is closed before the labels and camera update. A failure after this point
            // leaves the screen without a spinner.
            if (pd.isShowing()) {
                pd.dismiss();
            }

            visited.setText(" Total Dealer Count: "+totalDlrCount);
            notVisited.setText(" Total Submitted Count: "+totalSubmitedCount);
            perc.setText((int)totalPerc+"%");
            dcrTitle.setText("ALL Regions");

            // All eleven markers are assigned together below, so checking one shows whether a
            // previous set exists to remove.
            if(kaMarker != null){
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

            float zoom = 4.4f;
            int pad = 0;
            // The cast applies to cameraPos before doubling, so 2.7 gives 2*2+1 = 5. The default 0
            // gives 1.
            int fontSize = (int)cameraPos*2;

            fontSize = fontSize + 1;

            // Every listed region code must be in hygRegion. A missing code makes get return null
            // and throws on the UI thread before any label is drawn.
            String KAperc    = String.valueOf(hygRegion.get("R07").getPercentage())+"%";
            String APperc    = String.valueOf(hygRegion.get("R10").getPercentage())+"%";
            String TNperc    = String.valueOf(hygRegion.get("R11").getPercentage())+"%";
            String KLperc    = String.valueOf(hygRegion.get("R06").getPercentage())+"%";
            String MHperc    = String.valueOf(hygRegion.get("R05").getPercentage())+"%";
            String GUJperc   = String.valueOf(hygRegion.get("R04").getPercentage())+"%";
            String BIHARperc = String.valueOf(hygRegion.get("R01").getPercentage())+"%";
            String WBperc    = String.valueOf(hygRegion.get("R02").getPercentage())+"%";
            String MPperc    = String.valueOf(hygRegion.get("R03").getPercentage())+"%";
            String DLperc    = String.valueOf(hygRegion.get("R08").getPercentage())+"%";
            String UPperc    = String.valueOf(hygRegion.get("R09").getPercentage())+"%";

                kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + KAperc, pad, fontSize);
                apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + APperc, pad, fontSize);
                tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + TNperc, pad, fontSize);
                klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + KLperc, pad, fontSize);
                mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n" + MHperc, pad, fontSize);
                gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + GUJperc, pad, fontSize);
                bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + BIHARperc, pad, fontSize);
                wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + WBperc, pad, fontSize);
                mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + MPperc, pad, fontSize);
                dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + DLperc, pad, fontSize);
                upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + UPperc, pad, fontSize);


            updatePolygons();
            // Always recenters on a fixed point at zoom 4.4, so the user's pan and zoom are lost
            // on every refresh.
            CameraUpdate yourLocation = CameraUpdateFactory
                    .newLatLngZoom(
                            new LatLng(
                                    21.76790,
                                    78.8718), zoom);
            mMap.animateCamera(yourLocation);

            markers =  addMASOMarker(salesMRegion);

        }
    }

    /**
     * Fetches monthly sales growth. params[0] is the month and params[1] the year, used only when
     * selectedYear is set.
     */
    private class GetMonthwiseSalesAchievement extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(!pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading Sales Achievement... please wait");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setCancelable(false);
                pd.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());
            if (obj.isAvailable()) {
                try {

                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

                    // With no year selected, the current calendar year is used. The month is
                    // inserted exactly as passed, so its padding depends on the caller.
                    if(selectedYear.equals("")) {
                        startDate = Calendar.getInstance().get(Calendar.YEAR)+ "-" + params[0]+ "-"+"01";
                        startDate2 = Calendar.getInstance().get(Calendar.YEAR) + "-" + params[0] + "-"+"01";
                        lastDate = getLastDay(startDate);
                        lastDate2 = getPreviousMonthDate(startDate2);
                        // LYear and LMonth are the first two dash-separated fields of the
                        // previous-month date and are sent as the comparison period.
                        String temp[] = lastDate2.split("-");
                        LYear = temp[0];
                        LMonth = temp[1];
                        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                    }
                    else if (!selectedYear.equals(""))
                    {
                        startDate = params[1] + "-" + params[0] + "-"+"01";
                        startDate2 = params[1] + "-" + params[0]+"-"+"01";
                        lastDate = getLastDay(startDate);
                        lastDate2 = getPreviousMonthDate(startDate2);
                        String temp[] = lastDate2.split("-");
                        LYear = temp[0];
                        LMonth = temp[1];
                        currentYear = params[1];
                    }

                    String CUmonth = params[0];
                    // The value is discarded, but a non-numeric month throws here. The catch below
                    // then skips the request.
                    String.valueOf(Integer.valueOf(params[0])-1);

                    Log.d("Current date", timeStamp);
                    JSONObject resultJson = api.GetSalesAchievement_Monthwise_New(startDate, lastDate,CUmonth, currentYear,LMonth, LYear);
                    Log.d("data", resultJson.toString());
                    if (resultJson.optBoolean("Successful")) {
                        JSONArray emps = resultJson.optJSONArray("Value");

                        // Cleared only on a successful response; otherwise the earlier month's
                        // rows stay in place.
                        salesMList.clear();

                        for (int i = 0; i < emps.length(); i++) {
                            MapMonthWiseSales mapSales = new MapMonthWiseSales((JSONObject) emps.get(i));
                            int colorRange = 0;
                            // Growth is treated as a percentage and banded like hygiene cards: 75
                            // and up is 0, 60 is 1, 40 is 2, lower is 3.
                            double per = Double.valueOf(mapSales.getGrowth());

                            if(per >= 75){
                                colorRange = 0;
                            }else if(per < 75 && per >= 60){
                                colorRange = 1;
                            }else if(per < 60 && per >= 40){
                                colorRange = 2;
                            }else if(per < 40 && per > 25){
                                colorRange = 3;
                            }else{
                                colorRange = 3;
                            }

                            mapSales.setColor(colorRange);
                            salesMList.add(mapSales);
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error",String.valueOf(e.getMessage()));
                }
            }
            return null;
        }
    }



}
