/*
 * Callbacks for live tracking: progress display, delivery of an asset's position, and error
 * messages.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

import com.norrifen.machinestalkfms.models.AssetEntity;

public interface LiveTrackingView {
    void showProgress();

    void hideProgress();

    void getPosition(AssetEntity assetEntity);

    void onFailure(String error);
}
