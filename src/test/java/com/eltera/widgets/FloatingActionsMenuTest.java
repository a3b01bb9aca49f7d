/*
 * Checks under Robolectric that a FloatingActionsMenu keeps an added button's row hidden until the
 * menu's last child is clicked, shows it after that click, and hides it again on collapse. It also
 * checks that the update listener hears of each change exactly once, even when collapse is called
 * twice in a row.
 */
package com.eltera.widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.eltera.widgets.FloatingActionButton.FloatingActionButton;
import com.eltera.widgets.FloatingActionButton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu that the dashboards' overlay follows: "+" opens it, collapse closes it, each once. */
@RunWith(RobolectricTestRunner.class)
public class FloatingActionsMenuTest {

    @Test
    public void plusButtonExpandsAndCollapseHidesTheActions() {
        FloatingActionsMenu menu = new FloatingActionsMenu(RuntimeEnvironment.getApplication(), null);
        final List<String> events = new ArrayList<String>();
        menu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                events.add("expanded");
            }

            @Override
            public void onMenuCollapsed() {
                events.add("collapsed");
            }
        });
        FloatingActionButton indent = new FloatingActionButton(RuntimeEnvironment.getApplication());
        indent.setTitle("Today's Indent Report");
        menu.addButton(indent);
        // addButton puts the button inside a wrapping row, so visibility is asserted on that
        // parent view rather than on the button itself.
        View row = (View) indent.getParent();
        assertEquals(View.GONE, row.getVisibility());

        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertEquals(View.VISIBLE, row.getVisibility());

        menu.collapse();
        // The second collapse hits a menu that is already collapsed; it must not fire
        // onMenuCollapsed again, or the event list below would end with two "collapsed" entries.
        menu.collapse();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(List.of("expanded", "collapsed"), events);
    }
}
