/*
 * Callbacks for the place marker list; PlaceMarkerListPresenter may call dataReceived twice per
 * load, first with cached rows and then with the server list, which can be null.
 */
package com.norrifen.machinestalkfms.ui.views.fragmentViews;

import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;

import java.util.List;

public interface PlaceMarkerListView {
    void showProgress();

    void hideProgress();

    void setList(String search);

    void dataReceived(List<PlaceMarkerEntity> placeMarkerList);

    void onFailure(String error);

}
