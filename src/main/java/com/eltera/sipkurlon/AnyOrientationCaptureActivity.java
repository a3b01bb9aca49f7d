package com.eltera.sipkurlon;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Subclasses the journeyapps barcode CaptureActivity and changes nothing, giving it its own
 * activity class.
 */
public class AnyOrientationCaptureActivity extends CaptureActivity{}
