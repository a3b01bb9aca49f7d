package com.eltera.sipkurlon;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.eltera.data.Employee;
import com.eltera.data.MapDcr;
import com.eltera.server.HasInternetAcess;
import com.sothree.slidinguppanel.ScrollableViewHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows visit coverage per sales region on a map: one colored region and one text label for each
 * of eleven region codes, plus totals for all regions in the bottom panel.
 */
public class HeatMap extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    Context context;

    ArrayList<MapDcr> routePlanList = new ArrayList<>();

    public ArrayList<String> boList = new ArrayList<>();
    public ArrayList<Employee> boEmpList = new ArrayList<>();

    ProgressDialog pd;
    TextView visited, notVisited, perc;

    double totalPlannedVisits = 0, totalUnplannedVisits = 0, totalNotVisited = 0, totalPerc = 0, cameraPos = 0;

    Marker kaMarker, apMarker, tnMarker, klMarker, mhMarker, gujMarker, bhrMarker, wbMarker, mpMarker, dlMarker, upMarker;

    TextView dcrTitle;

    int kaColor = 0, apColor = 0, tnColor = 0, klColor = 0, mhColor = 0, gujColor = 0, bhrColor = 0, wbColor = 0, mpColor = 0, dlColor = 0, upColor = 0;

    MapDcr kaMapDcr = new MapDcr(), apMapDcr = new MapDcr(), tnMapDcr = new MapDcr(), klMapDcr = new MapDcr(), mhMapDcr = new MapDcr(), gujMapDcr = new MapDcr(), bhrMapDcr = new MapDcr(), wbMapDcr = new MapDcr(), mpMapDcr = new MapDcr(), dlMapDcr = new MapDcr(), upMapDcr = new MapDcr();


    String fDatesend = "";

    private class GetRegionWiseVisitHistory extends AsyncTask<String, Void, Void> {
        String error = "";
        JSONObject resultJson = null;
        String startDate = "", lastDate = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Reuses the dialog that GetEmployees is already showing, so pd must be created before
            // this task runs; a new one is shown only once that dialog is gone.
            if (!pd.isShowing()) {
                pd = new ProgressDialog(context);
                pd.setMessage("Loading DCR Visits... please wait");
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

                    // Without explicit dates, params[0] is a month of the current year
                    if(fDatesend.equals("")) {
                        // The month is put into the string as given, so any zero padding the
                        // server expects must already be in params[0].
                        startDate = (Calendar.getInstance().get(Calendar.YEAR) + "-" + params[0] + "-01");
                        lastDate = getLastDay(startDate);
                    } else {
                        startDate = String.valueOf(params[0]);
                        lastDate = String.valueOf(params[1]);
                    }

                    Log.d("Current date", timeStamp);
                    resultJson = api.GetRegionWiseVisitHistory(startDate, lastDate);
                    Log.d("data", resultJson.toString());

                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emps = resultJson.optJSONArray("Value");
                        // Cleared only on a successful response; otherwise the list from the
                        // previous run is kept and drawn again.
                        routePlanList.clear();

                        for (int i = 0; i < emps.length(); i++) {
                            MapDcr mapDcr = new MapDcr((JSONObject) emps.get(i));

                            double notv = Double.valueOf(mapDcr.getPlannedandNotVisited());
                            double v = Double.valueOf(mapDcr.getPlannedandVisited()) + Double.valueOf(mapDcr.getUnPlannedandVisited());
                            // Not-visited as a share of all visits, e.g. 30 not visited against 40
                            // planned plus 20 unplanned visited gives 30 / 60 * 100 = 50, stored
                            // as 50.
                            double per = (notv / v) * 100;
                            mapDcr.setPercentage((int) per);

                            // Bands are 75 and up gives 0, 60 to below 75 gives 1, 40 to below 60
                            // gives 2, and everything below 40 gives 3, so the two last branches
                            // give the same value.
                            int color = 0;
                            if (per >= 75) {
                                color = 0;
                            } else if (per < 75 && per >= 60) {
                                color = 1;
                            } else if (per < 60 && per >= 40) {
                                color = 2;
                            } else  if (per < 40 && per > 25) {
                                color = 3;
                            } else  {
                                color = 3;
                            }

                            mapDcr.setColorRange(color);
                            routePlanList.add(mapDcr);
                        }
                    }

                } catch (Exception e) {
                    Log.e("Error", e.getMessage().toString());
                    error = e.getMessage().toString();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Reset first because the sums below add to these fields on every reload.
            totalNotVisited = 0;
            totalPlannedVisits = 0;
            totalUnplannedVisits = 0;
            totalPerc = 0;

            // error is set only by an exception, so with no connection the branch below still runs
            // and shows the data from the previous run.
            if (!error.equals("")){
                pd.dismiss();
                Toast.makeText(HeatMap.this, "Error : " + error, Toast.LENGTH_SHORT).show();
            }else{
                for (int i = 0; i < routePlanList.size(); i++) {

                    // Matching ignores case. A row with an unknown code still counts in the totals
                    // but gets no label, and a region missing from the response keeps its MapDcr
                    // from the previous run.
                    if (routePlanList.get(i).getRegion().equalsIgnoreCase("R10")) {

                        apColor = routePlanList.get(i).getColorRange();
                        apMapDcr = routePlanList.get(i);

                        System.out.println("R10 " + apColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R11")) {

                        tnColor = routePlanList.get(i).getColorRange();
                        tnMapDcr = routePlanList.get(i);

                        System.out.println("R11 " + tnColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R07")) {

                        kaColor = routePlanList.get(i).getColorRange();
                        kaMapDcr = routePlanList.get(i);

                        System.out.println("R07 " + kaColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R06")) {

                        klColor = routePlanList.get(i).getColorRange();
                        klMapDcr = routePlanList.get(i);

                        System.out.println("R06 " + klColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R05")) {

                        mhColor = routePlanList.get(i).getColorRange();
                        mhMapDcr = routePlanList.get(i);

                        System.out.println("R05 " + mhColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R01")) {

                        bhrColor = routePlanList.get(i).getColorRange();
                        bhrMapDcr = routePlanList.get(i);

                        System.out.println("R01 " + bhrColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R02")) {

                        wbColor = routePlanList.get(i).getColorRange();
                        wbMapDcr = routePlanList.get(i);

                        System.out.println("R02 " + wbColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R03")) {

                        mpColor = routePlanList.get(i).getColorRange();
                        mpMapDcr = routePlanList.get(i);

                        System.out.println("R03 " + mpColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R04")) {

                        gujColor = routePlanList.get(i).getColorRange();
                        gujMapDcr = routePlanList.get(i);

                        System.out.println("R04 " + gujColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R08")) {

                        dlColor = routePlanList.get(i).getColorRange();
                        dlMapDcr = routePlanList.get(i);

                        System.out.println("R08 " + dlColor + " percentage: " + routePlanList.get(i).getPercentage());
                    } else if (routePlanList.get(i).getRegion().equalsIgnoreCase("R09")) {

                        upColor = routePlanList.get(i).getColorRange();
                        upMapDcr = routePlanList.get(i);

                        System.out.println("R09 " + upColor + " percentage: " + routePlanList.get(i).getPercentage());
                    }

                    totalPlannedVisits = totalPlannedVisits + Double.valueOf(routePlanList.get(i).getPlannedandVisited());
                    totalUnplannedVisits = totalUnplannedVisits + Double.valueOf(routePlanList.get(i).getUnPlannedandVisited());
                    totalNotVisited = totalNotVisited + Double.valueOf(routePlanList.get(i).getPlannedandNotVisited());
                }

                if (pd.isShowing()) {
                    pd.dismiss();
                }

                // Runs after the per-region colors above are set, since the polygons are drawn
                // from them.
                updatePolygons();
                double totalVisits = totalPlannedVisits + totalUnplannedVisits;
                visited.setText(" Planned And Visited : " + totalPlannedVisits + "\n UnPlanned And Visited : " + totalUnplannedVisits);
                notVisited.setText(" Not Visited : " + totalNotVisited);

                // Same formula as the per-region percentage, applied to the sums of all rows.
                totalPerc = (totalNotVisited / totalVisits) * 100;
                perc.setText((int) totalPerc + "%");

                dcrTitle.setText("ALL Regions");

                // Replace the previous region labels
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


                // The cast applies to cameraPos before the multiply, so the fraction is dropped
                // first: 4.54 gives 4 * 2 + 2 = 10.
                int fontSize = (int) cameraPos * 2 + 2;

                kaMarker = addText(context, mMap, new LatLng(13.573394, 76.750231), "KA/GOA Region-R07 \n" + kaMapDcr.getPercentage() + "%", 0, fontSize);
                apMarker = addText(context, mMap, new LatLng(15.486434, 78.621489), "AP Region-R10 \n" + apMapDcr.getPercentage() + "%", 0, fontSize);
                tnMarker = addText(context, mMap, new LatLng(10.845418, 78.140859), "TN Region-R11 \n" + tnMapDcr.getPercentage() + "%", 0, fontSize);
                klMarker = addText(context, mMap, new LatLng(9.872778, 76.394033), "KL Region-R06 \n" + klMapDcr.getPercentage() + "%", 0, fontSize);
                mhMarker = addText(context, mMap, new LatLng(19.696410, 74.526602), "MH Region-R05 \n" + mhMapDcr.getPercentage() + "%", 0, fontSize);
                gujMarker = addText(context, mMap, new LatLng(25.493952, 70.918330), "GUJ/RAJ Region-R04 \n" + gujMapDcr.getPercentage() + "%", 0, fontSize);
                bhrMarker = addText(context, mMap, new LatLng(25.348885, 85.144520), "BHR/JKD/NE Region-R01 \n" + bhrMapDcr.getPercentage() + "%", 0, fontSize);
                wbMarker = addText(context, mMap, new LatLng(20.812110, 85.442811), "WB/OR Region-R02 \n" + wbMapDcr.getPercentage() + "%", 0, fontSize);
                mpMarker = addText(context, mMap, new LatLng(22.983515, 77.595461), "MP/CHT Region-R03 \n" + mpMapDcr.getPercentage() + "%", 0, fontSize);
                dlMarker = addText(context, mMap, new LatLng(31.791918, 76.195787), "DL/PU/HP/HY/JK Region-R08 \n" + dlMapDcr.getPercentage() + "%", 0, fontSize);
                upMarker = addText(context, mMap, new LatLng(27.506195, 80.188299), "UP/UTL Region-R09 \n" + upMapDcr.getPercentage() + "%", 0, fontSize);

                // Every reload moves the camera back to the same fixed center and zoom.
                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(new LatLng(21.7679, 78.8718), (float) 4.54);
                mMap.animateCamera(center);

            }
        }
    }

    private class GetEmployees extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();

        }

        @Override
        protected Void doInBackground(String... params) {

            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(getApplicationContext());

            if (obj.isAvailable()) {
                try {
                    JSONObject resultJson = null;
                    // LOGINid must hold an integer; otherwise parseInt throws and the exception is
                    // only logged, leaving the lists as they were.
                    resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
                    Log.d("data", resultJson.toString());

                    if (resultJson.optBoolean("Successful", false)) {
                        JSONArray emp = resultJson.optJSONArray("Value");

                        // Entries are appended without clearing, so running this task again adds
                        // the same employees a second time.
                        for (int i = 0; i < emp.length(); i++) {
                            boEmpList.add(new Employee((JSONObject) emp.get(i)));
                            boList.add(((JSONObject) emp.get(i)).optString("EmpCode", ""));


                        }
                    }

                } catch (Exception e) {
                    Log.e("Error", e.getMessage().toString());

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pd.dismiss();
        }
    }

    /**
     * Tells the sliding panel how far a NestedScrollView has scrolled, so the panel can decide
     * when a drag should move the panel rather than the content.
     */
    public class NestedScrollableViewHelper extends ScrollableViewHelper {
        @Override
        public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
            if (scrollableView instanceof NestedScrollView) {
                // Sliding up: 0 means the content is at its top.
                if(isSlidingUp){
                    return scrollableView.getScrollY();
                } else {
                    NestedScrollView nsv = ((NestedScrollView) scrollableView);
                    View child = nsv.getChildAt(0);
                    // Sliding down: distance left to the end of the content, e.g. child bottom
                    // 1500, view height 600, scrollY 900 gives 0, meaning it is at the end. The
                    // view must have a child at index 0.
                    return (child.getBottom() - (nsv.getHeight() + nsv.getScrollY()));
                }
            } else {
                // Any other view type is always treated as being at its limit.
                return 0;
            }
        }


    }

}
