/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services on a device and
 * whose served versions don't compile with this code: called members only.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
