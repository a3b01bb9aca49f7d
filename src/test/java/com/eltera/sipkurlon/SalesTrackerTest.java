/*
 * Logs in through the real authentication call against a local server, so the stored login
 * supplies the employee id and type. It then opens SalesTrackerReport and picks a from date and a
 * to date. The test checks the validation toasts. It also checks the Intent that starts
 * TargetAchievedDetails with ISO dates and the employee's id, type and report level.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SalesTrackerTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // Only the server address is set here; the login call fills in the rest of the prefs.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SalesTrackerReport open(String user, String password) throws Exception {
        // The login is parsed and stored before the activity is built, so the screen created next
        // reads this user's id and type.
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context);
        return Robolectric.buildActivity(SalesTrackerReport.class).setup().get();
    }

    private static void pickDate(SalesTrackerReport screen, int field, int year, int month, int day) {
        // GregorianCalendar counts months from 0, so month 10 is November: day 30 shows as
        // "30-11-2026".
        DealerRecordsTest.pickDate(screen.findViewById(field), new GregorianCalendar(year, month, day));
    }

    @Test
    public void salesOfficerOpensPlanVersusAchievementForTheDates() throws Exception {
        SalesTrackerReport screen = open("abo01", "abo@123");
        // Search checks the from date first, then the to date, showing one toast per missing date.
        screen.findViewById(R.id.search).performClick();
        assertEquals("Please select from date", ShadowToast.getTextOfLatestToast());
        pickDate(screen, R.id.date, 2026, 10, 1);
        screen.findViewById(R.id.search).performClick();
        assertEquals("Please select to date", ShadowToast.getTextOfLatestToast());
        pickDate(screen, R.id.todate, 2026, 10, 30);
        assertEquals("30-11-2026", ((TextView) screen.findViewById(R.id.todate)).getText().toString());

        screen.findViewById(R.id.search).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TargetAchievedDetails.class.getName(), details.getComponent().getClassName());
        // The field shows dd-MM-yyyy, but the extras carry yyyy-MM-dd.
        assertEquals("2026-11-01", details.getStringExtra("fromdate"));
        assertEquals("2026-11-30", details.getStringExtra("todate"));
        assertEquals("4", details.getStringExtra("empid"));
        assertEquals("ABO", details.getStringExtra("emptype"));
        // An ABO asks for the BO-level report; an ABM asks for the ASO level below.
        assertEquals("BO", details.getStringExtra("apitype"));
    }

    @Test
    public void areaManagerOpensTheDepotTotal() throws Exception {
        SalesTrackerReport screen = open("abm01", "abm@123");
        pickDate(screen, R.id.date, 2026, 10, 1);
        pickDate(screen, R.id.todate, 2026, 10, 30);
        screen.findViewById(R.id.search).performClick();

        View total = screen.findViewById(R.id.overalldata);
        // For the area manager a whole-depot row appears after the search. Its label is the
        // depoName the login stored.
        assertEquals(View.VISIBLE, total.getVisibility());
        assertEquals(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("depoName", ""),
                ((TextView) screen.findViewById(R.id.textview_overalldata)).getText().toString());
        // Tapping that row, not the search, starts the details with the manager's own id.
        total.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", details.getStringExtra("empid"));
        assertEquals("ABM", details.getStringExtra("emptype"));
        assertEquals("ASO", details.getStringExtra("apitype"));
    }
}
