/*
 * Presenter for the forgot-password screen that only keeps its view and loads the shared service
 * factory, with no request methods.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.ForgotPasswordView;

public class ForgotPasswordPresenter extends BasePresenter {
    private ForgotPasswordView mForgotPasswordView;

    public ForgotPasswordPresenter(ForgotPasswordView forgotPasswordView) {
        mForgotPasswordView = forgotPasswordView;
        initializeServiceFactory();
    }
}
