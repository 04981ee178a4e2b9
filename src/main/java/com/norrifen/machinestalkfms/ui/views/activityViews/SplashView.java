/*
 * Callbacks for the splash screen, limited to showing and hiding progress.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

public interface SplashView {
    void showProgress();

    void hideProgress();
}
