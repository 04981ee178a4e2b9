package com.google.android.gms.location;

import android.location.Location;

/*
 * Stand-in for Google Play services location and connection API, which need Play services on a
 * device: the client connects at once and location comes from the system LocationManager.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
