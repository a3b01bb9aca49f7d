/*
 * Checks the territory report screens against rows kept in the local Dbase, with no server
 * running. The first test stores two classification rows for login "4" and today's date, then
 * opens the Territory menu. It follows the started intent into T1 and picks a level to read one
 * table row. The second test stores nothing, opens the product report and expects a "No Datas
 * Found" toast. login() runs before each test so the stored rows and the screens share the same
 * login id.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.eltera.data.Territorydata;
import com.eltera.db.Dbase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The territory reports read what the local database keeps: no server method of the code fills it
 * (its download tasks call none), so the rows are stored here as those tasks store them.
 */
@RunWith(RobolectricTestRunner.class)
public class TerritoryReportTest {

    private Context context;

    @Before
    public void login() {
        context = RuntimeEnvironment.getApplication();
        // The login id goes both into the "MyPrefs" file and into JSONParser.LOGINid, and the
        // insert below passes the same "4", so the screens find the cached rows under this user.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("apploginid", "4").commit();
        JSONParser.LOGINid = "4";
    }

    /**
     * Builds one cached report row; the month goes into the fyear field, which the report later
     * shows as its row label ("April").
     */
    private static Territorydata row(String month, String level, String target, String actual, String achievement) {
        Territorydata data = new Territorydata();
        data.setFyear(month);
        data.setProductlevel(level);
        data.setAop_target(target);
        data.setAop_actual(actual);
        data.setAchievements(achievement);
        return data;
    }

    @Test
    public void cachedClassificationOpensAndShowsTheChosenLevel() throws Exception {
        // The rows are stored with today's date in dd/MM/yyyy form, the form this insert call
        // receives.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        new Dbase(context).insertTerritoryClassification_qty(new ArrayList<Territorydata>(Arrays.asList(
                row("April", "HE", "120", "90", "75"), row("April", "ME", "60", "66", "110"))), today, "4", "0");

        Territory menu = Robolectric.buildActivity(Territory.class).setup().get();
        menu.findViewById(R.id.classification1).performClick();
        Intent report = shadowOf(menu).getNextStartedActivity();
        assertEquals(T1.class.getName(), report.getComponent().getClassName());
        // The extra "key" chooses the report: 1 for classification here, 3 for products in the
        // next test.
        assertEquals(1, report.getIntExtra("key", 0));

        T1 screen = Robolectric.buildActivity(T1.class, report).setup().get();
        Spinner levels = (Spinner) screen.findViewById(R.id.spinner);
        // The level spinner holds four entries; position 3 should bring up the ME row, which is
        // April's target 60, actual 66 and achievement 110.
        assertEquals(4, levels.getCount());
        levels.setSelection(3);
        RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.classification_Report);
        // The table is filled after the selection, not during it, so the test waits for its first
        // child.
        Screens.await(() -> table.getChildCount() > 0);
        assertEquals(Arrays.asList("ME", "60", "66", "110"), SalesReportViews.row(table, "April", 4));
    }

    @Test
    public void nothingCachedOpensAnEmptyReportThatSaysSo() throws Exception {
        Territory menu = Robolectric.buildActivity(Territory.class).setup().get();
        menu.findViewById(R.id.product).performClick();
        // The product click starts its report later, so the test waits with peek, which leaves the
        // intent queued for getNextStartedActivity to take.
        Screens.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent report = shadowOf(menu).getNextStartedActivity();
        assertEquals(3, report.getIntExtra("key", 0));

        T1 screen = Robolectric.buildActivity(T1.class, report).setup().get();
        Spinner products = (Spinner) screen.findViewById(R.id.spinner);
        assertEquals(Arrays.asList("Select Product", "All"), Arrays.asList(products.getItemAtPosition(0), products.getItemAtPosition(1)));
        assertEquals(2, products.getCount());
        // With nothing cached, choosing "All" still draws the table header but raises the
        // empty-data toast.
        products.setSelection(1);
        Screens.await(() -> "No Datas Found".equals(ShadowToast.getTextOfLatestToast()));
        // the empty product report still draws its header
        assertEquals(Arrays.asList("Product"), SalesReportViews.row(screen.findViewById(R.id.classification_Report), "Month", 1));
    }
}
