/*
 * Robolectric tests for filing a hygiene card for a dealer. The form is filled in, a camera result
 * backed by a real JPEG file is fed back, and the submission is followed to the stub server's
 * health_card tables, to the local Dbase offline store, or back out through the unsynced list.
 * Setup points MyPrefs at a fresh WebService, stores abo01 as the app user, sets the static
 * JSONParser.Assoname, and registers a provider under the MediaStore authority. Network state is
 * switched through Robolectric's ConnectivityManager shadow. Alert dialog messages and toasts are
 * read back to tell when background work has finished.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.eltera.Adapter.Hyadapter1;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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
public class HygieneTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "abo01").commit();
        // This is a static field, so the value stays set beyond this test. The ASO_CODE of A1011
        // asserted on the stored card matches it.
        JSONParser.Assoname = "A1011";
        // Registering the provider under MediaStore.AUTHORITY sends calls made to that authority
        // to MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /**
     * The phone's media scanner, which Android asks for a content address when a camera Intent
     * carries a file to write: it answers with the file's own address.
     */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations are inert: query, getType and insert return null, and delete
         * and update report 0 rows.
         */
        @Override
        public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * With on false, getActiveNetworkInfo returns null. With on true, it returns a connected Wi-Fi
     * network.
     */
    private static void online(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            shadowOf(connectivity).setActiveNetworkInfo(null);
        } else {
            shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        }
    }

    /** Fills the checklist for a dealer and hands the screen the photo the camera would take. */
    private Hygiene fillWithPhoto() throws Exception {
        Hygiene screen = Robolectric.buildActivity(Hygiene.class).setup().get();
        ((TextView) screen.findViewById(R.id.autoCompleteTextView_reseller)).setText("C100101-Sri Balaji Furnishings");
        ((Switch) screen.findViewById(R.id.switch2)).setChecked(true);
        ((RadioGroup) screen.findViewById(R.id.radioSex)).check(R.id.radioButton);
        // The click must start an image-capture intent. Its EXTRA_OUTPUT Uri names the file the
        // screen will look for.
        screen.findViewById(R.id.imageUpload).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Missing parent directories are created, then a 64x48 solid blue image is written as JPEG
        // at quality 90, so a real image file exists when the result arrives.
        photo.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries RESULT_OK with null data, so the screen has to use the file it named
        // rather than anything in the returned intent.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Once the single photo is accepted, the hscroll row holds two children.
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.hscroll)).getChildCount());
        return screen;
    }

    /**
     * An empty string stands in when no alert dialog exists yet, so the method can be polled
     * inside a wait condition without a NullPointerException.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void checklistWithAPhotoIsKeptByTheServer() throws Exception {
        Hygiene screen = fillWithPhoto();
        // button submits the form. The Updated successfully dialog marks the end of the upload.
        screen.findViewById(R.id.button).performClick();
        Screens.await(() -> dialogMessage().equals("Updated successfully"));
        // Exactly one card row is expected. Its dealer code is the part before the hyphen of the
        // reseller text typed in fillWithPhoto, giving C100101.
        JSONArray cards = server.db.rows("SELECT id, emp, aso_code, dealer_code, dealer_name, card FROM health_card");
        assertEquals(1, cards.length());
        JSONObject card = cards.getJSONObject(0);
        assertEquals("C100101", card.getString("DEALER_CODE"));
        assertEquals("abo01", card.getString("EMP"));
        assertEquals("A1011", card.getString("ASO_CODE"));
        assertEquals("Spotless", new JSONObject(card.getString("CARD")).getString("overAllClean"));
        // value returns the count as text, hence the comparison with "1". The image row is linked
        // to the card by its ID.
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM health_card_image WHERE card_id = ?", card.getString("ID")));
    }

    @Test
    public void checklistFilledOfflineIsKeptAndUploadedByTheUnsyncedList() throws Exception {
        // The network is switched off before the form is built, so the submission follows the
        // offline path.
        online(false);
        Hygiene screen = fillWithPhoto();
        screen.findViewById(R.id.button).performClick();
        Screens.await(() -> dialogMessage().equals("Data saved offline"));
        // The server received nothing, and Dbase holds exactly one offline card instead.
        assertEquals("0", server.db.value("SELECT COUNT(*) FROM health_card"));
        assertEquals(1, new Dbase(context).getOfflinehlthcard().size());

        online(true);
        // The unsynced list shows the kept card by its dealer code. fab_sync uploads it, after
        // which it is gone from both the list and Dbase, and the server holds the card and its one
        // image.
        Unsynchhealth unsynced = Robolectric.buildActivity(Unsynchhealth.class).setup().get();
        ViewGroup list = unsynced.findViewById(R.id.linear_dcr_usynched);
        assertTrue(DealerRecordsTest.texts(list).contains("C100101"));
        unsynced.findViewById(R.id.fab_sync).performClick();
        Screens.await(() -> ShadowToast.showedToast("Updated successfully"));
        assertFalse(DealerRecordsTest.texts(unsynced.findViewById(R.id.linear_dcr_usynched)).contains("C100101"));
        JSONArray cards = server.db.rows("SELECT id, dealer_code, card FROM health_card");
        assertEquals(1, cards.length());
        assertEquals("C100101", cards.getJSONObject(0).getString("DEALER_CODE"));
        assertEquals("Spotless", new JSONObject(cards.getJSONObject(0).getString("CARD")).getString("overAllClean"));
        assertEquals(0, new Dbase(context).getOfflinehlthcard().size());
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM health_card_image"));

        // A second sync with nothing left produces the toast below.
        unsynced.findViewById(R.id.fab_sync).performClick();
        assertEquals("No Unsynched Checklist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productListOpensWithItsHeadingThenEveryProduct() throws Exception {
        // The item master is stored in Dbase before Hygiene is built. CustomListViewpcb must then
        // list the PCB heading first and the two items after it, in that order.
        IndentTest.loadItems(context);
        Hygiene screen = Robolectric.buildActivity(Hygiene.class).setup().get();
        List<String> names = new ArrayList<>();
        for (SpinnerModel model : screen.CustomListViewpcb) {
            names.add(model.getCompanyName());
        }
        assertEquals(List.of("PCB", "1 seater", "3 seater"), names);
    }

    @Test
    public void uncheckingANameThatBeginsAnotherSendsTheLongerNameWhole() throws Exception {
        Hygiene screen = fillWithPhoto();
        ArrayList<SpinnerModel> names = new ArrayList<>();
        // Royal is a prefix of Royal Plus, at positions 1 and 2 of the adapter.
        for (String name : new String[] {"HIGH END", "Royal", "Royal Plus"}) {
            SpinnerModel model = new SpinnerModel();
            model.setCompanyName(name);
            names.add(model);
        }
        // The adapter is created against the screen but never attached to a view. Its rows are
        // made directly through getView with no convert view and no parent.
        Hyadapter1 highEnd = new Hyadapter1(screen, R.layout.spinner_rows, names, screen.getResources());
        CheckBox royal = highEnd.getView(1, null, null).findViewById(R.id.checkBox);
        // The order is: check Royal, check Royal Plus, then uncheck Royal. Removing Royal must
        // leave Royal Plus whole, so the she value is ",Royal Plus".
        royal.setChecked(true);
        ((CheckBox) highEnd.getView(2, null, null).findViewById(R.id.checkBox)).setChecked(true);
        royal.setChecked(false);
        screen.findViewById(R.id.button).performClick();
        Screens.await(() -> dialogMessage().equals("Updated successfully"));
        // The bed column holds a JSON object, and its she key carries the checked names.
        assertEquals(",Royal Plus", new JSONObject(server.db.value("SELECT bed FROM health_card")).getString("she"));
    }

    @Test
    public void checklistTheServerFailsToTakeIsKeptOffline() throws Exception {
        Hygiene screen = fillWithPhoto();
        // The server address is replaced only after the form is built, by one where nothing
        // answers. The device still reports a network, so the upload is attempted and fails.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, "127.0.0.1:1").commit();
        screen.findViewById(R.id.button).performClick();
        // A failed upload keeps the card in Dbase, just as an offline submission does.
        Screens.await(() -> "DCR placed offline ->No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new Dbase(context).getOfflinehlthcard().size());
    }
}
