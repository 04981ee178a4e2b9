/*
 * Presenter for the settings fragment that keeps the given view and prepares the inherited service
 * factory when constructed; it defines no requests of its own.
 */
package com.norrifen.machinestalkfms.ui.presenter.fragmentPresenter;

import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.fragmentViews.SettingFragmentView;

public class SettingFragmentPresenter extends BasePresenter {

    private SettingFragmentView settingFragmentView;

    public SettingFragmentPresenter(SettingFragmentView settingFragmentView) {
        this.settingFragmentView = settingFragmentView;
        initializeServiceFactory();
    }


}
