/*
 * Robolectric tests of the grade card and the managers' report screens, fed through static fields
 * set before each screen is built, with no server involved. The grade test rewrites Dashboard's
 * achievement, growth and grade before each build, then compares the text views and the resource
 * id the star image was created from. The managers' test fills Dashboard3.BOevent with two rows,
 * checks the ABM list's count, and searches the RBM and NH tables for the row values. bo builds
 * one row, and texts flattens a view tree into the strings that test searches.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.data.BOfields_ABM;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BOReportTest {

    /**
     * The arguments map one-to-one, in order, onto region, salesperson, current and last year's
     * achievement, growth and grade, all as strings.
     */
    private static BOfields_ABM bo(String region, String name, String current, String last, String growth, String grade) {
        BOfields_ABM row = new BOfields_ABM();
        row.setRegionName(region);
        row.setSalesPersonName(name);
        row.setCurrYrAchievement(current);
        row.setLastyrAcheivement(last);
        row.setGrowth(growth);
        row.setGrade(grade);
        return row;
    }

    /**
     * Depth-first walk that collects, in child order, the text of every TextView under view. A
     * TextView subclass such as a Button counts as text, and any other leaf view adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void gradeCardShowsTheGradesStar() {
        // These statics persist across loop iterations, so each pass only changes Grade. The
        // expected percentage is Growth with a percent sign appended, so 25 gives 25%.
        Dashboard.CurrYrAchievement = "1250000";
        Dashboard.lastyrAcheivement = "1000000";
        Dashboard.Growth = "25";
        // Pairs of grade text and expected drawable name. The lower-case entries ("aa", "b")
        // expect the same star as their upper-case grades.
        String[][] grades = {{"aa", "greenstar"}, {"A", "greenstar"}, {"BB", "yellowstar"}, {"b", "redstar"},
                {"E", "redstar"}, {"F", "dstar"}};
        for (String[] grade : grades) {
            Dashboard.Grade = grade[0];
            BOReport screen = Robolectric.buildActivity(BOReport.class).setup().get();
            assertEquals(grade[0], ((TextView) screen.findViewById(R.id.Grade)).getText().toString());
            assertEquals("25%", ((TextView) screen.findViewById(R.id.text_percentage)).getText().toString());
            assertEquals("Current Year Achievement : 1250000", ((TextView) screen.findViewById(R.id.CYA)).getText().toString());
            // Looks up the expected drawable's id by name at runtime. The grade is the assertion
            // message, so a failure names the grade that showed the wrong star.
            int star = screen.getResources().getIdentifier(grade[1], "drawable", screen.getPackageName());
            assertEquals(grade[0], star, shadowOf(((ImageView) screen.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void managersCardsListEverySalesPerson() {
        // The list is replaced rather than appended to, so rows left by another test cannot change
        // the counts.
        Dashboard3.BOevent = new ArrayList<>();
        Dashboard3.BOevent.add(bo("South", "Ravi Shankar", "1250000", "1000000", "25", "A"));
        Dashboard3.BOevent.add(bo("South", "Lakshmi Devi", "800000", "900000", "-11", "C"));

        ListView list = Robolectric.buildActivity(BOReport_ABM.class).setup().get().findViewById(R.id.listview);
        // The ABM list holds one adapter item per BOevent row.
        assertEquals(2, list.getAdapter().getCount());

        // The RBM and NH screens each put both rows under a single child of the table, hence the
        // count of one with every value found inside it.
        for (Class<? extends Activity> card : List.of(BOReport_RBM.class, BOReport_NH.class)) {
            ViewGroup table = Robolectric.buildActivity(card).setup().get().findViewById(R.id.table_scemelist);
            assertEquals(1, table.getChildCount());
            List<String> shown = texts(table);
            assertTrue(shown.toString(), shown.containsAll(List.of("Ravi Shankar", "1250000", "A", "Lakshmi Devi", "-11", "C")));
            // Only the NH card shows the region, and the RBM card must leave it out.
            assertEquals(card == BOReport_NH.class, shown.contains("South"));
        }
    }
}
