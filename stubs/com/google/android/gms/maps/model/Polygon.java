package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for Google Maps (Play services), which cannot run off a device: it keeps what the app
 * draws so that it can be read back, and hands taps to the listeners the app registered.
 */
public final class Polygon {

    private final List<LatLng> points;
    private boolean clickable;

    public Polygon(PolygonOptions options) {
        points = new ArrayList<>(options.points);
        clickable = options.clickable;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }
}
