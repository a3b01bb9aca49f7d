/*
 * Tests the month-growth drill-down from the national head screen through region to ASO level
 * against a local WebService, as role KNH with an empty asocode. At each level a list row is
 * clicked, the started intent's code and type extras are checked, and that intent builds the next
 * activity, so each screen reads exactly what the previous one sent. The item helper gets a row's
 * text values through SalesReportViews.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SalesAnalysisTest {

    private WebService server;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("empType", "KNH").putString("asocode", "").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a fresh view for the position and returns its texts. The tests compare only the first
     * four.
     */
    private static List<String> item(ListView list, int position) {
        return SalesReportViews.texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void monthGrowthDrillsFromRegionToAsoToOfficer() throws Exception {
        SalesDetailsAnalysis_NH nh = Robolectric.buildActivity(SalesDetailsAnalysis_NH.class).setup().get();
        TextView mtd = (TextView) nh.findViewById(R.id.textView_MTD);
        // The summary first shows YTD, and clicking the month label switches it to YMTD. Waiting
        // for each prefix keeps the asserts behind the data load.
        Screens.await(() -> mtd.getText().toString().startsWith("YTD"));
        ((TextView) nh.findViewById(R.id.textView_month)).performClick();
        Screens.await(() -> mtd.getText().toString().startsWith("YMTD"));

        // this month's invoices against those of the same month a year before
        assertEquals("YMTD : 93000.00", mtd.getText().toString());
        assertEquals("LYMTD : 30000.00", ((TextView) nh.findViewById(R.id.textView_LMTD)).getText().toString());
        ListView regions = (ListView) nh.findViewById(R.id.listview);
        assertEquals(2, regions.getAdapter().getCount());
        // The region row reads code, name, this year's month and the same month last year. R01's
        // 93000.00 and 30000.00 equal the YMTD and LYMTD totals.
        assertEquals(Arrays.asList("R01", "South", "93000.00", "30000.00"), item(regions, 0).subList(0, 4));

        shadowOf(regions).performItemClick(0);
        Intent toRegion = shadowOf(nh).getNextStartedActivity();
        assertEquals("R01", toRegion.getStringExtra("code"));
        // Type M carries the month view down to the region screen.
        assertEquals("M", toRegion.getStringExtra("type"));
        SalesDetailsAnalysis_RH rh = Robolectric.buildActivity(SalesDetailsAnalysis_RH.class, toRegion).setup().get();
        ListView asos = (ListView) rh.findViewById(R.id.listview);
        Screens.await(() -> asos.getAdapter() != null && asos.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("A1011", "Bangalore North", "63000.00", "30000.00"), item(asos, 0).subList(0, 4));
        // A1011's 63000 plus A1021's 30000 make up R01's 93000. A1021 had no sales the year
        // before, shown as "0".
        assertEquals(Arrays.asList("A1021", "Chennai Central", "30000.00", "0"), item(asos, 2).subList(0, 4));

        shadowOf(asos).performItemClick(0);
        Intent toAso = shadowOf(rh).getNextStartedActivity();
        assertEquals("A1011", toAso.getStringExtra("code"));
        SalesDetailsAnalysis_ABM abm = Robolectric.buildActivity(SalesDetailsAnalysis_ABM.class, toAso).setup().get();
        ListView officers = (ListView) abm.findViewById(R.id.listview);
        Screens.await(() -> officers.getAdapter() != null && officers.getAdapter().getCount() == 1);
        // The single officer row carries all of A1011's figures, and its second text is empty.
        assertEquals(Arrays.asList("Yelahanka", "", "63000.00", "30000.00"), item(officers, 0).subList(0, 4));
    }
}
