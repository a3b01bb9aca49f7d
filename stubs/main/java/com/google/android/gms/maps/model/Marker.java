/*
 * Stand-in for Google Maps (play-services-maps): a marker the code put on the map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Draws nothing: showInfoWindow and hideInfoWindow only flip the flag that isInfoWindowShown
 * reads, where Google Maps opens or closes the window on screen.
 */
public final class Marker {

    private static int count;

    private final List<Marker> map;
    private final String id = "m" + count++;
    private LatLng position;
    private final String title;
    private String snippet;
    private final BitmapDescriptor icon;
    private boolean visible = true;
    private boolean infoWindowShown;

    /** Made by the stand-in GoogleMap, which lists it in map. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        map.remove(this);
    }
}
