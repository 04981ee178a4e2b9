/*
 * Callbacks a presenter uses to drive the asset history screen: progress display, direction and
 * snap-to-road requests, trip drawing, and error reporting.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

import com.google.android.gms.maps.model.LatLng;
import com.norrifen.machinestalkfms.models.TripEntity;

import java.util.List;

public interface AssetHistoryView {
    void showProgress();

    void hideProgress();

    void getDirection(String jsonURL, boolean present);

    void getSnapToRoadPoints(List<LatLng> latLngs);

    void drawTrip(List<TripEntity> trips);

    void onFailure(String error);
}
