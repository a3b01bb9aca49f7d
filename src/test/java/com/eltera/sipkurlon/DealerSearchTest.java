/*
 * Checks the dealer suggestion filter against dealers stored in the local database. The filter
 * runs asynchronously, so `offered` waits for its completion callback before reading what the
 * adapter holds. Mode 0 lists only matching dealers, and mode 1 puts "All-Dealer" first.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;

import android.widget.Filter;

import com.eltera.data.Dealername;
import com.eltera.db.Dbase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DealerSearchTest {

    private static Dealername dealer(String id, String name, String code) {
        return new Dealername(id, name, code);
    }

    private static ArrayList<String> offered(DealerSearch adapter, String typed) throws Exception {
        final boolean[] done = {false};
        // The listener only raises a flag; the adapter's list is read after the wait, once the
        // filter has published its results.
        adapter.getFilter().filter(typed, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        Screens.await(() -> done[0]);
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void typingPartOfANameOffersTheMatchingDealersOnly() throws Exception {
        Dbase db = new Dbase(RuntimeEnvironment.getApplication());
        db.addDealer(new ArrayList<Dealername>(Arrays.asList(
                dealer("101", "Sri Balaji Furnishings", "C100101"),
                dealer("102", "Comfort Home Store", "C100102"),
                dealer("104", "Marina Mattress House", "C100201"))));

        // "fort" matches inside "Comfort", so only that dealer is offered. Each item is shown as
        // code, hyphen, name.
        assertEquals(Arrays.asList("C100102-Comfort Home Store"),
                offered(new DealerSearch(RuntimeEnvironment.getApplication(), 0), "fort"));
        // "C1001" is a prefix of C100101 and C100102 but not of C100201, so Marina is left out
        // while mode 1 still leads with "All-Dealer".
        assertEquals(Arrays.asList("All-Dealer", "C100101-Sri Balaji Furnishings", "C100102-Comfort Home Store"),
                offered(new DealerSearch(RuntimeEnvironment.getApplication(), 1), "C1001"));
        // Mode 0 adds nothing of its own, so a name that matches no dealer leaves the list empty.
        assertEquals(Arrays.asList(), offered(new DealerSearch(RuntimeEnvironment.getApplication(), 0), "Zeta"));
    }
}
