/*
 * Checks the target and achievement screens against a stub WebService, acting as employee 4 by
 * setting the static JSONParser.LOGINid instead of logging in. The menu tiles must open
 * TargetReport and BoAchievements. The graph's last points and the table's last row are compared
 * with the current month's totals. SalesAchievement is given supplier rows that are fetched from
 * the server and stored in Dbase before the screen is built.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.eltera.data.Competitor;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TargetAchievementTest {

    private WebService server;
    private Context context;
    /**
     * Calendar.MONTH counts from 0, so one is added: March gives "3", which the table's last row
     * must show.
     */
    private final String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        JSONParser.LOGINid = "4";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tilesOpenTheTargetTableAndTheConsolidatedGraph() throws Exception {
        AchievementsType menu = Robolectric.buildActivity(AchievementsType.class).setup().get();
        menu.findViewById(R.id.linearLayout_targetReport).performClick();
        assertEquals(TargetReport.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.linearLayout_grapReport).performClick();
        Intent graph = shadowOf(menu).getNextStartedActivity();
        assertEquals(BoAchievements.class.getName(), graph.getComponent().getClassName());
        // The consolidated graph is opened with an empty "item" extra, and the same intent builds
        // BoAchievements below.
        assertEquals("", graph.getStringExtra("item"));

        BoAchievements achievements = Robolectric.buildActivity(BoAchievements.class, graph).setup().get();
        RelativeLayout container = (RelativeLayout) achievements.findViewById(R.id.PMChart_Container);
        // Waits until the container gains a child, then looks the chart up inside it by id.
        Screens.await(() -> container.getChildCount() > 0);
        LineChartView chart = (LineChartView) container.findViewById(R.id.pm_chart);
        List<PointValue> target = chart.getLineChartData().getLines().get(0).getValues();
        List<PointValue> supplied = chart.getLineChartData().getLines().get(1).getValues();
        // the officer's dealers this month: targets of 5 + 10 + 4, supplies of 4 + 10 + 3
        assertEquals((Integer.parseInt(month) + 8) % 12 + 1, target.get(target.size() - 1).getX(), 0);
        assertEquals(19, target.get(target.size() - 1).getY(), 0);
        assertEquals(17, supplied.get(supplied.size() - 1).getY(), 0);
    }

    @Test
    public void targetTableShowsEachMonthsTargetAndSupply() throws Exception {
        TargetReport screen = Robolectric.buildActivity(TargetReport.class).setup().get();
        AutoCompleteTextView item = (AutoCompleteTextView) screen.findViewById(R.id.autoCompleteTextView1);
        RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.relative_table1);

        item.setText("All");
        // Calls the listener by hand after setting the text, in place of a pick from the dropdown;
        // the position passed is 0.
        item.getOnItemClickListener().onItemClick(null, item, 0, 0);
        Screens.await(() -> table.getChildCount() > 0);
        List<String> all = SalesReportViews.texts(table);
        // The last three cells are the current month, its target and its supply; with "All" they
        // hold the totals 19 and 17.
        assertEquals(Arrays.asList(month, "19", "17"), all.subList(all.size() - 3, all.size()));

        item.setText("Fibre Pillow");
        item.getOnItemClickListener().onItemClick(null, item, 0, 0);
        // The same table is reused, so a child count would pass at once; the wait is instead for
        // the "All" total to disappear.
        Screens.await(() -> !SalesReportViews.texts(table).contains("19"));
        List<String> pillows = SalesReportViews.texts(table);
        // Only Fibre Pillow is counted now: a target of 10 and a supply of 10 for the month.
        assertEquals(Arrays.asList(month, "10", "10"), pillows.subList(pillows.size() - 3, pillows.size()));
    }

    @Test
    public void supplierDataOfTheChosenDealerIsShown() throws Exception {
        // what the dashboard downloads and keeps for this screen
        JSONArray rows = new RestAPI(context).GetCompetitorData(4).getJSONArray("Value");
        ArrayList<Competitor> suppliers = new ArrayList<Competitor>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Competitor competitor = new Competitor();
            // Party holds code and name joined by '-', as in "C100101-Sri Balaji Furnishings";
            // part 0 becomes the code and part 1 the name.
            competitor.setResellercode(row.getString("Party").split("-")[0]);
            competitor.setResellername(row.getString("Party").split("-")[1]);
            competitor.setSupplier(row.getString("Supplier"));
            competitor.setCategory(row.getString("Category"));
            competitor.setCases(row.getString("Cases"));
            suppliers.add(competitor);
        }
        // The rows go into the local Dbase before the screen is built; getSupplierData below reads
        // the same store by dealer code.
        new Dbase(context).insertCompetitordata(suppliers);

        SalesAchievement screen = Robolectric.buildActivity(SalesAchievement.class).setup().get();
        AutoCompleteTextView dealer = (AutoCompleteTextView) screen.findViewById(R.id.autoTextView_dealer);
        dealer.setText("C100101-Sri Balaji Furnishings");
        // Picks the dealer by calling the item listener directly with the typed text.
        dealer.getOnItemClickListener().onItemClick(null, dealer, 0, 0);
        RelativeLayout table = (RelativeLayout) screen.findViewById(R.id.relative_SA);
        Screens.await(() -> table.getChildCount() > 0);

        // Each expected pair is the category and case count shown with that supplier's name for
        // the chosen dealer.
        assertEquals(Arrays.asList("Spring", "12"), SalesReportViews.row(table, "Restwell Mattresses", 2));
        assertEquals(Arrays.asList("Coir", "5"), SalesReportViews.row(table, "Coirfit", 2));
        // the other ASO's dealer is not the officer's
        assertTrue(new Dbase(context).getSupplierData("C100201").isEmpty());
    }
}
