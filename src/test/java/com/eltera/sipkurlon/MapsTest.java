/*
 * Robolectric tests of three map screens: the team route-plan map, the stores map and the heat
 * map, each run against a fresh WebService. Instead of logging in, setup writes the server address
 * and login id "3" to "MyPrefs" and sets JSONParser's static login fields, and teardown stops the
 * server and clears any HTTP proxy a test set. The route tests send the app's HTTP through a proxy
 * at the server's directions address, wait on the employee list, then read markers and polylines
 * from the GoogleMap obtained by map(). The stores test fills Dbase before opening its screen, and
 * the heat-map tests use MapsTextBoundsShadow so the labels the screen draws have a size.
 */
package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.data.Map_storesdata;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("apploginid", "3").commit();
        // Static fields survive from one test to the next in the same JVM, so they are set again
        // before every test.
        JSONParser.LOGINid = "3";
        JSONParser.AsoCode = "A1011";
    }

    @After
    public void stopServer() {
        server.stop();
        // Proxy properties apply to the whole JVM; clearing them keeps later tests from sending
        // their HTTP through a server that has stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The map that the screen's map fragment hands out. */
    static GoogleMap map(FragmentActivity screen, int id) {
        // A one-element array lets the callback lambda hand out the map, since a captured local
        // must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
        // Idling the main looper runs the posted getMapAsync callback; if it has not run by then,
        // null is returned.
        shadowOf(getMainLooper()).idle();
        return map[0];
    }

    /**
     * Titles in the order getMarkers() returns them, which the stores test compares against its
     * expected list.
     */
    static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<String>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void teamMapShowsOneMarkerPerPlannedDealerAndTheRouteOfTheChosenEmployee() throws Exception {
        // the directions service's host is reached through this machine
        String[] hostPort = server.directions.address().split(":");
        // Plain HTTP requests, the directions lookup among them, then go through the server's
        // directions address acting as a proxy.
        System.setProperty("http.proxyHost", hostPort[0]);
        System.setProperty("http.proxyPort", hostPort[1]);
        final RoutePlanMap screen = Robolectric.buildActivity(RoutePlanMap.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.emp_list);
        // The list fills asynchronously, so the test waits until all four entries are there and
        // the dialog is closed.
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && !screen.pd.isShowing());

        // today abo01 (Bangalore North) has PJP day 2: three dealers, the first visited
        GoogleMap map = map(screen, R.id.route_map);
        // One marker per planned dealer of the day, the first placed at the first dealer's
        // position.
        assertEquals(3, map.getMarkers().size());
        assertEquals(new LatLng(13.1007, 77.5963), map.getMarkers().get(0).getPosition());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ravi Shankar-abo01", ((TextView) row.findViewById(R.id.name_emp)).getText().toString());
        View other = list.getAdapter().getView(2, null, list);
        assertEquals("PJP day not updated", ((TextView) other.findViewById(R.id.pjp_update)).getText().toString());

        // Choosing the employee asks for the route; the polyline appears only once that response
        // has arrived, hence the wait.
        list.performItemClick(row, 1, 1);
        Screens.await(() -> map.getPolylines().size() == 1);
        // the route runs from the first planned dealer to the last
        Polyline route = map.getPolylines().get(0);
        assertEquals(new LatLng(13.1007, 77.5963), route.getPoints().get(0));
        assertEquals(new LatLng(12.925, 77.5938), route.getPoints().get(route.getPoints().size() - 1));
    }

    @Test
    public void seventhEmployeeOfTheTeamTakesTheFirstColourAgain() throws Exception {
        String[] hostPort = server.directions.address().split(":");
        System.setProperty("http.proxyHost", hostPort[0]);
        System.setProperty("http.proxyPort", hostPort[1]);
        // six more officers of the ASO, each with two dealers planned today and not visited
        for (int id = 21; id <= 26; id++) {
            server.db.update("INSERT INTO employee (id, login, password, name, type, aso_code, territory, region_code,"
                    + " depot_id, email, manager_id, active) VALUES (?, ?, '', ?, 'ABO', 'A1011', '', 'R01', 1, '', 3, TRUE)",
                    id, "abo" + id, "Officer " + id);
            server.db.update("INSERT INTO pjp VALUES (?, CURRENT_DATE, 1, 'PJP')", id);
            server.db.update("INSERT INTO route_plan VALUES (?, 101, 1, '3'), (?, 102, 1, '3')", id, id);
        }
        final RoutePlanMap screen = Robolectric.buildActivity(RoutePlanMap.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.emp_list);
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 8 && !screen.pd.isShowing());
        GoogleMap map = map(screen, R.id.route_map);
        // abo01's 3 markers plus 2 for each of the 6 new officers gives 15.
        assertEquals(3 + 6 * 2, map.getMarkers().size());

        // Position 7 is the officer whose route should reuse the first colour, #3289C7.
        list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
        Screens.await(() -> map.getPolylines().size() == 1);
        assertEquals(Color.parseColor("#3289C7"), map.getPolylines().get(0).getColor());
        int icon = map.getMarkers().get(1).getIcon().resourceId;
        // Either blue icon is accepted; the test checks only the colour, not whether the stop was
        // visited.
        assertTrue(icon == R.drawable.location_blue_done || icon == R.drawable.location_blue_not_done);
    }

    @Test
    public void storesMapMarksTheOutletsWithAPositionInTheirBrandsColours() throws Exception {
        // what the login screen does before it opens the stores map
        JSONArray outlets = new RestAPI(context).getkurlon_competitorstores_latlong().getJSONArray("Value");
        ArrayList<Map_storesdata> stores = new ArrayList<Map_storesdata>();
        for (int i = 0; i < outlets.length(); i++) {
            JSONObject o = outlets.getJSONObject(i);
            Map_storesdata store = new Map_storesdata();
            store.setId(o.optString("Id"));
            store.setDealerCode(o.optString("DealerCode"));
            store.setDealerName(o.optString("DealerName"));
            store.setFranchiseName(o.optString("FranchiseName"));
            store.setFranchiseType(o.optString("FranchiseType"));
            store.setAddress(o.optString("Address"));
            store.setCity(o.optString("City"));
            store.setState(o.optString("State"));
            store.setPincode(o.optString("Pincode"));
            store.setLatlong(o.optString("Latlong"));
            stores.add(store);
        }
        new Dbase(context).Insertcompetitorstores(stores);

        Stores_Map screen = Robolectric.buildActivity(Stores_Map.class).setup().get();
        GoogleMap map = map(screen, R.id.map);
        // Markers appear in the order the outlets were stored, and only for outlets with a
        // position.
        assertEquals(java.util.Arrays.asList("Sri Balaji Furnishings", "Dream Sleep Gallery", "Comfort Zone", "Soft Beds"),
                titles(map));
        Marker sleepwell = map.getMarkers().get(1);
        // Each brand has its own marker colour, blue for Sleepwell and green for the third
        // outlet's brand.
        assertEquals(R.drawable.markerblues, sleepwell.getIcon().resourceId);
        assertEquals(R.drawable.markergreens, map.getMarkers().get(2).getIcon().resourceId);
        View window = map.getInfoWindow(sleepwell);
        assertEquals("Dream Sleep Gallery", ((TextView) window.findViewById(R.id.title)).getText().toString());
        // The info window's snippet gives the brand with its franchise type in brackets.
        assertEquals("Sleepwell(Exclusive)", ((TextView) window.findViewById(R.id.snippet)).getText().toString());
    }

    @Test
    @Config(shadows = MapsTextBoundsShadow.class)
    public void heatMapShowsTheMonthsVisitsAgainstPlans() throws Exception {
        final HeatMap screen = Robolectric.buildActivity(HeatMap.class).setup().get();
        final TextView notVisited = (TextView) screen.findViewById(R.id.notVisitedCount);
        Screens.await(() -> notVisited.getText().length() > 0 && !screen.pd.isShowing());
        // this month: abo01's two PJP days (5 stops, 2 visited), abo02's day (1 stop), one unplanned visit
        assertEquals(" Planned And Visited : 2.0\n UnPlanned And Visited : 1.0",
                ((TextView) screen.findViewById(R.id.visitedCount)).getText().toString());
        // 5 stops for abo01 plus 1 for abo02 make 6 planned, and with 2 visited that leaves 4.
        assertEquals(" Not Visited : 4.0", notVisited.getText().toString());
        assertEquals("133%", ((TextView) screen.findViewById(R.id.dcr_perc)).getText().toString());
        assertTrue(map(screen, R.id.route_map).getPolygons().size() > 0);
    }

    @Test
    @Config(shadows = MapsTextBoundsShadow.class)
    public void heatMapsMonthlySalesAreTheServersSalesAndTargetsOfTheMonth() throws Exception {
        final HeatMap screen = Robolectric.buildActivity(HeatMap.class).setup().get();
        final TextView visited = (TextView) screen.findViewById(R.id.visitedCount);
        Screens.await(() -> visited.getText().length() > 0 && !screen.pd.isShowing());
        ((android.widget.Spinner) screen.findViewById(R.id.map_type)).setSelection(1);
        Screens.await(() -> visited.getText().toString().contains("Sales:") && !screen.pd.isShowing());
        // this month: four invoices and five dealers' targets; last month: two invoices, two targets
        assertTrue(visited.getText().toString().endsWith(":- Sales: 93000.00, Target: 141000.00"));
        TextView last = (TextView) screen.findViewById(R.id.notVisitedCount);
        assertTrue(last.getText().toString().endsWith(":- Sales: 65000.00, Target: 65000.00"));
        // growth of the four territories: +320 %, -100 %, 0 and 0
        assertEquals("55%", ((TextView) screen.findViewById(R.id.dcr_perc)).getText().toString());
    }
}
