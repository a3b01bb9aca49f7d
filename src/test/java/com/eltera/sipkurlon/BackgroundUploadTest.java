/*
 * Drives the background upload end to end against an in-process WebService. Each test starts a
 * server on a free port, stores its address in MyPrefs, logs in as abo01 and clears Dbase's shared
 * instance. keepOffline stores one indent, one hygiene card, one DCR and one attendance row in the
 * local Dbase. sync binds SyncService as the system would and blocks until the adapter reports it
 * has finished. serverCounts snapshots the server's upload tables so a test can tell whether
 * anything arrived. The alarm tests reach Fragmentdcr through Testing's buttons, fire the
 * scheduled PendingIntent by hand and wait for notification 8 before querying the server.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import com.eltera.Alaram.Alertreceiver;
import com.eltera.data.AndroidIndent;
import com.eltera.data.Getterhealthcard;
import com.eltera.data.Takeorder;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowToast;

/** The background upload: the sync the dashboards register (SyncService) and the test alarm (Fragmentdcr, Alertreceiver). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUploadTest {

    /**
     * Image payload for both the hygiene card and the DCR. The queries only count the image rows
     * joined to each upload and never read their content.
     */
    private static final String PHOTO = "/9j/4AAQSkZJRgABAQ==";

    private WebService server;
    private Application context;
    private Dbase db;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub pick a free port, and address() then reports the one the app must
        // be pointed at.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the address is in place before the login request below
        // is built.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        // abo01 logs in: the login keeps its id, name, ASO and type, the sign-in screen its user.
        assertEquals("true", new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new("abo01", "abo@123", "robolectric", "0", "52"), context));
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("appUser", "abo01").putString("appType", "ABO").commit();
        db = new Dbase(context);
        // Each test is a fresh process: the shared Dbase that the sync keeps opens this test's database.
        Field shared = Dbase.class.getDeclaredField("mInstance");
        shared.setAccessible(true);
        // mInstance is a static field, so no receiver object is passed.
        shared.set(null, null);
    }

    @After
    public void stopServer() {
        // Runs after every test, so each test's start gets a server of its own.
        server.stop();
    }

    /** What the indent, hygiene, DCR and sign-in screens keep in Dbase when the network is away. */
    private void keepOffline() {
        // In this pattern a single-digit month or day stays unpadded, unlike the zero-padded
        // timestamps used below.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-M-d"));
        // One indent line for dealer C100101. The sync test later expects its qty of 3 on the
        // server's indent line.
        Takeorder line = new Takeorder();
        line.dealercode = "C100101";
        line.asocode = "A1011";
        line.employeecode = "abo01";
        line.orderdate = today;
        line.delivery_date = today;
        line.variety = "Spring Classic";
        line.variety_code = "V02";
        line.groupcode = "MAT";
        line.producthirearchycode = "MATTRESS-SPRING";
        line.material_des = "Spring Classic 78x60x8";
        line.productLength = "78";
        line.productWidth = "60";
        line.productThickness = "8";
        line.qty = "3";
        line.pk = "1";
        ArrayList<Takeorder> order = new ArrayList<>();
        order.add(line);
        db.InsertIndent_offline_Kurlon(order);

        Getterhealthcard card = new Getterhealthcard();
        card.overAllClean = "Spotless";
        card.bocode = "abo01";
        card.delearcode = "C100102";
        card.delearname = "Comfort Home Store";
        card.dealertype = "Dealer";
        ArrayList<Getterhealthcard> cards = new ArrayList<>();
        cards.add(card);
        // The photo array goes alongside the cards list, one photo for the single card.
        db.InsertHygine(cards, new String[] {PHOTO});

        // One complaint DCR for dealer 101 with a single photo. The empty lists and zero counts
        // after the timestamps fill insertOfflineDcr's remaining positional parameters.
        db.insertOfflineDcr("C100101", "Sri Balaji Furnishings", "4", "101", "Venkatesh", "9845000101",
                "Mattress sagging after a month", "", "Complaint", "13.1008,77.5962", new String[] {PHOTO},
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "13.1007,77.5963",
                new ArrayList<>(), 1, new ArrayList<>(), 0, new ArrayList<>(), 0, 0, "ABO");

        // Attendance takes a slash-separated timestamp, unlike the DCR's dashes. Dealer 102 and
        // employee 4 are what the sync test looks for in the server's visit table.
        db.insertAttendance("102", "4", "IN",
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")), "13.0358,77.5970");
    }

    /** How many rows the server holds of what the app uploads. */
    private String serverCounts() throws Exception {
        // The four table counts are joined with slashes into one string, in the order
        // indent/health_card/dcr/visit, so a single equality check tells whether any of the tables
        // changed.
        return server.db.value("SELECT (SELECT COUNT(*) FROM indent) || '/' || (SELECT COUNT(*) FROM health_card) || '/'"
                + " || (SELECT COUNT(*) FROM dcr) || '/' || (SELECT COUNT(*) FROM visit)");
    }

    /** The system runs the sync: binds SyncService and starts a sync of the app's account; waits for the upload. */
    private SyncResult sync() throws Exception {
        // Creates the service, then asks it for the binder the system would receive for the
        // SyncAdapter action.
        IBinder binder = Robolectric.buildService(SyncService.class).create().get()
                .onBind(new Intent("android.content.SyncAdapter"));
        // onFinished can be called on another thread, so the queue carries the result back to the
        // test thread.
        BlockingQueue<SyncResult> finished = new LinkedBlockingQueue<>();
        // Makes the following binder call appear to come from the system process.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(binder).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.add(result);
            }
        }, Dashboard3.AUTHORITY, new Account(Dashboard3.ACCOUNT, Dashboard3.ACCOUNT_TYPE), new Bundle());
        // Waits at most ten seconds. A null means the adapter never reported, and the next line
        // turns that into a failure.
        SyncResult result = finished.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        // Besides onFinished, the test also waits for the adapter's Issynching flag to clear
        // before either database is read.
        Screens.await(() -> !SyncAdapter.Issynching);
        return result;
    }

    @Test
    public void syncUploadsWhatWasKeptOfflineAndClearsIt() throws Exception {
        keepOffline();
        // Snapshot taken before the sync and compared once the local tables are checked empty.
        String before = serverCounts();

        assertFalse(sync().hasError());
        // For an ABO login the sync first refreshes the Goly board: the growth and grade the dashboards show.
        assertTrue(db.getGolyList("abo01").matches("-?\\d+_(AA|A|BB|B|C|D|E)"));

        // Returns the indent number the server assigned. The query only matches if the offline
        // line reached the server as item M-SPR-02 with qty 3.
        assertEquals("IND1001", server.db.value("SELECT n.no FROM indent n JOIN indent_line l ON l.indent_no = n.no"
                + " WHERE n.dealer_code = 'C100101' AND n.placed_by = 'abo01' AND l.item_code = 'M-SPR-02' AND l.qty = 3"));
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM health_card h JOIN health_card_image i ON i.card_id = h.id"
                + " WHERE h.dealer_code = 'C100102' AND h.emp = 'abo01'"));
        // This mode prefix is the one the automatic sync sends; the stress alarm below writes a
        // different mode string.
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM dcr r JOIN dcr_image i ON i.dcr_id = r.id"
                + " WHERE r.dcr_type = 'Complaint' AND r.dealer_id = 101 AND r.mode LIKE 'Offline-autosynch,tableid%'"));
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM visit WHERE dealer_id = 102 AND employee_id = 4 AND action = 'IN'"));
        // Each offline table is empty afterwards, so the rows the server accepted were removed
        // locally.
        assertEquals(0, db.getOfflineIndent_kurlon().size());
        assertEquals(0, db.getOfflinehlthcard().size());
        assertEquals(0, db.getOfflineDCR().size());
        assertEquals(0, db.getAttendance().size());
        assertFalse(before.equals(serverCounts()));

        // Nothing left offline: the next sync sends nothing.
        String after = serverCounts();
        // The second sync's result is not checked; only the server counts are compared.
        sync();
        assertEquals(after, serverCounts());
    }

    @Test
    public void rowsTheServerRefusesStayOffline() throws Exception {
        // The server refuses dealer 999 and accepts 101. Afterwards only the 999 row remains in
        // Dbase, and only the 101 row is in the server's visit table.
        db.insertAttendance("999", "4", "IN", "2026/01/05 10:00:00", "13.1,77.5");
        db.insertAttendance("101", "4", "OUT", "2026/01/05 11:00:00", "13.1,77.5");
        sync();
        assertEquals(1, db.getAttendance().size());
        assertEquals("999", db.getAttendance().get(0).getDelaerid());
        assertEquals("0", server.db.value("SELECT COUNT(*) FROM visit WHERE dealer_id = 999"));
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM visit WHERE dealer_id = 101 AND action = 'OUT'"));
    }

    /** Fragmentdcr as the Testing screen opens it from one of its buttons. */
    private Fragmentdcr testScreen(int button) {
        // A new Testing activity is built on each call. The click starts Fragmentdcr, and that
        // same started intent, with any extras the button put on it, is used to build the screen.
        Testing testing = Robolectric.buildActivity(Testing.class).setup().get();
        testing.findViewById(button).performClick();
        return Robolectric.buildActivity(Fragmentdcr.class, shadowOf(testing).getNextStartedActivity()).setup().get();
    }

    @Test
    public void alarmStartedOnTheDcrTestScreenUploadsTheOfflineDcrsUntilStopped() throws Exception {
        keepOffline();
        Fragmentdcr screen = testScreen(R.id.dcr_testing);
        // The DCR button titles the screen "DCR", while the indent button titles it "Place Indent"
        // (checked in a later test).
        assertEquals("DCR", ((TextView) screen.findViewById(R.id.t)).getText().toString());
        ((EditText) screen.findViewById(R.id.editText_noOfRows)).setText("60000");
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.start).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The entered value is the delay before the first trigger, counted from the press.
        assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
        assertEquals(60000, alarm.getIntervalMs());
        // The saved intent of the PendingIntent shows which component the alarm will start.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Alertreceiver.class.getName(), fired.getComponent().getClassName());

        // Fires the alarm at once instead of advancing the clock. Notification 8 appearing is the
        // signal that the receiver's upload has run.
        alarm.operation.send();
        Screens.await(() -> shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(8) != null);
        // The stress alarm tags the DCR it uploads with its own mode string, which distinguishes
        // it from the sync's upload.
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM dcr r JOIN dcr_image i ON i.dcr_id = r.id"
                + " WHERE r.dcr_type = 'Complaint' AND r.mode = 'Stress Testing,tableid0'"));
        // The alarm sends the kept DCRs again each time; it leaves them in Dbase.
        assertEquals(1, db.getOfflineDCR().size());

        screen.findViewById(R.id.stop).performClick();
        // Stop cancels the alarm, so nothing remains scheduled.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void alarmStartedOnTheIndentTestScreenUploadsTheOfflineDepotIndents() throws Exception {
        // A depot indent kept offline, as the item-group form (LiquorFragment) keeps it.
        AndroidIndent indent = new AndroidIndent();
        indent.setLoginId(4);
        // The depot indent date is day/month/year without padding, a different format from
        // keepOffline's indent.
        indent.setDate(LocalDate.now().format(DateTimeFormatter.ofPattern("d/M/yyyy")));
        indent.setDealerId(1);
        indent.setDepoName("Bangalore North-A1011");
        indent.setSkucount(1);
        ArrayList<Object> items = new ArrayList<>();
        // Five cases of item G01. The server is expected to hold this line as item M-SPR-02 with
        // quantity 5 under a DEPOT indent for ASO A1011.
        valuelist item = new valuelist();
        item.setItemcode("G01");
        item.setLiquar("Spring Classic");
        item.setVariant("(78x60x8)");
        item.setCases("5");
        item.setItemid("2");
        items.add(item);
        db.insertOffIndent(indent, items);

        Fragmentdcr screen = testScreen(R.id.indent_testing);
        ((EditText) screen.findViewById(R.id.editText_noOfRows)).setText("60000");
        screen.findViewById(R.id.start).performClick();
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        Screens.await(() -> shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(8) != null);

        // The cast makes the comparison read "5" whatever numeric form the qty column stores.
        assertEquals("5", server.db.value("SELECT CAST(l.qty AS INT) FROM indent n JOIN indent_line l ON l.indent_no = n.no"
                + " WHERE n.source = 'DEPOT' AND n.aso_code = 'A1011' AND n.placed_by = 'abo01' AND l.item_code = 'M-SPR-02'"));
    }

    @Test
    public void noCountOrAnAlarmWithoutItsExtrasSendsNothing() throws Exception {
        keepOffline();
        Fragmentdcr screen = testScreen(R.id.indent_testing);
        assertEquals("Place Indent", ((TextView) screen.findViewById(R.id.t)).getText().toString());
        // With no count entered, the click only shows a toast and schedules nothing.
        screen.findViewById(R.id.start).performClick();
        assertEquals("Enter Records count", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.getNextScheduledAlarm());

        String before = serverCounts();
        // A bare broadcast with no value or type extras. The receiver then posts notification 98,
        // and the server counts stay unchanged.
        context.sendBroadcast(new Intent(context, Alertreceiver.class));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.await(() -> shadowOf(notifications).getNotification(98) != null);
        assertEquals(before, serverCounts());

        // An alarm that the receiver sets itself carries the count and type it was sent.
        Alertreceiver receiver = new Alertreceiver();
        // Calls onReceive directly with both extras, as the alarm's own intent carries them.
        // Notification 8 shows the upload path ran.
        receiver.onReceive(context, new Intent(context, Alertreceiver.class).putExtra("value", "60000").putExtra("type", "1"));
        Screens.await(() -> shadowOf(notifications).getNotification(8) != null);
        // setAlaram is called on the same instance that handled onReceive, and the intent it
        // schedules is read back below.
        receiver.setAlaram(System.currentTimeMillis() + 60000);
        Intent again = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("60000", again.getStringExtra("value"));
        assertEquals("1", again.getStringExtra("type"));
    }
}
