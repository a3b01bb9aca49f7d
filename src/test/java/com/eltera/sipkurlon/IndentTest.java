/*
 * Robolectric tests that place indents through each of the app's indent forms and follow them to
 * the stub WebService's indent and indent_line tables or to the phone's Dbase offline tables. The
 * login helper signs in as the sign-in screen does, then fills Dbase with depots, items, item
 * groups and one or two dealers, so the forms' dropdowns and lookups have data before they are
 * built. Forms are driven through their public fields by helpers that pick spinner entries by
 * text, add lines, confirm, and search the view tree for table rows and menu buttons. Network loss
 * is simulated by clearing the ConnectivityManager shadow's active network, and a failing server
 * by pointing MyPrefs at an address where nothing answers.
 */
package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.eltera.data.Dealername;
import com.eltera.data.Depo;
import com.eltera.data.Indent;
import com.eltera.data.Takeorder;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;
import com.eltera.widgets.FloatingActionButton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndentTest {

    private WebService server;
    private Context context;
    /**
     * The tests read, through this handle, what the screens stored on the phone, and check offline
     * rows before and after syncing.
     */
    private Dbase db;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        db = new Dbase(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in as the sign-in screen does, then loads the ASOs, items, groups and dealers as the dashboard does. */
    private void login(String user, String password, String type, String dealerId) throws Exception {
        RestAPI api = new RestAPI(context);
        // A '#' in the user name marks a dealer login, which goes through
        // UserAuthentication_reseller. Every other name uses UserAuthentication_new.
        JSONObject reply = user.contains("#") ? api.UserAuthentication_reseller(user, password, "robolectric", "0", "52")
                : api.UserAuthentication_new(user, password, "robolectric", "0", "52");
        assertEquals("true", new JSONParser().parseMemberAuth(reply, context));
        // appType, ABO or DEL in these tests, is stored beside appUser before any screen is built.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("appUser", user).putString("appType", type).commit();

        ArrayList<Depo> depos = new ArrayList<>();
        // JSONParser.LOGINid must hold a number at this point, or parseInt throws
        // NumberFormatException. Each depot is mapped from DepoName and Id only.
        JSONArray rows = api.GetDepos(Integer.parseInt(JSONParser.LOGINid)).getJSONArray("Value");
        for (int i = 0; i < rows.length(); i++) {
            Depo depo = new Depo();
            depo.setDeponame(rows.getJSONObject(i).getString("DepoName"));
            depo.setDepoid(rows.getJSONObject(i).getString("Id"));
            depos.add(depo);
        }
        db.insertDepo(depos);
        loadItems(context);
        ArrayList<Tabitems> tabs = new ArrayList<>();
        // Item groups are stored as tabs, each an id and a group name.
        rows = api.GetItemGroup().getJSONArray("Value");
        for (int i = 0; i < rows.length(); i++) {
            Tabitems tab = new Tabitems();
            tab.setTabId(rows.getJSONObject(i).getString("Id"));
            tab.setTabItem(rows.getJSONObject(i).getString("GroupName"));
            tabs.add(tab);
        }
        db.insertTablist(tabs);
        ArrayList<Dealername> dealers = new ArrayList<>();
        // Dealers are not fetched from the server. Both fixed dealers are added when dealerId is
        // null, and otherwise only the one whose id matches, so "101" keeps just C100101.
        for (String[] d : new String[][] {{"101", "C100101", "Sri Balaji Furnishings"}, {"102", "C100102", "Comfort Home Store"}}) {
            if (dealerId == null || dealerId.equals(d[0])) {
                Dealername dealer = new Dealername();
                dealer.setDealerid(d[0]);
                dealer.setDealercode(d[1]);
                dealer.setDealername(d[2]);
                dealers.add(dealer);
            }
        }
        db.addDealer(dealers);
    }

    /** Keeps the item master on the phone, as the dashboard does at login. */
    static void loadItems(Context context) throws Exception {
        ArrayList<Indent> items = new ArrayList<>();
        // The method is static so that HygieneTest can load the same item master. getString throws
        // JSONException if a row lacks any of these keys, which fails the calling test.
        JSONArray rows = new RestAPI(context).GetIndent().getJSONArray("Value");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            Indent item = new Indent();
            item.setId(row.getString("id"));
            item.setItemname(row.getString("Itemname"));
            item.setItemcode(row.getString("IitemCode"));
            item.setVariant(row.getString("Variant"));
            item.setGroupid(row.getString("Grouplevel"));
            item.setHiereachy(row.getString("ProductHierarchyCode"));
            item.setVariantcode(row.getString("Variantcode"));
            items.add(item);
        }
        new Dbase(context).addIndent(items);
    }

    /**
     * Entries match on toString exactly, including trailing spaces, as in "72x36x6 - (V01) ". The
     * main looper is idled after setSelection so the selection listener runs before the next step.
     * Text not offered fails the test with AssertionError.
     */
    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    /** Opens the manual indent form from today's indents, as the "New Indent" button does, and picks the dealer. */
    private Indent_Manual newIndent(String dealer) {
        Todays_Indent today = Robolectric.buildActivity(Todays_Indent.class).setup().get();
        // indent is the New Indent button. The intent it starts is passed to Indent_Manual
        // unchanged, so every extra it carries reaches the form.
        today.indent.performClick();
        Intent intent = shadowOf(today).getNextStartedActivity();
        Indent_Manual form = Robolectric.buildActivity(Indent_Manual.class, intent).setup().get();
        // The item-click listener is called by hand with null views and position 0, standing for
        // choosing the first suggestion after typing. The looper is then idled so anything it
        // posted runs.
        form.actvreseller.setText(dealer);
        form.actvreseller.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(getMainLooper()).idle();
        return form;
    }

    /** Fills one line of the form and adds it with the "Add" button. */
    private static void addLine(Indent_Manual form, String product, String variety, String sku, String[] size, String qty) {
        select(form.product, product);
        // Any of variety, sku or size may be null to skip that field. Pillow lines pass an SKU and
        // no size, while mattress lines pass a variety and a size.
        if (variety != null) {
            select(form.variant, variety);
        }
        if (sku != null) {
            form.skuCode.setText(sku);
        }
        if (size != null) {
            // size holds length, breadth and thickness in that order, each picked by its text.
            select(form.length_spinner, size[0]);
            select(form.breadth_spinner, size[1]);
            select(form.thickness_spinner, size[2]);
        }
        // take_order adds the line only if the form accepts it. An empty quantity here leads to
        // the refusal checked in the validation test.
        form.quantity.setText(qty);
        form.take_order.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Sends the form's lines on to the confirmation screen, as its "Submit" button does. */
    private static Confirm_Indent confirm(Indent_Manual form) {
        form.submit.performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(Confirm_Indent.class, intent).setup().get();
    }

    /**
     * This is the same depth-first flattening of TextView text as in IndentReportsTest, so table
     * cells come out row by row.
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

    /** The table row that holds a cell with this text. */
    private static View rowOf(View view, String text) {
        // A row matches when any text inside it, at any depth, equals the given text exactly. The
        // first match in depth-first order is returned, or null when there is none.
        if (view instanceof TableRow && texts(view).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The menu's button with this title. */
    private static View button(View view, String title) {
        // The match is on the title of this project's FloatingActionButton, not on any TextView
        // text. The loop condition ends at once for views that are not ViewGroups.
        if (view instanceof FloatingActionButton && title.equals(((FloatingActionButton) view).getTitle())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View button = button(((ViewGroup) view).getChildAt(i), title);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    private void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, and exactly, so a matching toast left over from an
        // earlier step would satisfy the wait at once.
        Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Turns the network off and returns what turns it back on. */
    private Runnable networkOff() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network, which may itself be null, is captured before clearing, so the
        // returned Runnable restores exactly that state.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return () -> shadowOf(manager).setActiveNetworkInfo(network);
    }

    @Test
    public void indentForADealerWithTwoItemsReachesTheServer() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        Indent_Manual form = newIndent("C100101-Sri Balaji Furnishings");
        // Two lines are added: a sized mattress line with quantity 2 and an SKU line of 10.
        // t_count counts lines rather than units, so it reads 2 and not 12.
        addLine(form, "Spring Classic", "72x36x6 - (V01) ", null, new String[] {"72", "36", "6"}, "2");
        addLine(form, "Fibre Pillow", null, "P-FIB-01", null, "10");
        assertEquals("2", form.t_count.getText().toString());

        Confirm_Indent confirm = confirm(form);
        // The confirmation screen repeats the dealer text exactly as it was picked.
        assertEquals("C100101-Sri Balaji Furnishings", confirm.dealer.getText().toString());
        confirm.sub.performClick();
        awaitToast("Indent placed sucessfully");

        // IND0001, which the stub holds for this dealer today, is excluded so only the new
        // indent's lines are counted. Lines come back in line_no order, matching the order they
        // were added.
        JSONArray lines = server.db.rows("SELECT n.no, n.aso_code, n.placed_by, n.source, l.item_code, l.qty, l.length"
                + " FROM indent n JOIN indent_line l ON l.indent_no = n.no WHERE n.dealer_code = 'C100101'"
                + " AND n.indent_date = CURRENT_DATE AND n.no <> 'IND0001' ORDER BY l.line_no");
        assertEquals(2, lines.length());
        // Every test here expects the first indent it places to be numbered IND1001.
        assertEquals("IND1001", lines.getJSONObject(0).getString("NO"));
        assertEquals("A1011", lines.getJSONObject(0).getString("ASO_CODE"));
        assertEquals("abo01", lines.getJSONObject(0).getString("PLACED_BY"));
        assertEquals("APP", lines.getJSONObject(0).getString("SOURCE"));
        assertEquals("M-SPR-01", lines.getJSONObject(0).getString("ITEM_CODE"));
        // LENGTH comes back formatted with two decimals, so the chosen length of 72 reads as
        // 72.00.
        assertEquals("72.00", lines.getJSONObject(0).getString("LENGTH"));
        assertEquals(2.0, lines.getJSONObject(0).getDouble("QTY"), 0);
        assertEquals("P-FIB-01", lines.getJSONObject(1).getString("ITEM_CODE"));
        assertEquals(10.0, lines.getJSONObject(1).getDouble("QTY"), 0);
        // After a successful upload, no pending lines for this login remain in Dbase.
        assertTrue(db.getPendingList("", JSONParser.LOGINid).isEmpty());
    }

    @Test
    public void formRefusesALineWithoutQuantitySizeOrDealerCode() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        Indent_Manual form = newIndent("C100101-Sri Balaji Furnishings");
        // An empty quantity is refused first, before any other field of the line is judged.
        addLine(form, "Spring Classic", "72x36x6 - (V01) ", null, new String[] {"72", "36", "6"}, "");
        assertEquals("Enter the Quantity", ShadowToast.getTextOfLatestToast());
        // Select length is the placeholder entry of the length spinner, and leaving it selected is
        // refused.
        addLine(form, "Spring Classic", "72x36x6 - (V01) ", null, new String[] {"Select length", "36", "6"}, "2");
        assertEquals("Please enter Length for the product", ShadowToast.getTextOfLatestToast());
        // Text without the code-and-hyphen form is refused as a dealer, even though a dealer was
        // picked when the form opened.
        form.actvreseller.setText("Sri Balaji Furnishings");
        addLine(form, "Spring Classic", "72x36x6 - (V01) ", null, new String[] {"72", "36", "6"}, "2");
        assertEquals("Choose proper dealer name with dealer code", ShadowToast.getTextOfLatestToast());

        // None of the three attempts added a line, so the count stays 0 and submit stays
        // invisible.
        assertEquals("0", form.t_count.getText().toString());
        assertEquals(View.INVISIBLE, form.submit.getVisibility());
    }

    @Test
    public void dealersOwnIndentGoesWithTheCustomersAddress() throws Exception {
        login("#C100101", "dl@123", "DEL", "101");
        // page "2" opens the form for the logged-in dealer, with its code and name already filled
        // in.
        Indent_Manual form = Robolectric.buildActivity(Indent_Manual.class,
                new Intent(context, Indent_Manual.class).putExtra("page", "2")).setup().get();
        assertEquals("C100101-Sri Balaji Furnishings", form.actvreseller.getText().toString());
        addLine(form, "Coir Ortho", "72x36x4 - (V03) ", null, new String[] {"72", "36", "4"}, "1");

        Confirm_Indent confirm = confirm(form);
        // For a dealer's own indent, the confirmation shows the address fields. The customer name
        // and city typed there are stored on the indent.
        assertEquals(View.VISIBLE, confirm.address.getVisibility());
        confirm.conumername.setText("Priya");
        confirm.city.setText("Bengaluru");
        confirm.sub.performClick();
        awaitToast("Indent placed sucessfully");

        JSONArray lines = server.db.rows("SELECT n.placed_by, n.source, n.customer_name, n.city, l.item_code"
                + " FROM indent n JOIN indent_line l ON l.indent_no = n.no WHERE n.no = 'IND1001'");
        assertEquals(1, lines.length());
        // PLACED_BY keeps the '#' of the dealer login, and SOURCE is DEALER rather than the APP
        // recorded for abo01's indent.
        assertEquals("#C100101", lines.getJSONObject(0).getString("PLACED_BY"));
        assertEquals("DEALER", lines.getJSONObject(0).getString("SOURCE"));
        assertEquals("Priya", lines.getJSONObject(0).getString("CUSTOMER_NAME"));
        assertEquals("Bengaluru", lines.getJSONObject(0).getString("CITY"));
        assertEquals("M-COI-01", lines.getJSONObject(0).getString("ITEM_CODE"));
    }

    @Test
    public void todaysIndentsAreThoseTheServerHoldsForTheAsoToday() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        org.robolectric.android.controller.ActivityController<Todays_Indent> screen =
                Robolectric.buildActivity(Todays_Indent.class).setup();
        Todays_Indent today = screen.get();
        Screens.await(() -> today.unsynindnet.getChildCount() > 0);

        List<String> shown = texts(today.unsynindnet);
        assertTrue(shown.contains("IND0001"));
        assertTrue(shown.contains("Sri Balaji Furnishings"));
        // Today's list shows IND0001 with its dealer and 3, and leaves out IND0002 and IND0003.
        assertTrue(shown.contains("3"));
        assertFalse(shown.contains("IND0002"));
        assertFalse(shown.contains("IND0003"));

        // coming back fetches again and shows the new list in place of the old one
        View first = today.unsynindnet.getChildAt(0);
        // The full lifecycle from pause through resume runs the screen's fetch again without
        // rebuilding the activity.
        screen.pause().stop().restart().start().resume();
        // The wait ends once the last child is no longer the old first child, because the child
        // count alone need not change. A count of 1 afterwards shows the old rows were removed
        // rather than appended to.
        Screens.await(() -> today.unsynindnet.getChildAt(today.unsynindnet.getChildCount() - 1) != first);
        assertEquals(1, today.unsynindnet.getChildCount());
    }

    @Test
    public void indentConfirmedWithoutNetworkIsKeptAndUploadedLater() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        Indent_Manual form = newIndent("C100101-Sri Balaji Furnishings");
        addLine(form, "Spring Classic", "78x60x8 - (V02) ", null, new String[] {"78", "60", "8"}, "1");
        addLine(form, "Fibre Pillow", null, "P-FIB-01", null, "4");
        // The network is cut only after both lines are added, just before confirming.
        Runnable networkOn = networkOff();
        confirm(form).sub.performClick();
        awaitToast("Indent Placed offline");
        // Each line becomes its own offline row, so two lines give 2.
        assertEquals(2, db.getOfflineIndent_kurlon().size());
        assertEquals("0", server.db.value("SELECT COUNT(*) FROM indent WHERE no = 'IND1001'"));

        UnsyncSaveintent unsynced = Robolectric.buildActivity(UnsyncSaveintent.class).setup().get();
        assertTrue(texts(unsynced.unsynindnet).contains("P-FIB-01"));
        unsynced.synchindent.performClick();
        // Syncing while still offline shows a toast, and the rows stay for the later attempt.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        networkOn.run();
        unsynced.synchindent.performClick();
        // The expected toast begins with a space, and awaitToast compares the text exactly.
        awaitToast(" Indent Synched successfully");

        // After upload, both the offline store and the on-screen list are empty. The server holds
        // the two lines under IND1001 in the order they were added.
        assertEquals(0, db.getOfflineIndent_kurlon().size());
        assertEquals(0, unsynced.unsynindnet.getChildCount());
        JSONArray lines = server.db.rows("SELECT l.item_code FROM indent n JOIN indent_line l ON l.indent_no = n.no"
                + " WHERE n.no = 'IND1001' AND n.dealer_code = 'C100101' ORDER BY l.line_no");
        assertEquals(2, lines.length());
        assertEquals("M-SPR-02", lines.getJSONObject(0).getString("ITEM_CODE"));
        assertEquals("P-FIB-01", lines.getJSONObject(1).getString("ITEM_CODE"));
    }

    @Test
    public void indentTheServerRefusesIsKeptOffline() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        // The stub refuses this unknown dealer code. The refused indent is then stored offline
        // with C100999 as its dealer code, and the server gets no indent.
        Indent_Manual form = newIndent("C100999-Unknown Store");
        addLine(form, "Fibre Pillow", null, "P-FIB-01", null, "4");
        confirm(form).sub.performClick();
        awaitToast("Indent placed ");

        assertEquals("C100999", db.getOfflineIndent_kurlon().get(0).dealercode);
        assertEquals("0", server.db.value("SELECT COUNT(*) FROM indent WHERE no = 'IND1001'"));
    }

    @Test
    public void linesTheServerTurnsDownAreListedAsInvalid() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        // With no invalid lines yet, the screen shows a toast and an empty table.
        Invalid_Indent none = Robolectric.buildActivity(Invalid_Indent.class).setup().get();
        assertEquals("No Invalid Indents", ShadowToast.getTextOfLatestToast());
        assertEquals(0, none.invalid_table.getChildCount());

        Indent_Manual form = newIndent("C100101-Sri Balaji Furnishings");
        // The three lines are a variety paired with a size that does not match it, an SKU the
        // server does not know, and a valid SKU. Only the valid SKU ends up in indent_line.
        addLine(form, "Spring Classic", "72x36x6 - (V01) ", null, new String[] {"78", "60", "8"}, "1");
        addLine(form, "Fibre Pillow", null, "P-FIB-09", null, "4");
        addLine(form, "Fibre Pillow", null, "P-FIB-01", null, "4");
        confirm(form).sub.performClick();
        awaitToast("Indent placed sucessfully");
        assertEquals("P-FIB-01", server.db.value("SELECT item_code FROM indent_line WHERE indent_no = 'IND1001'"));

        // The refused lines are listed with their reasons, Invalid Size and Invalid SKU Code,
        // while the accepted line is not listed.
        Invalid_Indent invalid = Robolectric.buildActivity(Invalid_Indent.class).setup().get();
        List<String> shown = texts(invalid.invalid_table);
        assertTrue(shown.contains("Invalid Size"));
        assertTrue(shown.contains("Invalid SKU Code"));
        assertFalse(shown.contains("P-FIB-01"));
    }

    @Test
    public void indentByVarietyAndSizeChosenFromTheChecklistIsKeptOfflineOrSent() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        ActivityController<Indent_Kurlon> controller = Robolectric.buildActivity(Indent_Kurlon.class).setup();
        Indent_Kurlon form = controller.get();
        // The dealer is picked as in the other forms: code-name text, then the item-click
        // listener, then an idle looper.
        form.actvreseller.setText("C100102-Comfort Home Store");
        form.actvreseller.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(getMainLooper()).idle();
        select(form.product, "Spring Classic");
        select(form.variant, "78x60x8");
        // checklist opens CheckList_Indent for the chosen product and variety. Clicking the row
        // holding M-SPR-02 closes that screen.
        form.checklist.performClick();

        CheckList_Indent sizes = Robolectric.buildActivity(CheckList_Indent.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        Screens.await(() -> sizes.report.getChildCount() > 0);
        assertTrue(texts(sizes.report).contains("M-SPR-01"));
        rowOf(sizes.report, "M-SPR-02").performClick();
        assertTrue(sizes.isFinishing());
        // The chosen size appears in the form only after a pause and resume, as happens on
        // returning from the checklist.
        controller.pause().resume();
        assertEquals("78x60x8", form.size.getText().toString());

        form.quantity.setText("3");
        // Submitting offline keeps one row carrying the dealer code, the ASO code A1011, the
        // variety and the quantity as entered.
        Runnable networkOn = networkOff();
        form.submit.performClick();
        awaitToast("Indent Placed offline");
        Takeorder kept = db.getOfflineIndent_kurlon().get(0);
        assertEquals("C100102", kept.dealercode);
        assertEquals("A1011", kept.asocode);
        assertEquals("78x60x8", kept.variety);
        assertEquals("3", kept.qty);

        // With the network restored, the size is chosen again and the same quantity is submitted,
        // and this time the indent reaches the server.
        networkOn.run();
        select(form.product, "Spring Classic");
        select(form.variant, "78x60x8");
        form.checklist.performClick();
        CheckList_Indent again = Robolectric.buildActivity(CheckList_Indent.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        Screens.await(() -> again.report.getChildCount() > 0);
        rowOf(again.report, "M-SPR-02").performClick();
        controller.pause().resume();
        form.quantity.setText("3");
        form.submit.performClick();
        awaitToast("Indent placed sucessfully");
    }

    @Test
    public void indentOnTheOlderFormIsUploadedFromTheUnsyncedList() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        PlaceIndent form = Robolectric.buildActivity(PlaceIndent.class).setup().get();
        form.actv_dealer.setText("C100101-Sri Balaji Furnishings");
        form.actv_dealer.getOnItemClickListener().onItemClick(null, null, 0, 0);
        form.actv_itemname.setText("G01-Spring Classic");
        form.actv_itemname.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // availableCases is filled asynchronously after the item is picked, hence the wait before
        // reading it.
        Screens.await(() -> form.availableCases.getText().length() > 0);
        assertEquals("Cases: 25, Pieces: 1", form.availableCases.getText().toString());
        select(form.variant, "78x60x8");
        form.cases.setText("2");
        form.pieces.setText("1");
        // On this form, submit stores the indent on the phone, and its toast is read at once
        // without waiting.
        form.submit.performClick();
        assertEquals("Indent placed ", ShadowToast.getTextOfLatestToast());

        UnsynchIndent unsynced = Robolectric.buildActivity(UnsynchIndent.class,
                new Intent(context, UnsynchIndent.class).putExtra("pagecheck", 1)).setup().get();
        assertTrue(texts(unsynced.unsynchdata).contains("78x60x8"));
        // a failed upload says why and keeps the list
        String address = server.address();
        // Nothing answers at this address, so the sync fails with a ConnectException. The latest
        // toast is still the one from placing the indent, and the list still holds the line.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString(Settings.GLOBALIP, "127.0.0.1:1").commit();
        unsynced.synch.performClick();
        Screens.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("ConnectException"));
        assertEquals("Indent placed ", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(unsynced.unsynchdata).contains("78x60x8"));
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString(Settings.GLOBALIP, address).commit();
        unsynced.synch.performClick();
        awaitToast("Synched Indent successfully");

        assertTrue(db.getOfflineIndent().isEmpty());
        JSONArray lines = server.db.rows("SELECT n.dealer_code, n.placed_by, l.item_code, l.qty, l.remark"
                + " FROM indent n JOIN indent_line l ON l.indent_no = n.no WHERE n.source = 'FORM'");
        assertEquals(1, lines.length());
        assertEquals("C100101", lines.getJSONObject(0).getString("DEALER_CODE"));
        assertEquals("abo01", lines.getJSONObject(0).getString("PLACED_BY"));
        assertEquals("M-SPR-02", lines.getJSONObject(0).getString("ITEM_CODE"));
        assertEquals(2.0, lines.getJSONObject(0).getDouble("QTY"), 0);
        assertEquals("1 pieces", lines.getJSONObject(0).getString("REMARK"));
    }

    @Test
    public void olderFormAsksForTheDealerWhenItsNameWasTypedButNotPicked() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        PlaceIndent form = Robolectric.buildActivity(PlaceIndent.class).setup().get();
        // The dealer text is typed but its item click is never fired, so no dealer is chosen.
        // Submit is refused and nothing is stored offline.
        form.actv_dealer.setText("C100101-Sri Balaji Furnishings");
        form.actv_itemname.setText("G01-Spring Classic");
        form.actv_itemname.getOnItemClickListener().onItemClick(null, null, 0, 0);
        select(form.variant, "78x60x8");
        form.cases.setText("2");
        form.submit.performClick();
        assertEquals("Enter reseller name", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getOfflineIndent().isEmpty());
    }

    @Test
    public void depotIndentByItemGroupReachesTheServer() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        com.eltera.sipkurlon.Indent screen = Robolectric.buildActivity(com.eltera.sipkurlon.Indent.class).setup().get();
        // The depot is picked as name, hyphen, code text followed by a direct call to its
        // item-click listener.
        screen.deponame.setText("Bangalore North-A1011");
        screen.deponame.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The wait covers both the first fragment being attached and its scrollList gaining rows.
        // That fragment is cast to LiquorFragment.
        Screens.await(() -> !screen.getSupportFragmentManager().getFragments().isEmpty()
                && ((LiquorFragment) screen.getSupportFragmentManager().getFragments().get(0)).scrollList.getChildCount() > 0);
        LiquorFragment mattresses = (LiquorFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ViewGroup list = mattresses.scrollList;
        // In the row listing (78x60x8), the second child's second child is the quantity field and
        // is set to 5. This relies on that exact nesting of the row layout.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("(78x60x8)")) {
                ((TextView) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getChildAt(1)).setText("5");
            }
        }
        // Clicking the list's last child reports the SKU count, which is 1 because only one row
        // was given a quantity.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals("TOTAL SKU count:1", ShadowToast.getTextOfLatestToast());

        // Submit Indent is found by title among the menu buttons under additem. A depot indent is
        // stored with SOURCE DEPOT, the depot code A1011 and the logged-in user.
        button(mattresses.additem, "Submit Indent").performClick();
        awaitToast("Indent placed successfully");
        JSONArray lines = server.db.rows("SELECT n.aso_code, n.placed_by, l.item_code, l.qty FROM indent n"
                + " JOIN indent_line l ON l.indent_no = n.no WHERE n.source = 'DEPOT'");
        assertEquals(1, lines.length());
        assertEquals("A1011", lines.getJSONObject(0).getString("ASO_CODE"));
        assertEquals("abo01", lines.getJSONObject(0).getString("PLACED_BY"));
        assertEquals("M-SPR-02", lines.getJSONObject(0).getString("ITEM_CODE"));
        assertEquals(5.0, lines.getJSONObject(0).getDouble("QTY"), 0);
    }

    @Test
    public void dealersIndentOnTheOlderFormGoesStraightToTheServer() throws Exception {
        login("#C100101", "dl@123", "DEL", "101");
        PlaceIndent2 form = Robolectric.buildActivity(PlaceIndent2.class).setup().get();
        // This form opens already filled with the logged-in dealer's code and name.
        assertEquals("C100101-Sri Balaji Furnishings", form.actv_dealer.getText().toString());
        form.actv_itemname.setText("G02-Fibre Pillow");
        form.actv_itemname.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(getMainLooper()).idle();
        select(form.variant, "27x17");
        form.cases.setText("3");
        form.submit.performClick();
        awaitToast("Indent placed successfull");

        JSONArray lines = server.db.rows("SELECT n.dealer_code, n.placed_by, l.item_code, l.qty"
                + " FROM indent n JOIN indent_line l ON l.indent_no = n.no WHERE n.source = 'FORM'");
        assertEquals(1, lines.length());
        // This dealer's indent goes straight to the server with no unsynced step. PLACED_BY keeps
        // the '#' login.
        assertEquals("#C100101", lines.getJSONObject(0).getString("PLACED_BY"));
        assertEquals("P-FIB-01", lines.getJSONObject(0).getString("ITEM_CODE"));
        assertEquals(3.0, lines.getJSONObject(0).getDouble("QTY"), 0);
    }

    @Test
    public void refreshingTheSizesWithoutNetworkKeepsTheStoredOnes() throws Exception {
        login("abo01", "abo@123", "ABO", null);
        // The checklist is opened directly, with varity set to the variety and gcode looked up in
        // Dbase from the product and variety names.
        Intent open = new Intent(context, CheckList_Indent.class).putExtra("varity", "78x60x8")
                .putExtra("gcode", db.getId_kurlon("Spring Classic", "78x60x8"));
        CheckList_Indent sizes = Robolectric.buildActivity(CheckList_Indent.class, open).setup().get();
        Screens.await(() -> texts(sizes.report).contains("M-SPR-01"));
        // The returned Runnable is discarded, so the network stays off for the rest of the test.
        networkOff();
        // A refresh that fails offline must leave the sizes already kept on the phone. A freshly
        // built screen, still offline, lists M-SPR-01 again.
        sizes.refresh.performClick();
        Screens.await(() -> !sizes.pd.isShowing());
        CheckList_Indent again = Robolectric.buildActivity(CheckList_Indent.class, open).setup().get();
        Screens.await(() -> !again.pd.isShowing());
        assertTrue(texts(again.report).contains("M-SPR-01"));
    }

    @Test
    public void olderDealerFormRefusesAnItemNameTypedOverThePickedOne() throws Exception {
        login("#C100101", "dl@123", "DEL", "101");
        PlaceIndent2 form = Robolectric.buildActivity(PlaceIndent2.class).setup().get();
        form.actv_itemname.setText("G02-Fibre Pillow");
        form.actv_itemname.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(getMainLooper()).idle();
        // Typing a different item name over the picked one, without a new click, leaves no variant
        // chosen, so submit is refused with Select variant.
        form.actv_itemname.setText("G01-Spring Classic");
        form.cases.setText("3");
        form.submit.performClick();
        assertEquals("Select variant", ShadowToast.getTextOfLatestToast());
    }
}
