/*
 * Exercises the change-password and forgot-password screens against a stub web service and checks
 * the outcome on the server side. That is done either through a real login with the old and new
 * passwords or through rows in the stub's password_request table. Setup stores the service address
 * and an appUser of abo01, which the change screen fills into its username field. The helpers fill
 * and submit a form; tests wait on toasts or on finishing when a request goes out, and toast
 * counts build up across the screens opened in one test.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltera.stub.WebService;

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
public class PasswordScreensTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "abo01").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the parsed auth result, "true" or "false".
     */
    private String login(String user, String password) throws Exception {
        return new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new(user, password, "robolectric", "0", "52"), context);
    }

    /**
     * Opens the screen, fills the new and confirm fields and submits; any request it sends is not
     * waited for here.
     */
    private ChangePassword changePassword(String password, String confirm) {
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ((EditText) screen.findViewById(R.id.eText_c_pass)).setText(password);
        ((EditText) screen.findViewById(R.id.eText_c_cpass)).setText(confirm);
        ((Button) screen.findViewById(R.id.changePassword)).performClick();
        return screen;
    }

    @Test
    public void changedPasswordIsTheOneTheServerAccepts() throws Exception {
        ChangePassword screen = changePassword("new@123", "new@123");
        assertEquals("abo01", ((EditText) screen.findViewById(R.id.eText_c_username)).getText().toString());
        // The screen finishes once the server accepts the change.
        Screens.await(screen::isFinishing);

        assertEquals("Password is changed", ShadowToast.getTextOfLatestToast());
        assertEquals("true", login("abo01", "new@123"));
        // The old password is now rejected, so the change reached the server's user record.
        assertEquals("false", login("abo01", "abo@123"));
    }

    @Test
    public void mismatchOrEmptyFieldSendsNothing() throws Exception {
        changePassword("new@123", "other@123");
        // The mismatch and empty checks toast at once, so no wait is needed.
        assertEquals("Password Not Matching !", ShadowToast.getTextOfLatestToast());
        changePassword("", "");
        assertEquals("Enter the new Password", ShadowToast.getTextOfLatestToast());

        // The original password still works, so neither bad form changed anything.
        assertEquals("true", login("abo01", "abo@123"));
    }

    @Test
    public void unknownUserIsReportedAsFailure() throws Exception {
        // An appUser the server does not know makes the change request fail.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("appUser", "nobody").commit();
        ChangePassword screen = changePassword("new@123", "new@123");
        Screens.await(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("Something went Wrong !!,Please try again later ", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open.
        assertFalse(screen.isFinishing());
    }

    /**
     * Taps f_password first, then fills name and mail and submits. Validation failures toast at
     * once; otherwise a request goes out.
     */
    private ForgotPassword forgotPassword(String user, String mail) {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        ((TextView) screen.findViewById(R.id.f_password)).performClick();
        ((EditText) screen.findViewById(R.id.eText_f_name)).setText(user);
        ((EditText) screen.findViewById(R.id.eText_f_mail)).setText(mail);
        ((Button) screen.findViewById(R.id.getPassword)).performClick();
        return screen;
    }

    @Test
    public void forgottenPasswordRequestIsRecordedForEmployeeAndDealer() throws Exception {
        forgotPassword("abm01", "suresh@mail.example");
        // Toast counts are awaited instead of text, because toasts from both requests in this test
        // add up.
        Screens.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Password has been sent to Given  Mail address   ", ShadowToast.getTextOfLatestToast());

        // A dealer login starting with # is sent and stored as typed.
        forgotPassword("#C100102", "comfort@mail.example");
        Screens.await(() -> ShadowToast.shownToastCount() == 2);

        // Ordered by time, so the employee's request comes first.
        JSONArray requests = server.db.rows("SELECT login, mail FROM password_request ORDER BY at");
        assertEquals(2, requests.length());
        assertEquals("abm01", requests.getJSONObject(0).getString("LOGIN"));
        assertEquals("#C100102", requests.getJSONObject(1).getString("LOGIN"));
        assertEquals("comfort@mail.example", requests.getJSONObject(1).getString("MAIL"));
    }

    @Test
    public void forgottenPasswordFormRules() throws Exception {
        forgotPassword("", "");
        assertEquals("Please Enter Your Username and valid Email id", ShadowToast.getTextOfLatestToast());
        forgotPassword("abm01", "not-a-mail");
        assertEquals("Please enter valid email id", ShadowToast.getTextOfLatestToast());

        forgotPassword("nobody", "nobody@mail.example");
        // The two rejected forms already showed two toasts, so the server's answer is the third.
        Screens.await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("The Username Does not Exist", ShadowToast.getTextOfLatestToast());
        // None of the three attempts left a request row.
        assertEquals(0, server.db.rows("SELECT * FROM password_request").length());
    }
}
