/*
 * Tests the check-in screen MapAttendance against the in-process WebService. The setup copies the
 * server's ASO table into the local Dbase, places the device with AttendanceTest.at, enables the
 * camera feature, makes the public pictures directory lie inside external storage, and empties
 * FileProvider's root cache. Each test picks an ASO, simulates a capture by writing bytes to the
 * path the screen published and returning RESULT_OK, presses check-in, and then reads the server's
 * attendance table.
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
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import com.eltera.data.ASOname;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Checking in for the day at an ASO or another place (MapAttendance, the dashboards' check-in). */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    private WebService server;
    private Application context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("apploginid", "4").putString("appType", "ABO").commit();
        // The ASOs of the server, as the dashboard loads them before it opens the check-in.
        JSONArray rows = server.db.rows("SELECT code, name, COALESCE(latlong, '') AS latlong FROM aso");
        ArrayList<ASOname> asos = new ArrayList<ASOname>();
        for (int i = 0; i < rows.length(); i++) {
            ASOname aso = new ASOname();
            aso.setASOCode(rows.getJSONObject(i).getString("CODE"));
            aso.setASOName(rows.getJSONObject(i).getString("NAME"));
            aso.setLatlong(rows.getJSONObject(i).getString("LATLONG"));
            // The server's location is stored as both the current and the reference location.
            aso.setReffrenceLatLong(rows.getJSONObject(i).getString("LATLONG"));
            asos.add(aso);
        }
        new Dbase(context).addAso(asos);
        // The device is placed at the position the first two tests expect in the latlong columns.
        AttendanceTest.at(context, 13.1008, 77.5962);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Sets external storage to the parent of the public pictures directory, so that directory
        // lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Each test has storage of its own, as a fresh process would: FileProvider keeps the
        // roots it resolved once per process.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MapAttendance screen() throws Exception {
        MapAttendance screen = Robolectric.buildActivity(MapAttendance.class).setup().get();
        Screens.await(() -> true);
        return screen;
    }

    /** Picks an ASO from the suggestions. */
    private void pick(MapAttendance screen, String aso) {
        // The text set first stays in the field. The item click listener is then called directly
        // with position 0, as if the first suggestion had been tapped.
        AutoCompleteTextView field = (AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView_aso);
        field.setText(aso);
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
    }

    /** The camera app records to the file it was given and reports RESULT_OK. */
    private void capture(MapAttendance screen, int view, String path) throws Exception {
        ((ImageView) screen.findViewById(view)).performClick();
        // The camera request the click started; the result is delivered back against this same
        // intent.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // "photo" selects the screen's static photo path and anything else the video path. Four
        // bytes are written there before RESULT_OK is returned.
        try (FileOutputStream out = new FileOutputStream(new File(path.equals("photo")
                ? MapAttendance._mCurrentPhotoPath : MapAttendance._mCurrentVideoPath))) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private void checkIn(MapAttendance screen) {
        ((Button) screen.findViewById(R.id.checkin)).performClick();
    }

    @Test
    public void checkInAtTheAsoIsOnTheServerWithTimeAndPlace() throws Exception {
        MapAttendance screen = screen();
        pick(screen, "A1011-Bangalore North");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative).getVisibility());
        checkIn(screen);
        // A check-in before any photo only produces this toast.
        assertEquals("Please capture the image ", ShadowToast.getTextOfLatestToast());

        capture(screen, R.id.imageUpload, "photo");
        checkIn(screen);
        // The screen finishing is what marks the end of the upload, so the server is queried only
        // after it.
        Screens.await(screen::isFinishing);

        assertEquals("Checked  IN Success", ShadowToast.getTextOfLatestToast());
        JSONArray rows = server.db.rows("SELECT employee_id, login_type, action, latlong, aso_code, first_update,"
                + " CAST(at AS DATE) = CURRENT_DATE AS today FROM attendance");
        assertEquals(1, rows.length());
        JSONObject in = rows.getJSONObject(0);
        assertEquals("4", in.getString("EMPLOYEE_ID"));
        assertEquals("ABO", in.getString("LOGIN_TYPE"));
        assertEquals("IN", in.getString("ACTION"));
        assertEquals("13.1008,77.5962", in.getString("LATLONG"));
        assertEquals("A1011", in.getString("ASO_CODE"));
        // FIRST_UPDATE is N here, whereas the A1012 check-in in the next test stores Y.
        assertEquals("N", in.getString("FIRST_UPDATE"));
        assertEquals("TRUE", in.getString("TODAY").toUpperCase());
        assertFalse(server.db.value("SELECT CAST(photo AS VARCHAR) FROM attendance").isEmpty());
    }

    @Test
    public void firstCheckInAtAnAsoSetsItsReferenceLocation() throws Exception {
        MapAttendance screen = screen();
        pick(screen, "A1012-Bangalore South");
        // For this ASO the video layout is shown, and check-in asks for a video instead of a
        // photo.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.videolayout).getVisibility());
        checkIn(screen);
        assertEquals("Please Record video by clicking on video icon", ShadowToast.getTextOfLatestToast());

        capture(screen, R.id.videoUpload, "video");
        checkIn(screen);
        Screens.await(screen::isFinishing);

        JSONObject in = server.db.rows("SELECT aso_code, first_update, CAST(video AS VARCHAR) AS video FROM attendance").getJSONObject(0);
        assertEquals("A1012", in.getString("ASO_CODE"));
        assertEquals("Y", in.getString("FIRST_UPDATE"));
        assertEquals("AQIDBA==", in.getString("VIDEO").trim());
        // The check-in position is now stored as this ASO's location on the server.
        assertEquals("13.1008,77.5962", server.db.value("SELECT latlong FROM aso WHERE code = 'A1012'"));
    }

    @Test
    public void checkInIsRefusedAwayFromTheAsoOfflineOrByTheServer() throws Exception {
        // Moved away from A1011, the screen refuses with a toast that starts with the distance and
        // stays open.
        AttendanceTest.at(context, 12.9716, 77.5946);
        MapAttendance screen = screen();
        pick(screen, "A1011-Bangalore North");
        capture(screen, R.id.imageUpload, "photo");
        checkIn(screen);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You're  14."));
        assertFalse(screen.isFinishing());

        // offline returns the Runnable that brings the network back, and it is run once this part
        // is done.
        Runnable online = AttendanceTest.offline(context);
        screen = screen();
        pick(screen, "A1011-Bangalore North");
        // The first press only asks for the photo. The second press, made after the capture, hits
        // the connectivity check.
        checkIn(screen);
        capture(screen, R.id.imageUpload, "photo");
        checkIn(screen);
        assertEquals("Please check the internet connectivity !!", ShadowToast.getTextOfLatestToast());
        online.run();
        assertEquals(0, server.db.rows("SELECT * FROM attendance").length());

        // An employee the server does not know: it answers "0", which the screen reports.
        AttendanceTest.at(context, 13.1008, 77.5962);
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("apploginid", "99").commit();
        screen = screen();
        pick(screen, "A1011-Bangalore North");
        capture(screen, R.id.imageUpload, "photo");
        checkIn(screen);
        Screens.await(screen::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Checking In  -->"));
        // None of the three refused attempts left a row on the server.
        assertEquals(0, server.db.rows("SELECT * FROM attendance").length());
    }
}
