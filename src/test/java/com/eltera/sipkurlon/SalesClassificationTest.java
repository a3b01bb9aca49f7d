/*
 * Runs the two dealer-sales screens in Robolectric against a local WebService. The shared
 * "MyPrefs" preferences point the app at that server and name the user and ASO. Each test fills in
 * month, year and dealer through report and taps the screen's button. It then waits until the
 * dealer layout has children and compares each column's texts, in draw order, with the seed's
 * figures. It also checks how many rows the screens keep in the local Dbase. The last test covers
 * the validation toasts and the older product screen.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Dealer sales of a month by mattress class (SalesClass_new) and by product group
 * (SalesProduct_new), for the dealers of the officer's ASO; the seed's figures this month:
 * C100101 sold 4 spring mattresses (HE, 40000) and 10 pillows (5000) against class targets HE 5 and
 * SHE 2 and group targets MAT 50000 and PIL 6000.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesClassificationTest {

    /**
     * A new server is started before each test and stopped after it, so no test sees sales that
     * another test deleted.
     */
    private WebService server;
    private Context context;
    /**
     * Calendar.MONTH counts from 0, so the +1 gives the month number the screens expect, e.g. "3"
     * for March. JUnit builds a new instance for each test, so this is read once per test.
     */
    private final String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    private final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port; address() then carries the port it actually
        // bound.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the screens built later in the test already read this
        // server address, user and ASO.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "abo01")
                .putString("asocode", "A1011").commit();
    }

    @After
    public void stopServer() {
        // @After runs even when a test fails, so the port is always released.
        server.stop();
    }

    /**
     * The field ids differ between the two screens, so they are passed in. The dealer is typed as
     * "code-name", and all three fields are set before the click because the click handler reads
     * them.
     */
    private static void report(Activity screen, int monthField, int yearField, String m, String y, String dealer, int button) {
        ((EditText) screen.findViewById(monthField)).setText(m);
        ((EditText) screen.findViewById(yearField)).setText(y);
        ((EditText) screen.findViewById(R.id.autoCompleteTextView_reseller)).setText(dealer);
        // performClick runs the handler at once; callers wait with Screens.await wherever the
        // figures arrive later.
        screen.findViewById(button).performClick();
    }

    /**
     * The list holds the text of every TextView under the view, depth first. With one dealer
     * shown, each column's cells come out top to bottom.
     */
    private static java.util.List<String> column(Activity screen, int id) {
        return SalesReportViews.texts(screen.findViewById(id));
    }

    @Test
    public void classificationShowsTheDealersClassSumsAndKeepsTheMonth() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before report types into them.
        SalesClass_new screen = Robolectric.buildActivity(SalesClass_new.class).setup().get();
        report(screen, R.id.c_month1, R.id.c_year1, month, year, "C100101-Sri Balaji Furnishings", R.id.report_button1);
        LinearLayout dealers = (LinearLayout) screen.findViewById(R.id.dynAddr_dealer);
        // The columns fill only after the server answers, so the assertions below would see empty
        // layouts without this wait.
        Screens.await(() -> dealers.getChildCount() > 0);

        assertEquals(Arrays.asList("Sri Balaji Furnishings"), column(screen, R.id.dynAddr_dealer));
        assertEquals(Arrays.asList("C100101"), column(screen, R.id.dynAddr_dealercode));
        // target, quantity sold, achievement %, value sold
        assertEquals(Arrays.asList("5", "4", "80", "40000.00"), column(screen, R.id.dynAdd_he));
        // Achievement is sold over target in percent. HE above gives 4 of 5 = 80, and SHE here
        // gives 0 of 2 = 0; values keep two decimals.
        assertEquals(Arrays.asList("2", "0", "0", "0.00"), column(screen, R.id.dynAdd_she));
        // With a target of 0 and nothing sold, the class still shows a full row of zeros.
        assertEquals(Arrays.asList("0", "0", "0", "0.00"), column(screen, R.id.dynAdd_me));
        // the month's rows of every dealer of the ASO are kept: the next dealer is read from them
        assertEquals(2, new Dbase(context).classification_count(month, year, "0"));
        // Deleting the server's sales means the next dealer's figures can only come from the rows
        // kept on the device.
        server.db.update("DELETE FROM sale");
        // No wait follows this click, so this report has to be drawn during the click itself from
        // the kept rows.
        report(screen, R.id.c_month1, R.id.c_year1, month, year, "C100102-Comfort Home Store", R.id.report_button1);
        assertEquals(Arrays.asList("Comfort Home Store"), column(screen, R.id.dynAddr_dealer));
        // ME for this dealer: 3 sold against a target of 4 gives 75.
        assertEquals(Arrays.asList("4", "3", "75", "18000.00"), column(screen, R.id.dynAdd_me));
    }

    @Test
    public void productGroupsShowTheDealersGroupSums() throws Exception {
        SalesProduct_new screen = Robolectric.buildActivity(SalesProduct_new.class).setup().get();
        report(screen, R.id.month1, R.id.year1, month, year, "C100101-Sri Balaji Furnishings", R.id.report_button2);
        LinearLayout dealers = (LinearLayout) screen.findViewById(R.id.dynAddr_dealer);
        Screens.await(() -> dealers.getChildCount() > 0);

        assertEquals(Arrays.asList("Sri Balaji Furnishings"), column(screen, R.id.dynAddr_dealer));
        // target value, value sold, achievement %, quantity sold
        assertEquals(Arrays.asList("0.00", "40000.00", "0", "4"), column(screen, R.id.dynAdd_go3));
        assertEquals(Arrays.asList("50000.00", "40000.00", "80", "4"), column(screen, R.id.dynAdd_all));
        // Pillows: 5000 of 6000 is 83.33 percent, shown without decimals as 83.
        assertEquals(Arrays.asList("6000.00", "5000.00", "83", "10"), column(screen, R.id.dynAdd_pcb));
        // As with classes, both dealers' rows for the month are stored, not only the one chosen.
        assertEquals(2, new Dbase(context).product_count(month, year, "0"));
    }

    @Test
    public void reportNeedsMonthAndDealer() throws Exception {
        SalesClass_new classes = Robolectric.buildActivity(SalesClass_new.class).setup().get();
        // An empty month stops the report before any request, with a toast.
        report(classes, R.id.c_month1, R.id.c_year1, "", year, "C100101-Sri Balaji Furnishings", R.id.report_button1);
        assertEquals("Choose Month and year", ShadowToast.getTextOfLatestToast());
        SalesProduct_new products = Robolectric.buildActivity(SalesProduct_new.class).setup().get();
        // An empty dealer is refused the same way.
        report(products, R.id.month1, R.id.year1, month, year, "", R.id.report_button2);
        assertEquals("Choose Dealer", ShadowToast.getTextOfLatestToast());
        // Zero rows shows that a refused report stores nothing.
        assertEquals(0, new Dbase(context).product_count(month, year, "0"));

        // the older product screen asks the server, keeps nothing and reads columns its table lacks
        Sales_Product old = Robolectric.buildActivity(Sales_Product.class).setup().get();
        report(old, R.id.month, R.id.year, month, year, "C100101-Sri Balaji Furnishings", R.id.report_button);
        // Two toasts were already shown above, so a count above 2 means the old screen has shown
        // its own.
        Screens.await(() -> ShadowToast.shownToastCount() > 2);
        assertEquals("No Data found for dealer", ShadowToast.getTextOfLatestToast());
        // After that toast the old screen's table holds no text at all.
        assertTrue(SalesReportViews.texts(old.findViewById(R.id.classification_Report)).isEmpty());
    }
}
