/*
 * Drives the mattress selector usage report screen against a stub web service that is started
 * fresh for each test on a free port. Its address is written into the shared preferences the app
 * reads before any screen opens. Setup also logs in through the real RestAPI and JSONParser path
 * and asserts success, so the report is fetched for that session's user. Each test opens the
 * screen and waits for its progress dialog to close before reading the table, whose first row is
 * not a usage record.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The mattress selector's usage report for the logged-in officer's territory. */
@RunWith(RobolectricTestRunner.class)
public class MattressReportTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub take any free port; the address it actually got is what goes into
        // the preferences below.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // commit() rather than apply(), so the address is stored before the login request and the
        // screen read it.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        assertEquals("true", new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new("abo01", "abo@123", "robolectric", "0", "52"), context));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void usesInTheTerritoryNewestFirst() throws Exception {
        MattressSelectorReport screen = Robolectric.buildActivity(MattressSelectorReport.class).setup().get();
        // The dialog closes when loading ends, so from here the table is complete.
        Screens.await(() -> !screen.pd.isShowing());

        List<String> rows = DcdReportTest.rows(screen.findViewById(R.id.table_scemelist));
        // Three rows: one leading row plus the territory's two usage records.
        assertEquals(3, rows.size());
        // Dates are shown as dd-MM-yyyy relative to today, so the expected rows are built from the
        // current date. Yesterday's record sits above the one from three days ago, which gives the
        // newest-first order.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        assertEquals(yesterday + "|SS|self_spouse|no|Foam|162|58|22.1|Dealer|Yes", rows.get(1));
        assertEquals(LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                + "|BS|self|Back Pain|any|175|82|26.78|Dealer|No", rows.get(2));

        // a screen left while it loads closes its dialog with it
        PausedExecutorService background = new PausedExecutorService();
        // With a paused executor the load is held and does not run, so the dialog is still up when
        // the activity is paused, stopped and destroyed.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MattressSelectorReport> left = Robolectric.buildActivity(MattressSelectorReport.class).setup();
        left.pause().stop().destroy();
        assertFalse(left.get().pd.isShowing());
        // The held load is passed to Screens.settle only after the check, so it cannot close the
        // dialog before the assertion runs.
        Screens.settle(background);
    }

    @Test
    public void offlineShowsAnEmptyTable() throws Exception {
        // A null active network makes the device look offline to the screen.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MattressSelectorReport screen = Robolectric.buildActivity(MattressSelectorReport.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());

        // Offline, only the leading row is drawn and there are no usage rows.
        assertEquals(1, DcdReportTest.rows(screen.findViewById(R.id.table_scemelist)).size());
    }

    @Test
    public void failedRequestIsReported() throws Exception {
        // Stopping the server before opening makes the report request fail, and the screen shows a
        // toast prefixed "Error -- >".
        server.stop();
        MattressSelectorReport screen = Robolectric.buildActivity(MattressSelectorReport.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error -- >"));
    }
}
