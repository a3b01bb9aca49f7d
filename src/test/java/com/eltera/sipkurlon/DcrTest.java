/*
 * Exercises the visit report (DCR) flow against a WebService. DcrPost posts a report online, or
 * keeps it in the local Dbase with its photo when offline. UnsynchDcr later uploads what was kept,
 * and Dcrlist2 lists the day's reports and opens each one in Dcr_temp. Before each test MyPrefs is
 * filled for officer abo01 with login id 4, signed in at dealer 101, the dealers are loaded and
 * the device placed through AttendanceTest, and storage is prepared for the camera file. Tests
 * drive the form through form, takePhoto and submit, then check the server's db, the local Dbase
 * and the screens.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Dcrofflinefields;
import com.eltera.data.Employee;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Writing a visit report (DcrPost), the day's list (Dcrlist2), one report (Dcr_temp), offline upload (UnsynchDcr). */
@RunWith(RobolectricTestRunner.class)
public class DcrTest {

    private WebService server;
    private Application context;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // abo01 logged in and signed in at dealer 101 (SignIn keeps it as "signOut_dealer").
        prefs.edit().putString(Settings.GLOBALIP, server.address()).putString("apploginid", "4")
                .putString("empType", "ABO").putString("signOut_dealer", "101").commit();
        // Loading the dealers needs the server started above. The position 13.1008, 77.5962 is the
        // one that later becomes dealer 101's location when it is mapped.
        AttendanceTest.loadDealers(server, context);
        AttendanceTest.at(context, 13.1008, 77.5962);
        // On a phone the public Pictures folder lies in external storage, where the FileProvider's
        // paths point; Robolectric keeps them apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Each test has storage of its own, as a fresh process would: FileProvider keeps the
        // roots it resolved once per process.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a non-public static field, found by getDeclaredField. setAccessible lets
        // get(null) read its map so the map can be emptied.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // The proxy settings are JVM-wide system properties set by the day's list test. Clearing
        // them keeps later tests' HTTP from going through a port that no longer listens.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** DcrPost as Dcrlist2 opens it, with a DCR type chosen. */
    private DcrPost form(int type, String discussion) {
        DcrPost screen = Robolectric.buildActivity(DcrPost.class).setup().get();
        ((Spinner) ((LinearLayout) screen.findViewById(R.id.dumm)).getChildAt(0)).setSelection(type);
        ((EditText) screen.findViewById(R.id.eText_discussion)).setText(discussion);
        return screen;
    }

    /** The camera app writes the photo to the file it was given and reports RESULT_OK. */
    private void takePhoto(DcrPost screen) throws Exception {
        ((ImageView) screen.findViewById(R.id.imageUpload)).performClick();
        // The photo tap must start ACTION_IMAGE_CAPTURE for a result. No camera app runs, so the
        // test plays its part.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 64x48 JPEG is written to the path DcrPost keeps in _mCurrentPhotoPath. It must exist
        // before the result arrives so the screen has a file to read.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(DcrPost._mCurrentPhotoPath));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private void submit(DcrPost screen) {
        ((Button) screen.findViewById(R.id.button_submit)).performClick();
    }

    @Test
    public void placedDcrIsOnTheServerWithItsPhoto() throws Exception {
        DcrPost screen = form(1, "Showed the new spring range");
        assertEquals("C100101-Sri Balaji Furnishings",
                ((TextView) screen.findViewById(R.id.autoCompleteTextView_dealer)).getText().toString());
        takePhoto(screen);
        // After one photo the hscroll layout holds two children.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.hscroll)).getChildCount());
        submit(screen);
        // The toast text, spelling included, must match exactly. The wait ends once any toast with
        // that text has been shown.
        Screens.await(() -> ShadowToast.showedToast("DCR placed sucessfully"));

        // The server's query results use upper-case column keys, such as LOGIN_ID and DEALER_ID.
        JSONArray dcr = server.db.rows("SELECT id, login_id, dealer_id, contact_person, dcr_type, discussion, is_discussion,"
                + " mode FROM dcr WHERE dcr_type = 'Discussion' AND CAST(on_date AS DATE) = CURRENT_DATE");
        assertEquals(1, dcr.length());
        assertEquals("4", dcr.getJSONObject(0).getString("LOGIN_ID"));
        assertEquals("101", dcr.getJSONObject(0).getString("DEALER_ID"));
        assertEquals("Venkatesh", dcr.getJSONObject(0).getString("CONTACT_PERSON"));
        assertEquals("Showed the new spring range", dcr.getJSONObject(0).getString("DISCUSSION"));
        assertEquals("1", dcr.getJSONObject(0).getString("IS_DISCUSSION"));
        assertEquals("Online", dcr.getJSONObject(0).getString("MODE"));
        assertEquals(1, server.db.rows("SELECT * FROM dcr_image WHERE dcr_id = ?", dcr.getJSONObject(0).getString("ID")).length());
        // A report posted online leaves the dealer id in DCR_placed, clears the discussion box and
        // keeps nothing offline.
        assertEquals("101", prefs.getString("DCR_placed", ""));
        assertEquals("", ((EditText) screen.findViewById(R.id.eText_discussion)).getText().toString());
        assertEquals(0, new Dbase(context).getOfflineDCR().size());
    }

