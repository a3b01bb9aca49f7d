package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

/**
 * Stand-in for the Crashlytics crash-reporting kit: a plain kit that records nothing.
 */
public class Crashlytics extends Fabric.Kit {
}
