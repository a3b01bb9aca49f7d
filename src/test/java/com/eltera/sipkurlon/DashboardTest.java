/*
 * Robolectric tests of the two home screens that a login leads to: the employee dashboard and the
 * dealer's. Before each test a stub server is started, MyPrefs is pointed at it, the static CRM
 * leads URL is redirected to the stub, and the device is placed at a fixed location through
 * AttendanceTest.at; afterwards the URL is restored and the stub stopped. The helpers log in by
 * parsing the authentication reply into prefs, open the dashboard and wait until the local
 * database holds the counts the login reported, and find grid tiles and sign-in menu items by
 * their titles. Tests then tap these and check the intents started, the toasts shown and the rows
 * the stub stored.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltera.db.Dbase;
import com.eltera.server.MasterUrl;
import com.eltera.stub.WebService;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The homes that the login opens: Dashboard (ABO and KAM) and Dashboard2 (a dealer). */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private WebService server;
    private Application context;
    private SharedPreferences prefs;
    private String crm;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString(Settings.GLOBALIP, server.address()).commit();
        // the CRM leads count is asked of this machine, not of the outside service
        crm = MasterUrl.O3Intergration;
        MasterUrl.O3Intergration = server.address() + "/43/api/v1/leads?search_query=assignee_email:";
        // Fixes the reported location at 13.1008,77.5962, the value later expected in the stored
        // attendance and visit rows.
        AttendanceTest.at(context, 13.1008, 77.5962);
    }

    @After
    public void stopServer() {
        MasterUrl.O3Intergration = crm;
        server.stop();
    }

    /** What MainActivity's login keeps: the server's answer parsed into MyPrefs, then user, password and type. */
    private void login(String user, String password) throws Exception {
        RestAPI api = new RestAPI(context);
        // A name containing '#', as in "#C100101", is a dealer and goes to the reseller
        // authentication; every other name to the employee one.
        JSONObject reply = user.contains("#") ? api.UserAuthentication_reseller(user, password, "robolectric", "0", "52")
                : api.UserAuthentication_new(user, password, "robolectric", "0", "52");
        // parseMemberAuth returns "true" once the reply is accepted and stored.
        assertEquals("true", new JSONParser().parseMemberAuth(reply, context));
        // appType is copied from the empType that parseMemberAuth has just stored.
        prefs.edit().putString("appUser", user).putString("appPass", password)
                .putString("appType", prefs.getString("empType", "")).commit();
    }

    /** Logs in and opens Dashboard, which first loads the dealers and items the login counted. */
    private Dashboard home(String user, String password) throws Exception {
        login(user, password);
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The dashboard downloads items and dealers off the main thread; icount and dcount, stored
        // at login, are the totals to wait for. The dealer count is checked once the items match.
        Screens.await(() -> new Dbase(context).getItemCount().equals(prefs.getString("icount", "")));
        assertEquals(prefs.getString("dcount", ""), new Dbase(context).getDealerCount());
        return home;
    }

    private static List<String> tiles(Activity screen) {
        GridView grid = (GridView) screen.findViewById(R.id.homepage_gridlayout);
        List<String> names = new ArrayList<String>();
        // Passing a null convertView inflates a fresh tile per position, so labels are read even
        // if the grid has not been laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) tile.findViewById(R.id.textView)).getText().toString());
        }
        return names;
    }

    private static void tap(Activity screen, String name) {
        GridView grid = (GridView) screen.findViewById(R.id.homepage_gridlayout);
        // Tiles are found by label, not by a fixed index; a missing label fails with its name.
        int position = tiles(screen).indexOf(name);
        assertTrue("no tile " + name, position >= 0);
        // performItemClick passes the tile's view, its position and the position again as the row
        // id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The buttons of the sign-in menu, by title. */
    private static List<FloatingActionButton> menu(Activity screen) {
        List<FloatingActionButton> buttons = new ArrayList<FloatingActionButton>();
        ViewGroup menu = (ViewGroup) screen.findViewById(R.id.fab_siginstatus);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Only ViewGroup children are taken as menu rows; the last child of each row is its
            // button.
            if (menu.getChildAt(i) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) menu.getChildAt(i);
                buttons.add((FloatingActionButton) row.getChildAt(row.getChildCount() - 1));
            }
        }
        return buttons;
    }

    private static void choose(Activity screen, String title) {
        ViewGroup menu = (ViewGroup) screen.findViewById(R.id.fab_siginstatus);
        // Clicking the menu's last child first opens the menu, so its buttons can then be clicked.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        for (FloatingActionButton button : menu(screen)) {
            if (title.equals(button.getTitle())) {
                button.performClick();
                return;
            }
        }
        // No button carries the title.
        throw new AssertionError("no menu item " + title);
    }

    private static Intent opened(Activity screen) throws InterruptedException {
        // The one-element array lets the polled lambda keep the intent; getNextStartedActivity
        // removes it from the queue, so without keeping it the intent would be lost once the wait
        // succeeds.
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String opens(Activity screen) throws InterruptedException {
        return opened(screen).getComponent().getClassName();
    }

    @Test
    public void aboTilesOpenTheScreensTheyName() throws Exception {
        Dashboard home = home("abo01", "abo@123");
        assertEquals("Welcome,  Ravi Shankar (Yelahanka)",
                ((TextView) home.findViewById(R.id.textView_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.marque_scrolling_text).getVisibility());
        // the CRM tile's badge: the leads the CRM service holds for the user's e-mail
        GridView grid = (GridView) home.findViewById(R.id.homepage_gridlayout);
        // Tile 3 is the CRM tile; its badge pads the count with spaces, and the stub holds two
        // leads for this user.
        Screens.await(() -> ((TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.badge_notification))
                .getText().toString().equals(" 2 "));

        tap(home, "Route");
        assertEquals(RouteMap.class.getName(), opens(home));
        // Tapping Route records status "d" in the CurrentDate prefs.
        assertEquals("d", context.getSharedPreferences("CurrentDate", Context.MODE_PRIVATE).getString("status", ""));
        tap(home, "DCR");
        assertEquals(Dcrlist2.class.getName(), opens(home));
        // the item groups fail to load: no depot is kept, so the next tap downloads again
        server.db.update("ALTER TABLE item_group RENAME TO item_group_away");
        tap(home, "Order");
        Screens.await(() -> "Error Loading Please Try again !!".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is kept after the failure, so the next Order tap has to download again rather
        // than reuse a partial list.
        assertEquals(0, new Dbase(context).DepoNmaecount());
        // Putting the table back lets the second download succeed.
        server.db.update("ALTER TABLE item_group_away RENAME TO item_group");
        tap(home, "Order");
        assertEquals(Todays_Indent.class.getName(), opens(home));
        assertTrue(new Dbase(context).DepoNmaecount() > 0);
        tap(home, "CRM");
        Intent crm = opened(home);
        assertEquals(Intent.ACTION_VIEW, crm.getAction());
        // The CRM tile opens a browser view of MasterUrl.O3 rather than an app screen.
        assertEquals(MasterUrl.O3, crm.getDataString());
        tap(home, "LOU");
        assertEquals(Dealer_LOU.class.getName(), opens(home));
        tap(home, "OutStandings");
        assertEquals(OutstandingSummary.class.getName(), opens(home));
        tap(home, "ScoreBoard");
        assertEquals(ScoreBoard_BO.class.getName(), opens(home));
        tap(home, "Dealer Details");
        assertEquals(Dealer_personal_details.class.getName(), opens(home));
        tap(home, "Hygiene Check List");
        assertEquals(Hyginechecklist.class.getName(), opens(home));
        // The checklist tile downloads its data into the local database before opening.
        assertTrue(new Dbase(context).Miniaturecount() > 0);
        tap(home, "AOP");
        assertEquals(Mattress_Potential.class.getName(), opens(home));
        // Likewise the AOP tile fills its local table first.
        assertTrue(new Dbase(context).getCount_AOP() > 0);
        tap(home, "AOP Reports");
        assertEquals(Aopreports.class.getName(), opens(home));
        tap(home, "GST");
        Intent gst = opened(home);
        assertEquals(GstActivity.class.getName(), gst.getComponent().getClassName());
        // The GST screen is told which page to show through the "Page" extra.
        assertEquals("1", gst.getStringExtra("Page"));
        tap(home, "Dealer Card");
        assertEquals(DealerPreformance_View.class.getName(), opens(home));
        tap(home, "Help Line");
        assertEquals(HelpLine.class.getName(), opens(home));

        home.findViewById(R.id.referesh).performClick();
        assertEquals(Refresh_Settings.class.getName(), opens(home));
    }

    /**
     * A finger's tap: down and up on the view, which takes focus first where it is focusable in touch mode. It
     * comes a second after anything before it, as a user's taps do; at one instant two taps are a double tap.
     */
    static void touch(View view) {
        // idleFor advances the paused main looper's clock, which SystemClock.uptimeMillis follows,
        // so this tap's times are a second later than the last one's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The up event comes 50 ms after the down, at the same point, making a single short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the view posted to the main looper for this tap, such as its click
        // handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outstandingBucketOpensTheSignedInDealersInvoicesOfThatAgeOnTheFirstTap() throws Exception {
        Dashboard home = home("abo01", "abo@123");
        // signOut_dealer names the dealer the user is signed in at; the summary shows that
        // dealer's outstanding.
        prefs.edit().putString("signOut_dealer", "102").commit();
        tap(home, "OutStandings");
        OutstandingSummary summary = Robolectric.buildActivity(OutstandingSummary.class, opened(home)).setup().get();
        EditText total = summary.findViewById(R.id.total_out);
        Screens.await(() -> !total.getText().toString().isEmpty());
        // the dealer's open invoices: INV1002 of this month and INV0801 of two months ago
        assertEquals("78000.00", total.getText().toString());
        // 78000 = 18000 from this month + 60000 from two months ago; the older amount lands in
        // age60 or age61 by its day count, so their sum is checked.
        assertEquals(60000.0, Double.parseDouble(((EditText) summary.findViewById(R.id.age60)).getText().toString())
                + Double.parseDouble(((EditText) summary.findViewById(R.id.age61)).getText().toString()), 0.001);

        // A real down and up pair, not performClick, shows that this field opens the invoices on
        // its first touch even though it can take focus.
        touch(summary.findViewById(R.id.age25));
        Intent invoices = shadowOf(summary).getNextStartedActivity();
        assertEquals(OutstandingDetailed.class.getName(), invoices.getComponent().getClassName());
        // The bucket's id extra is 25, matching the field tapped.
        assertEquals(25, invoices.getIntExtra("id", 0));
        OutstandingDetailed detail = Robolectric.buildActivity(OutstandingDetailed.class, invoices).setup().get();
        ViewGroup table = detail.findViewById(R.id.relative_table);
        // The table is filled once the invoices arrive, as one child.
        Screens.await(() -> table.getChildCount() == 1);
        String shown = DealerRecordsTest.texts(table);
        // Only this month's 18000 invoice falls in the 25 bucket; the two-month-old one does not.
        assertTrue(shown, shown.contains("INV1002") && shown.contains("18000.00") && !shown.contains("INV0801"));

        // The close icon clears the dealer field and then hides itself.
        touch(summary.findViewById(R.id.imageView_closeO));
        assertEquals("", ((TextView) summary.findViewById(R.id.autoCompleteTView_dealer)).getText().toString());
        assertEquals(View.GONE, summary.findViewById(R.id.imageView_closeO).getVisibility());
    }

    @Test
    public void dealerDetailsFormShowsOnlyForASignedInDealerWhoseDetailsTheServerLacks() throws Exception {
        Dashboard home = home("abo01", "abo@123");
        // Dealer 101's details are not yet held by the stub, so the form shows.
        prefs.edit().putString("signOut_dealer", "101").commit();
        tap(home, "Dealer Details");
        Dealer_personal_details form = Robolectric.buildActivity(Dealer_personal_details.class, opened(home)).setup().get();
        Screens.await(() -> !((TextView) form.findViewById(R.id.Dealerdetails)).getText().toString().isEmpty());
        assertEquals("C100101-Sri Balaji Furnishings", ((TextView) form.findViewById(R.id.Dealerdetails)).getText().toString());
        assertTrue(form.findViewById(R.id.button_submit).isShown());
        ((EditText) form.findViewById(R.id.Name)).setText("Venkatesh Rao");
        ((EditText) form.findViewById(R.id.mobilenumber)).setText("9845000101");
        ((EditText) form.findViewById(R.id.address1)).setText("12 MG Road");
        ((EditText) form.findViewById(R.id.address2)).setText("Yelahanka");
        ((EditText) form.findViewById(R.id.city)).setText("Bangalore");
        ((EditText) form.findViewById(R.id.pincode)).setText("560064");
        ((RadioGroup) form.findViewById(R.id.radiogroup)).check(R.id.yes);
        ((EditText) form.findViewById(R.id.spouse)).setText("Lakshmi");
        Calendar dob = Calendar.getInstance();
        dob.set(1975, Calendar.MARCH, 5);
        // The date of birth is set through the picker helper, not typed.
        DealerRecordsTest.pickDate(form.findViewById(R.id.dob), dob);
        form.findViewById(R.id.button_submit).performClick();
        // The form finishes itself once the server accepts the details.
        Screens.await(form::isFinishing);
        JSONArray saved = server.db.rows("SELECT dealer_code, name, address, dob, spouse FROM dealer_personal");
        assertEquals(1, saved.length());
        assertEquals("C100101", saved.getJSONObject(0).getString("DEALER_CODE"));
        assertEquals("Venkatesh Rao", saved.getJSONObject(0).getString("NAME"));
        // Address lines one and two and the city are joined with " , ".
        assertEquals("12 MG Road , Yelahanka , Bangalore", saved.getJSONObject(0).getString("ADDRESS"));
        // Calendar.MARCH is month index 2, stored as month 03 in year-month-day form.
        assertEquals("1975-03-05", saved.getJSONObject(0).getString("DOB"));
        assertEquals("Lakshmi", saved.getJSONObject(0).getString("SPOUSE"));

        tap(home, "Dealer Details");
        Intent details = opened(home);
        // Clearing the toasts means the wait below sees only the one the details screen shows.
        ShadowToast.reset(); // the dashboard said so too before it opened the screen
        Dealer_personal_details again = Robolectric.buildActivity(Dealer_personal_details.class, details).setup().get();
        Screens.await(() -> "You have already submitted data for this dealer".equals(ShadowToast.getTextOfLatestToast()));
        // For a dealer already on the stub, the details block is gone and neither the fields nor
        // submit show.
        assertEquals(View.GONE, again.findViewById(R.id.details).getVisibility());
        assertFalse(again.findViewById(R.id.Name).isShown());
        assertFalse(again.findViewById(R.id.button_submit).isShown());
    }

    @Test
    public void dealerDetailsSubmissionOrLookupWithTheServerDownShowsTheError() throws Exception {
        Dashboard home = home("abo01", "abo@123");
        prefs.edit().putString("signOut_dealer", "101").commit();
        tap(home, "Dealer Details");
        Intent details = opened(home);
        Dealer_personal_details form = Robolectric.buildActivity(Dealer_personal_details.class, details).setup().get();
        // The wait lasts until the lookup is done and pd no longer shows, so the stop below
        // affects only the submit.
        Screens.await(() -> form.findViewById(R.id.button_submit).isShown() && !form.pd.isShowing());
        // With the stub stopped, both the submit and a fresh lookup fail to connect.
        server.stop();
        form.findViewById(R.id.button_submit).performClick();
        Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error is"));
        // A failed submit leaves the form open for another try.
        assertFalse(form.isFinishing());

        ShadowToast.reset();
        // Reopening with the same intent repeats the lookup, which now fails too.
        Robolectric.buildActivity(Dealer_personal_details.class, details).setup();
        Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error is"));
    }

    @Test
    public void dealerReloadThatFindsNoConnectionLeavesNoDialogOpen() throws Exception {
        login("abo01", "abo@123");
        // Background AsyncTask work is held on a paused executor, so the network can vanish after
        // the dashboard queues its dealer reload but before that work runs.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Robolectric.buildActivity(Dashboard.class).setup();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The held work then runs with no network.
        Screens.settle(background);
        assertTrue(ShadowToast.showedToast("Item not loaded please referesh"));
        // Every dialog the reload showed must be closed again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aboDashboardSyncsOnTheAccountTypeThatTheAppsAuthenticatorDeclares() throws Exception {
        home("abo01", "abo@123");
        XmlResourceParser authenticator = context.getResources().getXml(R.xml.authenticator);
        // Skips to the first start tag, the authenticator's root element.
        while (authenticator.next() != XmlResourceParser.START_TAG) {
        }
        // accountType is read in the Android namespace, the type the app declares.
        String declared = authenticator.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType");
        Account[] accounts = AccountManager.get(context).getAccountsByType(declared);
        assertEquals(1, accounts.length);
        // After login, exactly one account of that type exists and syncs automatically for
        // Dashboard.AUTHORITY.
        assertTrue(ContentResolver.getSyncAutomatically(accounts[0], Dashboard.AUTHORITY));
    }

    @Test
    public void dealerCardListsTheCardsEnteredAndOpensOne() throws Exception {
        Dashboard home = home("abo01", "abo@123");
        tap(home, "Dealer Card");
        ActivityController<DealerPreformance_View> controller = Robolectric.buildActivity(DealerPreformance_View.class, opened(home)).setup();
        DealerPreformance_View cards = controller.get();
        Screens.await(() -> cards.list.getAdapter() != null);
        // Each pair is a dealer id and the figure entered on its card while that dealer is the
        // signed-in one.
        for (String[] card : new String[][] {{"101", "25000"}, {"102", "18000"}}) {
            prefs.edit().putString("signOut_dealer", card[0]).commit();
            cards.newCard.performClick();
            DealerRecordsTest.enterPerformanceCard(opened(cards), card[1]);
        }
        // Pausing and resuming makes the list reload and pick up both new cards.
        controller.pause().resume();
        Screens.await(() -> cards.list.getAdapter().getCount() == 2);
        // The card entered second, for dealer 102, is listed first.
        assertTrue(cards.list.getAdapter().getItem(0).toString().startsWith("Comfort Home Store"));
        assertTrue(cards.list.getAdapter().getItem(1).toString().startsWith("Sri Balaji Furnishings"));

        shadowOf(cards.list).performItemClick(0);
        performance_details details = Robolectric.buildActivity(performance_details.class, opened(cards)).setup().get();
        // Item 0 opens the 18000 card, the figure entered for dealer 102.
        Screens.await(() -> DealerRecordsTest.texts(details.findViewById(R.id.glow_sign)).contains("18000"));
        String dealer = DealerRecordsTest.texts(details.findViewById(R.id.dealer));
        assertTrue(dealer, dealer.contains("Comfort Home Store") && dealer.contains("Anitha"));
        String glow = DealerRecordsTest.texts(details.findViewById(R.id.glow_sign)).replaceAll(" +", " ");
        assertTrue(glow, glow.contains("Glow Sign Available ? : Yes") && glow.contains("Dealer Certificate Available ? : Yes"));
    }

    @Test
    public void attendanceCheckOutAndADealerSignOutReachTheServer() throws Exception {
        Dashboard home = home("abo01", "abo@123");

        choose(home, "Attendance Check In");
        assertEquals(MapAttendance.class.getName(), opens(home));
        // Checking in loads the ASO rows, four of them, with a stored location for A1011.
        assertEquals(4, new Dbase(context).Aso_count());
        assertEquals("13.1007,77.5963", new Dbase(context).GetLatlong("A1011"));

        choose(home, "Attendance Check Out");
        Screens.await(() -> ShadowToast.showedToast("Checked  OUT Success"));
        // Check-out stores one row: employee id 4, type ABO, action OUT, at the fixed location.
        JSONArray attendance = server.db.rows("SELECT employee_id, login_type, action, latlong FROM attendance");
        assertEquals(1, attendance.length());
        assertEquals("4", attendance.getJSONObject(0).getString("EMPLOYEE_ID"));
        assertEquals("ABO", attendance.getJSONObject(0).getString("LOGIN_TYPE"));
        assertEquals("OUT", attendance.getJSONObject(0).getString("ACTION"));
        assertEquals("13.1008,77.5962", attendance.getJSONObject(0).getString("LATLONG"));

        choose(home, "Sign In");
        assertEquals(SignIn.class.getName(), opens(home));

        // signed in at dealer 101 and its visit report placed, as SignIn and the DCR keep them
        prefs.edit().putString("signOut_dealer", "101").putString("DCR_placed", "101").commit();
        tap(home, "Dealer Details");
        assertEquals(Dealer_personal_details.class.getName(), opens(home));

        choose(home, "Sign Out");
        Screens.await(() -> ShadowToast.showedToast("Sign OUT Success"));
        JSONArray visits = server.db.rows("SELECT dealer_id, employee_id, action, latlong FROM visit");
        assertEquals(1, visits.length());
        assertEquals("101", visits.getJSONObject(0).getString("DEALER_ID"));
        assertEquals("4", visits.getJSONObject(0).getString("EMPLOYEE_ID"));
        assertEquals("OUT", visits.getJSONObject(0).getString("ACTION"));
        assertEquals("13.1008,77.5962", visits.getJSONObject(0).getString("LATLONG"));
        // Sign-out empties signOut_dealer rather than removing it, so the "unset" default is not
        // returned.
        assertEquals("", prefs.getString("signOut_dealer", "unset"));
    }

    @Test
    public void signInAndOutRulesAndWorkingOffline() throws Exception {
        login("abo01", "abo@123");
        AttendanceTest.offline(context);
        // Built offline, the dashboard downloads no dealers.
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("0", new Dbase(context).getDealerCount());

        // Without a signed-in dealer, Sign Out only asks to sign in.
        choose(home, "Sign Out");
        assertEquals("Please Sign In", ShadowToast.getTextOfLatestToast());
        prefs.edit().putString("signOut_dealer", "101").commit();
        choose(home, "Sign Out");
        // With a dealer but no DCR placed, Sign Out asks for the DCR.
        assertEquals("Place DCR", ShadowToast.getTextOfLatestToast());
        choose(home, "Sign In");
        // Signing in again while still signed in at a dealer is refused.
        assertEquals("Please Sign Out", ShadowToast.getTextOfLatestToast());

        choose(home, "Attendance Check In");
        assertEquals("Network error !!  Check  your internet connection !!", ShadowToast.getTextOfLatestToast());
        // Check-out offline shows nothing to check here; the empty attendance table below shows it
        // sent nothing.
        choose(home, "Attendance Check Out");
        tap(home, "Order");
        assertEquals("Need internet connection", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.referesh).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        tap(home, "Route");
        // Route still opens offline.
        assertEquals(RouteMap.class.getName(), opens(home));

        // Nothing was stored while offline.
        assertEquals(0, server.db.rows("SELECT * FROM attendance").length());
        assertEquals(0, server.db.rows("SELECT * FROM visit").length());
    }

    @Test
    public void kamGetsTheFiveTilesAndNoAttendance() throws Exception {
        Dashboard home = home("kam01", "kam@123");
        assertEquals(List.of("Route", "DCR", "Order", "ScoreBoard", "Help Line"), tiles(home));
        // the CRM leads count, back before the grid is first laid out, leaves the KAM's tiles
        Dashboard early = Robolectric.buildActivity(Dashboard.class).create().start().resume().get();
        // mCount holds the leads count as text; the stub has one for this user.
        Screens.await(() -> early.mCount.equals("1"));
        assertEquals(tiles(home), tiles(early));
        assertEquals(View.GONE, home.findViewById(R.id.marque_scrolling_text).getVisibility());
        List<String> menu = new ArrayList<String>();
        for (FloatingActionButton button : menu(home)) {
            menu.add(button.getTitle());
        }
        // The KAM's menu has no attendance items.
        assertEquals(List.of("Sign In", "Sign Out"), menu);

        tap(home, "Route");
        assertEquals(RouteMap.class.getName(), opens(home));
        tap(home, "DCR");
        assertEquals(Dcrlist2.class.getName(), opens(home));
        tap(home, "Order");
        assertEquals(Todays_Indent.class.getName(), opens(home));
        tap(home, "ScoreBoard");
        assertEquals(ScoreBoard_BO.class.getName(), opens(home));
        tap(home, "Help Line");
        assertEquals(HelpLine.class.getName(), opens(home));
    }

    @Test
    public void dealerHomeLoadsTheDealerAndOpensItsIndentScreens() throws Exception {
        login("#C100101", "dl@123");
        Dashboard2 home = Robolectric.buildActivity(Dashboard2.class).setup().get();
        // The dealer login loads 14 items and its one dealer into the local database.
        Screens.await(() -> new Dbase(context).getItemCount().equals("14")
                && new Dbase(context).getDealerCount().equals("1"));
        assertEquals("Welcome,Sri Balaji Furnishings-C100101",
                ((TextView) home.findViewById(R.id.tView_loginname)).getText().toString());
        // The dealer with id 101 is stored with its code and name joined by a hyphen.
        assertEquals("C100101-Sri Balaji Furnishings", new Dbase(context).checkDealerExisting("101"));

        home.findViewById(R.id.linearLayout4).performClick();
        Intent manual = opened(home);
        assertEquals(Indent_Manual.class.getName(), manual.getComponent().getClassName());
        // The manual indent screen is opened with "page" set to "2".
        assertEquals("2", manual.getStringExtra("page"));
        home.findViewById(R.id.linearLayout5).performClick();
        assertEquals(PendingIndent.class.getName(), opens(home));
        home.findViewById(R.id.linearLayout6).performClick();
        assertEquals(Todays_Indent.class.getName(), opens(home));
        // The view with the logout id opens ChangePassword, not the login screen.
        home.findViewById(R.id.tView_logout).performClick();
        assertEquals(ChangePassword.class.getName(), opens(home));

        // A 15th item on the stub, so the refresh has something new to bring.
        server.db.update("INSERT INTO item VALUES (15, 'M-LTX-01', 'Latex Luxe', '72x36x6', 'V15', 'MAT', 'MATTRESS-LATEX')");
        home.findViewById(R.id.referesh).performClick();
        AlertDialog refresh = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Refresh", shadowOf(refresh).getTitle());
        refresh.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the new item appears in the local group list.
        Screens.await(() -> new Dbase(context).getGroup().contains("Latex Luxe"));

        // Back asks for confirmation; confirming opens the login screen and finishes the dealer
        // home.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), opens(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void logOutReturnsToTheLoginScreen() throws Exception {
        Dashboard home = home("abo01", "abo@123");
        home.findViewById(R.id.textView_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Logout", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = opened(home);
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK set, and the dashboard
        // finishes.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
    }
}