    @Test
    public void nextDcrDoesNotCarryTheOfficerOfTheLastOne() throws Exception {
        // As ABM the form offers an officer list. The team fetched from the server is written to
        // the local Dbase before the form is built, so the bo_list spinner has entries.
        prefs.edit().putString("empType", "ABM").commit();
        JSONArray team = new RestAPI(context).GetEmployeeList(3).getJSONArray("Value");
        ArrayList<Employee> employees = new ArrayList<>();
        for (int i = 0; i < team.length(); i++) {
            employees.add(new Employee(team.getJSONObject(i)));
        }
        new Dbase(context).inserEmplyoee(employees);
        DcrPost screen = form(1, "With the officer");
        ((Spinner) screen.findViewById(R.id.bo_list)).setSelection(1);
        ShadowLooper.idleMainLooper();
        submit(screen);
        Screens.await(() -> ShadowToast.showedToast("DCR placed sucessfully"));
        // A bo_id other than "0" means the chosen officer was stored with the report.
        assertFalse("0".equals(server.db.value("SELECT bo_id FROM dcr WHERE discussion = 'With the officer'")));

        // The form is reset with the officer list on its prompt; the next DCR names no officer.
        ((Spinner) ((LinearLayout) screen.findViewById(R.id.dumm)).getChildAt(0)).setSelection(1);
        ((EditText) screen.findViewById(R.id.eText_discussion)).setText("Alone");
        submit(screen);
        // The success toast from the first submit was already shown, so showedToast would pass at
        // once. The test waits for the progress dialog instead.
        Screens.await(() -> !screen.pd.isShowing());
        assertEquals("0", server.db.value("SELECT bo_id FROM dcr WHERE discussion = 'Alone'"));
    }

    @Test
    public void offlineDcrIsKeptAndUploadedLater() throws Exception {
        // The Runnable puts the device back online when run.
        Runnable online = AttendanceTest.offline(context);
        DcrPost screen = form(3, "Mattress sagging after a month");
        submit(screen);
        // A Complaint (type 3) is refused without a photo, so nothing is kept until takePhoto
        // runs.
        assertEquals("Capture image of shop name", ShadowToast.getTextOfLatestToast());
        takePhoto(screen);
        submit(screen);

        assertEquals("Dcr placed offline", ShadowToast.getTextOfLatestToast());
        assertEquals("101", prefs.getString("DCR_placed", ""));
        Dbase db = new Dbase(context);
        List<Dcrofflinefields> kept = db.getOfflineDCR();
        assertEquals(1, kept.size());
        assertEquals("Complaint", kept.get(0).getDt());
        assertEquals("Mattress sagging after a month", kept.get(0).getDis());
        // The kept report's id ties it to its images; getOfflineImages takes the login id 4 set in
        // MyPrefs and this id.
        int id = Integer.parseInt(kept.get(0).getDctid());
        assertEquals(1, db.getOfflineImages(4, id).size());

        // Back online, UnsynchDcr lists the one kept report and its sync button uploads it.
        online.run();
        UnsynchDcr list = Robolectric.buildActivity(UnsynchDcr.class).setup().get();
        assertEquals(1, ((RelativeLayout) list.findViewById(R.id.linear_dcr_usynched)).getChildCount());
        ((FloatingActionButton) list.findViewById(R.id.fab_sync)).performClick();
        Screens.await(() -> ShadowToast.showedToast("Synched Dcr successfully"));

        JSONArray dcr = server.db.rows("SELECT id, dealer_id, discussion, mode FROM dcr WHERE dcr_type = 'Complaint'");
        assertEquals(1, dcr.length());
        assertEquals("101", dcr.getJSONObject(0).getString("DEALER_ID"));
        // Reports uploaded from the offline list are stored with mode "Online-Manual", where a
        // direct post is stored as "Online".
        assertEquals("Online-Manual", dcr.getJSONObject(0).getString("MODE"));
        assertEquals(1, server.db.rows("SELECT * FROM dcr_image WHERE dcr_id = ?", dcr.getJSONObject(0).getString("ID")).length());
        // A successful sync removes the report and its images from the local Dbase and the row
        // from the list.
        assertEquals(0, db.getOfflineDCR().size());
        assertEquals(0, db.getOfflineImages(4, id).size());
        assertEquals(0, ((RelativeLayout) list.findViewById(R.id.linear_dcr_usynched)).getChildCount());
    }

