/*
 * Presenter for the splash screen that stores the SplashPresenter passed to its constructor and
 * loads the service factory.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;

public class SplashPresenter extends BasePresenter {
    private SplashPresenter mSplashPresenter;

    public SplashPresenter(SplashPresenter splashPresenter) {
        mSplashPresenter = splashPresenter;
        initializeServiceFactory();
    }
}
