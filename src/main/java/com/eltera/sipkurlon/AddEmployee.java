/*
 * Shows the add-employee layout and starts Crashlytics through Fabric; onCreate binds no views and
 * attaches no handlers.
 */
package com.eltera.sipkurlon;

import android.app.Activity;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import smtchahal.materialspinner.MaterialSpinner;

public class AddEmployee extends Activity {
    MaterialSpinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        Fabric.with(this, new Crashlytics());
    }
}
