/*
 * Robolectric tests for three read-only indent reports. Each test logs in against a fresh stub
 * WebService, builds the report, waits for its table to gain children, and flattens every text the
 * table shows. The login helper uses the reseller authentication call for user names containing
 * '#' and the normal one otherwise, and requires parseMemberAuth to return "true" before storing
 * appUser. Columns are checked by position: once a known cell is found, the cells that follow it
 * in the flattened list are read at fixed offsets.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndentReportsTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void login(String user, String password) throws Exception {
        RestAPI api = new RestAPI(context);
        JSONObject reply = user.contains("#") ? api.UserAuthentication_reseller(user, password, "robolectric", "0", "52")
                : api.UserAuthentication_new(user, password, "robolectric", "0", "52");
        // A failed authentication stops the test here, before any screen is built.
        assertEquals("true", new JSONParser().parseMemberAuth(reply, context));
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("appUser", user).commit();
    }

    /**
     * The walk is depth first and collects each TextView's text in child order, so a table
     * flattens row by row and a cell's neighbours sit at fixed offsets. Subclasses of TextView,
     * such as Button, count as leaves and are not descended into.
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
    public void pendingIndentsAreTheDealersLinesNotYetSuppliedInFull() throws Exception {
        login("#C100101", "dl@123");
        PendingIndent screen = Robolectric.buildActivity(PendingIndent.class).setup().get();
        Screens.await(() -> screen.table_dcrlist.getChildCount() > 0);

        List<String> shown = texts(screen.table_dcrlist);
        assertTrue(shown.contains("IND0001"));
        assertTrue(shown.contains("Coir Ortho"));
        assertTrue(shown.contains("Part supplied"));
        // Offsets are counted from the indent number's cell: +1 is the item name, and +5, +6 and
        // +7 hold 6, 4 and 2, where 2 is 6 minus 4.
        int ordered = shown.indexOf("IND0004");
        assertEquals("Spring Classic", shown.get(ordered + 1));
        assertEquals("6", shown.get(ordered + 5));
        assertEquals("4", shown.get(ordered + 6));
        assertEquals("2", shown.get(ordered + 7));
        // The item and the whole indent asserted absent must not appear among the dealer's pending
        // lines.
        assertFalse(shown.contains("Fibre Pillow"));
        assertFalse(shown.contains("IND0003"));
    }

    @Test
    public void monthlyIndentsFollowTheChosenMonth() throws Exception {
        login("abo01", "abo@123");
        IndentMonth screen = Robolectric.buildActivity(IndentMonth.class).setup().get();
        Screens.await(() -> screen.table_dcrlist.getChildCount() > 0);
        List<String> shown = texts(screen.table_dcrlist);
        assertTrue(shown.contains("IND0001"));
        assertFalse(shown.contains("IND0003"));
        assertFalse(shown.contains("IND0004"));

        // prev switches the report to the previous month. The rebuilt table then holds IND0004 and
        // no longer IND0001.
        screen.prev.performClick();
        Screens.await(() -> screen.table_dcrlist.getChildCount() > 0);
        shown = texts(screen.table_dcrlist);
        assertTrue(shown.contains("IND0004"));
        assertFalse(shown.contains("IND0001"));
    }

    @Test
    public void dealersAgeingIsItsUnpaidInvoices() throws Exception {
        login("abo01", "abo@123");
        // The intent carries an integer id and the dealer code under dealerCode.
        Os screen = Robolectric.buildActivity(Os.class,
                new Intent(context, Os.class).putExtra("id", 100).putExtra("dealerCode", "C100101")).setup().get();
        Screens.await(() -> screen.temp.getChildCount() > 0);

        List<String> shown = texts(screen.temp);
        assertTrue(shown.contains("Sri Balaji Furnishings"));
        // Counting from the dealer code's cell, offset +2 holds 45000.00 and offset +6 holds 0.
        assertEquals("45000.00", shown.get(shown.indexOf("C100101") + 2));
        assertEquals("0", shown.get(shown.indexOf("C100101") + 6));
    }
}
