/*
 * Tests the two route reports against a local WebService, logged in as an ABM with login id 3.
 * RPTActivity compares an employee's planned dealers with their visits on a date. RPRActivity
 * lists an employee's route plan for one day or all days. Each screen first loads four entries
 * into boList behind a progress dialog, and every test waits for both before touching the
 * spinners. The rows helper flattens the table the report places in table_dcd into strings, with
 * row 0 as the header, so whole rows can be compared.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RouteReportsTest {

    private WebService server;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("empType", "ABM").commit();
        JSONParser.LOGINid = "3";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The table's rows, each row's cells joined with "|". */
    private static List<String> rows(RelativeLayout holder) {
        // The TableLayout sits three levels below the holder, each time as the first child.
        TableLayout table = (TableLayout) ((ViewGroup) ((ViewGroup) holder.getChildAt(0)).getChildAt(0)).getChildAt(0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // The bar goes only before cells after the first, so cells a, b and c become
                // "a|b|c". An empty last cell leaves a trailing bar, as in "No|".
                text.append(j > 0 ? "|" : "").append(((TextView) row.getChildAt(j)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    @Test
    public void trackingReportShowsWhichPlannedDealersWereVisitedThatDay() throws Exception {
        final RPTActivity screen = Robolectric.buildActivity(RPTActivity.class).setup().get();
        Screens.await(() -> screen.boList.size() == 4 && !screen.pd.isShowing());
        ((Spinner) screen.findViewById(R.id.emp_spin)).setSelection(1);
        // The from-date field opens a DatePickerDialog. Setting it to today and pressing OK fills
        // the date, and idling runs the work posted by that click.
        screen.findViewById(R.id.from_date_val).performClick();
        Calendar today = Calendar.getInstance();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.report).performClick();
        final RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.table_dcd);
        // The report table is added as the holder's single child once the response arrives.
        Screens.await(() -> table.getChildCount() == 1);
        List<String> shown = rows(table);
        assertEquals("Dealer|PJP Day|Visited|Visit Time", shown.get(0));
        assertEquals("C100101-Sri Balaji Furnishings|2|Yes|10:00", shown.get(1));
        // Planned dealers without a visit show No and an empty visit time.
        assertEquals("C100102-Comfort Home Store|2|No|", shown.get(2));
        assertEquals("C100103-Sleepwell Corner|2|No|", shown.get(3));
    }

    @Test
    public void trackingReportWithoutAnEmployeeAsksForOne() throws Exception {
        final RPTActivity screen = Robolectric.buildActivity(RPTActivity.class).setup().get();
        Screens.await(() -> screen.boList.size() == 4 && !screen.pd.isShowing());
        screen.findViewById(R.id.report).performClick();
        // No employee is selected, so the report is refused with this toast text.
        assertEquals("Select Emloyee", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routePlanReportListsTheEmployeesPlansForTheDayOrAllDays() throws Exception {
        final RPRActivity screen = Robolectric.buildActivity(RPRActivity.class).setup().get();
        Screens.await(() -> screen.boList.size() == 4 && !screen.pd.isShowing());
        ((Spinner) screen.findViewById(R.id.emp_spin)).setSelection(1);
        Spinner day = (Spinner) screen.findViewById(R.id.day_val);
        // The results show the day positions: 2 gives day 1, with two data rows under the header,
        // and 1 gives all days, with five.
        day.setSelection(2);
        screen.findViewById(R.id.report).performClick();
        final RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.table_dcd);
        Screens.await(() -> table.getChildCount() == 1 && !screen.pd.isShowing());
        assertEquals(3, rows(table).size());
        assertEquals("C100101-Sri Balaji Furnishings|Bangalore North|Dealer|Day 1", rows(table).get(1));

        day.setSelection(1);
        screen.findViewById(R.id.report).performClick();
        Screens.await(() -> rows(table).size() == 6 && !screen.pd.isShowing());
        assertEquals("C100103-Sleepwell Corner|Bangalore South|Franchise|Day 2", rows(table).get(5));

        day.setSelection(4); // day 3, without plans
        screen.findViewById(R.id.report).performClick();
        Screens.await(() -> !screen.pd.isShowing());
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        // An empty result removes the earlier table as well as showing the toast.
        assertEquals(0, table.getChildCount());
    }

    @Test
    public void routePlanReportWithoutADayAsksForOne() throws Exception {
        final RPRActivity screen = Robolectric.buildActivity(RPRActivity.class).setup().get();
        Screens.await(() -> screen.boList.size() == 4 && !screen.pd.isShowing());
        ((Spinner) screen.findViewById(R.id.emp_spin)).setSelection(1);
        // An employee is chosen but the day spinner is left at position 0.
        screen.findViewById(R.id.report).performClick();
        assertEquals("Select Day", ShadowToast.getTextOfLatestToast());
    }
}
