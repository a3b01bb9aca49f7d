/*
 * Tests the collection screens for each management level against the WebService stub. A login sets
 * the session for the matching user, open builds a screen from an intent carrying Page 0, and
 * shown waits until the sales table has rows or a toast appears before reading the rows. collected
 * recomputes each expected monthly sum straight from the server's collection table, so the
 * expectations follow whatever data the stub holds. previous drives the month-back button, and tap
 * drills down from a row to the next level's screen.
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

import java.sql.Date;
import java.time.LocalDate;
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
public class CollectionTest {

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
        // Only the session state the parse stores matters here; its return value is not checked.
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context);
    }

    /** What these dealers paid in the month this many months from now. */
    private String collected(int months, String... dealers) throws Exception {
        // First day of the target month: months 0 is the current month and -1 the one before it.
        LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(months);
        double sum = 0;
        for (String dealer : dealers) {
            // BETWEEN is inclusive, so the range runs from the 1st up to the day before the next
            // month's 1st.
            String paid = server.db.value("SELECT SUM(amount) FROM collection WHERE dealer_code = ? AND coll_date BETWEEN ? AND ?",
                    dealer, Date.valueOf(first), Date.valueOf(first.plusMonths(1).minusDays(1)));
            // SUM over no matching rows yields null, which is counted as 0.
            sum += paid == null ? 0 : Double.parseDouble(paid);
        }
        // Two decimals to match the screens' text, so 9000 becomes 9000.00.
        return String.format("%.2f", sum);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Clears earlier toasts so that shown's wait cannot be ended by a toast from a previous
        // screen.
        ShadowToast.reset();
        // setClass makes the intent explicit for screen while keeping its extras, so the same call
        // opens both fresh intents and started ones.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    private List<List<String>> shown(Activity screen) throws Exception {
        ViewGroup view = screen.findViewById(R.id.table_saleslist);
        // Either outcome ends the wait. When a toast such as "No data" or an error arrives first,
        // the result is an empty list.
        Screens.await(() -> view.getChildCount() > 0 || ShadowToast.shownToastCount() > 0);
        return view.getChildCount() == 0 ? new ArrayList<>() : rows(view);
    }

    /** Shows the month before: the screen lays itself out anew and loads it. */
    private List<List<String>> previous(Activity screen) throws Exception {
        // Without this reset, the toast count left by the earlier load would end shown's wait
        // before the new month arrived.
        ShadowToast.reset();
        screen.findViewById(R.id.prev).performClick();
        return shown(screen);
    }

    private <T extends Activity> T tap(Activity screen, String first, Class<T> next) {
        // Follows the table's nesting (first child, then its third child, then that child's first
        // child) to reach the rows. Each row is clicked if the text of its first cell equals
        // first.
        ViewGroup t = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.table_saleslist)).getChildAt(0);
        ViewGroup c = (ViewGroup) ((ViewGroup) t.getChildAt(2)).getChildAt(0);
        for (int i = 0; i < c.getChildCount(); i++) {
            if (((TextView) ((ViewGroup) c.getChildAt(i)).getChildAt(0)).getText().toString().equals(first)) {
                c.getChildAt(i).performClick();
            }
        }
        // The click must have started the expected screen, and that intent, extras included, is
        // used to open it.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return open(next, started);
    }

    private static List<String> sums(String collection) {
        // The expected cells for a row: the amount, 0.00, then the amount again.
        return List.of(collection, "0.00", collection);
    }

    @Test
    public void nationalHeadSeesEachRegionsMonthAndThePreviousMonthsOwn() throws Exception {
        login("knh01", "nh@123");
        Collection_NH nh = open(Collection_NH.class, new Intent().putExtra("Page", "0"));
        String south = collected(0, "C100101", "C100102", "C100103", "C100201");
        assertEquals(sums(south), row(shown(nh), "South"));
        assertEquals("My Collection \nRs.  " + south, ((TextView) nh.findViewById(R.id.mytarget)).getText().toString());

        String before = collected(-1, "C100101", "C100102", "C100103", "C100201");
        // The two months must differ; otherwise the previous-month assertion could pass without
        // the screen changing month.
        assertTrue(!before.equals(south));
        assertEquals(sums(before), row(previous(nh), "South"));
    }

    @Test
    public void regionalHeadOpensAnAsosCollectionsOfTheSameMonth() throws Exception {
        login("krh01", "rh@123");
        Collection_RH rh = open(Collection_RH.class, new Intent().putExtra("Page", "0"));
        List<List<String>> asos = shown(rh);
        assertEquals(sums(collected(0, "C100101", "C100102")), row(asos, "Bangalore North"));
        // No Chennai Central row this month, although one appears for the previous month below.
        assertNull(row(asos, "Chennai Central"));

        List<List<String>> before = previous(rh);
        assertEquals(sums(collected(-1, "C100201")), row(before, "Chennai Central"));

        Collection_ABM abm = tap(rh, "Bangalore North", Collection_ABM.class);
        // The ABM screen opened from the previous month keeps that month, so the expected sum is
        // last month's.
        assertEquals(sums(collected(-1, "C100101", "C100102")), row(shown(abm), "Yelahanka"));
    }

    @Test
    public void areaManagerSeesItsTerritoriesAndTheirTotal() throws Exception {
        login("abm01", "abm@123");
        Collection_ABM abm = open(Collection_ABM.class, new Intent().putExtra("Page", "0"));
        String yelahanka = collected(0, "C100101", "C100102");
        assertEquals(List.of(List.of("Yelahanka", yelahanka, "0.00", yelahanka)), shown(abm));
        assertEquals("My Collection \nRs.  " + yelahanka, ((TextView) abm.findViewById(R.id.mytarget)).getText().toString());
    }

    @Test
    public void keyAccountsOfARegionOpenTheirTerritorysCustomers() throws Exception {
        login("dgm01", "dgm@123");
        // Before any payment exists for the DGM's dealers, the screen shows no rows and toasts "No
        // data".
        assertTrue(shown(open(Collection_DGM.class, new Intent().putExtra("Page", "0"))).isEmpty());
        assertEquals("No data ", ShadowToast.getTextOfLatestToast());

        // One payment of 9000 dated today for dealer C200101 is what makes the row appear on
        // reload.
        server.db.update("INSERT INTO collection VALUES ('C200101', CURRENT_DATE, 9000, 'Cash')");
        Collection_DGM dgm = open(Collection_DGM.class, new Intent().putExtra("Page", "0"));
        assertEquals(List.of("Pune City", "9000.00"), row(shown(dgm), "Deccan Beds"));

        Collection_KAM kam = tap(dgm, "Deccan Beds", Collection_KAM.class);
        assertEquals(List.of(List.of("Deccan Beds", "9000.00")), shown(kam));
    }

    @Test
    public void keyAccountManagerSeesEachCustomerThatPaid() throws Exception {
        login("kam01", "kam@123");
        List<List<String>> customers = shown(open(Collection_KAM.class, new Intent().putExtra("Page", "0")));
        // KAM rows carry only the amount after the customer name.
        assertEquals(List.of(collected(0, "C100101")), row(customers, "Sri Balaji Furnishings"));
        assertEquals(List.of(collected(0, "C100102")), row(customers, "Comfort Home Store"));
        // Exactly two customers, so no other dealer appears.
        assertEquals(2, customers.size());
    }

    @Test
    public void unreachableServerShowsTheError() throws Exception {
        login("abm01", "abm@123");
        // With the server stopped, the request fails and the screen toasts the error. The server
        // is then restarted so the After step still has one to stop.
        server.stop();
        assertTrue(shown(open(Collection_ABM.class, new Intent().putExtra("Page", "0"))).isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error is : "));
        server = WebService.start(0);
    }
}
