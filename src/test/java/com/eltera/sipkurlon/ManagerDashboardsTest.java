/*
 * Tests the home screens of the manager types and of the other types. Each test logs in through
 * RestAPI and JSONParser, stores what the login screen would keep, builds the dashboard and waits
 * until its progress dialogs close. Clicks on tiles, grid cells and floating buttons are checked
 * through the next Intent the screen started. Check-outs and sign-outs are checked through the
 * rows the server stored in its database. startServer fixes the device location with
 * AttendanceTest.at, so a check-out carries known coordinates.
 */
package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.eltera.data.Region_ASOname_RA;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The homes of the managers (Dashboard3: ABM, DGM, AGM; Dashboard_RHandNH: KRH, KNH) and of the other types (DashBoard_4). */
@RunWith(RobolectricTestRunner.class)
public class ManagerDashboardsTest {

    private WebService server;
    private Application context;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString(Settings.GLOBALIP, server.address()).commit();
        // These coordinates come back as the check-out's "12.9716,77.5946".
        AttendanceTest.at(context, 12.9716, 77.5946);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** What MainActivity's login keeps for the user, then the dashboard it opens, its start-up loads done. */
    private <T extends Activity> T login(String user, String password, Class<T> dashboard) throws Exception {
        // Fails at once if the login is refused.
        assertEquals("true", new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context));
        // The employee type written by the parser is copied to appType.
        String type = prefs.getString("empType", "");
        prefs.edit().putString("appUser", user).putString("appPass", password).putString("appType", type).commit();
        // Stores today's day of the month under TodayDate, so the 7th is stored as "7".
        // DashBoard_4 also gets empstatus "New".
        SharedPreferences.Editor today = context.getSharedPreferences("TodayDate", Context.MODE_PRIVATE).edit()
                .putString("TodayDate", Integer.toString(Calendar.getInstance().get(Calendar.DATE)));
        if (dashboard == DashBoard_4.class) {
            today.putString("empstatus", "New");
        }
        today.commit();
        T screen = Robolectric.buildActivity(dashboard).setup().get();
        settle();
        return screen;
    }

    /** Lets the screen's loads finish (the last progress dialog closed). */
    private static void settle() throws InterruptedException {
        // The latest dialog is null when none was shown; the wait ends once none is left showing.
        Screens.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    private static Intent opened(Activity screen) {
        // Takes the Intent off the queue and gives null when nothing was started, which the
        // assertNull checks rely on.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> target, Activity screen) {
        Intent intent = opened(screen);
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    private static void assertOpens(Class<?> target, String key, String value, Activity screen) {
        Intent intent = opened(screen);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    private static void tile(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void grid(Activity screen, int position) {
        GridView grid = (GridView) screen.findViewById(R.id.homepage_gridlayout);
        // Clicks with no view, passing the position as the item id as well.
        grid.performItemClick(null, position, position);
    }

    private static FloatingActionButton fab(View view, String title) {
        // A depth-first search by title that returns the first match, or null if none, so tests
        // can check that a button is absent.
        if (view instanceof FloatingActionButton && title.equals(((FloatingActionButton) view).getTitle())) {
            return (FloatingActionButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FloatingActionButton found = fab(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static FloatingActionButton fab(Activity screen, String title) {
        return fab(screen.findViewById(R.id.fab_siginstatus), title);
    }

    /** After a check-out: its toast, and the one attendance row the server keeps, which it returns. */
    private JSONObject checkedOut(String employee, String type) throws Exception {
        settle();
        assertEquals("Checked  OUT Success", ShadowToast.getTextOfLatestToast());
        // The rows come back with upper-case column names, as the getString keys below show.
        JSONArray attendance = server.db.rows("SELECT employee_id, login_type, action, latlong FROM attendance");
        // Exactly one row, so a single check-out was stored.
        assertEquals(1, attendance.length());
        JSONObject row = attendance.getJSONObject(0);
        assertEquals(employee, row.getString("EMPLOYEE_ID"));
        assertEquals(type, row.getString("LOGIN_TYPE"));
        assertEquals("OUT", row.getString("ACTION"));
        return row;
    }

    /** Signs the dealer's visit out from the home's button: its toast, and the one visit row the server keeps. */
    private void signedOut(Activity home, String dealer, String employee) throws Exception {
        fab(home, "Sign Out").performClick();
        settle();
        assertEquals("Sign OUT Success", ShadowToast.getTextOfLatestToast());
        // The pending dealer is cleared to an empty string; the default "x" tells a cleared key
        // from a missing one.
        assertEquals("", prefs.getString("signOut_dealer", "x"));
        JSONArray visits = server.db.rows("SELECT dealer_id, employee_id, action FROM visit");
        assertEquals(1, visits.length());
        assertEquals(dealer, visits.getJSONObject(0).getString("DEALER_ID"));
        assertEquals(employee, visits.getJSONObject(0).getString("EMPLOYEE_ID"));
        assertEquals("OUT", visits.getJSONObject(0).getString("ACTION"));
    }

    @Test
    public void abmHomeLoadsTheTeamAndDealersAndEachTileOpensItsScreen() throws Exception {
        Dashboard3 home = login("abm01", "abm@123", Dashboard3.class);

        assertEquals("Welcome, Suresh Kumar", ((TextView) home.findViewById(R.id.tView_loginname)).getText().toString());
        Dbase db = new Dbase(context);
        // The team kept in the local database has as many entries as GetEmployeeList(3) returns; 3
        // is this user's employee id, as the check-out test shows.
        assertEquals(new RestAPI(context).GetEmployeeList(3).getJSONArray("Value").length(), db.getEmpDetailList().size());
        assertTrue(db.getEmpDetailList().size() > 0);
        assertEquals(prefs.getString("dcount", ""), db.getDealerCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.gst).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.dsr_layout).getVisibility());

        // Each tile is followed by one assertOpens, which takes its own Intent, so the pairs must
        // stay together.
        tile(home, R.id.employeeLayout);
        assertOpens(EmployeeActivity.class, home);
        tile(home, R.id.dcr_layout);
        assertOpens(Dcrlist2.class, home);
        tile(home, R.id.dsr_layoudt);
        assertOpens(DCDReportActivityCount.class, home);
        tile(home, R.id.rout_plan_Layout);
        assertOpens(RoutePlanActivity.class, home);
        tile(home, R.id.route_map_layout);
        assertOpens(RoutePlanMap.class, home);
        tile(home, R.id.reports_Layout);
        assertOpens(ReportActivity.class, home);
        tile(home, R.id.linearLayoutBO);
        assertOpens(ScoreBoard.class, "EmpType", "ABM", home);
        tile(home, R.id.Trackingreport);
        assertOpens(SalesTrackerReport.class, home);
        tile(home, R.id.hygeine_Layout);
        assertOpens(HygineReprts.class, home);
        tile(home, R.id.gst);
        assertOpens(GstActivity.class, "Page", "3", home);
        tile(home, R.id.layout_help);
        assertOpens(HelpLine.class, "Page", "2", home);
        tile(home, R.id.referesh);
        assertOpens(Refresh_Settings.class, home);
        fab(home, "Sign In").performClick();
        assertOpens(SignIn.class, home);

        // Check-in keeps the ASOs of the server, then opens the check-in map.
        fab(home, "Attendance Check In").performClick();
        settle();
        assertOpens(MapAttendance.class, home);
        // The local ASO count equals the server's aso rows.
        assertEquals(server.db.rows("SELECT code FROM aso").length(), db.Aso_count());
    }

    @Test
    public void abmCheckOutAndDealerSignOutReachTheServer() throws Exception {
        Dashboard3 home = login("abm01", "abm@123", Dashboard3.class);

        fab(home, "Attendance Check Out").performClick();
        // Employee id 3 and type ABM, with the location from startServer.
        assertEquals("12.9716,77.5946", checkedOut("3", "ABM").getString("LATLONG"));

        // A dealer visit is signed out only once its visit report is placed.
        prefs.edit().putString("signOut_dealer", "101").putString("DCR_placed", "").commit();
        fab(home, "Sign Out").performClick();
        assertEquals("Place DCR", ShadowToast.getTextOfLatestToast());
        // With the report placed for the same dealer, Sign In is still refused while the sign-out
        // is pending, and nothing opens.
        prefs.edit().putString("DCR_placed", "101").commit();
        fab(home, "Sign In").performClick();
        assertEquals("Please Sign Out", ShadowToast.getTextOfLatestToast());
        assertNull(opened(home));
        signedOut(home, "101", "3");
    }

    @Test
    public void dgmHomeHasNoGstTileNorAttendance() throws Exception {
        Dashboard3 home = login("dgm01", "dgm@123", Dashboard3.class);

        assertEquals(View.GONE, home.findViewById(R.id.gst).getVisibility());
        // No check-out button is found for this type.
        assertNull(fab(home, "Attendance Check Out"));
        assertTrue(fab(home, "Sign Out") != null);
        tile(home, R.id.linearLayoutBO);
        assertOpens(ScoreBoard.class, "EmpType", "DGM", home);
    }

    @Test
    public void regionalHeadHomeOpensEachTileAndChecksOut() throws Exception {
        Dashboard_RHandNH home = login("krh01", "rh@123", Dashboard_RHandNH.class);

        assertEquals("Welcome,Meena Iyer", ((TextView) home.findViewById(R.id.tView_loginname)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fab_siginstatus).getVisibility());
        assertEquals(prefs.getString("dcount", ""), new Dbase(context).getDealerCount());

        // Grid positions lead to different screens for the regional and the national head.
        grid(home, 0);
        assertOpens(EmployeeList.class, home);
        grid(home, 1);
        assertOpens(Dcrlist2.class, home);
        grid(home, 2);
        assertOpens(ABM_Activities.class, home);
        grid(home, 5);
        assertOpens(ScoreBoard.class, "EmpType", "KRH", home);
        grid(home, 6);
        assertOpens(GstActivity.class, "Page", "2", home);
        grid(home, 7);
        assertOpens(HelpLine.class, "Page", "2", home);
        tile(home, R.id.referesh);
        assertOpens(Refresh_Settings.class, home);
        fab(home, "Sign In").performClick();
        assertOpens(SignIn.class, home);
        // Position 3 loads first and then opens the map, hence the wait.
        grid(home, 3);
        settle();
        assertOpens(MapAttendance.class, home);

        // Position 4 checks out.
        grid(home, 4);
        checkedOut("2", "KRH");

        // Both keys name the same dealer, so the sign-out goes ahead.
        prefs.edit().putString("signOut_dealer", "102").putString("DCR_placed", "102").commit();
        signedOut(home, "102", "2");
    }

    @Test
    public void nationalHeadHomeOpensEachTile() throws Exception {
        Dashboard_RHandNH home = login("knh01", "nh@123", Dashboard_RHandNH.class);

        // The national head has no floating buttons showing.
        assertEquals(View.GONE, home.findViewById(R.id.fab_siginstatus).getVisibility());
        grid(home, 0);
        assertOpens(EmployeeList.class, home);
        grid(home, 1);
        assertOpens(HeatMap.class, home);
        grid(home, 2);
        assertOpens(ScoreBoard.class, "EmpType", "KNH", home);
        grid(home, 3);
        assertOpens(ABM_Activities.class, home);
        grid(home, 5);
        assertOpens(HelpLine.class, "Page", "2", home);
        // Position 4 loads before opening the stores map, hence the wait.
        grid(home, 4);
        settle();
        assertOpens(Stores_Map.class, home);
    }

    @Test
    public void otherTypesHomeOpensTheScoreBoardAndHelpLine() throws Exception {
        DashBoard_4 home = login("ra01", "ra@123", DashBoard_4.class);

        assertEquals("Welcome , Rekha Nair", ((TextView) home.findViewById(R.id.tView_loginname)).getText().toString());
        // This type's grid has only two cells.
        assertEquals(2, ((GridView) home.findViewById(R.id.homepage_gridlayout)).getAdapter().getCount());
        grid(home, 0);
        assertOpens(ScoreBoard.class, "EmpType", "RA", home);
        grid(home, 1);
        assertOpens(HelpLine.class, "Page", "2", home);

        // Refresh drops the regions and ASOs kept for the score board.
        Region_ASOname_RA kept = new Region_ASOname_RA();
        kept.setRegionId("R01");
        kept.setAsoCode("A1011");
        Dbase db = new Dbase(context);
        // One row is seeded so the refresh can be seen clearing it.
        db.InsertRegionandASO_RA(new ArrayList<Region_ASOname_RA>(Collections.singletonList(kept)));
        assertEquals(1, db.RegionAso_count_RA());
        tile(home, R.id.referesh);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to refresh?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posted to the main thread.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, db.RegionAso_count_RA());
    }

    @Test
    public void withoutNetworkTheTilesThatNeedItSayNoAndOpenNothing() throws Exception {
        // The national head's home is built before going offline. The later manager login still
        // succeeds, so offline changes what the screens' checks see. The Runnable it returns is
        // run at the end to bring the network back.
        Dashboard_RHandNH nh = login("knh01", "nh@123", Dashboard_RHandNH.class);
        Runnable online = AttendanceTest.offline(context);
        Dashboard3 abm = login("abm01", "abm@123", Dashboard3.class);
        tile(abm, R.id.route_map_layout);
        assertEquals("Need internet connection to load Route map", ShadowToast.getTextOfLatestToast());
        tile(abm, R.id.referesh);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(opened(abm));

        tile(nh, R.id.referesh);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(opened(nh));
        online.run();
    }

    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        // All three logins share the same preferences; each builds its own dashboard.
        Activity[] homes = {login("abm01", "abm@123", Dashboard3.class), login("krh01", "rh@123", Dashboard_RHandNH.class),
                login("ra01", "ra@123", DashBoard_4.class)};
        for (Activity home : homes) {
            tile(home, R.id.tView_logout);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do you want to Logout?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            Intent back = opened(home);
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            // Masked so only these two flags are checked and any others are ignored.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    back.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            assertTrue(home.isFinishing());
        }
    }
}
