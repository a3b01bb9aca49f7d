/*
 * Runs the state price-list screen and the incentive screen under Robolectric against a local
 * WebService whose address goes into the MyPrefs values those screens read. Each test gets a fresh
 * server from startServer, and stopServer stops it afterwards, including after a test that already
 * stopped it. Plain HTTP requests are routed through that server as a proxy, so the price-list
 * download is answered locally. The tests follow a state click to a saved PDF and a view intent,
 * check the failure toast when the download cannot happen, and check which role sections are
 * visible for ABM and KNH.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.eltera.stub.WebService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriceListTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // commit writes the role, region and ASO synchronously, so they are stored before any
        // activity is built.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("empType", "ABM")
                .putString("regioncode", "R01").putString("asocode", "A1011").commit();
        // the screen asks the price-list host named in its code: this run sends it to the stand-in
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.address().split(":")[2]);
    }

    @After
    public void stopServer() {
        // The proxy properties are JVM-wide, so they are cleared to keep later tests from sending
        // HTTP traffic to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void chosenStatesPriceListIsSavedAndOpened() throws Exception {
        Statelist_new screen = Robolectric.buildActivity(Statelist_new.class).setup().get();
        ListView states = (ListView) screen.findViewById(R.id.employee_listview);
        // The state list fills in asynchronously, so the adapter is polled before counting. The
        // server data gives two states, with Karnataka first.
        Screens.await(() -> states.getAdapter() != null);
        assertEquals(2, states.getAdapter().getCount());
        assertEquals(Arrays.asList("Karnataka"), SalesReportViews.texts(states.getAdapter().getView(0, null, states)));

        shadowOf(states).performItemClick(0);
        // Waiting with peek leaves the intent queued, so getNextStartedActivity on the next line
        // still returns it.
        Screens.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        // The expected file lives in SIPPriceList on external storage and is named after the
        // clicked state.
        File pdf = new File(Environment.getExternalStorageDirectory(), "SIPPriceList/Karnataka.pdf");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(pdf.getAbsolutePath(), view.getData().getPath());
        // ISO-8859-1 maps each byte to one char, so the PDF header and the literal text strings
        // can be searched as plain text.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        assertTrue(text.contains("(Spring Classic 72x36x6: 10000.00)"));
        assertTrue(text.contains("(Coir Ortho 72x36x4: 6000.00)"));
    }

    @Test
    public void priceListThatCannotBeFetchedSaysSoAndOpensNothing() throws Exception {
        Statelist_new screen = Robolectric.buildActivity(Statelist_new.class).setup().get();
        ListView states = (ListView) screen.findViewById(R.id.employee_listview);
        Screens.await(() -> states.getAdapter() != null);
        // The server is stopped only after the state list has loaded, so only the price-list
        // download fails.
        server.stop();

        shadowOf(states).performItemClick(0);
        Screens.await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Oops !!, Something Wrong"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void incentiveShowsTheSectionsOfTheRole() throws Exception {
        Incentive screen = Robolectric.buildActivity(Incentive.class).setup().get();
        // With the ABM role from setup, the nh and RBM sections are hidden and the abm and bo
        // sections show.
        assertEquals(View.GONE, screen.findViewById(R.id.nh).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.RBM).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.abm).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bo).getVisibility());

        // A new activity is built after the preference change, and with KNH its nh section is
        // visible.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("empType", "KNH").commit();
        Incentive head = Robolectric.buildActivity(Incentive.class).setup().get();
        assertEquals(View.VISIBLE, head.findViewById(R.id.nh).getVisibility());
    }
}
