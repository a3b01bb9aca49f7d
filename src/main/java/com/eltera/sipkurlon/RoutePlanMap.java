/*
 * Shows route plans for the employees returned for the login id as coloured markers on a Google
 * map, with a sliding list of employees below it. Once the map is ready, GetEmployees loads the
 * employees of type ABO and then starts GetRoutPlan, which loads the plan entries. groupEmployees
 * groups those entries per employee, and addMarkers draws them and fills the list. Each employee
 * gets one of six colour groups, cycling in the HashMap's iteration order, and that same order
 * lets a list row's position find the colour again later. Tapping an employee row redraws only
 * that employee's markers and fetches a driving route through ReadTask and ParserTask, which draw
 * it in the group's colour, while the shared dialog pd is opened and closed across these chained
 * tasks.
 */
package com.eltera.sipkurlon;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.eltera.data.Employee;
import com.eltera.data.MapRoutPlan;
import com.eltera.server.HasInternetAcess;
import com.sothree.slidinguppanel.ScrollableViewHelper;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background tasks fill routePlanList, boList and boEmpList in doInBackground; the UI thread reads
 * those lists only in later onPostExecute calls, and every other field is used on the UI thread.
 */
public class RoutePlanMap  extends FragmentActivity implements OnMapReadyCallback {
    SlidingUpPanelLayout sliding_layout;
    ListView emp_list;
    Context context;
    ProgressDialog pd;
    RoutePlanEmpAdapter adapter;
    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    /**
     * Markers drawn by addMarkers or updateMarkers, used to fit the camera; updateEmpMarkers keeps
     * a separate list and leaves this one unchanged.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Raw plan entries from the server, appended on GetRoutPlan's background thread and read by
     * groupEmployees once that task finishes.
     */
    ArrayList<MapRoutPlan> routePlanList = new ArrayList<MapRoutPlan>();
    /**
     * Plans per employee, keyed "name-code"; its iteration order fixes each employee's colour
     * group and the order of the list rows.
     */
    HashMap<String, ArrayList<MapRoutPlan>> hashMap = new HashMap<>();
    /**
     * Set by zoomToMarkers and read later inside its map-loaded callback.
     */
    LatLngBounds bounds = null;
    /**
     * Rows of the sliding list: row 0 is "All", then one row per employee with plans (empty
     * pjpUpdate), then ABO employees without plans.
     */
    ArrayList<RpMap> rpMaps = new ArrayList<>();
    /**
     * Maps a marker id to its plan entry so the info window can show dealer details; it is cleared
     * whenever the map is cleared.
     */
    private Map<String, MapRoutPlan> planHashMap = new HashMap<>();
    /**
     * Codes of ABO employees, index-aligned with boEmpList because GetEmployees adds to both lists
     * in the same step.
     */
    public ArrayList<String> boList = new ArrayList<>();
    public ArrayList<Employee> boEmpList = new ArrayList<>();
    // Three icons per colour (plain, done, not done), followed by pink and gray
    int iconsList[]=new int[]{R.drawable.location_blue, R.drawable.location_blue_done, R.drawable.location_blue_not_done,
    R.drawable.location_rm, R.drawable.location_rm_done, R.drawable.location_rm_not_done, R.drawable.location_prp,
    R.drawable.location_prp_done, R.drawable.location_prp_not_done, R.drawable.location_brn, R.drawable.location_brn_done,
    R.drawable.location_brn_not_done, R.drawable.location_green, R.drawable.location_green_done, R.drawable.location_green_not_done,
                 R.drawable.location_yellow, R.drawable.location_yellow_done, R.drawable.location_yellow_not_done,
                 R.drawable.location_pnk,R.drawable.location_gray};
    /**
     * Route line colours, one per colour group 0 to 5, in the same order as the first six icon
     * triples; group g uses colorList[g].
     */
    String colorList[]=new String[]{"#3289C7","#ee6a50","#B532C7", "#996600","#80ff00","#e67300"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route_plan_map);
        Fabric.with(this, new Crashlytics());
        context = this;
        sliding_layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // An anchor of 0.5 lets the panel rest half open between collapsed and expanded.
        sliding_layout.setAnchorPoint(0.5f);
        sliding_layout.setScrollableView(emp_list);
        sliding_layout.setScrollableViewHelper(new NestedScrollableViewHelper());
        emp_list= (ListView) findViewById(R.id.emp_list);
        adapter=new RoutePlanEmpAdapter(this,rpMaps);
        // The "All" row uses the gray icon and the pjpUpdate text that the click handler checks
        // before redrawing every employee.
        rpMaps.add(new RpMap("All","",iconsList[19],"Load all employees"));
        emp_list.setAdapter(adapter);
        mapFragment =(SupportMapFragment) getSupportFragmentManager()
                   .findFragmentById(R.id.route_map);
        // The map arrives later in onMapReady, which starts the data load; until then the list
        // holds only the "All" row.
        mapFragment.getMapAsync(this);
        emp_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,final View view,final int position, long id) {
               // The pjpUpdate text decides the row kind: empty for an employee with plans, "Load
               // all employees" for row 0, and "PJP day not updated" for ABO employees without
               // plans.
               final  RpMap rpMap=rpMaps.get(position);
                if(rpMap.getPjpUpdate().isEmpty()){

                   // Row names are the hashMap keys, so this lookup returns the employee's plans
                   // in server order.
                   ArrayList<MapRoutPlan> routePlen=hashMap.get(rpMap.getName());
                    // Row 0 is the "All" entry, so employee rows were added one place later than
                    // their colour group in addMarkers; (position-1)%6 gives the same group only
                    // while hashMap is unchanged, because rows were added in its iteration order.
                    int group=(position-1)%6;
                    updateEmpMarkers(routePlen, group);
                    ArrayList<LatLng> latLngs=new ArrayList<>();
                    // Only entries with a nonzero latitude become route points, kept in the order
                    // the server returned them.
                    for (int i=0;i<routePlen.size();i++){
                        if(routePlen.get(i).getLat()!=0){
                            latLngs.add(new LatLng(routePlen.get(i).getLat(),routePlen.get(i).getLang()));
                        }

                    }
                    // Two points need only an origin and a destination; with one point or none, no
                    // route is requested and only the markers show.
                    if(latLngs.size()==2){
                        String url=getMapsApiDirectionsUrl(latLngs.get(0),latLngs.get(1));
                        System.out.println(url);
                        // The task shows the dialog, downloads the directions and hands them to
                        // ParserTask along with this group's colour.
                        ReadTask downloadTask = new ReadTask(colorList[group]);
                        downloadTask.execute(url);

                    }else if(latLngs.size()>2){
                        // Inner points become waypoints, written with %2C for the comma and %7C
                        // for the separating pipe; with four points, points 1 and 2 become two
                        // waypoints.
                        final ArrayList<String> wayPoints=new ArrayList<String>();
                        for(int i=1;i<latLngs.size()-1;i++){
                            wayPoints.add(latLngs.get(i).latitude+"%2C"+latLngs.get(i).longitude+"%7C");
                        }

                        String url=getMapsApiDirectionsWithWaypointUrl(latLngs.get(0),latLngs.get(latLngs.size()-1),wayPoints);
                        System.out.println(url);
                        ReadTask downloadTask = new ReadTask(colorList[group]);
                        downloadTask.execute(url);
                    }

                    // Collapsing the panel uncovers the map that now shows the chosen employee.
                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }else if(rpMap.getPjpUpdate().equalsIgnoreCase("Load all employees")){
                    // Redraws every employee in their groups; because updateMarkers clears the
                    // map, any drawn route line disappears as well.
                    updateMarkers();
                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }else {
                    Toast.makeText(getApplicationContext(),"PJP day not updated",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The camera starts at a fixed centre until zoomToMarkers moves it to fit the loaded
        // markers.
        CameraUpdate center =
                CameraUpdateFactory.newLatLng(new LatLng(21.7679,
                        78.8718));

        googleMap.moveCamera(center);

        // Starts GetEmployees, which in turn starts GetRoutPlan; markers appear only after both
        // tasks finish.
        getRoutePlan();
        addMarkerCallback(mMap);
    }

    /**
     * Adds a marker whose icon is the text drawn onto a bitmap, anchored at its bottom centre so
     * the text sits above location. If any argument is null or fontSize is not positive, it adds
     * nothing and returns null.
     */
    public Marker addText(Context context, GoogleMap map, LatLng location, String text, int padding, int fontSize) {
        Marker marker = null;

        if(context != null && map != null && location != null && text != null && fontSize > 0) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(fontSize);
            textView.setTextColor(Color.WHITE);

            Paint paintText = textView.getPaint();

            Rect boundsText = new Rect();

            // Measured before centring; this gives the tight box of the glyphs, whose bottom is
            // the descent below the baseline.
            paintText.getTextBounds(text, 0, textView.length(), boundsText);

            paintText.setTextAlign(Paint.Align.CENTER);

            Bitmap.Config conf = Bitmap.Config.ARGB_8888;

            // The bitmap is the text box plus padding on every side; a 40 by 12 box with padding 4
            // gives a 48 by 20 bitmap.
            Bitmap bmpText = Bitmap.createBitmap(boundsText.width() + 2 * padding,
                    boundsText.height() + 2 * padding, conf);

            Canvas canvasText = new Canvas(bmpText);

            // The paint colour becomes black here, so the white set on the TextView does not reach
            // the drawn text.
            paintText.setColor(Color.BLACK);

            // With centre alignment, x is the middle of the bitmap; the baseline is raised by
            // padding plus the descent, so the lowest glyph ends padding pixels above the bottom.
            canvasText.drawText(text, canvasText.getWidth() / 2,
                    canvasText.getHeight() - padding - boundsText.bottom, paintText);

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromBitmap(bmpText))
                            // Specifies the anchor to be at a particular point in the marker image.
                    .anchor(0.5f, 1);

            marker = map.addMarker(markerOptions);
        }

        return marker;
    }
    private void addMarkerCallback(GoogleMap googleMap){
        // getInfoWindow returns a full view, so the map uses that view as the whole window and
        // does not consult getInfoContents.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker) {

                // Reuses the employee list row layout; a marker without a plan entry shows that
                // layout with its default texts and icon.
                View view = getLayoutInflater().inflate(R.layout.route_plan_emp_list, null);
                TextView name_emp = (TextView)view. findViewById(R.id.name_emp);

                TextView pjp_update =(TextView) view.findViewById(R.id.pjp_update);
                ImageView im=(ImageView)view.findViewById(R.id.map_icon);
                MapRoutPlan plan=planHashMap.get(marker.getId());
                if(plan!=null) {
                    name_emp.setText("Dealer Name: " + plan.getDealerName() + "\nDealer Type: " + plan.getClassification());
                    pjp_update.setText("Employee Name: " + plan.getEmployeeName());
                    im.setVisibility(View.GONE);
                }
                return view;
            }
        });
    }

    public void getRoutePlan(){
        // Only the first task is started here; each task starts the next one from its
        // onPostExecute.
        new GetEmployees().execute();
    }

    public void groupEmployees(){
        // An empty list still goes on to addMarkers, so the ABO rows are still listed.
        if(routePlanList.size()==0){
            Toast.makeText(context,"PJP Day was not updated by anyone ",Toast.LENGTH_LONG).show();
        }
        for(MapRoutPlan routePlan:routePlanList){
            // Name and code together form the key, so two employees with the same name stay apart;
            // entries keep their server order within each employee.
            String id=routePlan.getEmployeeName()+"-"+routePlan.getEmp_code();
            if(!hashMap.containsKey(id)){
                ArrayList<MapRoutPlan> list=new ArrayList<>();
                list.add(routePlan);
                hashMap.put(id,list);
            }else {
                hashMap.get(id).add(routePlan);
            }
        }
        addMarkers();
    }
   /**
    * Draws every plan marker and builds the employee rows in one pass over hashMap, then appends
    * ABO employees who have no plans, and finally fits the camera to all markers.
    */
   public void addMarkers(){
       int count=0;
       Iterator it = hashMap.entrySet().iterator();
       while (it.hasNext()) {
           ArrayList<LatLng> latLngs=new ArrayList<LatLng>();
           Map.Entry<String, ArrayList<MapRoutPlan>> pair = (Map.Entry) it.next();
          String emp_code="";
         for(MapRoutPlan routePlan:pair.getValue()){
            // count picks the icon triple: count 2 gives plain iconsList[6], done [7] and not done
            // [8]; any status other than "Planned & Not Done", compared ignoring case, gets the
            // done icon.
            int i= routePlan.getStatus().
                    equalsIgnoreCase("Planned & Not Done")?
                    iconsList[(count*3)+2]:iconsList[(count*3)+1];
             // A plan whose coordinates are both zero gets no marker, but it still belongs to the
             // employee's row.
             if(routePlan.getLang()!=0||routePlan.getLat()!=0){
             Marker marker = mMap.addMarker(new MarkerOptions()
                     .position(new LatLng(routePlan.getLat(), routePlan.getLang()))
                     .icon(BitmapDescriptorFactory.fromResource(i))
                     .title(routePlan.getLat().toString()));
             markers.add(marker);
             // Lets the info window find this plan from the tapped marker.
             planHashMap.put(marker.getId(),routePlan);


             latLngs.add(new LatLng(routePlan.getLat(),routePlan.getLang()));

             }
             // All entries under one key share a code because the key contains it, so the last
             // entry's code serves for the row.
             emp_code=routePlan.getEmp_code();
         }
             // An empty pjpUpdate marks this as a clickable employee row, shown with the group's
             // plain icon.
             rpMaps.add(new RpMap(pair.getKey(),emp_code,iconsList[(count*3)],""));

          if(latLngs.size()>1){
          }


          count+=1;
          // Groups cycle from 0 to 5, so the seventh employee shares the first employee's colours.
          if(count>5){
              count=0;
          }
       }

       // An ABO code that already matches a row's code, ignoring case, is skipped; each remaining
       // one gets a gray row whose click only shows a toast.
       for(int i=0;i<boList.size();i++){
           Boolean isAdded=false;
         for(RpMap map:rpMaps){
             if(map.getCode().equalsIgnoreCase(boList.get(i))){
                 isAdded=true;
             }
         }
         if(!isAdded)
             rpMaps.add(new RpMap(boEmpList.get(i).getEmp_name()+"-"+boEmpList.get(i).getEmp_code(),
                     boList.get(i),iconsList[19],"PJP day not updated"));
       }
       adapter.notifyDataSetChanged();
       zoomToMarkers(mMap,markers);
   }
   /**
    * Redraws all employees after one was shown alone. The same iteration order gives each employee
    * the same colour group as in addMarkers, and the list rows are left as they are.
    */
   public void updateMarkers(){
       int count=0;
       markers.clear();
       planHashMap.clear();
       // Clearing the map also removes any route polyline and all earlier markers, which is why
       // both marker lists are emptied first.
       mMap.clear();
       Iterator it = hashMap.entrySet().iterator();
       while (it.hasNext()) {
           ArrayList<LatLng> latLngs=new ArrayList<LatLng>();
           Map.Entry<String, ArrayList<MapRoutPlan>> pair = (Map.Entry) it.next();
           String emp_code="";
           for(MapRoutPlan routePlan:pair.getValue()){
               int i= routePlan.getStatus().
                       equalsIgnoreCase("Planned & Not Done")?
                       iconsList[(count*3)+2]:iconsList[(count*3)+1];
               if(routePlan.getLang()!=0||routePlan.getLat()!=0){
                   Marker marker = mMap.addMarker(new MarkerOptions()
                           .position(new LatLng(routePlan.getLat(), routePlan.getLang()))
                           .icon(BitmapDescriptorFactory.fromResource(i))
                           .title(routePlan.getLat().toString()));
                   markers.add(marker);
                   planHashMap.put(marker.getId(),routePlan);
                   latLngs.add(new LatLng(routePlan.getLat(),routePlan.getLang()));

               }
               emp_code=routePlan.getEmp_code();
           }


           count+=1;
           if(count>5){
               count=0;
           }
       }


       zoomToMarkers(mMap,markers);
   }
   /**
    * Replaces the map content with one employee's markers in colour group count, which stays
    * within 0 to 5 when it comes from the click handler. The camera zooms to just these markers,
    * while the markers field keeps the full set.
    */
   public void updateEmpMarkers(ArrayList<MapRoutPlan> routePlen, int count){
       ArrayList<LatLng> latLngs=new ArrayList<LatLng>();
       ArrayList<Marker> markers1=new ArrayList<Marker>();
       planHashMap.clear();
       mMap.clear();

           for(MapRoutPlan routePlan:routePlen){
               int i= routePlan.getStatus().
                       equalsIgnoreCase("Planned & Not Done")?
                       iconsList[(count*3)+2]:iconsList[(count*3)+1];

               if(routePlan.getLang()!=0||routePlan.getLat()!=0){
                   Marker marker = mMap.addMarker(new MarkerOptions()
                           .position(new LatLng(routePlan.getLat(), routePlan.getLang()))
                           .icon(BitmapDescriptorFactory.fromResource(i))
                           .title(routePlan.getLat().toString()));
                   markers1.add(marker);
                   planHashMap.put(marker.getId(),routePlan);
                   latLngs.add(new LatLng(routePlan.getLat(),routePlan.getLang()));

               }
           }


       zoomToMarkers(mMap,markers1);
   }

   /**
    * With no markers nothing happens, which also avoids building empty bounds, something
    * LatLngBounds.Builder rejects.
    */
   public void zoomToMarkers(final GoogleMap googleMap, final List<Marker> markers){
       LatLngBounds.Builder builder = new LatLngBounds.Builder();
       for (Marker marker : markers) {
           builder.include(marker.getPosition());
       }
       if(markers.size()>0) {
           bounds = builder.build();
           // The camera move waits for the map-loaded callback, and each call replaces the
           // callback set by the previous one.
           googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
               @Override
               public void onMapLoaded() {
                   // 70 is the padding in pixels kept between the bounds and the map edges.
                   CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 70);

                   if(markers.size()==1)
                   {
                       // A single marker gives zero-size bounds, so the camera centres on that
                       // marker at zoom 15 instead.
                       cameraUpdate = CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 15);
                   }

                   mMap.animateCamera(cameraUpdate);
               }
           });
       }
   }

    /**
     * Loads the plan entries once GetEmployees has finished, then hands them to groupEmployees on
     * the UI thread.
     */
    private class GetRoutPlan extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            if(!pd.isShowing()){
                pd = new ProgressDialog(context);
            pd.setMessage("Loading Route plan... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();}
        }

        @Override
        protected Void doInBackground(String... params) {


            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(
                    getApplicationContext());


            // When offline, nothing is loaded and routePlanList stays empty, which groupEmployees
            // reports with a toast.
            if (obj.isAvailable()) {
                try {

                    JSONObject resultJson = api.GetRoutePlan_MapView(JSONParser.AsoCode);
                    Log.d("data", resultJson.toString());
                    if(resultJson.optBoolean("Successful",false)){
                        // A reply without a Value array throws inside the try and ends in the
                        // failure toast; entries read before a failure stay in the list.
                        JSONArray emps=resultJson.optJSONArray("Value");
                        for (int i=0;i<emps.length();i++){
                            routePlanList.add(new MapRoutPlan((JSONObject)emps.get(i)));
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e.getMessage()));
                    // Toasts need the UI thread, so the message is posted there from the
                    // background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Failed to load Route",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
           // Runs even after a failure, so the list and any partial data are still shown.
           groupEmployees();
            if(pd.isShowing())
            pd.dismiss();


        }


    }

    /**
     * First task of the load chain; it collects the ABO employees so that addMarkers can list
     * those without plans.
     */
    private class GetEmployees extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {


            RestAPI api = new RestAPI(getApplicationContext());
            HasInternetAcess obj = new HasInternetAcess(
                    getApplicationContext());


            if (obj.isAvailable()) {
                try {

                    // A LOGINid that is not a number throws inside the try and ends in the failure
                    // toast.
                    JSONObject resultJson = api.GetEmployeeList(Integer.parseInt(JSONParser.LOGINid));
                    Log.d("data", resultJson.toString());
                    if(resultJson.optBoolean("Successful",false)){
                        JSONArray emps=resultJson.optJSONArray("Value");
                        for (int i=0;i<emps.length();i++){
                            // Only the type code exactly "ABO" is kept, compared with case.
                            if(((JSONObject)emps.get(i)).optString("EmpTypeCode","").equals("ABO")){
                                boEmpList.add(new Employee((JSONObject)emps.get(i)));
                                boList.add(((JSONObject)emps.get(i)).optString("EmpCode",""));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e.getMessage()));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Failed to load employees",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
           pd.dismiss();
            // Starts the plan load whether or not this load succeeded.
            new GetRoutPlan().execute();


        }


    }


    /**
     * Builds a Directions request from origin to destination, each given as a latitude,longitude
     * pair in Double.toString form.
     */
    private String getMapsApiDirectionsUrl(LatLng source, LatLng dest) {
        String urlString = "http://maps.googleapis.com/maps/api/directions/json"
                + "?origin=" + Double.toString(source.latitude) + "," + Double.toString(source.longitude)
                + "&destination=" + Double.toString(dest.latitude) + "," +
                Double.toString(dest.longitude)
                + "&sensor=false";

        return urlString;
    }
    /**
     * Appends each waypoint as via: plus its already encoded text after optimize:true; with
     * wayPoints ["1.0%2C2.0%7C"], the tail reads
     * &waypoints=optimize:true|via:1.0%2C2.0%7C&sensor=false. An empty list falls back to the
     * plain URL.
     */
    private String getMapsApiDirectionsWithWaypointUrl(LatLng source, LatLng dest, ArrayList<String> wayPoints) {
        StringBuilder urlString = new StringBuilder();
       if(wayPoints.size()>0) {
           urlString.append("http://maps.googleapis.com/maps/api/directions/json");
           urlString.append("?origin=");// from
           urlString.append(Double.toString(source.latitude));
           urlString.append(",");
           urlString.append(Double.toString(source.longitude));
           urlString.append("&destination=");// to
           urlString.append(Double.toString(dest.latitude));
           urlString.append(",");
           urlString.append(Double.toString(dest.longitude));
           // add waypoints
           urlString.append("&waypoints=optimize:true|");

           for (String wayPoint:wayPoints){
               urlString.append("via:"+wayPoint);
           }
           urlString.append("&sensor=false");

       }else {
           urlString.append(getMapsApiDirectionsUrl(source,dest));
       }
          return urlString.toString();
    }
    /**
     * Downloads the directions JSON off the UI thread and passes it, with its colour, to
     * ParserTask; the dialog opened here is closed on failure or later by ParserTask.
     */
    public class ReadTask extends AsyncTask<String, Void, String> {
        String color="";

        public ReadTask(String color) {
            this.color = color;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pd = new ProgressDialog(RoutePlanMap.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }
        @Override
        protected String doInBackground(String... url) {
            // Any failure leaves the empty string, which onPostExecute reports as no internet
            // connection.
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("")){
                Toast.makeText(getApplicationContext(),
                        "No internet connection",Toast.LENGTH_LONG).show();
                pd.dismiss();
            }else {
                new ParserTask(color).execute(result);
            }


        }
    }
    /**
     * Turns the directions JSON into lists of point maps with PathJSONParser and draws the result
     * as a polyline in the given colour.
     */
    public class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        String color="#0000FF";

        public ParserTask(String color) {
            this.color = color;
        }

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            // For storing data from web service
            List<List<HashMap<String, String>>> routes = null;
            try {
                JSONObject jObject = new JSONObject(jsonData[0]);
                PathJSONParser parser = new PathJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> routes) {
            ArrayList<LatLng> points = null;
            PolylineOptions polyLineOptions = null;

            // Traversing through all the routes
            if(routes != null && routes.size()>=1) {
                for (int i = 0; i < routes.size(); i++) {
                    points = new ArrayList<LatLng>();
                    polyLineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = routes.get(i);

                    // Fetching i-th route
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        // Each point map holds its coordinates as strings under "lat" and "lng".
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }

                    // Adding all the points in the route to LineOptions
                    polyLineOptions.addAll(points);
                    polyLineOptions.width(6);
                    // color is a hex string from colorList, such as "#3289C7", parsed for each
                    // route.
                    polyLineOptions.color(Color.parseColor(color));
                }

                // Drawing the last route's polyline in the Google Map
                mMap.addPolyline(polyLineOptions);
            }
            // Closes the dialog opened by ReadTask, whether or not a line was drawn.
            pd.dismiss();
        }

       }

    /**
     * Tells the sliding panel how far its scrollable view is scrolled; the panel uses this value
     * while handling drags.
     */
    public class NestedScrollableViewHelper extends ScrollableViewHelper {
        @Override
        public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
            // Only a NestedScrollView is measured; any other view, the ListView included, reports
            // 0.
            if (scrollableView instanceof NestedScrollView) {
                if (isSlidingUp) {
                    return scrollableView.getScrollY();
                } else {
                    NestedScrollView nsv = ((NestedScrollView) scrollableView);
                    View child = nsv.getChildAt(0);

                    // When sliding down, it reports the distance left to the bottom: a child
                    // bottom of 1000, height 400 and scrollY 500 give 100.
                    return (child.getBottom() - (nsv.getHeight() + nsv.getScrollY()));
                }
            } else {
                return 0;
            }
        }
    }
   }
