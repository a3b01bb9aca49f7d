/*
 * Drives the refresh-settings screen against a local WebService and checks what each combination
 * of checkboxes loads into the app's SQLite tables and which toasts it shows. Setup points MyPrefs
 * at the server and runs the real abm01 login through RestAPI and JSONParser, so whatever they
 * store is in place before any refresh. The refresh helper builds the screen, ticks boxes and
 * presses refresh. employeesDone is the wait condition, because the tests treat a toast mentioning
 * Employee, success or error, as the end of a refresh. The column helper reads query results back
 * from Dbase as string lists.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefreshSettingsTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "abm01").commit();
        // The arguments after the password are sent to the server as given. The parsed result is
        // stored before the tests build any screen.
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new("abm01", "abm@123", "robolectric", "0", "52"), context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Collects column 0 of each row as a string and closes the cursor after reading. An empty
     * result gives an empty list.
     */
    private List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        Cursor cursor = new Dbase(context).getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    /**
     * Takes checkbox ids as varargs. With none given, only the refresh button is pressed.
     */
    private Refresh_Settings refresh(int... boxes) {
        Refresh_Settings screen = Robolectric.buildActivity(Refresh_Settings.class).setup().get();
        for (int box : boxes) {
            ((CheckBox) screen.findViewById(box)).setChecked(true);
        }
        ((Button) screen.findViewById(R.id.refresh)).performClick();
        return screen;
    }

    /**
     * Guards against null because getTextOfLatestToast returns null before any toast. This matches
     * both "Employee List Loaded" and "Error in Employee Loading".
     */
    private static boolean employeesDone() {
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.contains("Employee");
    }

    @Test
    public void dealersItemsRoutePlanAndEmployeesLandInDbase() throws Exception {
        refresh(R.id.check_dealer, R.id.check_item, R.id.check_route);
        Screens.await(RefreshSettingsTest::employeesDone);

        assertEquals(List.of("C100101", "C100102"), column("SELECT dealer_code FROM master_dealer ORDER BY dealer_code"));
        // There are fourteen rows sorted by code, with codes repeated, so master_indent holds one
        // row per item entry rather than one per code.
        assertEquals(List.of("G01", "G01", "G01", "G01", "G01", "G01", "G01", "G01", "G01", "G01", "G02", "G02", "G06", "G06"),
                column("SELECT itemcode FROM master_indent ORDER BY itemcode"));
        // The expected plan is relative to the current month: a Field day on the 1st and, through
        // plusDays(4), a Meeting on the 5th, both written as dd/MM/yyyy.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        DateTimeFormatter dayMonthYear = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // Ordering by the date text works here only because both rows share the same month and
        // year.
        assertEquals(List.of(first.format(dayMonthYear) + " Field", first.plusDays(4).format(dayMonthYear) + " Meeting"),
                column("SELECT date || ' ' || pjp_type FROM update_pjp ORDER BY date"));
        assertEquals("Employee List Loaded", ShadowToast.getTextOfLatestToast());
        assertTrue(column("SELECT ename FROM employee_master").contains("Ravi Shankar"));
    }

    @Test
    public void routeReloadsThePjpAloneOrWithOnlyDealerOrOnlyItem() throws Exception {
        refresh(R.id.check_route);
        Screens.await(RefreshSettingsTest::employeesDone);
        // Each later run also leaves exactly two plan rows, so a repeated route refresh replaces
        // the plan rather than appending to it.
        assertEquals(2, column("SELECT date FROM update_pjp").size());

        // The reset makes employeesDone wait for this run's employee toast instead of seeing the
        // previous run's toast.
        ShadowToast.reset();
        refresh(R.id.check_dealer, R.id.check_route);
        Screens.await(RefreshSettingsTest::employeesDone);
        assertEquals(2, column("SELECT date FROM update_pjp").size());
        assertEquals(2, column("SELECT dealer_code FROM master_dealer").size());

        ShadowToast.reset();
        refresh(R.id.check_item, R.id.check_route);
        Screens.await(RefreshSettingsTest::employeesDone);
        assertEquals(2, column("SELECT date FROM update_pjp").size());
        assertEquals(14, column("SELECT itemcode FROM master_indent").size());
    }

    @Test
    public void refreshWhileTheServerIsDownSaysTheDealersAndItemsFailed() throws Exception {
        // The server is stopped first. The same request made directly captures the exception
        // message, which the screen appends to its error toasts.
        server.stop();
        String down = "";
        try {
            new RestAPI(context).GetIndent();
        } catch (Exception e) {
            down = e.getMessage();
        }
        refresh(R.id.check_dealer, R.id.check_item);
        Screens.await(RefreshSettingsTest::employeesDone);
        // showedToast searches every toast shown so far, not only the latest, so both load errors
        // can be checked.
        assertTrue(ShadowToast.showedToast("Error in Dealer Loading" + down));
        assertTrue(ShadowToast.showedToast("Error in Item Loading" + down));
        // the route plan, before the items and alone
        String pjpFailed = "Error in PJP Loading" + down;
        refresh(R.id.check_item, R.id.check_route);
        // The PJP error is awaited before the employee toast, so both steps of this run have
        // finished before the reset.
        Screens.await(() -> ShadowToast.showedToast(pjpFailed));
        Screens.await(RefreshSettingsTest::employeesDone);
        ShadowToast.reset();
        refresh(R.id.check_route);
        Screens.await(RefreshSettingsTest::employeesDone);
        assertTrue(ShadowToast.showedToast(pjpFailed));
    }

    @Test
    public void offlineRefreshClearsTheItemsAndLoadsNothing() throws Exception {
        refresh(R.id.check_item);
        Screens.await(RefreshSettingsTest::employeesDone);
        assertEquals(14, column("SELECT itemcode FROM master_indent").size());

        // A null active network makes the device appear offline to code that asks
        // ConnectivityManager.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refresh(R.id.check_item);
        // The toast count was never reset after the first refresh, so this threshold includes that
        // run's toasts.
        Screens.await(() -> ShadowToast.shownToastCount() >= 4);
        Screens.await(RefreshSettingsTest::employeesDone);

        assertTrue(ShadowToast.showedToast("Item not loaded please referesh"));
        assertEquals("Error in Employee Loading", ShadowToast.getTextOfLatestToast());
        // The offline refresh leaves master_indent empty even though nothing new was loaded.
        assertEquals(0, column("SELECT itemcode FROM master_indent").size());
    }
}
