package com.google.android.gms.location;

/*
 * Stand-in for Google Play services location and connection API, which need Play services on a
 * device: the client connects at once and location comes from the system LocationManager.
 */
public final class LocationRequest {

    public static final int PRIORITY_LOW_POWER = 104;

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
