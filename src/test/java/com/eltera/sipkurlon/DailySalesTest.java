/*
 * Robolectric tests of the daily sales report screens, for an area manager and for a national
 * head, against a stub server that holds the sales given in the class comment.
 * SalesReportScreens.login starts the stub and stores the given profile, start builds and sets up
 * a screen, and text and texts read what the views show. Each test keeps the stub that login
 * returns so that stopServer can stop it. The tests wait for the figures to load, check rows and
 * groups, follow a row into the per-day screen, and check the toasts for a missing network or an
 * unreachable server.
 */
package com.eltera.sipkurlon;

import static com.eltera.sipkurlon.SalesReportScreens.login;
import static com.eltera.sipkurlon.SalesReportScreens.start;
import static com.eltera.sipkurlon.SalesReportScreens.text;
import static com.eltera.sipkurlon.SalesReportScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.eltera.stub.WebService;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * This month's sales per BO and territory: Yelahanka (Bangalore North, Ravi Shankar) sold 63000 on
 * the first of the month and 15000 the month before; T Nagar (Chennai Central) sold 30000.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySalesTest {

    private WebService server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void territoriesOfTheAsoThenTheDaysOfOneTerritory() throws Exception {
        // login returns the started stub; keeping it here lets stopServer stop it after the test.
        server = login("ABM", "A1011", "R01", "Bangalore");
        DailySales_PerBO screen = start(DailySales_PerBO.class);
        // The totals load off the main thread, so the check waits until this month's 63000
        // appears.
        Screens.await(() -> text(screen, R.id.amount).contains("63000.00"));
        // The label keeps a trailing space.
        assertEquals("Total Bangalore North Sales ", text(screen, R.id.asoName));

        ListView list = (ListView) screen.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The row's views, in order: the BO's name with code, the ASO, the sales line and an empty
        // last view.
        assertEquals(List.of("Ravi Shankar (abo01 )", "Bangalore North", "Sales   : 63000.00", ""), texts(row));
        // The row's image is a TextDrawable whose text is the territory name.
        assertEquals("Yelahanka", ((TextDrawable) ((ImageView) row.findViewById(R.id.image_view)).getDrawable()).getText());

        // Clicking the row starts the per-day screen with the territory as the "territory" extra;
        // that intent is reused to build the screen.
        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("Yelahanka", opened.getStringExtra("territory"));
        DailySales_DetailedPerBO days = Robolectric.buildActivity(DailySales_DetailedPerBO.class, opened).setup().get();
        Screens.await(() -> text(days, R.id.amount).contains("63000.00"));
        assertEquals(List.of("BO", "ASO", "Sales", "Ravi Shankar", "Bangalore North", "63000.00"),
                texts(days.findViewById(R.id.table_saleslist)));

        // prev moves to the month before, where the territory sold 15000.
        days.findViewById(R.id.prev).performClick();
        Screens.await(() -> text(days, R.id.amount).contains("15000.00"));
    }

    @Test
    public void nationalHeadSeesEachTerritoryUnderItsAso() throws Exception {
        // The national head logs in with empty code, region and area.
        server = login("KNH", "", "", "");
        DailySales_RE_NH screen = start(DailySales_RE_NH.class);
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lvExp);
        // The adapter is only set once the data arrives, so null means still loading.
        Screens.await(() -> list.getExpandableListAdapter() != null);

        // One group per ASO: 63000 for one and 30000 for the other.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(List.of("Bangalore North", "Rs.  63000.00"),
                texts(list.getExpandableListAdapter().getGroupView(0, false, null, list)));
        assertEquals(List.of("Chennai Central", "Rs.  30000.00"),
                texts(list.getExpandableListAdapter().getGroupView(1, false, null, list)));
        // Child 0 of group 1 shows territory, BO and amount, with "Rs" and two spaces, unlike the
        // group's "Rs.".
        assertEquals(List.of("T Nagar", "Lakshmi Devi", "Rs  30000.00"),
                texts(list.getExpandableListAdapter().getChildView(1, 0, true, null, list)));
    }

    @Test
    public void noNetworkOrNoServerShowsTheFailure() throws Exception {
        server = login("ABM", "A1011", "R01", "Bangalore");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without a network the screen toasts at once, before any request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start(DailySales_PerBO.class);
        assertEquals("Oops ! No Network ", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, "127.0.0.1:1").commit();
        DailySales_PerBO screen = start(DailySales_PerBO.class);
        // Two toasts in all: the no-network one from the first screen and this failure.
        Screens.await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Retry.. Error is --> "));
        // After the failure the list never gets an adapter.
        assertEquals(null, ((ListView) screen.findViewById(R.id.listview)).getAdapter());
    }
}
