/*
 * Tests the LOU reports as they drill down from the national head through region, ASO and
 * territory to the dealers, and the dealer LOU entry screen. Each screen is built with
 * Robolectric. shown waits for the table_lou view to fill and flattens it with
 * AopReportsTest.rows. tap clicks a row by its first cell, checks which activity was started and
 * builds that activity from the same Intent, so its extras carry over. expected sums the figures
 * straight from the server's database for a given month, so the assertions follow whatever amounts
 * the server holds for the current date. Each login stores the user under "appUser" next to what
 * the parser writes.
 */
package com.eltera.sipkurlon;

import static com.eltera.sipkurlon.AopReportsTest.row;
import static com.eltera.sipkurlon.AopReportsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.time.LocalDate;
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
public class LouReportTest {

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

    private void login(String user, String password) throws Exception {
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context);
        // The helper also stores appUser, as the login screen keeps it alongside what
        // parseMemberAuth writes.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("appUser", user).commit();
    }

    /** The dealers' summed target and LOU amount of the month this many months from now. */
    private List<String> expected(int months, String... dealers) throws Exception {
        // months may be negative: -1 gives last month, and LocalDate rolls the year back, so
        // January goes to December of the year before.
        LocalDate month = LocalDate.now().plusMonths(months);
        double target = 0, lou = 0;
        for (String dealer : dealers) {
            // A dealer with no rows for that month gives null, which is counted as 0 below.
            String t = server.db.value("SELECT SUM(amount) FROM target WHERE dealer_code = ? AND yr = ? AND mon = ?",
                    dealer, month.getYear(), month.getMonthValue());
            String l = server.db.value("SELECT SUM(amount) FROM lou WHERE dealer_code = ? AND yr = ? AND mon = ?",
                    dealer, month.getYear(), month.getMonthValue());
            target += t == null ? 0 : Double.parseDouble(t);
            lou += l == null ? 0 : Double.parseDouble(l);
        }
        // Two decimals to match the table's text, so 81000 becomes "81000.00". The list holds the
        // target first and the LOU second, the same order as a row's cells.
        return List.of(String.format("%.2f", target), String.format("%.2f", lou));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass sets the component, so either a blank Intent or one taken from
        // getNextStartedActivity builds the given screen; setup runs create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    private List<List<String>> shown(Activity screen) throws Exception {
        ViewGroup view = screen.findViewById(R.id.table_lou);
        // The table fills after an asynchronous load, so it is polled until it has a child.
        Screens.await(() -> view.getChildCount() > 0);
        return rows(view);
    }

    private <T extends Activity> T tap(Activity screen, String first, Class<T> next) {
        // Walks the table's fixed nesting: the first child of table_lou, then the first child of
        // that child's third child, which holds one view per row whose first child is the name
        // cell.
        ViewGroup t = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.table_lou)).getChildAt(0);
        ViewGroup c = (ViewGroup) ((ViewGroup) t.getChildAt(2)).getChildAt(0);
        for (int i = 0; i < c.getChildCount(); i++) {
            if (((TextView) ((ViewGroup) c.getChildAt(i)).getChildAt(0)).getText().toString().equals(first)) {
                // Every row whose first cell matches is clicked; only the first Intent started is
                // read below.
                c.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity takes the Intent off the queue, so each tap reads only its own.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return open(next, started);
    }

    @Test
    public void nationalHeadOpensRegionAsoTerritoryAndDealers() throws Exception {
        login("knh01", "nh@123");
        // A blank Intent carries no "Page" extra; the other tests pass "0".
        LOU_NatioanlHead nh = open(LOU_NatioanlHead.class, new Intent());
        // The South row is the sum of all four dealers of the region.
        assertEquals(expected(0, "C100101", "C100102", "C100103", "C100201"), row(shown(nh), "South"));

        LOU_RegionalHead rh = tap(nh, "South", LOU_RegionalHead.class);
        List<List<String>> asos = shown(rh);
        assertEquals(expected(0, "C100101", "C100102"), row(asos, "Bangalore North"));
        assertEquals(List.of("20000.00", "0.00"), row(asos, "Bangalore South")); // a target and no LOU
        assertEquals(expected(0, "C100201"), row(asos, "Chennai Central"));

        LOU_ABM abm = tap(rh, "Bangalore North", LOU_ABM.class);
        // The territory is the only row on this screen.
        assertEquals(List.of(List.of("Yelahanka", "81000.00", "78000.00")), shown(abm));

        Lou_Dealer dealers = tap(abm, "Yelahanka", Lou_Dealer.class);
        List<List<String>> rows = shown(dealers);
        assertEquals(expected(0, "C100101"), row(rows, "Sri Balaji Furnishings"));
        assertEquals(expected(0, "C100102"), row(rows, "Comfort Home Store"));
        // Only the two dealers of that territory are listed.
        assertEquals(2, rows.size());
    }

    @Test
    public void dealersLouEnteredShowsInTheAreaManagersReportAndAnEmptyNonNumericOrTooSmallAmountIsRefused() throws Exception {
        login("abo01", "abo@123");
        Dealer_LOU screen = Robolectric.buildActivity(Dealer_LOU.class).setup().get();
        ListView dealers = screen.findViewById(R.id.dealer_listview);
        // The adapter fills after the load; this user has two dealers.
        Screens.await(() -> dealers.getAdapter().getCount() == 2);
        // Makes the ListView lay out its rows so getChildAt returns them.
        shadowOf(dealers).populateItems();
        View balaji = dealers.getChildAt(0);
        assertEquals("C100101", ((TextView) balaji.findViewById(R.id.d_code)).getText().toString());
        EditText amount = balaji.findViewById(R.id.editText_lou);
        // The field starts with the LOU entered so far this month.
        assertEquals(expected(0, "C100101").get(1), amount.getText().toString()); // this month's LOU so far
        // last year's sales of this month for the dealer were 30000: the floor is a fifth of them
        assertEquals("30000.00", ((EditText) balaji.findViewById(R.id.editText_lou_ly)).getText().toString());

        // The edit icon must be tapped before the submit icon is used.
        balaji.findViewById(R.id.image_edit).performClick();
        View submit = balaji.findViewById(R.id.image_submit);
        amount.setText("");
        submit.performClick();
        assertEquals("Please enter LOU details", ShadowToast.getTextOfLatestToast());
        // A lone dot is refused the same way as an empty field.
        amount.setText(".");
        submit.performClick();
        assertEquals("Please enter LOU details", ShadowToast.getTextOfLatestToast());
        // 5000 is below the floor of 6000, a fifth of 30000, so it is refused; 45000 passes below.
        amount.setText("5000");
        submit.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Dealer LOU must be more than 20%"));
        amount.setText("45000");
        submit.performClick();
        // Submitting is asynchronous; success finishes the screen before the toast is read.
        Screens.await(screen::isFinishing);
        assertEquals("Submitted Sucessfullly", ShadowToast.getTextOfLatestToast());

        // The manager of the same territory sees the new amount in the dealer report.
        login("abm01", "abm@123");
        LOU_ABM abm = open(LOU_ABM.class, new Intent().putExtra("Page", "0"));
        shown(abm);
        Lou_Dealer report = tap(abm, "Yelahanka", Lou_Dealer.class);
        // Index 1 is the LOU column.
        assertEquals("45000.00", row(shown(report), "Sri Balaji Furnishings").get(1));
    }

    @Test
    public void serverGivesEachDealersDifferenceOfLouAndTarget() throws Exception {
        LocalDate now = LocalDate.now();
        // The month is zero-padded, so March is sent as "03".
        JSONArray rows = new RestAPI(context).GetDealerLouReport("", "", "ABO", "", "A1011", "Yelahanka",
                "" + now.getYear(), String.format("%02d", now.getMonthValue())).getJSONArray("Value");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // Compared with a tolerance because the difference is checked as a double.
            assertEquals(Double.parseDouble(row.getString("lou_amount")) - Double.parseDouble(row.getString("target")),
                    Double.parseDouble(row.getString("difference")), 0.001);
        }
        // The row count is checked after the loop, so an empty reply would still fail here.
        assertEquals(2, rows.length());
    }

    @Test
    public void regionalHeadsPreviousMonthsShowTheirOwnFiguresOrNone() throws Exception {
        login("krh01", "rh@123");
        LOU_RegionalHead rh = open(LOU_RegionalHead.class, new Intent().putExtra("Page", "0"));
        shown(rh);
        // prev moves the report one month back.
        rh.findViewById(R.id.prev).performClick();
        List<List<String>> before = shown(rh);
        assertEquals(expected(-1, "C100101", "C100102"), row(before, "Bangalore North"));
        assertEquals(expected(-1, "C100103"), row(before, "Bangalore South"));
        // Only these two ASOs have figures last month.
        assertEquals(2, before.size());

        rh.findViewById(R.id.prev).performClick();
        // Two months back the table has no data rows, so rows returns an empty list.
        assertTrue(shown(rh).isEmpty());

        login("abm01", "abm@123");
        LOU_ABM abm = open(LOU_ABM.class, new Intent().putExtra("Page", "0"));
        // A freshly opened manager's report shows the current month again.
        assertEquals(expected(0, "C100101", "C100102"), row(shown(abm), "Yelahanka"));
    }
}
