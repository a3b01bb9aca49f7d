/*
 * Drives the AOP report screens against an in-process WebService and reads back the tables they
 * build. Before each test the server is started, its address is stored under Settings.GLOBALIP in
 * MyPrefs, and two dealers are put into Dbase. submit opens a screen and fills in the dealer and
 * year; shown clicks the submit button, waits for either a filled table or a toast, and turns the
 * table into rows; row finds one row by its first cell. value asks the server's own database, so
 * some expected figures are computed rather than written into the test.
 */
package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.util.ArrayList;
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
public class AopReportsTest {

    /**
     * A fresh server for each test, stopped in stopServer.
     */
    private WebService server;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the preference before returning, so the screens built later read the
        // server's address.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        // the dealers the login's sync keeps on the phone
        ArrayList<Dealername> dealers = new ArrayList<>();
        // The arguments are id, name and code; submit types the dealer as code-name, in the form
        // the screens expect.
        dealers.add(new Dealername("101", "Sri Balaji Furnishings", "C100101"));
        dealers.add(new Dealername("102", "Comfort Home Store", "C100102"));
        new Dbase(context).addDealer(dealers);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Every text the view shows, depth first. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView adds its text, including an empty string; only ViewGroups are descended into,
        // so every other view adds nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The rows of the report table in the container: each row's first cell, then its body cells. */
    static List<List<String>> rows(ViewGroup container) {
        // The test relies on this layout: the table is the container's first child, the
        // first-column cells sit in child 2, and the body rows sit three levels down in child 3.
        // Row i pairs the i-th first-column cell with the i-th body row, so both groups must hold
        // the same number of rows.
        ViewGroup table = (ViewGroup) container.getChildAt(0);
        ViewGroup c = (ViewGroup) ((ViewGroup) table.getChildAt(2)).getChildAt(0);
        ViewGroup d = (ViewGroup) ((ViewGroup) ((ViewGroup) table.getChildAt(3)).getChildAt(0)).getChildAt(0);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < c.getChildCount(); i++) {
            List<String> row = texts(c.getChildAt(i));
            row.addAll(texts(d.getChildAt(i)));
            rows.add(row);
        }
        return rows;
    }

    /** The body cells of the row whose first cell is this, or null. */
    static List<String> row(List<List<String>> rows, String first) {
        // The first row whose first cell matches wins. The subList returned is compared element by
        // element against List.of in the assertions.
        for (List<String> row : rows) {
            if (row.get(0).equals(first)) {
                return row.subList(1, row.size());
            }
        }
        return null;
    }

    private <T extends Activity> T submit(Class<T> screen, String dealer, String year) {
        // setup takes the activity through create, start and resume, so findViewById finds the
        // inflated fields.
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.autoCompleteTextView_dealer)).setText(dealer);
        ((EditText) activity.findViewById(R.id.editTexts)).setText(year);
        return activity;
    }

    private List<List<String>> shown(Activity activity, int table) throws Exception {
        // Clears earlier toasts, so the wait below reacts only to this click.
        ShadowToast.reset();
        activity.findViewById(R.id.button2).performClick();
        ViewGroup view = activity.findViewById(table);
        // A request ends either by filling the table or by showing a toast such as "No Data
        // Found". If no rows were added, shown returns an empty list.
        Screens.await(() -> view.getChildCount() > 0 || ShadowToast.shownToastCount() > 0);
        return view.getChildCount() == 0 ? new ArrayList<>() : rows(view);
    }

    private String value(String sql, Object... args) throws Exception {
        return server.db.value(sql, args);
    }

    @Test
    public void menuOpensEachReport() {
        Aopreports menu = Robolectric.buildActivity(Aopreports.class).setup().get();
        ListView list = menu.findViewById(R.id.listn);
        Class<?>[] screens = {Reports.class, JFMdatarep.class, Delearsdatarep.class, FoamActivity.class, Aopcb.class, Aopfurnish.class};
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity takes the started intents one at a time, so each click is
            // checked against the screen it alone opened.
            list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void potentialShowsTheOwnBrandsWithTheirShareAndTheOthersApart() throws Exception {
        List<List<String>> own = shown(submit(Reports.class, "C100101-Sri Balaji Furnishings", "2025-26"), R.id.linear_dcr_usynched1);
        // The potential is read from the server's data and checked as the sum of the row's first
        // three columns: 120 + 80 + 40 = 240.
        String potential = value("SELECT spring + foam + rc FROM aop_report_potential WHERE dealer_id = 101 AND brand = 'Own Spring Line'");
        assertEquals("240.00", potential);
        // The last column is the percentage to two places: 240 × 100 / 620 = 38.709…, which shows
        // as 38.71.
        assertEquals(List.of("120.00", "80.00", "40.00", potential, "38.71"), row(own, "Own Spring Line")); // 240 of the 620 there
        assertEquals(null, row(own, "Rival Beds"));

        Reports others = submit(Reports.class, "C100101-Sri Balaji Furnishings", "2025-26");
        ((RadioButton) others.findViewById(R.id.radioButton5)).setChecked(true);
        List<List<String>> other = shown(others, R.id.linear_dcr_usynched1);
        assertEquals(List.of("100.00", "50.00", "30.00"), row(other, "Rival Beds"));
        assertEquals(2, other.size());
    }

    @Test
    public void aDealerOrYearWithoutFiguresShowsNoData() throws Exception {
        // Dealer 102 with a year that has no figures: no row is added and the toast says so.
        List<List<String>> none = shown(submit(Reports.class, "C100102-Comfort Home Store", "2023-24"), R.id.linear_dcr_usynched1);
        assertTrue(none.isEmpty());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        // Only the toast is checked for Aopfurnish, because its table stays empty.
        shown(submit(Aopfurnish.class, "C100102-Comfort Home Store", "2025-26"), R.id.table_dcrlist);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jfmSumsJanuaryToMarchByCategory() throws Exception {
        List<List<String>> rows = shown(submit(JFMdatarep.class, "C100101-Sri Balaji Furnishings", "2025-26"), R.id.linear_dcr_usynched1);
        // Each category row carries five figures, summed over January to March.
        assertEquals(List.of("6.00", "8.00", "10.00", "12.00", "14.00"), row(rows, "Spring"));
        assertEquals(List.of("2.00", "2.00", "2.00", "2.00", "2.00"), row(rows, "Foam"));
        assertEquals(null, row(rows, "RC")); // its only figures are of April
    }

    @Test
    public void dealerDataShowsTheYearsCategories() throws Exception {
        List<List<String>> rows = shown(submit(Delearsdatarep.class, "C100101-Sri Balaji Furnishings", "2025-26"), R.id.linear_dcr_usynched1);
        assertEquals(List.of("1.00", "2.00", "3.00", "4.00", "5.00"), row(rows, "RC"));
        assertEquals(List.of("10.00", "20.00", "30.00", "40.00", "50.00"), row(rows, "Spring"));
        assertEquals(null, row(rows, "Foam"));
    }

    @Test
    public void foamShowsTheDealersProjectionsOrTheCompetitors() throws Exception {
        FoamActivity own = submit(FoamActivity.class, "C100101-Sri Balaji Furnishings", "2025-26");
        // Runs the work queued on the main thread, such as filling the screen's lists, before the
        // click sends the request.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("400.00", "500.00"), row(shown(own, R.id.table_dcrlist), "1"));

        FoamActivity comp = submit(FoamActivity.class, "", "2025-26");
        ((Spinner) comp.findViewById(R.id.allspin)).setSelection(2);
        // With an empty dealer, spinner position 2 makes the screen ask for the competitors'
        // figures, and the rows are keyed by competitor name.
        shadowOf(getMainLooper()).idle();
        List<List<String>> competitors = shown(comp, R.id.table_dcrlist);
        assertEquals(List.of("220.00", "250.00"), row(competitors, "Foam World"));
        assertEquals(List.of("80.00", "90.00"), row(competitors, "City Cushions"));
    }

    @Test
    public void pcbWithoutADealerSendsNothing() {
        // The click on an empty dealer field only shows the toast.
        submit(Aopcb.class, "", "2025-26").findViewById(R.id.button2).performClick();
        assertEquals("Choose dealer", ShadowToast.getTextOfLatestToast());
        // No dialog at all means the screen never reached the point of sending.
        assertNull(ShadowDialog.getLatestDialog()); // no request was started
    }

    @Test
    public void pcbAndFurnishingSumTheirProjectionsAndBands() throws Exception {
        List<List<String>> pcb = shown(submit(Aopcb.class, "C100101-Sri Balaji Furnishings", "2025-26"), R.id.table_dcrlist);
        // Each PCB and furnishing row holds one summed figure, keyed by its band or projection
        // label.
        assertEquals(List.of("50.00"), row(pcb, "Projections JFM"));
        assertEquals(List.of("11.00"), row(pcb, "Pillow 200-400"));
        List<List<String>> furnish = shown(submit(Aopfurnish.class, "C100101-Sri Balaji Furnishings", "2025-26"), R.id.table_dcrlist);
        assertEquals(List.of("90.00"), row(furnish, "Projections"));
        assertEquals(List.of("9.00"), row(furnish, "Bedsheet 2000& above"));
    }
}
