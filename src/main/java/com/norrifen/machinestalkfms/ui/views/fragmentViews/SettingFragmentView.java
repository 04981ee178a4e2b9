/*
 * Callbacks for the settings fragment: progress display and error messages.
 */
package com.norrifen.machinestalkfms.ui.views.fragmentViews;

public interface SettingFragmentView {
    void showProgress();

    void hideProgress();

    void onFailure(String error);

}
