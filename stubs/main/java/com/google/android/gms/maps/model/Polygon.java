/*
 * Stand-in for Google Maps (play-services-maps): a polygon the code put on the map.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: setVisible and the colour setters only change what the getters read back, where
 * Google Maps redraws the polygon on screen.
 */
public final class Polygon {

    private static int count;

    private final List<Polygon> map;
    private final String id = "pg" + count++;
    private final List<LatLng> points;
    private int fillColor;
    private int strokeColor;
    private final boolean clickable;
    private boolean visible = true;

    /** Made by the stand-in GoogleMap, which lists it in map. */
    public Polygon(PolygonOptions options, List<Polygon> map) {
        this.map = map;
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        clickable = options.clickable;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.remove(this);
    }
}
