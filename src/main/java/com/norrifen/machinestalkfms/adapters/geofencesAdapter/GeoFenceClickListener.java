/*
 * Callback contract through which geofence rows report clicks and long clicks by position.
 */
package com.norrifen.machinestalkfms.adapters.geofencesAdapter;

import android.view.View;

public interface GeoFenceClickListener {
    void onGeoFenceItemClick(View view, int position);

    boolean onGeoFenceItemLongClick(View view, int position);
}
