/*
 * Presenter for sign-up that relays validation outcomes to SignUpView, one view callback per
 * method: passwordNotConfirmed maps to errorConfirmationPassword and fieldsEmpty to emptyFields.
 * It loads the service factory but sends no requests.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.SignUpView;

public class SignUpPresenter extends BasePresenter {

    private SignUpView mSignUpView;

    public SignUpPresenter(SignUpView signUpView) {
        mSignUpView = signUpView;
        initializeServiceFactory();
    }

    public void invalidEmail() {
        mSignUpView.invalidEmail();
    }

    public void invalidPassword() {
        mSignUpView.invalidPassword();
    }

    public void passwordNotConfirmed() {
        mSignUpView.errorConfirmationPassword();
    }

    public void fieldsEmpty() {
        mSignUpView.emptyFields();
    }
}
