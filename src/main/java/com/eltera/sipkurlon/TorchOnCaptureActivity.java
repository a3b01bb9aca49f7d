package com.eltera.sipkurlon;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The scanner Warranty_Registration opens. It behaves as the library CaptureActivity, whose
 * volume keys turn the torch on (up) and off (down); only the class name differs.
 */
public class TorchOnCaptureActivity extends CaptureActivity{}
