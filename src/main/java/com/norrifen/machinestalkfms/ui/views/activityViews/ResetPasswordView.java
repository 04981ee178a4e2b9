/*
 * Callbacks for the reset-password screen: progress, field errors, navigation back to login with a
 * user, completion and failures.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

import com.norrifen.machinestalkfms.models.User;

public interface ResetPasswordView {
    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void navigateToLogin(User user);

    void onFailure(String error);

    void onResetPassword();
}
