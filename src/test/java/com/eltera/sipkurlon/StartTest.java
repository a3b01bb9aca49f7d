/*
 * Runs the start-up path against a stub WebService started for each test. Splash checks the
 * server's app version and either opens MainActivity or shows a "New Version" dialog.
 * MainActivity's login form sends the credentials and opens the dashboard matching the role that
 * comes back. The login helpers only press the button; Screens.await then waits for a visible
 * result, such as a started activity, a toast count or a stored preference.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;

import com.eltera.stub.WebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start path: Splash's version check, then MainActivity's login into each role's dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private WebService server;
    private Application context;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        // The stub's address is saved as the app's server address; commit() writes synchronously,
        // so it is in place before any activity is built.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString(Settings.GLOBALIP, server.address()).commit();
        // Fixes the device location at 13.1, 77.59; eachRoleLogsIntoItsOwnDashboard later finds
        // exactly this pair in employee_track.
        AttendanceTest.at(context, 13.1, 77.59);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SYNC_SETTINGS, Manifest.permission.WRITE_SYNC_SETTINGS, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashOpensTheLoginUnlessTheServerHasANewerVersion() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash does its version check in the background, so the test waits for it to finish
        // before looking for the started activity.
        Screens.await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With this row in app_version, a second Splash stays open on a dialog titled "New
        // Version" and starts nothing.
        server.db.update("INSERT INTO app_version VALUES (53)");
        Splash outdated = Robolectric.buildActivity(Splash.class).setup().get();
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "New Version".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertFalse(outdated.isFinishing());
        assertNull(shadowOf(outdated).getNextStartedActivity());
    }

    /**
     * Fills and submits the form but does not wait: checks made before any request, such as empty
     * fields, show their toast at once, while server answers arrive later.
     */
    private MainActivity login(String user, String password) {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText_user)).setText(user);
        ((EditText) screen.findViewById(R.id.editText_pass)).setText(password);
        ((Button) screen.findViewById(R.id.button_login)).performClick();
        return screen;
    }

    private String dashboardAfterLogin(String user, String password) throws Exception {
        // Clears what the previous login saved, such as appType, and keeps only the server
        // address, so each role is judged on its own login.
        prefs.edit().clear().putString(Settings.GLOBALIP, server.address()).commit();
        MainActivity screen = login(user, password);
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the one-element array that the lambda can assign.
        Screens.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The short class name carries a leading dot, for example ".Dashboard3", which is stripped
        // to "Dashboard3".
        return next[0].getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    @Test
    public void eachRoleLogsIntoItsOwnDashboard() throws Exception {
        assertEquals("Dashboard", dashboardAfterLogin("abo01", "abo@123"));
        assertEquals("ABO", prefs.getString("appType", ""));
        assertEquals("Dashboard", dashboardAfterLogin("kam01", "kam@123"));
        assertEquals("Dashboard3", dashboardAfterLogin("abm01", "abm@123"));
        assertEquals("Dashboard3", dashboardAfterLogin("dgm01", "dgm@123"));
        assertEquals("Dashboard_RHandNH", dashboardAfterLogin("krh01", "rh@123"));
        assertEquals("Dashboard_RHandNH", dashboardAfterLogin("knh01", "nh@123"));
        assertEquals("DashBoard_4", dashboardAfterLogin("ra01", "ra@123"));
        // The dealer logs in with IsChangePassword already true, so no password-change dialog
        // comes before its dashboard; the wait is on appType becoming DEL.
        prefs.edit().clear().putString(Settings.GLOBALIP, server.address()).putBoolean("IsChangePassword", true).commit();
        MainActivity dealer = login("#C100101", "dl@123");
        Screens.await(() -> prefs.getString("appType", "").equals("DEL"));
        assertEquals(Dashboard2.class.getName(), shadowOf(dealer).getNextStartedActivity().getComponent().getClassName());
        // each employee's login sent the position it was made at
        assertEquals("7", server.db.value("SELECT COUNT(*) FROM employee_track"));
        // The count of 7 matches the seven employee logins above and none from the dealer; MAX
        // over employee 4's rows must equal the pair set in startServer.
        assertEquals("13.1,77.59", server.db.value("SELECT MAX(latlong) FROM employee_track WHERE employee_id = 4"));
    }

    @Test
    public void loginFormRulesAndRefusals() throws Exception {
        // Empty user name or password is refused before any request, so the toasts can be read at
        // once.
        login("", "abo@123");
        assertEquals("Enter username", ShadowToast.getTextOfLatestToast());
        login("abo01", "");
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());

        MainActivity wrong = login("abo01", "wrong");
        // The two empty-field checks showed two toasts, so the server's refusal is the third; the
        // dealer's refusal below is the fourth.
        Screens.await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Invalid username/password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        login("#C200101", "dl@654");
        Screens.await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("Reseller is inactive or User does not exist", ShadowToast.getTextOfLatestToast());

        // The super login is checked without waiting, so Settings opens without a server reply.
        MainActivity superLogin = login("super", "super");
        assertEquals(Settings.class.getName(), shadowOf(superLogin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheSavedLoginOpensTheSavedRolesDashboard() throws Exception {
        // An online login first leaves abm01's role stored, whose dashboard is Dashboard3.
        dashboardAfterLogin("abm01", "abm@123");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity screen = login("abm01", "abm@123");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Offline mode", shadowOf(offline).getTitle());
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog button posted to the main looper before the started activity is
        // read.
        shadowOf(screen.getMainLooper()).idle();
        assertEquals(Dashboard3.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A different user offline brings no new dialog: the latest one is still the first offline
        // dialog.
        login("abo01", "abo@123");
        assertEquals(offline, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aDealersFirstLoginAsksForANewPasswordThatTheServerThenHolds() throws Exception {
        // The preferences set in startServer hold no IsChangePassword, so a dealer's login opens a
        // dialog with the username filled in instead of a dashboard.
        MainActivity screen = login("#C100101", "dl@123");
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.eText_c_username) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("#C100101", ((EditText) dialog.findViewById(R.id.eText_c_username)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.eText_c_pass)).setText("shop@1");
        ((EditText) dialog.findViewById(R.id.eText_c_cpass)).setText("shop@2");
        ((Button) dialog.findViewById(R.id.changePassword)).performClick();
        // Mismatched passwords are refused on the device with a toast, and the dialog stays open
        // for the retry.
        assertEquals("Password does not match !", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.eText_c_cpass)).setText("shop@1");
        ((Button) dialog.findViewById(R.id.changePassword)).performClick();
        // IsChangePassword becoming true is the sign that the server accepted the new password;
        // only then are the toast, the closed dialog and the stored password checked.
        Screens.await(() -> prefs.getBoolean("IsChangePassword", false));
        assertEquals("Password is changed", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("shop@1", server.db.value("SELECT password FROM dealer WHERE login = '#C100101'"));
        assertTrue(prefs.getString("appType", "").equals("DEL"));
    }
}
