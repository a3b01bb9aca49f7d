/*
 * Tests SignIn and Unsync_signin against an in-process WebService, checking both the server's
 * visit table and the attendance rows Dbase keeps on the phone. startServer stores the server
 * address and the login's preferences, copies the server's active dealers into Dbase, and sets a
 * GPS fix. offline hides the active network so ConnectionDetector reports no connection and
 * returns a Runnable that brings it back. Each test checks toasts, the preferences, the visit rows
 * and the Dbase queue after a sign-in or an upload.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.data.Attendance;
import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.util.ArrayList;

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

/** Signing in at a dealer (SignIn) and uploading the sign-ins kept offline (Unsync_signin). */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    private WebService server;
    private Application context;
    private SharedPreferences prefs;

    /**
     * Runs before each test, so every test starts with one server, the same preferences, the
     * dealers and a GPS fix.
     */
    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // What the login of abo01 keeps, and the dealers that the master-data refresh brings.
        prefs.edit().putString(Settings.GLOBALIP, server.address()).putString("apploginid", "4")
                .putString("appType", "ABO").putString("signOut_dealer", "").commit();
        loadDealers(server, context);
        // The expected visit row holds these two numbers as "13.1008,77.5962".
        at(context, 13.1008, 77.5962);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The dealers of the server, as the dashboards' refresh keeps them in Dbase. */
    static void loadDealers(WebService server, Context context) throws Exception {
        // The keys read below are upper case, so that is how rows() returns column names.
        JSONArray rows = server.db.rows("SELECT id, code, name, contact_person, phone, latlong FROM dealer WHERE active");
        ArrayList<Dealername> dealers = new ArrayList<Dealername>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // Dealername takes id, name and code in that order; contact person, phone and position
            // are set afterwards.
            Dealername dealer = new Dealername(row.getString("ID"), row.getString("NAME"), row.getString("CODE"));
            dealer.setCperson(row.getString("CONTACT_PERSON"));
            dealer.setCno(row.getString("PHONE"));
            dealer.setLatlon(row.getString("LATLONG"));
            dealers.add(dealer);
        }
        new Dbase(context).addDealer(dealers);
    }

    /** The phone's position fix. */
    static void at(Application context, double latitude, double longitude) {
        // The location permissions are granted before the fix is set, so the screens are allowed
        // to read it.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Takes the network away; returns what gives it back. */
    static Runnable offline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before it is cleared, and the Runnable returned puts back
        // that same object.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return () -> shadowOf(manager).setActiveNetworkInfo(network);
    }

    private SignIn signIn(String dealer) {
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        ((TextView) screen.findViewById(R.id.autoCompleteTextView_reseller)).setText(dealer);
        ((Button) screen.findViewById(R.id.signButton)).performClick();
        return screen;
    }

    @Test
    public void signingInAtADealerRecordsTheVisitOnTheServer() throws Exception {
        SignIn screen = signIn("C100101-Sri Balaji Furnishings");
        // A successful sign-in finishes the screen, so waiting for that means the request has
        // ended.
        Screens.await(screen::isFinishing);

        assertEquals("Sign IN Success", ShadowToast.getTextOfLatestToast());
        assertEquals("101", prefs.getString("signOut_dealer", ""));
        JSONArray visits = server.db.rows("SELECT dealer_id, employee_id, action, latlong FROM visit");
        assertEquals(1, visits.length());
        assertEquals("101", visits.getJSONObject(0).getString("DEALER_ID"));
        assertEquals("4", visits.getJSONObject(0).getString("EMPLOYEE_ID"));
        assertEquals("IN", visits.getJSONObject(0).getString("ACTION"));
        assertEquals("13.1008,77.5962", visits.getJSONObject(0).getString("LATLONG"));
        // Online, the visit goes straight to the server and nothing is queued on the phone.
        assertEquals(0, new Dbase(context).getAttendance().size());
    }

    @Test
    public void noDealerPickedSendsNothing() throws Exception {
        SignIn screen = signIn("");

        assertEquals("Pls choose Dealer", ShadowToast.getTextOfLatestToast());
        // With no dealer chosen the screen stays open and no visit reaches the server.
        assertFalse(screen.isFinishing());
        assertEquals(0, server.db.rows("SELECT * FROM visit").length());
    }

    @Test
    public void offlineSignInIsKeptAndUploadedLater() throws Exception {
        // The network is taken away before SignIn is built, so the sign-in is stored in Dbase as
        // action "IN" instead of being sent.
        Runnable online = offline(context);
        SignIn screen = signIn("C100102-Comfort Home Store");
        Screens.await(screen::isFinishing);

        assertEquals("Sign IN Success offline", ShadowToast.getTextOfLatestToast());
        ArrayList<Attendance> kept = new Dbase(context).getAttendance();
        assertEquals(1, kept.size());
        assertEquals("102", kept.get(0).getDelaerid());
        assertEquals("IN", kept.get(0).getAction());
        assertEquals(0, server.db.rows("SELECT * FROM visit").length());

        online.run();
        Unsync_signin list = Robolectric.buildActivity(Unsync_signin.class).setup().get();
        RelativeLayout rows = (RelativeLayout) list.findViewById(R.id.linear_time_usynched);
        // A single child means the one queued sign-in is listed.
        assertEquals(1, rows.getChildCount());
        ((FloatingActionButton) list.findViewById(R.id.fab_sync1)).performClick();
        // After the success toast, the list reloads and finds nothing, which is why the latest
        // toast is the empty-list message.
        Screens.await(() -> ShadowToast.showedToast("Synched Time successfully"));
        assertEquals("No Unsynched Timimg", ShadowToast.getTextOfLatestToast());

        JSONArray visits = server.db.rows("SELECT dealer_id, action, on_date FROM visit");
        assertEquals(1, visits.length());
        assertEquals("102", visits.getJSONObject(0).getString("DEALER_ID"));
        // The upload sends the date as stored when offline, not the time of the upload.
        assertEquals(kept.get(0).getDate(), visits.getJSONObject(0).getString("ON_DATE"));
        assertEquals(0, new Dbase(context).getAttendance().size());
        assertEquals(0, ((RelativeLayout) list.findViewById(R.id.linear_time_usynched)).getChildCount());
    }

    @Test
    public void uploadOfflineWithoutNetworkOrServerOrWithNothingKept() throws Exception {
        Unsync_signin list = Robolectric.buildActivity(Unsync_signin.class).setup().get();
        // With nothing queued, opening the screen already shows a toast, and the click on the sync
        // button adds a second one, giving the count of 2.
        assertEquals("No Unsynched Timimg", ShadowToast.getTextOfLatestToast());
        ((FloatingActionButton) list.findViewById(R.id.fab_sync1)).performClick();
        assertEquals(2, ShadowToast.shownToastCount());

        // Queued straight through Dbase, so the row needs no sign-in screen.
        new Dbase(context).insertAttendance("101", "4", "IN", "2026/01/05 10:00:00", "13.1,77.5");
        Runnable online = offline(context);
        ((FloatingActionButton) list.findViewById(R.id.fab_sync1)).performClick();
        // Without a network the click only shows the toast, and the row stays queued.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new Dbase(context).getAttendance().size());
        assertTrue(server.db.rows("SELECT * FROM visit").length() == 0);

        online.run();
        // The network is back but the server is down, so the upload fails with "Time not Synched"
        // and the row stays queued.
        server.stop();
        ((FloatingActionButton) list.findViewById(R.id.fab_sync1)).performClick();
        Screens.await(() -> ShadowToast.showedToast("Time not Synched"));
        assertEquals(1, new Dbase(context).getAttendance().size());
    }
}
