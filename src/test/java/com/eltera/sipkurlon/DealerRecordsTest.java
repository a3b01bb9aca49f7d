/*
 * Covers dealer records the app sends to a WebService: leave requests, the warranty report, new
 * leads placed on a map, AOP potential and its yearly report, performance cards and their detail
 * screens, the GST form and the health checklist table. Before each test MyPrefs names officer
 * abo01 with its ASO code and territory, JSONParser's static login id and ASO code are set, and
 * dealers 101 and 102 are written to the local Dbase for the screens' dealer lookups. pickDate,
 * texts and enterPerformanceCard are static, and DcdReportTest reuses pickDate.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltera.data.Dealername;
import com.eltera.db.Dbase;
import com.eltera.stub.WebService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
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
public class DealerRecordsTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("appUser", "abo01")
                .putString("appLoginName", "Ravi Shankar").putString("asocode", "A1011")
                .putString("territory", "Yelahanka").commit();
        // These are static fields that persist for the whole JVM, so each test sets them again.
        JSONParser.LOGINid = "4";
        JSONParser.AsoCode = "A1011";
        // Only dealer 101 has a contact person, Venkatesh. The performance card test later reads
        // that name back as the card's incharge.
        Dealername balaji = new Dealername("101", "Sri Balaji Furnishings", "C100101");
        balaji.setCperson("Venkatesh");
        new Dbase(context).addDealer(new ArrayList<Dealername>(Arrays.asList(balaji,
                new Dealername("102", "Comfort Home Store", "C100102"))));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static String toast() {
        // Returns null until a toast is shown, which is why the waits below wrap it in
        // String.valueOf.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sets the day through the picker that one tap on the field opens. */
    static void pickDate(View field, Calendar day) {
        DashboardTest.touch(field);
        // The tap is expected to open a DatePickerDialog; the cast fails if the latest dialog is
        // of another kind.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and updateDate both count months from zero, so the month passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback the OK click posted, so the field shows the date before the
        // caller reads it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void leaveRequestIsKeptByTheServerAndTwoHalvesOfOneDayAreRefused() throws Exception {
        ApplyLeave screen = Robolectric.buildActivity(ApplyLeave.class).setup().get();
        Button apply = screen.findViewById(R.id.button_leaveapply);
        apply.performClick();
        assertEquals("Choose form date", toast());
        ((EditText) screen.findViewById(R.id.editText_fromdate)).setText("2026-3-5");
        ((EditText) screen.findViewById(R.id.editText_todate)).setText("2026-3-5");
        ((CheckBox) screen.findViewById(R.id.chkFrom)).performClick();
        ((CheckBox) screen.findViewById(R.id.chkTo)).performClick();
        apply.performClick();
        // A from half and a to half on the same single day are refused before anything is sent.
        assertEquals("for one day you cant apply two half day", toast());
        ((CheckBox) screen.findViewById(R.id.chkTo)).performClick();
        ((EditText) screen.findViewById(R.id.editText_todate)).setText("2026-3-7");
        // Unticking the to half and moving the to date two days later makes the request valid.
        apply.performClick();
        Screens.await(() -> "Leave applied".equals(toast()));
        JSONArray leave = server.db.rows("SELECT employee_id, from_date, to_date, from_half, to_half FROM leave_request");
        assertEquals(1, leave.length());
        assertEquals("4", leave.getJSONObject(0).getString("EMPLOYEE_ID"));
        // The unpadded day and month typed are stored zero-padded; the ticked from half is stored
        // as 1 and the unticked to half as 0.
        assertEquals("2026-03-05", leave.getJSONObject(0).getString("FROM_DATE"));
        assertEquals("2026-03-07", leave.getJSONObject(0).getString("TO_DATE"));
        assertEquals("1", leave.getJSONObject(0).getString("FROM_HALF"));
        assertEquals("0", leave.getJSONObject(0).getString("TO_HALF"));
    }

    @Test
    public void warrantyReportShowsTheCardsRegisteredInTheRange() throws Exception {
        WarrantyReport screen = Robolectric.buildActivity(WarrantyReport.class).setup().get();
        screen.findViewById(R.id.getreport).performClick();
        // With no dates picked the report is refused, trailing space included.
        assertEquals("Enter From Date ", toast());
        Calendar from = Calendar.getInstance();
        from.set(Calendar.DAY_OF_MONTH, 1);
        pickDate(screen.findViewById(R.id.eText_fromdate), from);
        pickDate(screen.findViewById(R.id.eText_todate), Calendar.getInstance());
        screen.findViewById(R.id.getreport).performClick();
        ViewGroup table = screen.findViewById(R.id.table_scemelist);
        // The table holds one view, listing only card WS-0001, which is registered between the
        // first of the month and today. WS-0002 falls outside that range.
        Screens.await(() -> table.getChildCount() == 1);
        String shown = texts(table);
        assertTrue(shown, shown.contains("WS-0001") && shown.contains("Nandini"));
        assertTrue(shown, !shown.contains("WS-0002"));

        // one day, its from date picked last and so later in the day
        pickDate(screen.findViewById(R.id.eText_todate), from);
        pickDate(screen.findViewById(R.id.eText_fromdate), from);
        screen.findViewById(R.id.getreport).performClick();
        Screens.await(() -> table.getChildCount() == 1);
        assertTrue(texts(table).contains("WS-0001"));
    }

    @Test
    public void newLeadIsKeptByTheServerWithThePlacePickedOnTheMap() throws Exception {
        // the lead types the app keeps offline
        android.database.sqlite.SQLiteDatabase local = new Dbase(context).getWritableDatabase();
        // Selection 1 of the type spinner below is this row, as the stored customer_type 7 shows.
        android.content.ContentValues type = new android.content.ContentValues();
        type.put("customerId", "7");
        type.put("customerName", "Institution");
        type.put("type", "A");
        local.insert("newLead", null, type);

        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(13.03);
        here.setLongitude(77.59);
        android.location.LocationManager locations =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // GPS is enabled with a last known fix of 13.03, 77.59, the position the map picker hands
        // back.
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);

        org.robolectric.android.controller.ActivityController<New_Lead> lead =
                Robolectric.buildActivity(New_Lead.class).setup();
        New_Lead screen = lead.get();
        screen.findViewById(R.id.button_upload).performClick();
        assertEquals("Enter Dealer Name", toast());

        screen.findViewById(R.id.fab_gotomap).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Pic_Address.class.getName(), map.getComponent().getClassName());
        Pic_Address picker = Robolectric.buildActivity(Pic_Address.class, map).setup().get();
        picker.findViewById(R.id.button_pic_address).performClick();
        assertTrue(picker.isFinishing());
        // The lat-long field fills when the lead screen resumes after the picker finishes; pausing
        // and resuming the controller replays that return.
        lead.pause().resume();
        assertEquals("13.03 , 77.59", ((EditText) screen.findViewById(R.id.eText_latlong)).getText().toString());

        ((EditText) screen.findViewById(R.id.eText_Address)).setText("3 Lake Road, Hebbal");
        ((EditText) screen.findViewById(R.id.eText_dealerName)).setText("Hebbal Sleep Centre");
        ((EditText) screen.findViewById(R.id.eText_contactPerson)).setText("Mohan");
        ((EditText) screen.findViewById(R.id.eText_contactPerson_No)).setText("9845000999");
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_dealerType)).setSelection(1);
        // Lets the spinner's selection callback run before the upload reads the type.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.button_upload).performClick();
        Screens.await(() -> String.valueOf(toast()).startsWith("Dealer Updated"));
        JSONArray leads = server.db.rows("SELECT name, contact_person, customer_type, address, latlong, emp, aso_code FROM lead");
        assertEquals(1, leads.length());
        assertEquals("Hebbal Sleep Centre", leads.getJSONObject(0).getString("NAME"));
        assertEquals("7", leads.getJSONObject(0).getString("CUSTOMER_TYPE"));
        assertEquals("3 Lake Road, Hebbal", leads.getJSONObject(0).getString("ADDRESS"));
        assertEquals("13.03 , 77.59", leads.getJSONObject(0).getString("LATLONG"));
        assertEquals("A1011", leads.getJSONObject(0).getString("ASO_CODE"));
    }

    /**
     * Collects EditTexts depth first in layout order, so an index names a fixed box on a page: on
     * the Furnishing page 0, 1 and 6 are stored as proj_jfm, proj_year and p5.
     */
    private static java.util.List<EditText> fields(View view, java.util.List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void save(Mattress_Potential screen) {
        ViewGroup page = screen.findViewById(R.id.linear_mattress_product);
        // The save control is the last child of the page, after one row per company.
        page.getChildAt(page.getChildCount() - 1).performClick();
    }

    @Test
    public void potentialSentShowsInThisYearsReportAndEachAopSectionReachesTheServer() throws Exception {
        // the companies whose potential is recorded, as the dashboard keeps them offline
        Dbase local = new Dbase(context);
        // The companies are fetched from the server and written into the local AOP table.
        // Mattress_Potential builds one row from each company kept there.
        JSONArray companies = new RestAPI(context).getCompetetorsData("3101").getJSONArray("Value");
        for (int i = 0; i < companies.length(); i++) {
            local.insert_AOP(companies.getJSONObject(i).getString("Id"), companies.getJSONObject(i).getString("Name"),
                    companies.getJSONObject(i).getString("AsoCode"), companies.getJSONObject(i).getString("REgionName"));
        }
        Mattress_Potential screen = Robolectric.buildActivity(Mattress_Potential.class).setup().get();
        ViewGroup page = screen.findViewById(R.id.linear_mattress_product);
        // One row per company plus the save control.
        Screens.await(() -> page.getChildCount() == companies.length() + 1);
        ((TextView) screen.findViewById(R.id.autoCompleteTextView_dealer)).setText("C100101-Sri Balaji Furnishings");
        save(screen);
        // Checks run in order: location first, then that some value is entered.
        assertEquals("Enter location ", toast());
        ((EditText) screen.findViewById(R.id.etxt_Location)).setText("Yelahanka");
        ((EditText) screen.findViewById(R.id.etxt_pincode)).setText("560064");
        save(screen);
        assertEquals("Enter values", toast());
        // Each company row carries the company Id as its view id. 3102 is the row the report below
        // lists as Sleepwell.
        View sleepwell = page.findViewById(3102);
        ((EditText) sleepwell.findViewById(R.id.c1)).setText("12");
        ((EditText) sleepwell.findViewById(R.id.c2)).setText("30");
        save(screen);
        Screens.await(() -> "AOP updated sucessefully".equals(toast()));
        // the dealer's potential report of this financial year shows the company among the own brands
        String year = VarietyReportTest.financialYear();
        Reports report = Robolectric.buildActivity(Reports.class).setup().get();
        ((EditText) report.findViewById(R.id.autoCompleteTextView_dealer)).setText("C100101-Sri Balaji Furnishings");
        ((EditText) report.findViewById(R.id.editTexts)).setText(year);
        report.findViewById(R.id.button2).performClick();
        ViewGroup table = report.findViewById(R.id.linear_dcr_usynched1);
        Screens.await(() -> table.getChildCount() > 0);
        // The first four cells are the 12 and 30 entered, a third value of 0, and their total 12 +
        // 30 + 0 = 42.
        assertEquals(List.of("12.00", "30.00", "0.00", "42.00"),
                AopReportsTest.row(AopReportsTest.rows(table), "Sleepwell").subList(0, 4));

        for (String section : new String[] {"2017-18PCB", "2017-18 Furnishing"}) {
            Mattress_Potential again = Robolectric.buildActivity(Mattress_Potential.class).setup().get();
            ViewGroup form = again.findViewById(R.id.linear_mattress_product);
            // the first section's page loads first, as the user sees it, before another is chosen
            Screens.await(() -> form.getChildCount() == companies.length() + 1);
            ((android.widget.Spinner) again.findViewById(R.id.spinner_aop_module)).setSelection(section.endsWith("PCB") ? 4 : 5);
            Screens.await(() -> form.getChildCount() == 8);
            ((TextView) again.findViewById(R.id.autoCompleteTextView_dealer)).setText("C100102-Comfort Home Store");
            ((EditText) again.findViewById(R.id.etxt_Location)).setText("Hebbal");
            ((EditText) again.findViewById(R.id.etxt_pincode)).setText("560024");
            java.util.List<EditText> values = fields(form, new ArrayList<EditText>());
            values.get(0).setText("40");
            values.get(1).setText("150");
            values.get(6).setText("7");
            // Clears the last toast so the wait below sees this save's toast and not the previous
            // one.
            ShadowToast.reset();
            save(again);
            Screens.await(() -> "AOP updated sucessefully".equals(toast()));
        }
        // Sorting kind descending puts "PCB" before "FURNISH", since P sorts after F.
        JSONArray sections = server.db.rows("SELECT kind, proj_jfm, proj_year, p5 FROM aop_report_pcb WHERE dealer_id = 102"
                + " AND fin_year = ? ORDER BY kind DESC", year);
        assertEquals(2, sections.length());
        assertEquals("PCB", sections.getJSONObject(0).getString("KIND"));
        assertEquals("FURNISH", sections.getJSONObject(1).getString("KIND"));
        assertEquals("40.00", sections.getJSONObject(1).getString("PROJ_JFM"));
        assertEquals("150.00", sections.getJSONObject(1).getString("PROJ_YEAR"));
        assertEquals("7.00", sections.getJSONObject(1).getString("P5"));
    }

    /**
     * Enters a performance card on Performancecard, opened with this Intent, for the dealer under "signOut_dealer":
     * the dealer page as the dealer kept offline fills it and this glow-sign amount, then Update once the summary
     * page shows the card.
     */
    static void enterPerformanceCard(Intent open, String amount) throws Exception {
        Performancecard screen = Robolectric.buildActivity(Performancecard.class, open).setup().get();
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.pager);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The contact person is read on the first page before paging on, so the summary can be
        // checked for it.
        String incharge = ((EditText) screen.findViewById(R.id.contact_person)).getText().toString();
        pager.setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.editText2)).setText(amount);
        // glow sign and dealer certificate both answered Yes, the first button of each group
        ((RadioGroup) screen.findViewById(R.id.sign_in)).getChildAt(0).performClick();
        ((RadioGroup) screen.findViewById(R.id.certificate)).getChildAt(0).performClick();
        pager.setCurrentItem(2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // the ratings are read each time the page after them is shown: here twice
        for (int page : new int[] {5, 4, 5, 6}) {
            pager.setCurrentItem(page);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // The summary's texts are passed as the message so a failure shows what the page held.
        assertTrue(texts(screen.findViewById(R.id.dealer)), texts(screen.findViewById(R.id.dealer)).contains(incharge));
        screen.findViewById(R.id.update).performClick();
        // The upload is done when the progress dialog closes.
        Screens.await(() -> !screen.pd.isShowing());
    }

    @Test
    public void performanceCardEnteredIsReadBackByTheCardReports() throws Exception {
        // The card is for the dealer stored under signOut_dealer, here 101.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("signOut_dealer", "101").commit();
        enterPerformanceCard(new Intent(context, Performancecard.class), "25000");
        JSONArray card = server.db.rows("SELECT id, dealer_id, employee_id, incharge, telephone FROM perf_card");
        assertEquals("101", card.getJSONObject(0).getString("DEALER_ID"));
        assertEquals("4", card.getJSONObject(0).getString("EMPLOYEE_ID"));
        // the dealer page came filled from the dealer kept offline
        assertEquals("Venkatesh", card.getJSONObject(0).getString("INCHARGE"));
        String id = card.getJSONObject(0).getString("ID");
        assertEquals("25000", server.db.value("SELECT a FROM perf_card_item WHERE card_id = ? AND reportname = 'glowsign'", id));
        // The ratings are sent as four rating items, one per rating page.
        assertEquals("4", server.db.value("SELECT COUNT(*) FROM perf_card_item WHERE card_id = ? AND reportname = 'rating'", id));

        // The detail screens take the card id and the dealer's particulars as extras; the same
        // Intent opens both.
        Intent open = new Intent(context, performance_details.class).putExtra("reportId", id)
                .putExtra("dealerName", "C100101-Sri Balaji Furnishings").putExtra("contactperson", "Venkatesh")
                .putExtra("Address", "12 MG Road, Yelahanka").putExtra("teleno", "9845000101");
        performance_details details = Robolectric.buildActivity(performance_details.class, open).setup().get();
        Screens.await(() -> texts(details.findViewById(R.id.glow_sign)).contains("25000"));
        assertTrue(texts(details.findViewById(R.id.dealer)).contains("Venkatesh"));

        Performance_Card_detail pages = Robolectric.buildActivity(Performance_Card_detail.class, open).setup().get();
        // the pager's pages read what the screen loaded; a page drawn before the card arrived stays empty
        Screens.await(() -> !pages.glowsignReportArrayList.isEmpty());
        assertEquals("25000", pages.glowsignReportArrayList.get(0).amount);
        Screens.await(() -> !pages.pd.isShowing());

        // With the server stopped, loading the card fails. The screen shows a toast starting with
        // "ERROR" and still closes its dialog.
        server.stop();
        Performance_Card_detail failed = Robolectric.buildActivity(Performance_Card_detail.class, open).setup().get();
        Screens.await(() -> String.valueOf(toast()).startsWith("ERROR"));
        Screens.await(() -> !failed.pd.isShowing());
    }

    @Test
    public void cardWithNoSignedInDealerIsReadAndAFailedUploadSaysSo() throws Exception {
        Performancecard screen = Robolectric.buildActivity(Performancecard.class).setup().get();
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.pager);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.contact_person)).setText("Venkatesh");
        pager.setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        pager.setCurrentItem(6);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(texts(screen.findViewById(R.id.dealer)).contains("Venkatesh"));

        // Stopping the server makes the upload fail with a toast beginning "error Submiting".
        server.stop();
        screen.findViewById(R.id.update).performClick();
        Screens.await(() -> String.valueOf(toast()).startsWith("error Submiting"));
    }

    @Test
    public void gstFormShowsTheNumberBoxesForYesAndOnePhotoForNoAndShowsTheCameraPicture() throws Exception {
        GST_Registration screen = Robolectric.buildActivity(GST_Registration.class).setup().get();
        // The GST number boxes are hidden until an answer is chosen.
        assertEquals(View.GONE, screen.findViewById(R.id.eText_gst1).getVisibility());
        ((RadioGroup) screen.findViewById(R.id.gstGroup)).check(R.id.yes);
        // Yes shows the number boxes and the second photo and hides the first photo.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eText_gst7).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageUpload2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.imageUpload1).getVisibility());
        EditText first = screen.findViewById(R.id.eText_gst1);
        first.setText("29");
        // Filling the first box with two characters moves focus to the second.
        assertTrue(screen.findViewById(R.id.eText_gst2).isFocused());

        ((RadioGroup) screen.findViewById(R.id.gstGroup)).check(R.id.no);
        assertEquals(View.GONE, screen.findViewById(R.id.eText_gst1).getVisibility());
        ImageView photo = screen.findViewById(R.id.imageUpload1);
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.graphics.Bitmap thumbnail = android.graphics.Bitmap.createBitmap(160, 120, android.graphics.Bitmap.Config.ARGB_8888);
        // The camera's small thumbnail comes back in the "data" extra.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap();
        // The 160x120 thumbnail is shown at four times its size, 640x480.
        assertEquals(640, shown.getWidth());
        assertEquals(480, shown.getHeight());
    }

    @Test
    public void aSubmittedChecklistOpensWhole() throws Exception {
        com.eltera.data.Getterhealthcard card = new com.eltera.data.Getterhealthcard();
        // Only the fields that health_temp shows are filled; the others stay at their defaults.
        card.idinsert = "7";
        card.delearcode = "C100101";
        card.delearname = "Sri Balaji Furnishings";
        card.pealout = "Yes";
        card.she = "Spring Classic";
        card.tally = "No";
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Healthcrdtable table = new Healthcrdtable(list, new ArrayList<com.eltera.data.Getterhealthcard>(Arrays.asList(card)));
        // Child 1 of the table is the card's row, and clicking it opens health_temp for that card.
        table.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(health_temp.class.getName(), open.getComponent().getClassName());
        health_temp shown = Robolectric.buildActivity(health_temp.class, open).setup().get();
        assertEquals("C100101-Sri Balaji Furnishings",
                ((TextView) shown.findViewById(R.id.autoCompleteTextView_reseller)).getText().toString());
        // Each answer is shown after its label, such as "Peel Out :" and "Super high end:".
        assertEquals("Peel Out :Yes", ((TextView) shown.findViewById(R.id.peelout)).getText().toString());
        assertEquals("Super high end:Spring Classic", ((TextView) shown.findViewById(R.id.highendsp)).getText().toString());
        assertEquals("Tally Software:No", ((TextView) shown.findViewById(R.id.tally)).getText().toString());
    }

    /**
     * Returns every TextView's text with '|' after it, depth first, and Buttons and EditTexts
     * count as TextViews. A view with no text gives only "|", and a group with no children gives
     * "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
