/*
 * Walks the mattress selector end to end against a stub web service: the question slides held as
 * fragments in a ViewPager, the BMI tool, the suggested mattress list, the usage record that list
 * writes to the stub database, and ordering from a suggestion into the indent form. Setup logs in
 * for real, so the session has a territory and login id. Slides are answered through tap(), which
 * finds the live fragment by class and clicks one of its views. The answers leave as extras on the
 * intent that starts the suggestion list, which the test then opens itself and reads through its
 * adapter.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltera.stub.WebService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The mattress selector's slides, the BMI tool, the suggestions and ordering from them. */
@RunWith(RobolectricTestRunner.class)
public class MattressSelectorTest {

    private WebService server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WebService.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).commit();
        assertEquals("true", new JSONParser().parseMemberAuth(
                new RestAPI(context).UserAuthentication_new("abo01", "abo@123", "robolectric", "0", "52"), context));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a view of the slide that holds a fragment of this class. */
    private static void tap(MattressSelectorActivity screen, Class<? extends Fragment> slide, int id) {
        // Only fragments the manager currently holds are searched, so the pager must already have
        // created that slide.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (slide.isInstance(f)) {
                f.getView().findViewById(id).performClick();
                // Runs the main-thread work the click posted, such as moving the pager, before the
                // next tap.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails here with the slide's name instead of later on a null view.
        throw new AssertionError(slide.getSimpleName() + " is not shown");
    }

    /**
     * Depth-first search of the view tree for the first ViewPager, returning null if there is
     * none; the tests use it to read which slide is current.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MattressSelectorActivity selector() throws Exception {
        MattressSelectorActivity screen = Robolectric.buildActivity(MattressSelectorActivity.class).setup().get();
        // The selector is ready once its loading dialog closes.
        Screens.await(() -> !screen.pd.isShowing());
        return screen;
    }

    /**
     * Opens the suggestion list from the given intent, then waits on the stub database instead of
     * the screen. It returns once kmc_usage counts 4 rows, so the usage record written when the
     * list opened is in place before a test reads it.
     */
    private SuggestedKMCList suggestions(Intent intent) throws Exception {
        SuggestedKMCList list = Robolectric.buildActivity(SuggestedKMCList.class, intent).setup().get();
        Screens.await(() -> {
            try {
                return server.db.value("SELECT COUNT(*) FROM kmc_usage").equals("4");
            } catch (Exception e) {
                // Wraps the checked database failure so it can leave the lambda.
                throw new IllegalStateException(e);
            }
        });
        return list;
    }

    /**
     * Builds a row view straight from the adapter, without laying out or scrolling the list, and
     * reads its name field.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.kmc_name)).getText().toString();
    }

    @Test
    public void answersLeadToTheMatchingCatalogueRowsAndTheUseIsReported() throws Exception {
        MattressSelectorActivity screen = selector();
        tap(screen, FirstKMCFragment.class, R.id.next_arrow);
        tap(screen, SecondKMCFragment.class, R.id.self);
        tap(screen, BmiKMCFragment.class, R.id.next_arrow);
        tap(screen, KmcSPFragment.class, R.id.bs);
        tap(screen, KmcPPFragment.class, R.id.no_pain);
        // After the pain answer the pager sits at index 5, the sixth slide, which asks for the
        // mattress type.
        assertEquals(5, pager(screen.getWindow().getDecorView()).getCurrentItem());
        tap(screen, KmcMattressTypeFragment.class, R.id.foam);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SuggestedKMCList.class.getName(), next.getComponent().getClassName());
        // Self, back sleeper, no pain and foam lead to firmness code 2.
        assertEquals(2, next.getIntExtra("fCode", 0));
        SuggestedKMCList list = suggestions(next);
        ListView kmcs = list.findViewById(R.id.kmc_list);
        assertEquals(1, kmcs.getAdapter().getCount());
        assertEquals("Classic Rest", name(kmcs, 0));

        // The newest row by id is the one this walk wrote.
        JSONObject use = server.db.rows("SELECT sleeper_pref, firmness, mattress_type, pain, mattress_user, territory,"
                + " login_id FROM kmc_usage ORDER BY id DESC LIMIT 1").getJSONObject(0);
        // The stub database returns its column labels in upper case, hence the keys.
        assertEquals("BS", use.getString("SLEEPER_PREF"));
        assertEquals("2", use.getString("FIRMNESS"));
        assertEquals("Foam", use.getString("MATTRESS_TYPE"));
        assertEquals("no_pain", use.getString("PAIN"));
        assertEquals("self", use.getString("MATTRESS_USER"));
        // Territory and login id come from the session that the login in startServer set up.
        assertEquals("Yelahanka", use.getString("TERRITORY"));
        assertEquals("4", use.getString("LOGIN_ID"));
    }

    @Test
    public void goingOnWithoutAnAnswerIsBlocked() throws Exception {
        MattressSelectorActivity screen = selector();
        tap(screen, FirstKMCFragment.class, R.id.next_arrow);
        // Each next arrow is pressed with no answer chosen.
        tap(screen, SecondKMCFragment.class, R.id.next_arrow);
        tap(screen, BmiKMCFragment.class, R.id.next_arrow);
        tap(screen, KmcSPFragment.class, R.id.next_arrow);
        tap(screen, KmcPPFragment.class, R.id.next_arrow);
        tap(screen, KmcMattressTypeFragment.class, R.id.next_arrow);

        // The last slide refuses to go on: it shows a toast and starts nothing.
        assertEquals("Please select the preferences", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Calling moveToNextSlide directly leaves the pager on the last slide and the activity
        // running.
        screen.moveToNextSlide();
        assertEquals(5, pager(screen.getWindow().getDecorView()).getCurrentItem());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backPainOffersTherapeuticMattresses() throws Exception {
        MattressSelectorActivity screen = selector();
        tap(screen, FirstKMCFragment.class, R.id.next_arrow);
        tap(screen, SecondKMCFragment.class, R.id.next_arrow);
        tap(screen, BmiKMCFragment.class, R.id.next_arrow);
        tap(screen, KmcSPFragment.class, R.id.bs);
        tap(screen, KmcPPFragment.class, R.id.bp);
        // Answering back pain makes images2 visible on the type slide.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.images2).getVisibility());
        tap(screen, KmcMattressTypeFragment.class, R.id.ortho);

        Intent next = shadowOf(screen).getNextStartedActivity();
        // The therapeutic choice travels as a string extra under the key therapaticType.
        assertEquals("ortho", next.getStringExtra("therapaticType"));
        ListView kmcs = suggestions(next).findViewById(R.id.kmc_list);
        assertEquals(1, kmcs.getAdapter().getCount());
        assertEquals("Ortho Care", name(kmcs, 0));
    }

    /**
     * Opens the BMI tool, clicks the weight picker's third child weightClicks times, picks the
     * sleeper spinner entry at position and submits. The caller reads the shown result and the
     * started intent.
     */
    private BMIToolActivity bmiTool(int weightClicks, int position) throws Exception {
        BMIToolActivity screen = Robolectric.buildActivity(BMIToolActivity.class).setup().get();
        Screens.await(() -> !screen.pd.isShowing());
        ViewGroup weight = screen.findViewById(R.id.weight_click_picker);
        for (int i = 0; i < weightClicks; i++) {
            weight.getChildAt(2).performClick();
        }
        ((Spinner) screen.findViewById(R.id.slp_spinn)).setSelection(position);
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void bmiGivesTheFirmnessAndItsSuggestions() throws Exception {
        BMIToolActivity screen = bmiTool(20, 2);
        // The BMI is shown with two decimals.
        assertEquals("32.65", ((TextView) screen.findViewById(R.id.bmi_val)).getText().toString());

        Intent next = shadowOf(screen).getNextStartedActivity();
        // These inputs give firmness code 3, and spinner position 2 gives sleeper BS.
        assertEquals(3, next.getIntExtra("fCode", 0));
        assertEquals("BS", next.getStringExtra("sp"));
        ListView kmcs = suggestions(next).findViewById(R.id.kmc_list);
        assertEquals(2, kmcs.getAdapter().getCount());
        assertEquals("Ortho Care", name(kmcs, 0));
        assertEquals("Coir Firm", name(kmcs, 1));
    }

    @Test
    public void noMatchFallsBackToTheSleepersSofterComfortableMattresses() throws Exception {
        // Sixty clicks with spinner position 1 give firmness code 4 and sleeper SS.
        BMIToolActivity screen = bmiTool(60, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("fCode", 0));
        assertEquals("SS", next.getStringExtra("sp"));

        ListView kmcs = suggestions(next).findViewById(R.id.kmc_list);
        // Three suggestions come back, in this fixed order.
        assertEquals(3, kmcs.getAdapter().getCount());
        assertEquals("Pocket Comfort", name(kmcs, 0));
        assertEquals("Hotel Luxe", name(kmcs, 1));
        assertEquals("Cloud Soft", name(kmcs, 2));
    }

    @Test
    public void orderingASpringRcOrFoamSuggestionOpensTheIndentFormOnItsProductAndMattress() throws Exception {
        // Item data for the indent form is loaded before any form is opened below.
        IndentTest.loadItems(context);
        // The tool is opened once and allowed to finish loading. The suggestion lists after it are
        // started from hand-built intents.
        BMIToolActivity loader = Robolectric.buildActivity(BMIToolActivity.class).setup().get();
        Screens.await(() -> !loader.pd.isShowing());
        // firmness, sleeper, the suggestion's place, its group, the product and mattress the form opens on
        Object[][] orders = {{3, "BS", 0, "RC", "Solid Coir", "Ortho Care"},
            {4, "SS", 0, "Spring", "Spring Bliss", "Pocket Comfort"}, {4, "SS", 2, "Foam", "Comfort Foam", "Cloud Soft"}};
        for (Object[] o : orders) {
            // Each list is opened straight from firmness and sleeper extras, skipping the slides
            // and the tool.
            Intent intent = new Intent(context, SuggestedKMCList.class).putExtra("fCode", (int) o[0]).putExtra("sp", (String) o[1]);
            SuggestedKMCList list = Robolectric.buildActivity(SuggestedKMCList.class, intent).setup().get();
            ListView kmcs = list.findViewById(R.id.kmc_list);
            // Clicks the order button on the row at the given position, built from the adapter.
            kmcs.getAdapter().getView((int) o[2], null, kmcs).findViewById(R.id.kmc_order).performClick();

            Intent order = shadowOf(list).getNextStartedActivity();
            assertEquals(Indent_Manual.class.getName(), order.getComponent().getClassName());
            // The row's group goes out as the product extra: RC, Spring or Foam here.
            assertEquals(o[3], order.getStringExtra("product"));
            Indent_Manual form = Robolectric.buildActivity(Indent_Manual.class, order).setup().get();
            // Lets the form's posted work run so its spinners hold their selections before they
            // are read.
            ShadowLooper.idleMainLooper();
            assertEquals(o[4], form.product.getSelectedItem());
            // Only the start is compared, because the variant text continues after the mattress
            // name.
            assertTrue(form.variant.getSelectedItem().toString().startsWith((String) o[5]));
        }
    }
}
