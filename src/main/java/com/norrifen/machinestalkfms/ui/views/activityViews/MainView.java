/*
 * Callbacks for the main screen: progress, data arrival and error messages.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

public interface MainView {
    void showProgress();

    void hideProgress();

    void onDataReceived();

    void onFailure(String error);
}
