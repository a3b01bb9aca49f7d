/*
 * Checks the customer's warranty registration as a dealer: each test starts a local WebService and
 * sets a dealer's login in the preferences and the JSONParser fields. filledForm() builds the
 * screen with every field but the serial filled. One test scans a serial and registers it, and one
 * stops the server before submitting. The last test shows the form checks stopping the submit one
 * after another.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltera.stub.WebService;
import com.google.zxing.client.android.Intents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarrantyRegistrationTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "#C100101").commit();
        // A dealer's login: the screen splits the login name into the dealer's name and code.
        JSONParser.LOGINid = "101";
        JSONParser.LOGINNAME = "Sri Balaji Furnishings-C100101";
        JSONParser.AsoCode = "A1011";
        JSONParser.territory = "Bangalore North";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Every field is valid, so a test only needs to break one of them or add the serial.
     */
    private Warranty_Registration filledForm() {
        Warranty_Registration screen = Robolectric.buildActivity(Warranty_Registration.class).setup().get();
        type(screen, R.id.Name, "Asha Menon");
        type(screen, R.id.mobilenumber, "9876543210");
        type(screen, R.id.email, "asha@mail.example");
        type(screen, R.id.invoicenumber, "INV1001");
        type(screen, R.id.add1, "14 Lake View Road");
        type(screen, R.id.add2, "Yelahanka");
        type(screen, R.id.citytxt, "Bangalore");
        type(screen, R.id.pincde, "560064");
        return screen;
    }

    @Test
    public void scannedSerialIsRegistered() throws Exception {
        Warranty_Registration screen = filledForm();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(screen.getMainLooper()).idle();
        screen.findViewById(R.id.scan_button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TorchOnCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        // receiveResult hands the screen a scan result as if the capture activity had returned OK,
        // so the QR text appears as the serial.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "KM2026110042").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        assertEquals("KM2026110042", ((TextView) screen.findViewById(R.id.serial_QR)).getText().toString());

        screen.findViewById(R.id.wregistration).performClick();
        Screens.await(() -> "Registered Sucessfullly".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Dashboard2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A successful scan leaves the static capture_type at "S", which stays set for later tests
        // in the same run.
        assertEquals("S", Warranty_Registration.capture_type);
    }

    @Test
    public void registrationWhileTheServerIsDownReportsTheError() throws Exception {
        Warranty_Registration screen = filledForm();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(screen.getMainLooper()).idle();
        type(screen, R.id.serial_Manual, "KM2026110042");
        // The server stops only after the form is ready, so only the submit meets it down: the
        // error toast appears and no next screen starts.
        server.stop();
        screen.findViewById(R.id.wregistration).performClick();
        Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("error Submiting"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void formRulesStopTheRegistration() throws Exception {
        Warranty_Registration screen = filledForm();
        // The checks run in a fixed order, mobile then pin code then serial: each repair brings up
        // the next message. "98765" fails where "9876543210" passes, and "5600" fails where
        // "560064" passes.
        type(screen, R.id.mobilenumber, "98765");
        screen.findViewById(R.id.wregistration).performClick();
        assertEquals("Please Enter valid Mobile Number", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.mobilenumber, "9876543210");
        type(screen, R.id.pincde, "5600");
        screen.findViewById(R.id.wregistration).performClick();
        assertEquals("Please Enter Valid Pin Code", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.pincde, "560064");
        screen.findViewById(R.id.wregistration).performClick();
        assertEquals("Please Fill Serial Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
