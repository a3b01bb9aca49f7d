package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-reporting SDK, which no registry here serves: it takes the kits it
 * is handed and records nothing.
 */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }

    /** What a reporting kit is to Fabric. */
    public abstract static class Kit {
    }
}
