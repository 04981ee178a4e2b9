package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/*
 * Stand-in for Google Maps (Play services), which cannot run off a device: it keeps what the app
 * draws so that it can be read back, and hands taps to the listeners the app registered.
 */
public final class CameraUpdate {

    /** Computes the camera from the current one and the map's size in pixels. */
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
