/*
 * Checks the outstanding-dues screens for each management role against figures recomputed from the
 * stub server's invoice table, so the expected sums follow the fixture data and today's date. Each
 * test logs in through the real auth call, opens a screen with a Page extra of "0", and reads its
 * table once rows or a toast appear. Drill-down taps a row, takes the intent it starts and opens
 * the next screen from it. Rows are located by their text through the helpers of AopReportsTest.
 */
package com.eltera.sipkurlon;

import static com.eltera.sipkurlon.AopReportsTest.row;
import static com.eltera.sipkurlon.AopReportsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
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

@RunWith(RobolectricTestRunner.class)
public class OutstandingTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The login result is not asserted; a later login in the same test replaces the session.
     */
    private void login(String user, String password) throws Exception {
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context);
    }

    /** Total and ageing buckets (0-25, 26-30, 31-60, over 60 days) in lakhs of the dealers' unpaid invoices. */
    private List<String> expected(String... dealers) throws Exception {
        // Index 0 is the total and indexes 1 to 4 are the age buckets; each invoice adds to the
        // total and to exactly one bucket.
        double[] sums = new double[5];
        for (String dealer : dealers) {
            // Due is amount less paid, so a fully paid invoice adds zero.
            JSONArray invoices = server.db.rows("SELECT inv_date, amount - paid AS due FROM invoice WHERE dealer_code = ?", dealer);
            for (int i = 0; i < invoices.length(); i++) {
                JSONObject invoice = invoices.getJSONObject(i);
                // Age is the count of whole days from the invoice date to today.
                long days = ChronoUnit.DAYS.between(LocalDate.parse(invoice.getString("INV_DATE")), LocalDate.now());
                // Rupees to lakhs: 60000 due becomes 0.60.
                double due = Double.parseDouble(invoice.getString("DUE")) / 100000;
                sums[0] += due;
                // Example: an invoice 40 days old fails both the 25 and the 30 test and lands in
                // index 3, the 31-60 bucket.
                sums[days <= 25 ? 1 : days <= 30 ? 2 : days <= 60 ? 3 : 4] += due;
            }
        }
        List<String> texts = new ArrayList<>();
        for (double sum : sums) {
            // Two decimals, the form the screens' cells are compared in.
            texts.add(String.format("%.2f", sum));
        }
        return texts;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Clearing toasts first stops a toast from an earlier screen from ending the wait in
        // shown().
        ShadowToast.reset();
        // setClass reuses the extras of an intent that a previous screen started, pointed at the
        // screen opened here.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    private List<List<String>> shown(Activity screen, int table) throws Exception {
        ViewGroup view = screen.findViewById(table);
        // Waits for either rows or a toast, since a screen that reports an error or no data never
        // fills its table.
        Screens.await(() -> view.getChildCount() > 0 || ShadowToast.shownToastCount() > 0);
        return view.getChildCount() == 0 ? new ArrayList<>() : rows(view);
    }

    /** Taps the row whose first cell is this and opens the screen it starts. */
    private <T extends Activity> T tap(Activity screen, int table, String first, Class<T> next) {
        // The rows sit three levels down: the table's first child, then its third child, then that
        // child's first child, which holds one view per row.
        ViewGroup t = (ViewGroup) ((ViewGroup) screen.findViewById(table)).getChildAt(0);
        ViewGroup c = (ViewGroup) ((ViewGroup) t.getChildAt(2)).getChildAt(0);
        for (int i = 0; i < c.getChildCount(); i++) {
            // Every row whose first text matches is clicked, not only the first.
            if (((TextView) ((ViewGroup) c.getChildAt(i)).getChildAt(0)).getText().toString().equals(first)) {
                c.getChildAt(i).performClick();
            }
        }
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return open(next, started);
    }

    @Test
    public void nationalHeadSeesEachRegionAndOpensItsAsosAndTerritories() throws Exception {
        login("knh01", "nh@123");
        Outstanding_NH nh = open(Outstanding_NH.class, new Intent().putExtra("Page", "0"));
        List<String> south = expected("C100101", "C100102", "C100103", "C100201");
        assertEquals(south, row(shown(nh, R.id.table_outlist), "South"));
        // The national total text ends with the same figure as South's total, and the over-60 text
        // with South's index-4 bucket.
        assertTrue(((TextView) nh.findViewById(R.id.my_out_nh)).getText().toString().endsWith(south.get(0)));
        assertTrue(((TextView) nh.findViewById(R.id.my_61)).getText().toString().endsWith(south.get(4)));

        Outstanding_RH rh = tap(nh, R.id.table_outlist, "South", Outstanding_RH.class);
        List<List<String>> asos = shown(rh, R.id.table_aso_outlist);
        // Each ASO's figures are the sums of its own dealers' invoices.
        assertEquals(expected("C100101", "C100102"), row(asos, "Bangalore North"));
        assertEquals(expected("C100201"), row(asos, "Chennai Central"));

        Outstanding_ABM abm = tap(rh, R.id.table_aso_outlist, "Bangalore North", Outstanding_ABM.class);
        assertEquals(expected("C100101", "C100102"), row(shown(abm, R.id.table_bo_outlist), "Yelahanka"));
    }

    @Test
    public void regionalHeadAndAreaManagerSeeTheirOwnScope() throws Exception {
        login("krh01", "rh@123");
        Outstanding_RH rh = open(Outstanding_RH.class, new Intent().putExtra("Page", "0"));
        assertEquals(expected("C100103"), row(shown(rh, R.id.table_aso_outlist), "Bangalore South"));

        login("abm01", "abm@123");
        Outstanding_ABM abm = open(Outstanding_ABM.class, new Intent().putExtra("Page", "0"));
        List<List<String>> territories = shown(abm, R.id.table_bo_outlist);
        assertEquals(1, territories.size());
        assertEquals(expected("C100101", "C100102"), row(territories, "Yelahanka"));
        assertTrue(((TextView) abm.findViewById(R.id.my_out_abm)).getText().toString().startsWith("My Total Outstanding"));
    }

    @Test
    public void keyAccountsOfARegionOpenTheirTerritorysCustomers() throws Exception {
        login("dgm01", "dgm@123");
        Outstanding_DGM empty = open(Outstanding_DGM.class, new Intent().putExtra("Page", "0"));
        assertTrue(shown(empty, R.id.table_aso_outlist).isEmpty());
        // This screen shows "Error  Loading" when it has no rows, so an empty table plus that
        // toast is its no-data case.
        assertEquals("Error  Loading", ShadowToast.getTextOfLatestToast()); // what this screen says of no rows

        // Pune's dealer owes an invoice of 40 days ago
        server.db.update("INSERT INTO invoice VALUES ('INV2001', DATEADD('DAY', -40, CURRENT_DATE), 'C200101', 80000, NULL, 20000)");
        Outstanding_DGM dgm = open(Outstanding_DGM.class, new Intent().putExtra("Page", "0"));
        List<String> deccan = row(shown(dgm, R.id.table_aso_outlist), "Deccan Beds");
        // In this table the territory comes before the amounts, so the amounts are cells 1 to 5.
        assertEquals("Pune City", deccan.get(0));
        assertEquals(List.of("0.60", "0.00", "0.00", "0.60", "0.00"), deccan.subList(1, 6));

        Outstanding_KAM kam = tap(dgm, R.id.table_aso_outlist, "Deccan Beds", Outstanding_KAM.class);
        List<List<String>> customers = shown(kam, R.id.table_bo_outlist);
        assertEquals(List.of("0.60", "0.00", "0.00", "0.60", "0.00"), row(customers, "Deccan Beds"));
        assertEquals(1, customers.size());
        assertTrue(((TextView) kam.findViewById(R.id.my_out_abm)).getText().toString().startsWith("Total Outstanding"));
    }

    @Test
    public void keyAccountManagerSeesEveryCustomerThatOwes() throws Exception {
        login("kam01", "kam@123");
        Outstanding_KAM kam = open(Outstanding_KAM.class, new Intent().putExtra("Page", "0"));
        List<List<String>> customers = shown(kam, R.id.table_bo_outlist);
        assertEquals(expected("C100103"), row(customers, "Sleepwell Corner"));
        // row() gives null when no row matches.
        assertNull(row(customers, "Deccan Beds"));
    }

    @Test
    public void unreachableServerShowsTheError() throws Exception {
        login("knh01", "nh@123");
        server.stop();
        Outstanding_NH nh = open(Outstanding_NH.class, new Intent().putExtra("Page", "0"));
        assertTrue(shown(nh, R.id.table_outlist).isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Loading "));
        // The @After hook stops the server again, so a new one is started for it to stop.
        server = WebService.start(0);
    }
}
