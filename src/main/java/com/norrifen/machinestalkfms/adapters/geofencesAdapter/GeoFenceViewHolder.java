/*
 * Wraps a GeoFenceItemView as a RecyclerView holder and makes it the row's click and long-click
 * handler. A tap passes the holder's current adapter position to the GeoFenceClickListener. The
 * MultiSelector is shared with the SwappingHolder base class.
 */
package com.norrifen.machinestalkfms.adapters.geofencesAdapter;

import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public class GeoFenceViewHolder extends SwappingHolder implements View.OnClickListener, View.OnLongClickListener {

    GeoFenceItemView mGeofenceItemView;
    GeoFenceClickListener mGeofenceClickListener;
    MultiSelector multiSelector;

    public GeoFenceViewHolder(final View itemView, GeoFenceClickListener _geofenceClickListener, MultiSelector _multiSelector) {
        super(itemView, _multiSelector);
        // The cast expects the row to be a GeoFenceItemView, which
        // GeofenceListAdapter.onCreateViewHolder supplies.
        mGeofenceItemView = (GeoFenceItemView) itemView;
        mGeofenceClickListener = _geofenceClickListener;
        multiSelector = _multiSelector;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        if (mGeofenceClickListener != null) {
            // The position comes from the adapter's current, possibly filtered, list. It may be
            // RecyclerView.NO_POSITION (-1) during a pending layout update.
            mGeofenceClickListener.onGeoFenceItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false does not consume the long click, and onGeoFenceItemLongClick is not
        // called from here.
        return false;
    }
}
