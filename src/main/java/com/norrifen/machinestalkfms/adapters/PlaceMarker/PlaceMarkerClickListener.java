/*
 * Callback contract that place-marker rows use to report clicks and long clicks by adapter
 * position.
 */
package com.norrifen.machinestalkfms.adapters.PlaceMarker;

import android.view.View;

public interface PlaceMarkerClickListener {
    void onPlaceMarksItemClick(View view, int position);

    boolean onPlaceMarksItemLongClick(View view, int position);
}
