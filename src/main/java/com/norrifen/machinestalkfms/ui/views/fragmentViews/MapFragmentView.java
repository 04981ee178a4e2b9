/*
 * Callbacks for the map fragment: progress, data arrival and error messages.
 */
package com.norrifen.machinestalkfms.ui.views.fragmentViews;

public interface MapFragmentView {
    void showProgress();

    void onDataReceived();

    void hideProgress();

    void onFailure(String error);
}
