/*
 * Tests the route map screens against a local WebService: RouteMap for today's PJP day, the
 * GotoMap_tab fragment and the GotoMap activity for a chosen weekday, and RouteBO for the map
 * opened from the tab. Setup fetches login 4's route plans through RestAPI.routemap, copies each
 * JSON row field by field into a Routemap, and stores the list with Dbase.addRoutemap, so each
 * test starts from the same local routes. Markers are read through the MapsTest helpers. Dealer
 * tables are reached by walking from the MapLayout inside r_gotomap down to its TableLayout.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Routemap;
import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.table.MapLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {

    private WebService server;
    private Context context;

    @Before
    public void loadRouteMap() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("apploginid", "4").commit();
        // The stored apploginid and the static JSONParser.LOGINid are both set to 4, the same id
        // passed to routemap.
        JSONParser.LOGINid = "4";
        // what the dashboard's Route tile keeps of abo01's route plans before it opens the map
        JSONArray rows = new RestAPI(context).routemap("4").getJSONArray("Value");
        // optString returns an empty string for a missing key, so a row without latlong or phone
        // is still stored rather than throwing.
        ArrayList<Routemap> routes = new ArrayList<Routemap>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Routemap map = new Routemap();
            map.setDate(row.optString("Days"));
            map.setDname(row.optString("dealer_name"));
            map.setAddress(row.optString("AddressOfDealer"));
            map.setLatlong(row.optString("latlong"));
            map.setPhone(row.optString("phone_number"));
            routes.add(map);
        }
        new Dbase(context).addRoutemap(routes);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void todaysRouteShowsTheDealersOfTodaysPjpDay() throws Exception {
        updatePJP today = new updatePJP();
        // The date format matches the dd/MM/yyyy strings the PJP table holds. Day 1 marked as a
        // PJP Day makes RouteMap show the two day-1 dealers.
        today.setDate(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        today.setDay("1");
        today.setType("PJP Day");
        new Dbase(context).Insert_pjp(new ArrayList<updatePJP>(Arrays.asList(today)));

        RouteMap screen = Robolectric.buildActivity(RouteMap.class).setup().get();
        assertEquals("Today's route (day 1): 2 dealers", ((TextView) screen.findViewById(R.id.route_title)).getText().toString());
        assertEquals(Arrays.asList("Sri Balaji Furnishings", "Comfort Home Store"),
                MapsTest.titles(MapsTest.map(screen, R.id.map)));
    }

    @Test
    public void noPjpDayTodayShowsNoRoute() throws Exception {
        // No PJP row is inserted for today, so the title reports no route and the map has no
        // markers.
        RouteMap screen = Robolectric.buildActivity(RouteMap.class).setup().get();
        assertEquals("No route for today", ((TextView) screen.findViewById(R.id.route_title)).getText().toString());
        assertEquals(0, MapsTest.map(screen, R.id.map).getMarkers().size());
    }

    @Test
    public void dayChosenInTheRouteTabListsItsDealersAndOpensThemOnTheMap() throws Exception {
        // Location is granted and GPS is enabled here, so the tab's map button goes on to start
        // RouteBO instead of showing the "Enable GPS" toast checked in the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GotoMap_tab tab = new GotoMap_tab();
        // commitNow attaches the fragment synchronously, so tab.getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ((Spinner) tab.getView().findViewById(R.id.spinner_weekdate)).setSelection(1);
        // Idling the main looper delivers the spinner selection callback that builds the dealer
        // table.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MapLayout table = (MapLayout) ((RelativeLayout) tab.getView().findViewById(R.id.r_gotomap)).getChildAt(0);
        TableLayout rows = (TableLayout) ((android.view.ViewGroup) table.getChildAt(0)).getChildAt(0);
        // Selection 1 gives four table rows, with Sleepwell Corner in the fourth.
        assertEquals(4, rows.getChildCount());
        assertEquals("Sleepwell Corner", ((TextView) ((TableRow) rows.getChildAt(3)).getChildAt(0)).getText().toString());

        tab.getView().findViewById(R.id.fab_gotomap).performClick();
        // The started intent is passed unchanged into RouteBO, so the map gets exactly the extras
        // the tab set.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(RouteBO.class.getName(), opened.getComponent().getClassName());
        RouteBO map = Robolectric.buildActivity(RouteBO.class, opened).setup().get();
        assertEquals(Arrays.asList("Sri Balaji Furnishings", "Comfort Home Store", "Sleepwell Corner"),
                MapsTest.titles(MapsTest.map(map, R.id.map)));
    }

    @Test
    public void weekdayChosenOnTheRouteMapListsThatDaysDealers() throws Exception {
        // Two rows keyed by the weekday names Mon and Tue are added on top of the routes from
        // setup.
        ArrayList<Routemap> days = new ArrayList<>();
        for (String[] d : new String[][] {{"Mon", "Sri Balaji Furnishings"}, {"Tue", "Comfort Home Store"}}) {
            Routemap route = new Routemap();
            route.setDate(d[0]);
            route.setDname(d[1]);
            route.setAddress("Bangalore");
            route.setLatlong("13.1,77.6");
            route.setPhone("9845000101");
            days.add(route);
        }
        new Dbase(context).addRoutemap(days);
        GotoMap screen = Robolectric.buildActivity(GotoMap.class).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner_weekdate)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MapLayout table = (MapLayout) ((RelativeLayout) screen.findViewById(R.id.r_gotomap)).getChildAt(0);
        TableLayout rows = (TableLayout) ((android.view.ViewGroup) table.getChildAt(0)).getChildAt(0);
        // Weekday selection 1 gives two rows, with Comfort Home Store in the second.
        assertEquals(2, rows.getChildCount());
        assertEquals("Comfort Home Store", ((TextView) ((TableRow) rows.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void mapButtonWithLocationOffAsksForGps() throws Exception {
        // Both the GPS and the network providers are turned off before the screen is built.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        GotoMap screen = Robolectric.buildActivity(GotoMap.class).setup().get();
        screen.findViewById(R.id.fab_gotomap).performClick();
        assertEquals("Enable GPS", ShadowToast.getTextOfLatestToast());
    }
}
