/*
 * Drives the Settings screen through Robolectric. Typing a server address and pressing update
 * either stores it in the "MyPrefs" preferences under Settings.GLOBALIP and finishes the activity,
 * or, when the field is empty, shows a toast and leaves both the preferences and the screen
 * untouched.
 */
package com.eltera.sipkurlon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the same private preferences file the screen writes, so the assertions see what the
     * update button saved.
     */
    private SharedPreferences prefs(Settings activity) {
        return activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void updateSavesTheAddressAndCloses() {
        Settings activity = Robolectric.buildActivity(Settings.class).setup().get();
        ((EditText) activity.findViewById(R.id.eText_settings)).setText("127.0.0.1:8080");
        ((Button) activity.findViewById(R.id.button_update)).performClick();

        assertEquals("127.0.0.1:8080", prefs(activity).getString(Settings.GLOBALIP, null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAddressIsRefused() {
        Settings activity = Robolectric.buildActivity(Settings.class).setup().get();
        ((EditText) activity.findViewById(R.id.eText_settings)).setText("");
        ((Button) activity.findViewById(R.id.button_update)).performClick();

        assertEquals("Enter ip", ShadowToast.getTextOfLatestToast());
        // contains is used rather than a null default, so even an empty string stored under the
        // key would fail the check.
        assertFalse(prefs(activity).contains(Settings.GLOBALIP));
        assertFalse(activity.isFinishing());
    }
}
