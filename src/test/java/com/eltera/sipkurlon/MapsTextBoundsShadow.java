package com.eltera.sipkurlon;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

/**
 * Robolectric's legacy graphics (the only kind on every host) measure no text bounds: the map
 * labels that HeatMap draws need a size. Bounds as wide as the measured text and a text size high.
 */
@Implements(Paint.class)
public class MapsTextBoundsShadow extends ShadowPaint {

    @RealObject
    private Paint paint;

    @Implementation
    protected void getTextBounds(String text, int start, int end, Rect bounds) {
        bounds.set(0, (int) -paint.getTextSize(), (int) Math.ceil(paint.measureText(text, start, end)) + 1,
                (int) Math.ceil(paint.getTextSize() / 4) + 1);
    }
}
