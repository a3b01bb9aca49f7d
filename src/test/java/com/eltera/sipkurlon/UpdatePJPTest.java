/*
 * Checks the two pages of the PJP screen against a local WebService whose address and login id "4"
 * are stored before each test. shown() builds the UpdatePJP activity, turns its pager and returns
 * the fragment of the wanted type. send() fills the first page's type, date and day and submits
 * them, and serverDay reads back what the server holds for a date. The first page's tests cover an
 * accepted day, a day already taken and a day out of range. The last test checks that the second
 * page caches the month's plan in Dbase and that an edit there reaches both the server and Dbase.
 */
package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.eltera.data.updatePJP;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePJPTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port; address() then yields the value stored as
        // GLOBALIP.
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("apploginid", "4").commit();
        JSONParser.LOGINid = "4";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the PJP screen and turns to the given page, whose fragment it returns. */
    private static <F extends Fragment> F shown(int page, Class<F> type) {
        UpdatePJP host = Robolectric.buildActivity(UpdatePJP.class).setup().get();
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(page);
        // setCurrentItem only queues the fragment work, so the main looper is run before the
        // fragment manager is searched.
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private String serverDay(String date) throws Exception {
        // Joins day and status with a space, giving for example "5 PJP Day"; java.sql.Date.valueOf
        // needs the yyyy-MM-dd form, which the callers pass.
        return server.db.value("SELECT pjp_day || ' ' || status FROM pjp WHERE emp_id = 4 AND pjp_date = ?",
                java.sql.Date.valueOf(date));
    }

    private static void send(UpdatePJP_Tab tab, String type, String day) throws Exception {
        View root = tab.getView();
        Spinner types = (Spinner) root.findViewById(R.id.spinner);
        // Selects the entry whose text equals type; if none matches, the spinner keeps its current
        // entry.
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).equals(type)) {
                types.setSelection(i);
            }
        }
        // Runs the selection listener before the date is picked, so the form reacts to the type
        // first.
        shadowOf(getMainLooper()).idle();
        DealerRecordsTest.pickDate(root.findViewById(R.id.editText), Calendar.getInstance());
        EditText pjpDay = (EditText) root.findViewById(R.id.pjpdate);
        // The day field is touched and checked for focus before text goes in, so the input follows
        // a focused field.
        DashboardTest.touch(pjpDay);
        assertTrue(pjpDay.isFocused());
        pjpDay.setText(day);
        root.findViewById(R.id.button_submit).performClick();
    }

    @Test
    public void todaysTypeAndPjpDayReachTheServer() throws Exception {
        final UpdatePJP_Tab tab = shown(0, UpdatePJP_Tab.class);
        send(tab, "PJP Day", "5");
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Screens.await(() -> "PJP Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        // An accepted upload changes the server's row for today to "5 PJP Day" and also saves the
        // day and type in the "UpdatePJP" preferences file.
        assertEquals("5 PJP Day", serverDay(today));
        assertEquals("5", context.getSharedPreferences("UpdatePJP", Context.MODE_PRIVATE).getString("day", ""));
        assertEquals("PJP Day", context.getSharedPreferences("UpdatePJP", Context.MODE_PRIVATE).getString("type", ""));
    }

    @Test
    public void pjpDayTakenByAnotherDateIsRefused() throws Exception {
        final UpdatePJP_Tab tab = shown(0, UpdatePJP_Tab.class);
        send(tab, "PJP Day", "1");
        Screens.await(() -> "PJP Day Already Uploaded. Please!,Update other Day".equals(ShadowToast.getTextOfLatestToast()));
        // The refused day leaves today's server row as "2 PJP", the plan it had before.
        assertEquals("2 PJP", serverDay(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void pjpDayOutOfRangeIsRejected() throws Exception {
        UpdatePJP_Tab tab = shown(0, UpdatePJP_Tab.class);
        send(tab, "PJP Day", "30");
        // No wait is needed, because the range check toasts at once and only 1 to 23 is allowed.
        assertEquals("Choose PJP day between 1 to 23 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthsPjpIsKeptInDbaseAndADayUpdatedThereReachesTheServer() throws Exception {
        final UpdatePJP_new page = shown(1, UpdatePJP_new.class);
        final LinearLayout rows = (LinearLayout) page.getView().findViewById(R.id.dynAddr_Id1);
        Screens.await(() -> rows.getChildCount() > 0);
        final Dbase db = new Dbase(context);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String kept = "";
        for (updatePJP pjp : db.Get_pjpdayList()) {
            // Dbase keeps dates in dd/MM/yyyy form, so only today's entry adds to kept, which the
            // second page copied from the server as "2 PJP".
            kept += pjp.date.equals(today) ? pjp.day + " " + pjp.type : "";
        }
        assertEquals("2 PJP", kept);

        // the first date of the month that has no type yet
        TableLayout table = (TableLayout) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        TableRow free = null;
        // Row 0 is skipped, and the first row whose type cell is still a Spinner is taken as free.
        for (int i = 1; i < table.getChildCount() && free == null; i++) {
            if (((TableRow) table.getChildAt(i)).getChildAt(1) instanceof Spinner) {
                free = (TableRow) table.getChildAt(i);
            }
        }
        ((Spinner) free.getChildAt(1)).setSelection(2);
        shadowOf(getMainLooper()).idle();
        free.getChildAt(1).layout(0, 0, 400, 80);
        ((EditText) free.getChildAt(2)).setText("9");
        ((Button) free.getChildAt(3)).performClick();
        Screens.await(() -> "PJP Updated".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one server row must carry day 9 with 'PJP Day', and Dbase must hold exactly one
        // such entry, so the edit reaches both places once.
        assertEquals("1", server.db.value("SELECT COUNT(*) FROM pjp WHERE emp_id = 4 AND pjp_day = 9 AND status = 'PJP Day'"));
        int updated = 0;
        for (updatePJP pjp : db.Get_pjpdayList()) {
            updated += pjp.day.equals("9") && pjp.type.equals("PJP Day") ? 1 : 0;
        }
        assertEquals(1, updated);
    }
}
