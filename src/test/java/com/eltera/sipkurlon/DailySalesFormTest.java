/*
 * Robolectric tests of the daily sales entry screen and the small menu that leads to it, run
 * against a local stub web service. Before each test a fresh stub server is started, its address
 * is written into the app's MyPrefs and the user abo01 is logged in, so the form has an employee
 * profile to send with its figures. The tests type figures, press submit and then read back the
 * rows the stub stored, or check the toast shown when the form is empty or the connection is
 * missing. The stub is stopped after each test.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.eltera.stub.WebService;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailySalesFormTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub pick any free port; address() then yields the host and port that
        // the prefs must carry.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "abo01").commit();
        // The authentication reply is parsed into the same prefs after the address is stored,
        // which supplies the employee type and ASO code the submitted row is later expected to
        // carry ("ABO" and "A1011").
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new("abo01", "abo@123", "robolectric", "0", "52"), context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets the field's text directly, with no key events, so only what the form reads from the
     * text at submit time matters.
     */
    private static void type(DailySalesForm screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void menuOpensTheFormAndTheTracker() {
        // setup() takes the activity through create, start and resume, so its click listeners are
        // attached before the clicks.
        DailySalesform_Dashboard menu = Robolectric.buildActivity(DailySalesform_Dashboard.class).setup().get();
        menu.findViewById(R.id.form).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent started by the report click.
        assertEquals(DailySalesForm.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.report).performClick();
        assertEquals(SalesTrackerReport.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void daysFiguresReachTheServer() throws Exception {
        DailySalesForm screen = Robolectric.buildActivity(DailySalesForm.class).setup().get();
        type(screen, R.id.edittext_mattressplan, "3");
        type(screen, R.id.edittext_foam, "2");
        type(screen, R.id.edittext_total, "5");
        type(screen, R.id.edittext_kurlondealers, "4");
        type(screen, R.id.edittext_institution, "1");
        screen.findViewById(R.id.button_submit).performClick();
        // The submission completes off the main thread; the loop polls until this exact toast text
        // appears, spelling included.
        Screens.await(() -> "Submitted Sucessfullly".equals(ShadowToast.getTextOfLatestToast()));

        // On success the form moves on to Dashboard.
        assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONArray rows = server.db.rows("SELECT * FROM daily_sales_form");
        assertEquals(1, rows.length());
        JSONObject row = rows.getJSONObject(0);
        LocalDate today = LocalDate.now();
        // The date is expected without zero padding: month 3 and day 5 give year-3-5, not
        // year-03-05.
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), row.getString("PLAN_DATE"));
        assertEquals("abo01 ABO A1011", row.getString("EMP_CODE") + " " + row.getString("EMP_TYPE") + " " + row.getString("ASO_CODE"));
        // The expected string ends in a space because PCB is stored empty; no PCB figure is typed.
        assertEquals("3 2 5 4 1 ", row.getString("MATTRESS") + " " + row.getString("FOAM") + " " + row.getString("TOTAL")
                + " " + row.getString("OWN_DEALERS") + " " + row.getString("INSTITUTIONS") + " " + row.getString("PCB"));
    }

    @Test
    public void emptyFormOrNoNetworkSendsNothing() throws Exception {
        DailySalesForm screen = Robolectric.buildActivity(DailySalesForm.class).setup().get();
        screen.findViewById(R.id.button_submit).performClick();
        // The empty-form check fires before anything is sent.
        assertEquals("Please fill data", ShadowToast.getTextOfLatestToast());

        // With no active network the connectivity check reports offline; a new screen is built so
        // it starts without a connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(DailySalesForm.class).setup().get();
        type(screen, R.id.edittext_total, "5");
        screen.findViewById(R.id.button_submit).performClick();
        assertEquals("Oops !  Internet Connection lost  !!", ShadowToast.getTextOfLatestToast());
        // Neither the empty submit nor the offline one stored a row.
        assertEquals(0, server.db.rows("SELECT * FROM daily_sales_form").length());
    }

    @Test
    public void formOpenedOfflineSendsOnceTheConnectionIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The screen is created offline and the network is restored before submit; success shows
        // the connection is judged when submitting, not only when the screen opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DailySalesForm screen = Robolectric.buildActivity(DailySalesForm.class).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        type(screen, R.id.edittext_total, "5");
        screen.findViewById(R.id.button_submit).performClick();
        Screens.await(() -> "Submitted Sucessfullly".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.db.rows("SELECT * FROM daily_sales_form").length());
    }
}
