/*
 * Callbacks for the sign-up screen covering progress, input validation results (empty fields,
 * invalid email or password, mismatched confirmation), navigation and failures.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

public interface SignUpView {

    void showProgress();

    void hideProgress();

    void register();

    void validateInputs();

    void emptyFields();

    void navigateToMain();

    void invalidEmail();

    void invalidPassword();

    void errorConfirmationPassword();

    void setUsernameError();

    void setPasswordError();

    void onFailure(String error);

}
