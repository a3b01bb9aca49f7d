/*
 * Checks the variety reports against a local WebService whose address is stored before each test.
 * pick() sets an autocomplete field's text and fires its click listener as a pick of the first
 * suggestion. The tests cover a brand's monthly quantities, the order in which dealer and brand
 * are asked for, and a dealer's varieties for the year leading to their details. The last test
 * checks that a failed load toasts and closes the progress dialog.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.eltera.stub.WebService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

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
public class VarietyReportTest {

    private WebService server;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Today's financial year (April to March) as the reports name it: "2026-27". */
    static String financialYear() {
        Calendar today = Calendar.getInstance();
        // Months from April on belong to the year that starts now, and January to March to the
        // year before: February 2027 gives start 2026, so "2026-27".
        int start = today.get(Calendar.MONTH) >= Calendar.APRIL ? today.get(Calendar.YEAR) : today.get(Calendar.YEAR) - 1;
        // Taking (start + 1) % 100 with two digits keeps the short form even across a century, so
        // 2099 gives "2099-00".
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    private static void pick(AutoCompleteTextView field, String text) {
        field.setText(text);
        // The listener gets no parent view and position 0, so this works only as far as the screen
        // reads its input from the field's text.
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
    }

    @Test
    public void brandQuantityOfThisMonthIsShownInItsRow() throws Exception {
        VarietyReport screen = Robolectric.buildActivity(VarietyReport.class).setup().get();
        pick((AutoCompleteTextView) screen.findViewById(R.id.autoText_dealer), "C100101-Sri Balaji Furnishings");
        pick((AutoCompleteTextView) screen.findViewById(R.id.autoTextView_itemname), "Spring Classic");
        RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.relative_VR);
        Screens.await(() -> table.getChildCount() > 0);

        // The month labels use English short names, as in "Apr-2026", so the default locale must
        // not change them.
        String month = new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        List<String> texts = SalesReportViews.texts(table);
        // "Month" and "Quantity" head two tables drawn side by side: the twelve months, then their quantities
        assertEquals(Arrays.asList("Month", "Quantity"), texts.subList(0, 2));
        // Cells 2 to 13 are the twelve month labels and cells 14 to 25 their quantities in the
        // same order, so a label at offset row has its quantity at 14 + row.
        int row = texts.subList(2, 14).indexOf(month);
        assertEquals("4.0", texts.get(14 + row));
    }

    @Test
    public void dealerAndBrandAreAskedForInTurn() throws Exception {
        VarietyReport screen = Robolectric.buildActivity(VarietyReport.class).setup().get();
        pick((AutoCompleteTextView) screen.findViewById(R.id.autoTextView_itemname), "Spring Classic");
        // Picking a brand before a dealer is refused with a toast, and the dealer is asked for
        // first.
        assertEquals("Enter Reseller name", ShadowToast.getTextOfLatestToast());
        ((AutoCompleteTextView) screen.findViewById(R.id.autoTextView_itemname)).setText("");
        pick((AutoCompleteTextView) screen.findViewById(R.id.autoText_dealer), "C100101-Sri Balaji Furnishings");
        assertEquals("Enter brand name", ShadowToast.getTextOfLatestToast());
        // a name typed without picking a suggestion has no "code-name" form
        ((AutoCompleteTextView) screen.findViewById(R.id.autoText_dealer)).setText("Sri Balaji");
        pick((AutoCompleteTextView) screen.findViewById(R.id.autoTextView_itemname), "Spring Classic");
        // A dealer without the "code-name" form is refused just as an empty one is.
        assertEquals("Enter Reseller name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dealerVarietiesOfTheYearOpenTheirQuantities() throws Exception {
        Dealer_VarityReport screen = Robolectric.buildActivity(Dealer_VarityReport.class).setup().get();
        pick((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTView_dealer), "C100101-Sri Balaji Furnishings");
        RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.varity_report);
        Screens.await(() -> table.getChildCount() > 0);

        String year = financialYear();
        assertTrue(SalesReportViews.texts(table).contains(year));
        // Clicking the dealer's name opens the details with the code taken from "C100101-Sri
        // Balaji Furnishings" and with the shown year.
        SalesReportViews.click(table, "Sri Balaji Furnishings");
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("C100101", detail.getStringExtra("dealercode"));
        assertEquals(year, detail.getStringExtra("year"));

        Detailed_VarityReport details = Robolectric.buildActivity(Detailed_VarityReport.class, detail).setup().get();
        View varieties = details.findViewById(R.id.varity_report);
        Screens.await(() -> ((RelativeLayout) varieties).getChildCount() > 0);
        // row reads the single cell after each variety's label: 10 pillows and 4 mattresses.
        assertEquals(Arrays.asList("10"), SalesReportViews.row(varieties, "Fibre Pillow 27x17", 1));
        assertEquals(Arrays.asList("4"), SalesReportViews.row(varieties, "Spring Classic 72x36x6", 1));
    }

    @Test
    public void varietiesThatCannotBeLoadedSaySoAndFreeTheScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, "127.0.0.1:1").commit(); // nothing listens there
        // The details screen takes its month, year and dealer code from the intent, so it can
        // start without the dealer screen.
        Intent detail = new Intent().putExtra("month", 4).putExtra("year", financialYear()).putExtra("dealercode", "C100101");
        Robolectric.buildActivity(Detailed_VarityReport.class, detail).setup();
        Screens.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Could not load variety report", ShadowToast.getTextOfLatestToast());
        // After the failure, the progress dialog must be closed so the screen stays usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
