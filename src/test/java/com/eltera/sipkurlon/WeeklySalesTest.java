/*
 * Checks the weekly sales screens of five roles against a local WebService that login starts.
 * weeks() copies the server's week calendar into Dbase and remembers the week that holds the first
 * of this month. pickWeek() chooses that week in the screen's number-picker dialog. weekTarget()
 * computes the expected target for that week from the two months it may span, and assertRow waits
 * until the listed cells appear.
 */
package com.eltera.sipkurlon;

import static com.eltera.sipkurlon.SalesReportScreens.login;
import static com.eltera.sipkurlon.SalesReportScreens.start;
import static com.eltera.sipkurlon.SalesReportScreens.text;
import static com.eltera.sipkurlon.SalesReportScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.utility.UtilityMethods;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A week's sales against its share of the month's target, for the week that holds the first of
 * this month (the seed's sales all fall on the first of a month).
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklySalesTest {

    private WebService server;
    /**
     * Seeded sales fall on the first of each month, so this date decides which week is tested.
     */
    private final LocalDate m0 = LocalDate.now().withDayOfMonth(1);
    private LocalDate weekFrom, weekTo;
    /**
     * Set by weeks(); they stay unset if no calendar week contains m0.
     */
    private int week, weekYear;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The week calendar as the score board loads it from the server before the weekly screens open. */
    private void weeks(WebService server) throws Exception {
        Dbase db = new Dbase(RuntimeEnvironment.getApplication());
        JSONArray rows = server.db.rows("SELECT yr AS \"y\", week AS \"w\", from_date AS \"f\", to_date AS \"t\" FROM week_calendar");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject w = rows.getJSONObject(i);
            // Every week is stored under the current fiscal year, and the one whose bounds, both
            // inclusive, contain m0 is remembered.
            db.InsertWeek(UtilityMethods.GetFisicalYear(), w.getString("y"), w.getString("w"), w.getString("f"), w.getString("t"));
            if (!m0.isBefore(LocalDate.parse(w.getString("f"))) && !m0.isAfter(LocalDate.parse(w.getString("t")))) {
                week = w.getInt("w");
                weekYear = w.getInt("y");
                weekFrom = LocalDate.parse(w.getString("f"));
                weekTo = LocalDate.parse(w.getString("t"));
            }
        }
    }

    /** The week's share of monthly targets: each day carries its month's target over the month's days. */
    private String weekTarget(double lastMonth, double thisMonth) {
        double sum = 0;
        for (LocalDate d = weekFrom; !d.isAfter(weekTo); d = d.plusDays(1)) {
            // Each day adds its month's target divided by that month's length. For a week from 29
            // Sep to 5 Oct with targets 65000 and 141000: 2 × 65000/30 = 4333.33 plus 5 ×
            // 141000/31 = 22741.94 gives "27075.27".
            sum += (d.isBefore(m0) ? lastMonth : thisMonth) / d.lengthOfMonth();
        }
        // Locale.ROOT keeps a dot as the decimal sign whatever the default locale.
        return String.format(Locale.ROOT, "%.2f", sum);
    }

    private void pickWeek(Activity screen) throws Exception {
        // The screen fills its sync label once it has loaded, and only then is the week button
        // used.
        Screens.await(() -> !text(screen, R.id.t_sync).isEmpty());
        screen.findViewById(R.id.week).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's NumberPicker is found by searching its view tree and set to the remembered
        // week before OK is pressed.
        picker(dialog.getWindow().getDecorView()).setValue(week);
        ((View) dialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        Screens.await(() -> text(screen, R.id.week).equals("Week " + week));
    }

    /**
     * Depth-first search that returns the first NumberPicker found, or null when the tree has
     * none.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void assertRow(Activity screen, String... cells) throws Exception {
        try {
            Screens.await(() -> texts(screen.findViewById(R.id.weeksaleslist)).containsAll(Arrays.asList(cells)));
        } catch (AssertionError e) {
            // The table loads in the background; on timeout the failure lists what was shown
            // rather than only the missing cells.
            throw new AssertionError(texts(screen.findViewById(R.id.weeksaleslist)) + " lacks " + Arrays.toString(cells));
        }
    }

    @Test
    public void nationalHeadWeekPerRegion() throws Exception {
        server = login("KNH", "", "", "");
        weeks(server);
        WeeklySales_NH screen = start(WeeklySales_NH.class);
        assertEquals(UtilityMethods.GetFisicalYearDisplay(), text(screen, R.id.finYear));
        pickWeek(screen);
        // South's target spans last month's 65000 and this month's 141000, and its sales are
        // 93000.
        assertRow(screen, "South", "Meena Iyer", weekTarget(65000, 141000), "93000.00");
        assertTrue(text(screen, R.id.t_sync).startsWith("Last synced : "));
    }

    @Test
    public void regionalHeadWeekPerAso() throws Exception {
        server = login("KRH", "", "R01", "");
        weeks(server);
        WeeklySales_RBM screen = start(WeeklySales_RBM.class, "Page", "0");
        pickWeek(screen);
        assertRow(screen, "Bangalore North", weekTarget(20000, 81000), "63000.00", "Chennai Central", "30000.00");
    }

    @Test
    public void abmAndBoWeekPerTerritory() throws Exception {
        server = login("ABM", "A1011", "R01", "Bangalore");
        weeks(server);
        WeeklySales_ABM abm = start(WeeklySales_ABM.class, "Page", "0");
        pickWeek(abm);
        assertRow(abm, "Yelahanka", "Ravi Shankar", weekTarget(20000, 81000), "63000.00");

        // The BO's screen sends this calendar year as the week's year.
        if (weekYear == m0.getYear()) {
            WeeklySales_BO bo = start(WeeklySales_BO.class);
            pickWeek(bo);
            assertRow(bo, "Yelahanka", weekTarget(20000, 81000), "63000.00");
        }
    }

    @Test
    public void keyAccountWeekPerCustomer() throws Exception {
        server = login("DGM", "", "R02", "");
        weeks(server);
        WeeklySales_DGM dgm = start(WeeklySales_DGM.class, "Page", "0");
        pickWeek(dgm);
        assertRow(dgm, "Sri Balaji Furnishings", "Bangalore North", "Farhan Ali", weekTarget(20000, 56000), "45000.00");

        // The KAM screen takes "Page" and the extra named "territoy"; with "Franchise" it lists
        // Sleepwell Corner at 0.00 and leaves out Sri Balaji Furnishings.
        WeeklySales_KAM kam = start(WeeklySales_KAM.class, "Page", "1", "territoy", "Franchise");
        pickWeek(kam);
        assertRow(kam, "Sleepwell Corner", weekTarget(45000, 20000), "0.00");
        assertTrue(!texts(kam.findViewById(R.id.weeksaleslist)).contains("Sri Balaji Furnishings"));
    }
}
