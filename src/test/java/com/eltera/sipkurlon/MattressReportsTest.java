/*
 * Checks the mattress sales reports at each level of the sales hierarchy, and the product-group
 * target report, against a stub web service. login() does not authenticate: it writes the role and
 * area codes straight into the preferences the screens read, so each test chooses its viewer by
 * those values. Tables are read through SalesReportViews once loaded() sees their first children
 * appear. The drill-down test takes the intent each tap starts and opens the next screen with it,
 * so the code passed along is what links the region, ASO and officer screens.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MattressReportsTest {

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
     * Only sets preference keys; no request is made, so the server never checks these values.
     */
    private void login(String empType, String asoCode, String regionCode, String territory) {
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("empType", empType)
                .putString("asocode", asoCode).putString("regioncode", regionCode).putString("territory", territory).commit();
    }

    private static RelativeLayout loaded(android.app.Activity screen) throws InterruptedException {
        RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.table_saleslist);
        // The table starts empty and fills when the response arrives, so any child means the
        // report has been drawn.
        Screens.await(() -> table.getChildCount() > 0);
        return table;
    }

    @Test
    public void salesOfficerSeesEachDealersMattressSalesOfTheMonth() throws Exception {
        login("ABO", "A1011", "R01", "Yelahanka");
        MattressWiseReport_BO screen = Robolectric.buildActivity(MattressWiseReport_BO.class).setup().get();
        RelativeLayout table = loaded(screen);

        // LUX, SHE, HE, ME, LE, FOAM, OTHER, total: this month's invoices of the officer's ASO
        assertEquals(Arrays.asList("0.00", "0.00", "40000.00", "0.00", "0.00", "0.00", "5000.00", "45000"),
                SalesReportViews.row(table, "Sri Balaji Furnishings (C100101)", 8));
        assertEquals(Arrays.asList("0.00", "0.00", "0.00", "18000.00", "0.00", "0.00", "0.00", "18000"),
                SalesReportViews.row(table, "Comfort Home Store (C100102)", 8));

        ((TextView) screen.findViewById(R.id.textView_qty)).performClick();
        Screens.await(() -> SalesReportViews.texts(table).contains("10"));
        // Quantities add up the same way: 4 plus 10 gives 14.
        assertEquals(Arrays.asList("0", "0", "4", "0", "0", "0", "10", "14"),
                SalesReportViews.row(table, "Sri Balaji Furnishings (C100101)", 8));
    }

    @Test
    public void nationalHeadDrillsFromRegionToAsoToSalesOfficer() throws Exception {
        login("KNH", "", "", "");
        MattressWiseReport_NH nh = Robolectric.buildActivity(MattressWiseReport_NH.class).setup().get();
        RelativeLayout regions = loaded(nh);
        // The region total 93000 is 30000 + 40000 + 18000 + 5000 across the groups.
        assertEquals(Arrays.asList("30000.00", "0.00", "40000.00", "18000.00", "0.00", "0.00", "5000.00", "93000"),
                SalesReportViews.row(regions, "South", 8));

        SalesReportViews.click(regions, "South");
        // The tap only starts an intent. The test checks its target and extras, then opens that
        // screen itself with the same intent.
        Intent toRegion = shadowOf(nh).getNextStartedActivity();
        assertEquals(MattressWiseReport_RH.class.getName(), toRegion.getComponent().getClassName());
        assertEquals("R01", toRegion.getStringExtra("code"));
        assertEquals("1", toRegion.getStringExtra("Page"));

        MattressWiseReport_RH rh = Robolectric.buildActivity(MattressWiseReport_RH.class, toRegion).setup().get();
        RelativeLayout asos = loaded(rh);
        assertEquals(Arrays.asList("0.00", "0.00", "40000.00", "18000.00", "0.00", "0.00", "5000.00", "63000"),
                SalesReportViews.row(asos, "Bangalore North", 8));
        // Index 7 is the total. The two ASOs add up to the region: 63000 + 30000 = 93000.
        assertEquals("30000", SalesReportViews.row(asos, "Chennai Central", 8).get(7));

        SalesReportViews.click(asos, "Bangalore North");
        Intent toAso = shadowOf(rh).getNextStartedActivity();
        assertEquals(MattressWiseReport_ABM.class.getName(), toAso.getComponent().getClassName());
        assertEquals("A1011", toAso.getStringExtra("code"));

        MattressWiseReport_ABM abm = Robolectric.buildActivity(MattressWiseReport_ABM.class, toAso).setup().get();
        // The officer's row under this ASO carries the same 63000 total.
        assertEquals("63000", SalesReportViews.row(loaded(abm), "Ravi Shankar (Yelahanka)", 8).get(7));
    }

    @Test
    public void areaManagerSeesEachProductGroupsTargetAndSales() throws Exception {
        login("ABM", "A1011", "R01", "Bangalore");
        MattressTarget screen = Robolectric.buildActivity(MattressTarget.class).setup().get();
        RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.table_Mattresslist);
        Screens.await(() -> table.getChildCount() > 0);

        // quantities first: target, sold, achievement in per cent
        assertEquals("Ravi Shankar (Yelahanka)", SalesReportViews.texts(table).get(5));
        // Achievement is sold over target in per cent, rounded: 7 of 9 is 77.8, shown as 78.
        assertEquals(Arrays.asList("9", "7", "78"), SalesReportViews.row(table, "MAT", 3));
        assertEquals(Arrays.asList("10", "10", "100"), SalesReportViews.row(table, "PIL", 3));

        ((android.widget.Spinner) screen.findViewById(R.id.spinner_type)).setSelection(1);
        Screens.await(() -> SalesReportViews.texts(table).contains("75000.00"));
        // 58000 of 75000 is 77.3, shown as 77; 5000 of 6000 is 83.3, shown as 83.
        assertEquals(Arrays.asList("75000.00", "58000.00", "77"), SalesReportViews.row(table, "MAT", 3));
        assertEquals(Arrays.asList("6000.00", "5000.00", "83"), SalesReportViews.row(table, "PIL", 3));
    }
}
