package com.eltera.sipkurlon;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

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
}
