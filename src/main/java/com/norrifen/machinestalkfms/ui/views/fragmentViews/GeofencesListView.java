/*
 * Callbacks for the geofence list fragment: progress, filtering by a search string, receiving
 * geofences, and error messages.
 */
package com.norrifen.machinestalkfms.ui.views.fragmentViews;

import com.norrifen.machinestalkfms.models.GeofenceEntity;

import java.util.List;

public interface GeofencesListView {
    void showProgress();

    void hideProgress();

    void setList(String search);

    void dataReceived(List<GeofenceEntity> geofenceEntities);

    void onFailure(String error);

}