    @Test
    public void formRefusesNoTypeAndAPlaceAwayFromTheDealer() throws Exception {
        DcrPost screen = form(0, "");
        submit(screen);
        assertEquals("Select DCR Type", ShadowToast.getTextOfLatestToast());

        // Moves the device to 12.9716, 77.5946. That is about 0.129 degrees of latitude, roughly
        // 14 km, south of the dealer's position, hence the toast's "You're 14.".
        AttendanceTest.at(context, 12.9716, 77.5946);
        screen = form(2, "Cheque collected");
        submit(screen);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are not in Dealers place  !! \n You're  14."));

        screen = form(4, "");
        submit(screen);
        assertEquals("Enter discussion details", ShadowToast.getTextOfLatestToast());
        // All three attempts were refused before reaching the server. The four rows are those it
        // held at the start, the same count the mapping test sees before its first submit.
        assertEquals(4, server.db.rows("SELECT * FROM dcr").length());
    }

    @Test
    public void dealerWithoutLocationIsMappedBeforeTheDcr() throws Exception {
        Dbase db = new Dbase(context);
        // Empties dealer 101's stored location, so a submit must first ask for the dealer to be
        // mapped.
        db.updateAddressinDealerandRoutemap("", "101", "Sri Balaji Furnishings", "");
        DcrPost screen = form(1, "First visit");
        submit(screen);

        // Without a dealer location the submit opens Mapy with the dealer's code and name instead
        // of posting.
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Mapy.class.getName(), map.getComponent().getClassName());
        assertEquals("C100101-Sri Balaji Furnishings", map.getStringExtra("dealerName"));
        assertEquals(4, server.db.rows("SELECT * FROM dcr").length());

        Mapy mapy = Robolectric.buildActivity(Mapy.class, map).setup().get();
        ((Button) mapy.findViewById(R.id.button_setlocation)).performClick();
        assertTrue(mapy.isFinishing());
        assertEquals("13.1008,77.5962", db.getDealer("101").get(0).getLatlon());

        // With the location known, the same form now posts, and the server's count rises from 4 to
        // 5.
        submit(screen);
        Screens.await(() -> ShadowToast.showedToast("DCR placed sucessfully"));
        assertEquals(5, server.db.rows("SELECT * FROM dcr").length());
    }

    private Dcr_temp open(Dcrlist2 list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.listView_dcr);
        // An item click starts Dcr_temp, recorded by Robolectric rather than launched, so the
        // screen is built from the Intent.
        shadowOf(rows).performItemClick(position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Dcr_temp.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Dcr_temp.class, intent).setup().get();
    }

    /**
     * Joins a TableLayout row's cells with " | "; every cell must be a TextView.
     */
    private static String row(TableLayout table, int index) {
        TableRow row = (TableRow) table.getChildAt(index);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(i == 0 ? "" : " | ").append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void theDaysListOpensEachReportWithWhatTheServerHolds() throws Exception {
        Dcrlist2 list = Robolectric.buildActivity(Dcrlist2.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView_dcr);
        // The adapter is set only when the day's list has loaded.
        Screens.await(() -> rows.getAdapter() != null);
        // Three reports are listed, opened below as an item report, a stock report and a scheme
        // report.
        assertEquals(3, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("C100101-Sri Balaji Furnishings\nPlacement & Availability"));

        Dcr_temp items = open(list, 0);
        TableLayout products = (TableLayout) items.findViewById(R.id.productDisplay);
        Screens.await(() -> products.getChildCount() == 2);
        assertEquals("Spring Classic 72x36x6 | Yes | Front display", row(products, 0));
        assertEquals("Fibre Pillow 27x17 | No | Out of stock", row(products, 1));
        // Tapping a product row opens an alert with that row's item, remarks and action.
        products.getChildAt(1).performClick();
        assertEquals("Item:Fibre Pillow 27x17\nRemarks:Out of stock\nAction:No",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Venkatesh", ((EditText) items.findViewById(R.id.editText22)).getText().toString());

        Dcr_temp positions = open(list, 1);
        TableLayout stock = (TableLayout) positions.findViewById(R.id.productDisplay);
        Screens.await(() -> stock.getChildCount() == 2);
        assertEquals("Brand:Spring Classic | Stock:6", row(stock, 0));

        Dcr_temp schemes = open(list, 2);
        TableLayout settled = (TableLayout) schemes.findViewById(R.id.productDisplay);
        Screens.await(() -> settled.getChildCount() == 1);
        assertTrue(row(settled, 0).startsWith("Scheme:Monsoon Bonanza | "));

        // The report's images are fetched from the company's image host: the JVM's proxy setting
        // points plain http at the stand-in.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.address().split(":")[2]);
        ((ImageView) schemes.findViewById(R.id.imageUp)).performClick();
        LinearLayout images = (LinearLayout) schemes.findViewById(R.id.hscroll1);
        Screens.await(() -> images.getChildCount() == 1);
        // No "No Image" toast means the image load did not report a failure.
        assertFalse(ShadowToast.showedToast("No Image"));
    }
}
