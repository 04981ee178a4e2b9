/*
 * Holds one PlaceMarkerItemView for the RecyclerView and registers itself as that view's click and
 * long-click handler. Clicks are forwarded to the PlaceMarkerClickListener with the holder's
 * current adapter position. The MultiSelector goes to the SwappingHolder base class.
 */
package com.norrifen.machinestalkfms.adapters.PlaceMarker;

import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public class PlaceMarkerViewHolder extends SwappingHolder implements View.OnClickListener, View.OnLongClickListener {

    PlaceMarkerItemView mPlaceMarkerItemView;
    PlaceMarkerClickListener mPlaceMarkerClickListener;
    MultiSelector multiSelector;

    public PlaceMarkerViewHolder(final View itemView, PlaceMarkerClickListener _placeMarkerClickListener,
                                 MultiSelector _multiSelector) {
        // The MultiSelector is handed to the SwappingHolder base, which ties this holder to that
        // shared selector.
        super(itemView, _multiSelector);
        // The cast requires every view passed in to be a PlaceMarkerItemView, which
        // PlaceMarkerListAdapter.onCreateViewHolder provides.
        mPlaceMarkerItemView = (PlaceMarkerItemView) itemView;
        mPlaceMarkerClickListener = _placeMarkerClickListener;
        multiSelector = _multiSelector;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        if (mPlaceMarkerClickListener != null) {
            // getAdapterPosition reflects the adapter's current list, so the position refers to
            // the filtered list. It can be RecyclerView.NO_POSITION (-1) while an update is
            // pending.
            mPlaceMarkerClickListener.onPlaceMarksItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long click unconsumed, and the listener's long-click callback
        // is not called from here.
        return false;
    }
}
