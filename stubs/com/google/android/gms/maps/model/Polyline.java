package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for Google Maps (Play services), which cannot run off a device: it keeps what the app
 * draws so that it can be read back, and hands taps to the listeners the app registered.
 */
public final class Polyline {

    /** Takes the line off the map that drew it. */
    public interface Host {
        void remove(Polyline polyline);
    }

    private final Host host;
    private final List<LatLng> points;

    public Polyline(Host host, PolylineOptions options) {
        this.host = host;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        host.remove(this);
    }
}
