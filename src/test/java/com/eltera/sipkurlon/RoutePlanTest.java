/*
 * Tests RoutePlanActivity, where area manager abm01 views and edits each employee's dealers for a
 * PJP day, against a local WebService that keeps route plans in its own database, reachable as
 * server.db. Setup stores login id 3 and puts three dealers into Dbase. dayShown waits for the two
 * employees to load, picks a day, searches, and waits for one block per employee. The block helper
 * finds an employee's block by its name text. The edit tests check route_plan on the server, then
 * wait for the screen to show the reloaded plans with its progress dialog closed.
 */
package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.widgets.MaterialFloatLabel.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        // as the login of the area manager abm01 (id 3) leaves them
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("apploginid", "3").commit();
        JSONParser.LOGINid = "3";
        // The first test adds C100201 under dealer id 104. The second adds C100101 under id 101,
        // the same ids the server's route_plan rows are checked against.
        new Dbase(context).addDealer(new ArrayList<Dealername>(Arrays.asList(
                new Dealername("101", "Sri Balaji Furnishings", "C100101"),
                new Dealername("103", "Sleepwell Corner", "C100103"),
                new Dealername("104", "Marina Mattress House", "C100201"))));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The helper throws AssertionError instead of returning null, so a missing block fails with
     * the employee's name.
     */
    private static View block(RoutePlanActivity screen, String employee) {
        LinearLayout blocks = (LinearLayout) screen.findViewById(R.id.dealer_layout);
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View block = blocks.getChildAt(i);
            if (((TextView) block.findViewById(R.id.emp_name)).getText().toString().equals(employee)) {
                return block;
            }
        }
        throw new AssertionError("no route block for " + employee);
    }

    private static RoutePlanActivity dayShown(String day) throws Exception {
        final RoutePlanActivity screen = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        // Employees load asynchronously. The day spinner is then positioned by looking up the
        // day's text in screen.days.
        Screens.await(() -> screen.employees.size() == 2);
        Spinner days = (Spinner) screen.findViewById(R.id.day_spinner);
        days.setSelection(Arrays.asList(screen.days).indexOf(day));
        screen.findViewById(R.id.search).performClick();
        // The search is done once dealer_layout holds two children, one block per employee.
        Screens.await(() -> ((LinearLayout) screen.findViewById(R.id.dealer_layout)).getChildCount() == 2);
        return screen;
    }

    @Test
    public void managerAddsAndRemovesDealersOfAnEmployeesDay() throws Exception {
        RoutePlanActivity screen = dayShown("2");
        assertEquals("Route Plan For Day - 2", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ListView planned = (ListView) block(screen, "abo01-Ravi Shankar").findViewById(R.id.emp_route);
        assertEquals(3, planned.getAdapter().getCount());
        // abo02 has no plan for day 2, so her block shows its placeholder.
        assertEquals(View.VISIBLE, block(screen, "abo02-Lakshmi Devi").findViewById(R.id.place_holder).getVisibility());

        block(screen, "abo01-Ravi Shankar").findViewById(R.id.emp_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialAutoCompleteTextView) dialog.findViewById(R.id.autoCompleteTextView_reseller))
                .setText("C100201-Marina Mattress House");
        dialog.findViewById(R.id.dlr_add).performClick();
        ListView edited = (ListView) dialog.findViewById(R.id.emp_route);
        // The count is the three planned dealers plus the one just added.
        assertEquals(4, edited.getAdapter().getCount());

        // remove Comfort Home Store, the second dealer of the day
        edited.getAdapter().getView(1, null, edited).findViewById(R.id.remove_d).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is confirmed, then the main looper is idled so the list update runs before
        // counting.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, edited.getAdapter().getCount());
        ((Button) dialog.findViewById(R.id.save)).performClick();

        // the server inserts the added dealer, then deletes the removed one: wait for both
        Screens.await(() -> {
            try {
                // The expected ids are 101, 103 and the added 104; the removed dealer's row is
                // gone.
                return server.db.rows("SELECT dealer_id FROM route_plan WHERE emp_id = 4 AND pjp_day = 2 ORDER BY dealer_id").toString()
                        .equals("[{\"DEALER_ID\":\"101\"},{\"DEALER_ID\":\"103\"},{\"DEALER_ID\":\"104\"}]");
            } catch (Exception e) {
                // The await condition cannot throw a checked exception, so a query failure is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });
        // After saving, the screen reloads the day. Three dealers and a closed progress dialog
        // mean the reload has finished.
        Screens.await(() -> ((ListView) block(screen, "abo01-Ravi Shankar").findViewById(R.id.emp_route)).getAdapter() != null
                && ((ListView) block(screen, "abo01-Ravi Shankar").findViewById(R.id.emp_route)).getAdapter().getCount() == 3
                && !screen.pd.isShowing());
    }

    @Test
    public void dealerAddedToAnEmployeeWithoutPlanStartsTheDaysPlan() throws Exception {
        RoutePlanActivity screen = dayShown("2");
        block(screen, "abo02-Lakshmi Devi").findViewById(R.id.emp_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save starts disabled while no dealer has been added.
        assertTrue(!dialog.findViewById(R.id.save).isEnabled());
        ((MaterialAutoCompleteTextView) dialog.findViewById(R.id.autoCompleteTextView_reseller))
                .setText("C100101-Sri Balaji Furnishings");
        dialog.findViewById(R.id.dlr_add).performClick();
        dialog.findViewById(R.id.save).performClick();
        Screens.await(() -> {
            try {
                // emp_id 5 is abo02 on the server, and exactly one matching row must exist after
                // the save.
                return server.db.rows("SELECT 1 FROM route_plan WHERE emp_id = 5 AND pjp_day = 2 AND dealer_id = 101").length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the day's plans shown again, now with hers
        Screens.await(() -> ((ListView) block(screen, "abo02-Lakshmi Devi").findViewById(R.id.emp_route)).getAdapter() != null
                && ((ListView) block(screen, "abo02-Lakshmi Devi").findViewById(R.id.emp_route)).getAdapter().getCount() == 1
                && !screen.pd.isShowing());
    }

    @Test
    public void searchWithoutADayAsksForOne() throws Exception {
        RoutePlanActivity screen = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        // The day spinner is left untouched, so searching only shows the prompt.
        screen.findViewById(R.id.search).performClick();
        assertEquals("Please select Day", ShadowToast.getTextOfLatestToast());
    }
}
