/*
 * Presenter for the reset-password screen that only keeps its view and loads the shared service
 * factory, with no request methods.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.ResetPasswordView;

public class ResetPasswordPresenter extends BasePresenter {

    private ResetPasswordView mResetPasswordView;

    public ResetPasswordPresenter(ResetPasswordView resetPasswordView) {
        mResetPasswordView = resetPasswordView;
        initializeServiceFactory();
    }
}
