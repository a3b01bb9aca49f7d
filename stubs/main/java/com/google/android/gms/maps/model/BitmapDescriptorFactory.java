/*
 * Stand-in for Google Maps (play-services-maps): marker icons.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Records only the resource id or the bitmap and needs no initializing, unlike Google Maps, whose
 * factory must be initialized first.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }
}
