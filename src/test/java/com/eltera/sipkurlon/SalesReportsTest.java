/*
 * Checks each role's monthly sales-against-target screen. login writes the role's prefs and starts
 * the server. Each test opens the role's screen with "Page" "0" and waits until the achieved label
 * shows the expected sum. It then checks the table cells and summary labels. prev and next move
 * the screen by one month. Tapping a row starts the next lower level's screen with code, month and
 * year extras, and the test builds that screen from the captured Intent. m0 is the current month,
 * which month() formats as the screens show it.
 */
package com.eltera.sipkurlon;

import static com.eltera.sipkurlon.SalesReportScreens.login;
import static com.eltera.sipkurlon.SalesReportScreens.month;
import static com.eltera.sipkurlon.SalesReportScreens.mtd;
import static com.eltera.sipkurlon.SalesReportScreens.start;
import static com.eltera.sipkurlon.SalesReportScreens.started;
import static com.eltera.sipkurlon.SalesReportScreens.tapRow;
import static com.eltera.sipkurlon.SalesReportScreens.text;
import static com.eltera.sipkurlon.SalesReportScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Monthly (and month-to-date) sales against target of each role, over the seed's sales and
 * targets: this month Sri Balaji (Bangalore North, BO Yelahanka) sold 45000 of 56000, Comfort Home
 * (same) 18000 of 25000, Marina (Chennai Central) 30000 of 40000, Sleepwell (Bangalore South)
 * nothing of 20000; last month Sri Balaji 15000 of 20000 and Sleepwell 50000 of 45000.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesReportsTest {

    private WebService server;
    /**
     * Only the month and year of m0 are used, through month(), getMonthValue() and getYear().
     */
    private final LocalDate m0 = LocalDate.now().withDayOfMonth(1);

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Only membership is checked, not position or order, so a repeated value such as "0.00" passes
     * if any cell shows it. The message lists everything that was shown.
     */
    private static void assertShown(List<String> shown, String... expected) {
        assertTrue(shown + " lacks " + Arrays.toString(expected), shown.containsAll(Arrays.asList(expected)));
    }

    @Test
    public void boSeesItsDealersAndOwnFiguresAndStepsBackAMonth() throws Exception {
        server = login("ABO", "A1011", "R01", "Yelahanka");
        DailySales_BO_new screen = start(DailySales_BO_new.class, "Page", "0");
        // 63000 is the BO's two dealers added: 45000 + 18000.
        Screens.await(() -> text(screen, R.id.myAct).contains("63000.00"));

        assertEquals(month(m0), text(screen, R.id.date));
        assertShown(texts(screen.findViewById(R.id.table_saleslist)),
                "Sri Balaji Furnishings", "C100101", "56000.00", "45000.00", "50.00",
                "Comfort Home Store", "C100102", "25000.00", "18000.00");
        // The label keeps two spaces after "Rs.".
        assertEquals("Total Sales Rs.  63000.00", text(screen, R.id.amount));
        assertEquals("My Tar \nRs. 81000.00", text(screen, R.id.mytarget));
        // The target is 56000 + 25000 = 81000, so 63000 / 81000 gives 77.78 %.
        assertEquals("My Ach \n77.78 %", text(screen, R.id.myAch));
        assertTrue(text(screen, R.id.mynovmarch).endsWith("to " + month(m0)));
        // The current month is the latest allowed, so next is refused with a toast and the date
        // label stays put.
        screen.findViewById(R.id.next).performClick();
        assertEquals("Invalid Month and Year", ShadowToast.getTextOfLatestToast());
        assertEquals(month(m0), text(screen, R.id.date));

        screen.findViewById(R.id.prev).performClick();
        // Last month only the first dealer sold, 15000, so this wait shows the previous month has
        // loaded.
        Screens.await(() -> text(screen, R.id.myAct).contains("15000.00"));
        assertEquals(month(m0.minusMonths(1)), text(screen, R.id.date));
        // Last month's target of 20000 is the only one set for the BO's dealers.
        assertEquals("My Tar \nRs. 20000.00", text(screen, R.id.mytarget));
        assertShown(texts(screen.findViewById(R.id.table_saleslist)), "20000.00", "15000.00", "0.00");
    }

    @Test
    public void abmSeesItsTerritoriesMonthToDateThenTheFullPreviousMonth() throws Exception {
        server = login("ABM", "A1011", "R01", "Bangalore");
        DailySales_ABM_New screen = start(DailySales_ABM_New.class, "Page", "0");
        Screens.await(() -> text(screen, R.id.myAct).contains("63000.00"));

        // The ABM's current month shows both the full target and its month-to-date share.
        // mtd(81000) is 81000 × today's day / days in month, e.g. 40500.00 on day 15 of a 30-day
        // month.
        assertShown(texts(screen.findViewById(R.id.table_saleslist)),
                "Yelahanka", "Ravi Shankar", "81000.00", mtd(81000), "63000.00", "77.78");
        assertEquals("Total Sales Rs.  63000.00", text(screen, R.id.amount));
        assertEquals("My Tar_mtd \nRs. " + mtd(81000), text(screen, R.id.mytarget_mtd));

        // For a past month the full month counts: 15000 of 20000 gives 75.00.
        screen.findViewById(R.id.prev).performClick();
        Screens.await(() -> text(screen, R.id.myAct).contains("15000.00"));
        assertShown(texts(screen.findViewById(R.id.table_saleslist)), "Yelahanka", "20000.00", "15000.00", "75.00");
        assertEquals("Total Sales Rs.  15000.00", text(screen, R.id.amount));
    }

    @Test
    public void regionalHeadSeesEachAsoAndOpensOne() throws Exception {
        // A regional head has only a region; ASO and territory stay empty.
        server = login("KRH", "", "R01", "");
        DailySales_RH_New screen = start(DailySales_RH_New.class, "Page", "0");
        // 63000 from one ASO plus 30000 from another; the third ASO sold nothing this month.
        Screens.await(() -> text(screen, R.id.myAct).contains("93000.00"));

        assertShown(texts(screen.findViewById(R.id.table_saleslist)),
                "Bangalore North", "Suresh Kumar", "81000.00", "63000.00",
                "Bangalore South", "20000.00", "Chennai Central", "40000.00", "30000.00", "75.00");
        // The region's target adds the three ASOs' targets: 81000 + 20000 + 40000 = 141000.
        assertEquals("My Tar \nRs. 141000.00", text(screen, R.id.mytarget));

        // tapRow finds the cell reading this text and clicks its parent, the table row.
        tapRow(screen.findViewById(R.id.table_saleslist), "Bangalore North");
        Intent opened = started(screen);
        assertEquals(DailySales_ABM_New.class.getName(), opened.getComponent().getClassName());
        assertEquals("A1011", opened.getStringExtra("code"));
        // month is sent as an int extra, so it is read with getIntExtra.
        assertEquals(m0.getMonthValue(), opened.getIntExtra("month", 0));

        // The prefs still hold the regional head's login with an empty ASO. The territory rows
        // shown here can only follow from the "code" extra in the Intent.
        DailySales_ABM_New aso = Robolectric.buildActivity(DailySales_ABM_New.class, opened).setup().get();
        Screens.await(() -> texts(aso.findViewById(R.id.table_saleslist)).contains("Yelahanka"));
        assertShown(texts(aso.findViewById(R.id.table_saleslist)), "81000.00", "63000.00");
    }

    @Test
    public void nationalHeadSeesEachRegionAndOpensOne() throws Exception {
        server = login("KNH", "", "", "");
        DailySales_NH_New screen = start(DailySales_NH_New.class, "Page", "0");
        Screens.await(() -> text(screen, R.id.mytarget1).contains("141000.00"));

        // 93000 of 141000 gives 65.96; a region with no targets still shows a row of 0.00.
        assertShown(texts(screen.findViewById(R.id.table_saleslist)),
                "South", "141000.00", mtd(141000), "93000.00", "65.96", "West", "0.00");
        // Unlike the other screens, this total has no decimals. The assertion message shows the
        // actual label.
        assertTrue(text(screen, R.id.myAct), text(screen, R.id.myAct).endsWith("Rs.  93000"));
        assertTrue(text(screen, R.id.t_sync).startsWith("Last synced : "));

        tapRow(screen.findViewById(R.id.table_saleslist), "South");
        Intent opened = started(screen);
        assertEquals(DailySales_RH_New.class.getName(), opened.getComponent().getClassName());
        assertEquals("R01", opened.getStringExtra("code"));
        assertEquals(m0.getYear(), opened.getIntExtra("year", 0));

        // a past month that the server fails to send is not shown as a month of no sales
        server.stop();
        // With the server down the request for the previous month fails. The screen answers with
        // this toast rather than a table of zeros.
        screen.findViewById(R.id.prev).performClick();
        Screens.await(() -> ShadowToast.showedToast("Oops!, No Data for this month  "));
    }

    @Test
    public void keyAccountManagerSeesEveryCustomerAndTheTotals() throws Exception {
        // The key account login carries only region R02.
        server = login("KAM", "", "R02", "");
        DailySales_KAM screen = start(DailySales_KAM.class, "Page", "0");
        Screens.await(() -> text(screen, R.id.myAct).contains("93000.00"));

        assertShown(texts(screen.findViewById(R.id.table_saleslist)),
                "Sri Balaji Furnishings", "Marina Mattress House", "Sleepwell Corner", "Deccan Beds");
        assertEquals("My Tar \nRs. 141000.00", text(screen, R.id.mytarget));
        // 93000 of 141000 across all customers gives 65.96 %.
        assertEquals("My Ach \n65.96 %", text(screen, R.id.myAch));

        screen.findViewById(R.id.prev).performClick();
        // Last month 15000 + 50000 = 65000 was sold against 20000 + 45000 = 65000, so achievement
        // is 100.00 %.
        Screens.await(() -> text(screen, R.id.myAct).contains("65000.00"));
        assertEquals("My Ach \n100.00 %", text(screen, R.id.myAch));
    }

    @Test
    public void dgmSeesCustomerGroupsAndOpensOne() throws Exception {
        server = login("DGM", "", "R02", "");
        DailySales_DGM screen = start(DailySales_DGM.class, "Page", "0");
        Screens.await(() -> texts(screen.findViewById(R.id.table_saleslist)).contains("Franchise"));
        // The Dealer group adds 56000 + 25000 + 40000 = 121000 in targets and 45000 + 18000 +
        // 30000 = 93000 sold. The remaining 20000 target falls under Franchise.
        assertShown(texts(screen.findViewById(R.id.table_saleslist)),
                "Dealer", "121000.00", "93000.00", "Franchise", "20000.00", "Farhan Ali");

        tapRow(screen.findViewById(R.id.table_saleslist), "Dealer");
        Intent opened = started(screen);
        // The group is passed as "code", and the same screen class then lists only that group's
        // customers.
        assertEquals("Dealer", opened.getStringExtra("code"));
        DailySales_DGM group = Robolectric.buildActivity(DailySales_DGM.class, opened).setup().get();
        Screens.await(() -> texts(group.findViewById(R.id.table_saleslist)).contains("Sri Balaji Furnishings"));
        // The customer whose 20000 target sits in Franchise is left out of the Dealer group.
        assertTrue(!texts(group.findViewById(R.id.table_saleslist)).contains("Sleepwell Corner"));
    }
}
