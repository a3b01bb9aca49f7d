/*
 * Checks the throughput screens for the national head, the BO and the KAM against a local
 * WebService that SalesReportScreens.login starts and fills. For the national head, regionsAndAsos
 * first copies the region and ASO list from RestAPI into Dbase, because the region and ASO
 * spinners read it from there. Each screen loads in the background, so every check waits for a
 * known name or total before it reads the views. The expected figures follow the class comment:
 * value times points, with achievement as actual over target.
 */
package com.eltera.sipkurlon;

import static com.eltera.sipkurlon.SalesReportScreens.login;
import static com.eltera.sipkurlon.SalesReportScreens.month;
import static com.eltera.sipkurlon.SalesReportScreens.start;
import static com.eltera.sipkurlon.SalesReportScreens.text;
import static com.eltera.sipkurlon.SalesReportScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Spinner;

import com.eltera.data.Region_ASOname;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * This month's throughput: each sale's value times its product group's points (mattresses 3.8,
 * pillows 1.5), against the targets weighted the same way. Bangalore North sold mattresses for
 * 58000 (target 75000) and pillows for 5000 (6000); Chennai Central mattresses for 30000 (40000);
 * Bangalore South nothing of a 20000 mattress target.
 */
@RunWith(RobolectricTestRunner.class)
public class ThroughputTest {

    /**
     * Each test assigns this from login, and stopServer shuts it down after the test.
     */
    private WebService server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The regions and ASOs as the score board stores them before it opens the throughput screen. */
    private static void regionsAndAsos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // optString yields "" for a missing field, so an incomplete row is still stored rather
        // than failing the load.
        JSONArray rows = new RestAPI(context).GetRegionandASODetails().getJSONArray("Value");
        ArrayList<Region_ASOname> list = new ArrayList<Region_ASOname>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Region_ASOname d = new Region_ASOname();
            d.setRegionId(row.optString("RegionId"));
            d.setRegion_Name(row.optString("Region_Name"));
            d.setAsoName(row.optString("AsoName"));
            d.setAsoCode(row.optString("AsoCode"));
            list.add(d);
        }
        new Dbase(context).InsertRegionandASO(list);
    }

    /**
     * containsAll ignores order and extra cells, so only the listed values are checked; the
     * message prints the whole table when one is missing.
     */
    private static void assertShown(List<String> shown, String... expected) {
        assertTrue(shown + " lacks " + Arrays.toString(expected), shown.containsAll(Arrays.asList(expected)));
    }

    @Test
    public void nationalHeadPicksARegionThenAnAso() throws Exception {
        server = login("KNH", "", "", "");
        regionsAndAsos();
        Throughput_NH screen = start(Throughput_NH.class, "Page", "0");
        Screens.await(() -> text(screen, R.id.emp_name).contains("knh01"));

        assertEquals("Emp Name : knh01_Arvind Rao", text(screen, R.id.emp_name));
        assertEquals(month(LocalDate.now()), text(screen, R.id.headerText));
        assertShown(texts(screen.findViewById(R.id.table_throughputlist)),
                "South", "MAT", "334400.00", "513000.00", "65.19", "PIL", "7500.00", "9000.00", "83.33");
        // The total actual is 334400 + 7500 = 341900, and the total target is 513000 + 9000 =
        // 522000, so the achievement is 341900 / 522000 = 65.50%.
        assertEquals("My TP Act\nRs.  341900.00", text(screen, R.id.myAct));
        assertEquals("My TP Ach\n65.50  %", text(screen, R.id.myAch));

        Spinner regions = (Spinner) screen.findViewById(R.id.spinner_region);
        assertEquals("R01_South", regions.getItemAtPosition(1));
        regions.setSelection(1);
        // Choosing a region reloads the screen for that region's head, so the test waits for that
        // employee's name to appear.
        Screens.await(() -> text(screen, R.id.emp_name).contains("krh01"));

        Spinner asos = (Spinner) screen.findViewById(R.id.spinner_aso);
        assertEquals("A1011 _ Bangalore North", asos.getItemAtPosition(1));
        asos.setSelection(1);
        Screens.await(() -> text(screen, R.id.emp_name).contains("abm01")
                && text(screen, R.id.myAct).equals("My TP Act\nRs.  227900.00"));
        assertShown(texts(screen.findViewById(R.id.table_throughputlist)), "MAT", "220400.00", "285000.00", "77.33");

        screen.findViewById(R.id.textview_click).performClick();
        assertEquals(ThroughputDetailsClass.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Robolectric records the started intent but does not create the activity, so the details
        // screen is started separately.
        ThroughputDetailsClass details = start(ThroughputDetailsClass.class);
        assertShown(texts(details.findViewById(R.id.table)), "Product\n", "LUX", "25", "5.5", "137.5", "Others", "6.0");
    }

    @Test
    public void boSeesItsTerritoryAndKamItsKeyAccounts() throws Exception {
        // The BO logs in with ASO A1011, region R01 and territory Yelahanka, which covers only
        // Bangalore North: 227900 against 285000 + 9000 = 294000.
        server = login("ABO", "A1011", "R01", "Yelahanka");
        Throughput_BO bo = start(Throughput_BO.class);
        Screens.await(() -> text(bo, R.id.myAct).contains("227900.00"));
        assertEquals("My Tp Tar\nRs.  294000.00", text(bo, R.id.mytarget));
        assertShown(texts(bo.findViewById(R.id.table_throughputlist)),
                "MAT", "220400.00", "285000.00", "77.33", "PIL", "7500.00", "9000.00", "83.33");

        // Switching the stored employee type to KAM and clearing the ASO and territory makes the
        // same screen load the all-region totals, 341900 and 65.50%.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("empType", "KAM").putString("asocode", "").putString("territory", "").commit();
        Throughput_BO kam = start(Throughput_BO.class);
        Screens.await(() -> text(kam, R.id.myAct).contains("341900.00"));
        assertEquals("My TP Ach\n65.50  %", text(kam, R.id.myAch));
        assertEquals(month(LocalDate.now()), text(kam, R.id.headerText));
    }
}
