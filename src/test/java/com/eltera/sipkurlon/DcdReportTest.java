/*
 * Drives the daily call report screens against a WebService started before each test and stopped
 * after it. The server's address is written to MyPrefs and abm01 is logged in, so the screens can
 * list officers. Each test builds a report activity and waits for its progress dialog to close. It
 * then picks an officer and dates through choose, taps the report button and reads the table back
 * as text rows through rows. The count screen's rows fire an Intent on click; the test builds the
 * detail screen from that Intent and checks it the same way.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The daily call report, the visit counts and their detail, started as the report menu starts them. */
@RunWith(RobolectricTestRunner.class)
public class DcdReportTest {

    /**
     * First day of the current month, fixed once when the class loads. A whole-month range runs
     * from here to MONTH.plusMonths(1).minusDays(1), for example the 1st to the 31st of a 31-day
     * month.
     */
    private static final LocalDate MONTH = LocalDate.now().withDayOfMonth(1);

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // The screens read the server address from MyPrefs, so it must be stored before any
        // activity is built. commit() writes synchronously, so the value is there when the next
        // line runs.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        // The test stops here if the server refuses the login, before any report screen is built.
        assertEquals("true", new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new("abm01", "abm@123", "robolectric", "0", "52"), context));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void pickDate(View field, LocalDate date) {
        // GregorianCalendar months are zero-based, hence getMonthValue() - 1: a date in March
        // becomes month 2.
        DealerRecordsTest.pickDate(field, new GregorianCalendar(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth()));
    }

    /** The texts of a table's rows, each row's cells joined by '|'. */
    static List<String> rows(View view) {
        // Walks the view tree depth first. A TableRow gives one string and any other ViewGroup
        // gives the rows of its children in child order. Other views give nothing, so an empty
        // table yields an empty list.
        List<String> rows = new ArrayList<>();
        if (view instanceof TableRow) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < ((TableRow) view).getChildCount(); i++) {
                // Every cell of a TableRow is cast to TextView; any other cell type throws
                // ClassCastException. Cells "a", "b" and "" give "a|b|", which is why an empty
                // last cell shows as a trailing '|'.
                row.append(i > 0 ? "|" : "").append(((TextView) ((TableRow) view).getChildAt(i)).getText());
            }
            rows.add(row.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return rows;
    }

    /**
     * A null date leaves that field untouched, so the form's checks for missing dates can be
     * reached.
     */
    private static void choose(android.app.Activity screen, int employee, LocalDate from, LocalDate to) {
        ((Spinner) screen.findViewById(R.id.emp_spin)).setSelection(employee);
        // Spinner selection callbacks arrive through the main looper. Idling runs them before the
        // dates are picked and the button is clicked.
        ShadowLooper.idleMainLooper();
        if (from != null) {
            pickDate(screen.findViewById(R.id.from_date_val), from);
        }
        if (to != null) {
            pickDate(screen.findViewById(R.id.to_date_val), to);
        }
        ((Button) screen.findViewById(R.id.report)).performClick();
    }

    @Test
    public void callsOfThePickedOfficerAndDates() throws Exception {
        DCDReportActivity screen = Robolectric.buildActivity(DCDReportActivity.class).setup().get();
        // Waits for the first load, which fills the officer spinner, before the spinner is read.
        Screens.await(() -> !screen.pd.isShowing());
        // Index 0 is the prompt, which the form refuses with "Select Emloyee"; index 1 is the
        // first officer.
        assertEquals("Ravi Shankar - abo01", ((Spinner) screen.findViewById(R.id.emp_spin)).getAdapter().getItem(1));
        choose(screen, 1, MONTH, MONTH.plusMonths(1).minusDays(1));
        Screens.await(() -> !screen.pd.isShowing());

        List<String> rows = rows(screen.findViewById(R.id.table_dcd));
        // Four rows, of which rows 1 and 3 are checked. The trailing '|' in row 1 shows that its
        // last cell is empty.
        assertEquals(4, rows.size());
        assertEquals(String.format("01-%02d-%d", MONTH.getMonthValue(), MONTH.getYear()) + "|10:30|Sri Balaji Furnishings|Ravi Shankar|Visit|New spring range shown|", rows.get(1));
        assertTrue(rows.get(3).startsWith(String.format("02-%02d-%d|15:00|Hebbal Woodworks", MONTH.getMonthValue(), MONTH.getYear())));
    }

    @Test
    public void reportFormRulesAndEmptyRange() throws Exception {
        DCDReportActivity screen = Robolectric.buildActivity(DCDReportActivity.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        // The checks run in this order: no officer, then no from date, then a from date after the
        // to date (the 6th against the 1st).
        choose(screen, 0, null, null);
        assertEquals("Select Emloyee", ShadowToast.getTextOfLatestToast());
        choose(screen, 1, null, null);
        assertEquals("Enter From Date", ShadowToast.getTextOfLatestToast());
        choose(screen, 1, MONTH.plusDays(5), MONTH);
        assertEquals("Please enter the valid From date, Invalid Date", ShadowToast.getTextOfLatestToast());

        // Officer 2 over a range a year back returns nothing. The table then has no child views at
        // all and the screen shows "No data".
        choose(screen, 2, MONTH.minusYears(1), MONTH.minusYears(1).plusDays(3));
        Screens.await(() -> !screen.pd.isShowing());
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RelativeLayout) screen.findViewById(R.id.table_dcd)).getChildCount());
    }

    @Test
    public void oneDayPickedToDateFirstIsReported() throws Exception {
        DCDReportActivity screen = Robolectric.buildActivity(DCDReportActivity.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        ((Spinner) screen.findViewById(R.id.emp_spin)).setSelection(1);
        ShadowLooper.idleMainLooper();
        pickDate(screen.findViewById(R.id.to_date_val), MONTH);
        // The pause puts the from date's pick later than the to date's. The same day must still be
        // reported rather than refused as a from date after the to date.
        Thread.sleep(5);
        pickDate(screen.findViewById(R.id.from_date_val), MONTH);
        ((Button) screen.findViewById(R.id.report)).performClick();
        Screens.await(() -> !screen.pd.isShowing());
        assertTrue(rows(screen.findViewById(R.id.table_dcd)).get(1)
                .startsWith(String.format("01-%02d-%d|10:30|Sri Balaji Furnishings", MONTH.getMonthValue(), MONTH.getYear())));
    }

    @Test
    public void visitCountsLeadToTheVisitsOfAClassification() throws Exception {
        DCDReportActivityCount screen = Robolectric.buildActivity(DCDReportActivityCount.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        // Uses the same whole-month range on the count screen: each row gives a serial number, a
        // classification and its visit count.
        choose(screen, 1, MONTH, MONTH.plusMonths(1).minusDays(1));
        Screens.await(() -> !screen.pd.isShowing());

        RelativeLayout table = screen.findViewById(R.id.table_dcd);
        List<String> rows = rows(table);
        assertEquals("1|Carpenter|1", rows.get(1));
        assertEquals("2|Kurlon Dealer|2", rows.get(2));

        // Four levels into the table is the group that holds the rows; its child 2 is the "Kurlon
        // Dealer" row checked above.
        View kurlon = ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) table.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(2);
        kurlon.performClick();
        // Robolectric records the started Intent instead of launching it, so the detail screen is
        // built from that Intent by hand.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("Kurlon Dealer", next.getStringExtra("Classification"));
        DCDReportActivityNew detail = Robolectric.buildActivity(DCDReportActivityNew.class, next).setup().get();
        Screens.await(() -> !detail.pd.isShowing());

        List<String> visits = rows(detail.findViewById(R.id.table_dcd));
        // Two visit rows follow row 0, matching the count of 2 the count screen showed for Kurlon
        // Dealer.
        assertEquals(3, visits.size());
        assertTrue(visits.get(1).endsWith("|C100101|Sri Balaji Furnishings|Ravi Shankar|Kurlon Dealer"));
        assertTrue(visits.get(2).endsWith("|C100102|Comfort Home Store|Ravi Shankar|Kurlon Dealer"));
        // Row 1 of the same nested group that holds the detail table's rows is the first visit;
        // its first cell's text colour must be #2E7D32.
        TableRow row = (TableRow) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.table_dcd))
                .getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals(Color.parseColor("#2E7D32"), ((TextView) row.getChildAt(0)).getCurrentTextColor());
    }
}
