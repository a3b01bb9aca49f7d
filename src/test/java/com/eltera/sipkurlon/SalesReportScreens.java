package com.eltera.sipkurlon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltera.stub.WebService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the sales report tests share: the server, the login's prefs, a screen's texts. */
final class SalesReportScreens {

    private SalesReportScreens() {
    }

    /** Starts the server and stores what login keeps for the role (type, ASO, region, territory). */
    static WebService login(String empType, String aso, String region, String territory) throws Exception {
        WebService server = WebService.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString(Settings.GLOBALIP, server.address()).putString("empType", empType).putString("asocode", aso)
                .putString("regioncode", region).putString("territory", territory).commit();
        return server;
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of every TextView under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the table row whose first cell reads first. */
    static void tapRow(View table, String first) {
        View cell = find(table, first);
        ((View) cell.getParent()).performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** A month as the screens show it, e.g. "DEC-2026". */
    static String month(LocalDate day) {
        return day.getMonth().name().substring(0, 3) + "-" + day.getYear();
    }

    /** The month-to-date share of a month's target, as the server gives it for the current month. */
    static String mtd(double target) {
        LocalDate today = LocalDate.now();
        return String.format(Locale.ROOT, "%.2f", target * today.getDayOfMonth() / today.lengthOfMonth());
    }
}
