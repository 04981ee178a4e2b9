/*
 * Callbacks for the asset list fragment: progress, filtering by a search string, receiving assets
 * and error messages.
 */
package com.norrifen.machinestalkfms.ui.views.fragmentViews;

import com.norrifen.machinestalkfms.models.AssetEntity;

import java.util.List;

public interface AssetsListView {
    void showProgress();

    void hideProgress();

    void setList(String search);

    void dataReceived(List<AssetEntity> assetList);

    void onFailure(String error);

}
