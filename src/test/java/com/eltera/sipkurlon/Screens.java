package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.robolectric.android.util.concurrent.PausedExecutorService;

/** Lets a screen's AsyncTask finish: runs the main looper until the condition holds (10 s at most). */
final class Screens {

    private Screens() {
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not finish its work in time");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the background tasks held in this executor, and what their results start, until none is left. */
    static void settle(PausedExecutorService background) {
        do {
            shadowOf(getMainLooper()).idle();
        } while (background.runAll() > 0);
    }
}
