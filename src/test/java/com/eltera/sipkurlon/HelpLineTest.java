/*
 * Opens the help line screen and checks that its call button dials the number the screen displays.
 * The displayed text must equal the string resource, and the dial intent must carry that number as
 * a tel: URI with spaces removed.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpLineTest {

    @Test
    public void helpLineDialsTheNumberItShows() {
        HelpLine screen = Robolectric.buildActivity(HelpLine.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpLine.class).putExtra("Page", "2")).setup().get();
        String number = ((TextView) screen.findViewById(R.id.helpline_number)).getText().toString();
        assertEquals(screen.getString(R.string.helpline_number), number);

        // ACTION_DIAL only opens the dialer with the number filled in. Spaces are stripped, so a
        // shown "12 34" must arrive as "tel:1234".
        screen.findViewById(R.id.helpline_call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number.replace(" ", ""), dial.getDataString());
    }
}
