package com.google.android.gms.maps;

/*
 * Stand-in for Google Maps (Play services), which cannot run off a device: it keeps what the app
 * draws so that it can be read back, and hands taps to the listeners the app registered.
 */
public final class UiSettings {

    /** The stand-in draws no built-in controls, so these settings change nothing. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
