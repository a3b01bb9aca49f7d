/*
 * Checks the two report menus. ScoreBoard is started with the role in the "EmpType" extra;
 * ScoreBoard_BO reads the role from prefs. The opens helper taps a tile, waits until an activity
 * start is recorded, then checks the target class and its "Page" extra. Some tiles first load
 * regions into the local Dbase, and the test checks those counts before and after. Other tiles are
 * hidden or refused for some roles, and with no network the tiles start nothing.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.utility.UtilityMethods;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The two report menus: each tile opens its role's report with the extras that report reads. */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        // the price-list host named in ScoreBoard_BO: this run sends it to the stand-in
        System.setProperty("http.proxyHost", "127.0.0.1");
        // address() is split on ':' and the third part taken as the port, so the address must
        // carry scheme, host and port.
        System.setProperty("http.proxyPort", server.address().split(":")[2]);
    }

    @After
    public void stopServer() {
        // System properties are shared by the whole JVM, so they are cleared to keep later tests
        // off a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** As the dashboards start it: the login's employee type in "EmpType". */
    private ScoreBoard scoreBoard(String empType) throws Exception {
        ScoreBoard screen = Robolectric.buildActivity(ScoreBoard.class,
                new Intent(context, ScoreBoard.class).putExtra("EmpType", empType)).setup().get();
        // Waits until no dialog is showing, so the menu's start-up loading has ended before any
        // tile is tapped.
        Screens.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * peek leaves the recorded start in place, and get then takes it, so the next call sees the
     * next start. A null page means the Intent has no "Page" extra.
     */
    private static void opens(Activity menu, int tile, Class<?> report, String page) throws Exception {
        menu.findViewById(tile).performClick();
        // Some tiles load data before starting their report, so the start is waited for rather
        // than read at once.
        Screens.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(report.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getStringExtra("Page"));
    }

    @Test
    public void scoreBoardTilesOpenTheReportsOfTheRole() throws Exception {
        ScoreBoard nh = scoreBoard("KNH");
        Dbase db = new Dbase(context);
        String year = UtilityMethods.GetFisicalYear();
        // Opening the menu has already copied every week of the fiscal year from the server into
        // the local table.
        assertEquals(server.db.rows("SELECT week FROM week_calendar WHERE fin_year = ?", year).length(), db.getWeekCount(year));

        opens(nh, R.id.sales, DailySales_NH_New.class, "0");
        opens(nh, R.id.lou, LOU_NatioanlHead.class, null);
        opens(nh, R.id.total_outstanding, Outstanding_NH.class, "0");
        opens(nh, R.id.total_collection, Collection_NH.class, "0");
        // the regions and ASOs are loaded first, then the mattress report opens; later tiles find them
        assertEquals(0, db.RegionAso_count());
        opens(nh, R.id.total_mattress, MattressTarget.class, null);
        // After the mattress tile, the local table holds one row for each ASO the server has.
        assertEquals(server.db.rows("SELECT code FROM aso").length(), db.RegionAso_count());
        opens(nh, R.id.total_thruput, Throughput_NH.class, null);
        opens(nh, R.id.salesAnalysis, SalesDetailsAnalysis_NH.class, "0");
        opens(nh, R.id.incentive_layout, Incentive.class, null);
        opens(nh, R.id.price_layout, Statelist_new.class, null);

        ScoreBoard rh = scoreBoard("KRH");
        opens(rh, R.id.sales, DailySales_RH_New.class, "0");
        opens(rh, R.id.lou, LOU_RegionalHead.class, "0");
        opens(rh, R.id.total_outstanding, Outstanding_RH.class, "0");
        opens(rh, R.id.total_collection, Collection_RH.class, "0");
        opens(rh, R.id.salesAnalysis, SalesDetailsAnalysis_RH.class, "0");

        ScoreBoard abm = scoreBoard("ABM");
        opens(abm, R.id.sales, DailySales_ABM_New.class, "0");
        opens(abm, R.id.lou, LOU_ABM.class, "0");
        opens(abm, R.id.total_outstanding, Outstanding_ABM.class, "0");
        opens(abm, R.id.total_collection, Collection_ABM.class, "0");
        // For the area manager the throughput tile opens the national screen, with "Page" "0" this
        // time.
        opens(abm, R.id.total_thruput, Throughput_NH.class, "0");
        opens(abm, R.id.salesAnalysis, SalesDetailsAnalysis_ABM.class, "0");

        // the RA's mattress tile loads the RA regions first, then opens the mattress report
        ScoreBoard ra = scoreBoard("RA");
        // Nothing is loaded for this role before its tile is tapped.
        assertEquals(0, db.RegionAso_count_RA());
        opens(ra, R.id.total_mattress, MattressTarget.class, null);
        assertTrue(db.RegionAso_count_RA() > 0);

        ScoreBoard dgm = scoreBoard("DGM");
        // The DGM menu hides these four tiles.
        for (int hidden : new int[] {R.id.incentive_layout, R.id.total_mattress, R.id.price_layout, R.id.salesAnalysis}) {
            assertEquals(View.GONE, dgm.findViewById(hidden).getVisibility());
        }
        opens(dgm, R.id.sales, DailySales_DGM.class, "0");
        opens(dgm, R.id.total_outstanding, Outstanding_DGM.class, "0");
        opens(dgm, R.id.total_collection, Collection_DGM.class, "0");
        opens(dgm, R.id.total_thruput, Throughput_BO.class, null);
        // The LOU tile for this role only shows a toast and starts nothing.
        dgm.findViewById(R.id.lou).performClick();
        assertEquals("Under Construction !!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dgm).getNextStartedActivity());
    }

    @Test
    public void scoreBoardBoTilesOpenTheReportsOfTheRole() throws Exception {
        // The BO menu reads the role, region and ASO from prefs, so they are written before it is
        // built.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("empType", "ABO")
                .putString("regioncode", "R02").putString("asocode", "A2011").commit();
        ScoreBoard_BO bo = Robolectric.buildActivity(ScoreBoard_BO.class).setup().get();
        // Outstanding is hidden for this role.
        assertEquals(View.GONE, bo.findViewById(R.id.total_outstanding).getVisibility());
        opens(bo, R.id.sales, DailySales_BO_new.class, "0");
        opens(bo, R.id.total_thruput, Throughput_BO.class, null);
        opens(bo, R.id.total_mattress, MattressWiseReport_BO.class, "0");
        opens(bo, R.id.incentive_layout, Incentive.class, null);
        // the price list of the employee's state is downloaded and handed to a PDF viewer
        bo.findViewById(R.id.price_layout).performClick();
        Screens.await(() -> shadowOf(bo).peekNextStartedActivity() != null);
        Intent view = shadowOf(bo).getNextStartedActivity();
        // The file is named after the employee's state and stored under SIPPriceList in external
        // storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), "SIPPriceList/Maharashtra.pdf");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pdf.getAbsolutePath(), view.getData().getPath());
        // ISO-8859-1 maps each byte to one char, so the PDF header and its text operators can be
        // matched as a string.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("(Spring Classic 72x36x6: 10500.00)"));

        // Only the role changes; a new menu is built because the role is read at start.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("empType", "KAM").commit();
        ScoreBoard_BO kam = Robolectric.buildActivity(ScoreBoard_BO.class).setup().get();
        assertEquals(View.GONE, kam.findViewById(R.id.incentive_layout).getVisibility());
        assertEquals(View.GONE, kam.findViewById(R.id.price_layout).getVisibility());
        // For a key account manager the mattress tile is relabelled and opens the collection
        // report.
        assertEquals("Collection", ((TextView) kam.findViewById(R.id.textViewmattress)).getText().toString().trim());
        opens(kam, R.id.sales, DailySales_KAM.class, "0");
        opens(kam, R.id.total_mattress, Collection_KAM.class, "0");
        opens(kam, R.id.total_outstanding, Outstanding_KAM.class, "0");
    }

    @Test
    public void withoutNetworkTheTilesOpenNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ScoreBoard nh = scoreBoard("KNH");
        nh.findViewById(R.id.sales).performClick();
        assertEquals("Need Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nh).getNextStartedActivity());
        // Zero weeks shows that the menu loaded nothing while offline.
        assertEquals(0, new Dbase(context).getWeekCount(UtilityMethods.GetFisicalYear()));

        // The price tile checks the network before downloading, so no PDF viewer is started.
        ScoreBoard_BO bo = Robolectric.buildActivity(ScoreBoard_BO.class).setup().get();
        bo.findViewById(R.id.price_layout).performClick();
        assertEquals("Need Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bo).getNextStartedActivity());
    }
}
