/*
 * Drives the GST entry screen against a stub web service whose database records each submission.
 * Before each test the stub's address and the user "abo01" are saved in MyPrefs, and a login is
 * parsed. `pick` then opens the screen and chooses a dealer. Tests either read what the screen
 * loaded or fill it in and submit. `finishAndConfirm` completes the two-dialog confirmation, and
 * `saved` reads back the stored row.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltera.stub.WebService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GstTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // `commit` writes synchronously, so the address and user are in place before the login
        // below and before any screen reads them.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "abo01").commit();
        // The login runs against the stub just started, and its reply is handed to JSONParser
        // before any activity is built.
        new JSONParser().parseMemberAuth(new RestAPI(context).UserAuthentication_new("abo01", "abo@123", "robolectric", "0", "52"), context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dashboard's GST tile (Page "1"), with a dealer picked from the suggestions. */
    private GstActivity pick(String dealer) throws Exception {
        // Page "1" is the extra sent by the dashboard's GST tile.
        GstActivity screen = Robolectric.buildActivity(GstActivity.class,
                new Intent(context, GstActivity.class).putExtra("Page", "1")).setup().get();
        AutoCompleteTextView box = screen.findViewById(R.id.autoCompleteTView_dealer);
        box.setText(dealer);
        // The focused view is set to the dealer box so the click handler sees the same state as
        // after a real tap. The handler then gets position 0 and a null parent, so the dealer is
        // taken from the box's text.
        shadowOf(screen).setCurrentFocus(box);
        box.getOnItemClickListener().onItemClick(null, box, 0, 0);
        // The screen is ready only after its progress dialog has been created and dismissed,
        // meaning the dealer's lookup has finished.
        Screens.await(() -> screen.pd != null && !screen.pd.isShowing());
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JSONObject saved(String dealer) throws Exception {
        JSONArray rows = server.db.rows("SELECT status, gst_no, dealer_type, pan, dealer_gst, bo_code FROM gst_status WHERE dealer_code = ?", dealer);
        // Exactly one row must exist, so a missing save or a duplicate submission both fail here.
        assertEquals(1, rows.length());
        return rows.getJSONObject(0);
    }

    private void finishAndConfirm(GstActivity screen) throws Exception {
        screen.myDialog.findViewById(R.id.btnfinish).performClick();
        // ProgressDialog is itself an AlertDialog, so the spinner is skipped and the wait holds
        // out for the result dialog.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Submitted successfully", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the OK click posted, so the Dashboard start can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedYesRecordIsShownReadOnly() throws Exception {
        // C100102 already has a saved "Yes" record on the stub.
        GstActivity screen = pick("C100102-Comfort Home Store");

        assertEquals("Bangalore North", text(screen.getWindow().getDecorView(), R.id.eAsoname));
        assertEquals(R.id.yes, ((RadioGroup) screen.findViewById(R.id.gstGroup)).getCheckedRadioButtonId());
        StringBuilder number = new StringBuilder();
        // The GST number is split over seven boxes. Joining them gives 29 + ABCDE + 1234 + F + 1 +
        // Z + 5 = "29ABCDE1234F1Z5".
        for (int id : new int[] {R.id.eText_gst1, R.id.eText_gst2, R.id.eText_gst3, R.id.eText_gst4,
                R.id.eText_gst5, R.id.eText_gst6, R.id.eText_gst7}) {
            number.append(text(screen.image1, id));
        }
        assertEquals("29ABCDE1234F1Z5", number.toString());
        assertEquals(R.id.regular, ((RadioGroup) screen.findViewById(R.id.typeradioGroup)).getCheckedRadioButtonId());
        assertEquals("ABCDE1234F", text(screen.image1, R.id.eText_pan));
        // A saved record is locked: the radio is disabled, Submit is hidden and the status button
        // is shown.
        assertFalse(screen.findViewById(R.id.yes).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.button_submit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab_siginstatus).getVisibility());
    }

    @Test
    public void editingASavedYesRecordKeepsItsDealerType() throws Exception {
        GstActivity screen = pick("C100102-Comfort Home Store");
        // Edit unlocks the form. The whole number is then typed into the first box, and the stored
        // dealer type must stay "Regular Dealer" after resubmitting.
        screen.Edit.performClick();
        ((EditText) screen.image1.findViewById(R.id.eText_gst1)).setText("29ABCDE1234F1Z5");
        screen.findViewById(R.id.button_submit).performClick();
        finishAndConfirm(screen);

        assertEquals("Regular Dealer", saved("C100102").getString("DEALER_TYPE"));
    }

    @Test
    public void dealerWithoutGstIsRecordedAsNo() throws Exception {
        GstActivity screen = pick("C100101-Sri Balaji Furnishings");
        // -1 means no choice, so a dealer without a record starts with neither Yes nor No
        // selected.
        assertEquals(-1, ((RadioGroup) screen.findViewById(R.id.gstGroup)).getCheckedRadioButtonId());

        ((RadioButton) screen.findViewById(R.id.no)).setChecked(true);
        screen.findViewById(R.id.button_submit).performClick();
        finishAndConfirm(screen);

        JSONObject row = saved("C100101");
        assertEquals("No", row.getString("STATUS"));
        // Choosing No stores the literal "Nill" as the number. BO_CODE comes from the "appUser"
        // preference set in setup.
        assertEquals("Nill", row.getString("GST_NO"));
        assertEquals("abo01", row.getString("BO_CODE"));
    }

    @Test
    public void gstNumberTypeAndPanAreSentForYes() throws Exception {
        GstActivity screen = pick("C100103-Sleepwell Corner");
        ((RadioButton) screen.findViewById(R.id.yes)).setChecked(true);
        // Joined in box order, these parts give "29PQRSX6789K1Z2", which is checked both in the
        // confirmation dialog and in the stored row.
        String[] parts = {"29", "PQRSX", "6789", "K", "1", "Z", "2"};
        int[] boxes = {R.id.eText_gst1, R.id.eText_gst2, R.id.eText_gst3, R.id.eText_gst4, R.id.eText_gst5, R.id.eText_gst6, R.id.eText_gst7};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.image1.findViewById(boxes[i])).setText(parts[i]);
        }
        ((RadioButton) screen.image1.findViewById(R.id.composition)).setChecked(true);
        ((EditText) screen.image1.findViewById(R.id.eText_pan)).setText("PQRSX6789K");
        ((EditText) screen.image1.findViewById(R.id.eText_dname)).setText("Sleepwell Corner LLP");
        screen.findViewById(R.id.button_submit).performClick();

        assertEquals("GST NO : 29PQRSX6789K1Z2", text(screen.myDialog.getWindow().getDecorView(), R.id.gstt));
        finishAndConfirm(screen);

        JSONObject row = saved("C100103");
        assertEquals("Yes", row.getString("STATUS"));
        assertEquals("29PQRSX6789K1Z2", row.getString("GST_NO"));
        assertEquals("Composition Dealer", row.getString("DEALER_TYPE"));
        assertEquals("PQRSX6789K", row.getString("PAN"));
        assertEquals("Sleepwell Corner LLP", row.getString("DEALER_GST"));
    }

    @Test
    public void submitNeedsADealerAndAGstNumber() throws Exception {
        GstActivity screen = pick("C100103-Sleepwell Corner");
        ((RadioButton) screen.findViewById(R.id.yes)).setChecked(true);
        ((EditText) screen.image1.findViewById(R.id.eText_gst1)).setText("29");
        screen.findViewById(R.id.button_submit).performClick();
        // A number in only the first box is refused with a toast.
        assertEquals("Please enter GST number", ShadowToast.getTextOfLatestToast());

        ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTView_dealer)).setText("");
        screen.findViewById(R.id.button_submit).performClick();
        // With the dealer box cleared, the dealer message is shown instead. No row exists
        // afterwards, so neither refused attempt reached the stub.
        assertEquals("Pls choose Dealer", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.db.rows("SELECT * FROM gst_status WHERE dealer_code = 'C100103'").length());
    }
}
