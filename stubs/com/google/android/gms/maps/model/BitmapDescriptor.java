package com.google.android.gms.maps.model;

/*
 * Stand-in for Google Maps (Play services), which cannot run off a device: it keeps what the app
 * draws so that it can be read back, and hands taps to the listeners the app registered.
 */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable the icon was made from, or 0 for an icon made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
