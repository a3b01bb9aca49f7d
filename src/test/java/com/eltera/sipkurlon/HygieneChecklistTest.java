/*
 * Robolectric tests for the hygiene checklist screens. Each test runs against its own local
 * WebService, whose address is written into the MyPrefs preferences before any screen or RestAPI
 * call is made. A test signs a user in through RestAPI and JSONParser.parseMemberAuth, builds the
 * activity, and waits until its progress dialog has been created and dismissed. It then checks
 * which radio buttons are checked and which buttons the loaded data leaves visible. One test
 * reaches the depot checklist through the depot list screen after seeding the static
 * Dashboard_RHandNH.depotList1, and another reads the row a submission wrote straight from the
 * server's database.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.eltera.data.Depo;
import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HygieneChecklistTest {

    /**
     * A new instance is started before each test and stopped after it, so no server outlives its
     * test.
     */
    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // commit, unlike apply, writes synchronously, so the address is readable by the very next
        // call that builds a request.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * appUser is stored before authenticating, and the server's reply is handed to parseMemberAuth
     * together with the application context.
     */
    private void login(String user, String password) throws Exception {
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("appUser", user).commit();
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context);
    }

    /**
     * setup() drives the activity through create, start, resume and visible. The method returns
     * only once the screen's pd field exists and is no longer showing, which means the screen's
     * loading has finished.
     */
    private HygineReprts depotChecklist(Intent intent) throws Exception {
        HygineReprts screen = Robolectric.buildActivity(HygineReprts.class, intent).setup().get();
        Screens.await(() -> screen.pd != null && !screen.pd.isShowing());
        return screen;
    }

    /**
     * The cast means an id naming any view other than a RadioButton throws ClassCastException
     * instead of returning false.
     */
    private static boolean checked(HygineReprts screen, int id) {
        return ((RadioButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void todaysChecklistsAndTheMenu() throws Exception {
        login("abo01", "abo@123");
        // Today's checklists are fetched directly from the server, so the expectation below
        // follows whatever the stub holds.
        JSONArray today = new RestAPI(context).TodayHC("", "abo01").getJSONArray("Value");
        Hyginechecklist screen = Robolectric.buildActivity(Hyginechecklist.class).setup().get();
        Screens.await(() -> screen.pd != null && !screen.pd.isShowing());

        // One child is expected when the list is non-empty and none when it is empty. For example,
        // three checklists still give 1, not 3.
        assertEquals(today.length() > 0 ? 1 : 0, ((ViewGroup) screen.findViewById(R.id.linear_unsyndata)).getChildCount());
        // getNextStartedActivity removes each started intent as it returns it, so each assertion
        // sees the activity launched by the click just before it.
        screen.newhygine.performClick();
        assertEquals(Hygiene.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.offlinehygine.performClick();
        assertEquals(Unsynchhealth.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.onBackPressed();
        assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void areaManagerSeesSavedMonthsAndSubmitsAnother() throws Exception {
        login("abm01", "abm@123");
        HygineReprts screen = depotChecklist(new Intent(context, HygineReprts.class));

        // For this area manager the loaded answers are January Yes and February No, and of the
        // three buttons only button3 is shown.
        assertTrue(checked(screen, R.id.january_yes));
        assertTrue(checked(screen, R.id.feb_no));
        assertEquals(View.GONE, screen.findViewById(R.id.button1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.button2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button3).getVisibility());

        // Clicking button4 with no Yes or No chosen produces the toast below.
        screen.findViewById(R.id.button4).performClick();
        assertEquals("Please choose Yes/No", ShadowToast.getTextOfLatestToast());

        ((RadioButton) screen.findViewById(R.id.mar_yes)).setChecked(true);
        // The wait ends only when the success toast appears, and Dashboard3 must then have been
        // started.
        screen.findViewById(R.id.button3).performClick();
        Screens.await(() -> "Submitted Sucessfullly".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Dashboard3.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Using the current year makes the query match in any year. Column names come back
        // upper-cased, so emp_code is read as EMP_CODE.
        JSONArray saved = server.db.rows("SELECT emp_code, status FROM abm_checklist WHERE aso_code = 'A1011' AND yr = ? AND mon = 'Mar'",
                LocalDate.now().getYear());
        assertEquals(1, saved.length());
        assertEquals("abm01", saved.getJSONObject(0).getString("EMP_CODE"));
        assertEquals("Yes", saved.getJSONObject(0).getString("STATUS"));
    }

    @Test
    public void regionalHeadOpensADepotReadOnly() throws Exception {
        login("krh01", "rh@123");
        Depo depot = new Depo();
        depot.setDepocode("A1011");
        depot.setDeponame("Bangalore North");
        // depotList1 is static and is replaced by a list with one depot before the list screen is
        // built, which is why its adapter count is exactly 1.
        Dashboard_RHandNH.depotList1 = new ArrayList<>();
        Dashboard_RHandNH.depotList1.add(depot);
        HygieneTrackerReport_ASOdetails list = Robolectric.buildActivity(HygieneTrackerReport_ASOdetails.class).setup().get();
        ListView depots = list.findViewById(R.id.employeedata);
        assertEquals(1, depots.getAdapter().getCount());
        // The click is made with a null view at position 0. The intent it starts carries the depot
        // code under the asocode extra.
        depots.performItemClick(null, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("A1011", opened.getStringExtra("asocode"));

        // The same checklist opened by this user shows the saved answers but hides button3, so
        // there is nothing to submit from.
        HygineReprts screen = depotChecklist(opened);
        assertTrue(checked(screen, R.id.january_yes));
        assertEquals(View.GONE, screen.findViewById(R.id.button3).getVisibility());
    }
}
