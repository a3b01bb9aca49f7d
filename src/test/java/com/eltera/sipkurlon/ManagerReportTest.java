/*
 * Robolectric tests of the managers' report screens, run against a WebService started afresh for
 * each test, whose address is written into the app's "MyPrefs" preferences before anything runs.
 * Each test logs in through RestAPI and JSONParser as a given user type, opens a report activity,
 * waits until its progress dialog `pd` closes, and then reads the figures from the views. The
 * region test fills the local Dbase itself before opening its screen, and the last test stops the
 * server first so that the screen meets a failed request.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.data.Region_ASOname;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.time.LocalDate;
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
import org.robolectric.shadows.ShadowToast;

/** The managers' reports: area managers' activity and calls, regions and ASOs, plan against achievement. */
@RunWith(RobolectricTestRunner.class)
public class ManagerReportTest {

    /**
     * First day of the current month, fixed when the class loads; the plan tests build their
     * whole-month date ranges from it.
     */
    private static final LocalDate MONTH = LocalDate.now().withDayOfMonth(1);

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, so one test stopping it or changing its data cannot affect
        // another.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the address is stored before any activity or RestAPI
        // call reads it.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        // Also runs after the error test, which has already stopped the server itself.
        server.stop();
    }

    /** Logs in as MainActivity does: the login's keys, then appType. */
    private void login(String user, String password, String type) throws Exception {
        // Fails the test at once when the credentials are refused, so no later assertion runs
        // against a logged-out app.
        assertEquals("true", new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context));
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("appType", type).commit();
    }

    /**
     * Walks four levels down the first-child chain from the table view to the container that holds
     * the rows, then returns the row at index; any level that is not a ViewGroup throws
     * ClassCastException.
     */
    private static View tableRow(View table, int index) {
        View rows = table;
        for (int level = 0; level < 4; level++) {
            rows = ((ViewGroup) rows).getChildAt(0);
        }
        return ((ViewGroup) rows).getChildAt(index);
    }

    @Test
    public void areaManagersMonthLeadsToTheirOfficersCalls() throws Exception {
        login("knh01", "nh@123", "KNH");
        ABM_Activities screen = Robolectric.buildActivity(ABM_Activities.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        // Rows come back with their cells joined by "|", and index 0 is the header, so three rows
        // mean two area managers.
        List<String> rows = DcdReportTest.rows(screen.findViewById(R.id.table_asoactivity));
        assertEquals(3, rows.size());
        assertEquals("South|Bangalore|Suresh Kumar|2|2|4", rows.get(1));
        assertEquals("West|Pune|Nitin Deshmukh|0|0|0", rows.get(2));

        // Row 1 is Suresh Kumar's; clicking it must start the call-details screen with his id "3"
        // as ABMID.
        tableRow(screen.findViewById(R.id.table_asoactivity), 1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("ABMID"));
        // The call-details screen is built from the captured intent, so it receives exactly the
        // extras the report passed on.
        ABMDailyCallDetailsReport calls = Robolectric.buildActivity(ABMDailyCallDetailsReport.class, next).setup().get();
        Screens.await(() -> !calls.pd.isShowing());
        ListView list = calls.findViewById(R.id.dcd_listview);
        // Four calls, matching the last figure in Suresh Kumar's row.
        assertEquals(4, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Ravi Shankar (ABO)", ((TextView) first.findViewById(R.id.bo)).getText().toString());
        assertEquals("Kurlon Dealer", ((TextView) first.findViewById(R.id.classification)).getText().toString());
    }

    @Test
    public void regionalHeadSeesOnlyTheRegionsAreaManagers() throws Exception {
        login("krh01", "rh@123", "KRH");
        ABM_Activities screen = Robolectric.buildActivity(ABM_Activities.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        List<String> rows = DcdReportTest.rows(screen.findViewById(R.id.table_asoactivity));
        // Header plus one row: the regional head is shown only the one area manager under the
        // region.
        assertEquals(2, rows.size());
        assertEquals("South|Bangalore|Suresh Kumar|2|2|4", rows.get(1));

        ((TextView) screen.findViewById(R.id.prev)).performClick();
        Screens.await(() -> !screen.pd.isShowing());
        assertEquals("South|Bangalore|Suresh Kumar|2|1|1",
                DcdReportTest.rows(screen.findViewById(R.id.table_asoactivity)).get(1));
    }

    @Test
    public void regionsTheServerHoldsAreListed() throws Exception {
        login("knh01", "nh@123", "KNH");
        // Mirrors the app's own load of regions and ASOs into Dbase; RegionAndASO reads only from
        // the database, and optString gives "" for any missing key.
        JSONArray rows = new RestAPI(context).GetRegionandASODetails().getJSONArray("Value");
        ArrayList<Region_ASOname> values = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Region_ASOname d = new Region_ASOname();
            d.setRegionId(row.optString("RegionId"));
            d.setRegion_Name(row.optString("Region_Name"));
            d.setAsoName(row.optString("AsoName"));
            d.setAsoCode(row.optString("AsoCode"));
            values.add(d);
        }
        new Dbase(context).InsertRegionandASO(values);

        RegionAndASO screen = Robolectric.buildActivity(RegionAndASO.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        View south = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        // A group label is the region id and name joined by " _ ".
        assertEquals("R01 _ South", ((TextView) south.findViewById(android.R.id.text1)).getText().toString());
        View west = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        assertEquals("R02 _ West", ((TextView) west.findViewById(android.R.id.text1)).getText().toString());
    }

    private TargetAchievedDetails planAgainstAchievement(LocalDate from, LocalDate to) throws Exception {
        // Dates go in as ISO strings (yyyy-MM-dd from LocalDate.toString()); employee 4 is
        // requested as an ABO through the BO API type.
        Intent intent = new Intent(context, TargetAchievedDetails.class);
        intent.putExtra("fromdate", from.toString());
        intent.putExtra("todate", to.toString());
        intent.putExtra("empid", "4");
        intent.putExtra("emptype", "ABO");
        intent.putExtra("apitype", "BO");
        TargetAchievedDetails screen = Robolectric.buildActivity(TargetAchievedDetails.class, intent).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        return screen;
    }

    private static String text(TargetAchievedDetails screen, int id) {
        // Trimmed, since only the figure is compared and not any padding around it.
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void officersPlanAgainstWhatWasSoldAndVisited() throws Exception {
        login("abo01", "abo@123", "ABO");
        // From the first to the last day of this month, e.g. 1 to 30 June when the test runs in
        // June.
        TargetAchievedDetails screen = planAgainstAchievement(MONTH, MONTH.plusMonths(1).minusDays(1));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.type1).getVisibility());
        assertEquals("10", text(screen, R.id.Mattresses_plan));
        assertEquals("7", text(screen, R.id.Mattresses_achieved));
        // Percentages carry two decimals: 7 achieved of a plan of 10 gives 70.00, and a total of
        // 85.00 on a plan of 20 means 17 achieved.
        assertEquals("70.00", text(screen, R.id.Mattresses_percentage));
        assertEquals("125.00", text(screen, R.id.PCB_percentage));
        assertEquals("4", text(screen, R.id.Spring_achieved));
        assertEquals("20", text(screen, R.id.Total_plan));
        assertEquals("85.00", text(screen, R.id.Total_percentage));
        assertEquals("4", text(screen, R.id.Kurlon_plan));
        assertEquals("50.00", text(screen, R.id.Kurlon_percentage));
        assertEquals("100.00", text(screen, R.id.Carpenter_percentage));
        assertEquals("0.00", text(screen, R.id.Institution_percentage));
    }

    @Test
    public void monthWithoutPlanShowsZeroPercentages() throws Exception {
        login("abo01", "abo@123", "ABO");
        // The whole month before last: e.g. in June this runs from 1 April to 30 April.
        TargetAchievedDetails screen = planAgainstAchievement(MONTH.minusMonths(2), MONTH.minusMonths(1).minusDays(1));

        assertEquals("0", text(screen, R.id.Mattresses_plan));
        assertEquals("6", text(screen, R.id.Mattresses_achieved));
        // With a plan of 0 the percentage shows 0.00 even though 6 were achieved.
        assertEquals("0.00", text(screen, R.id.Mattresses_percentage));
    }

    @Test
    public void serverErrorShowsTheMessageAndNoFigures() throws Exception {
        login("abo01", "abo@123", "ABO");
        // Stopped before the screen opens, so its request is refused.
        server.stop();
        TargetAchievedDetails screen = planAgainstAchievement(MONTH, MONTH.plusDays(3));

        // The toast is "Error -- >" followed by the exception's message, and the figures block
        // type1 stays hidden.
        assertEquals("Error -- >Connection refused", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.type1).getVisibility());
    }
}
