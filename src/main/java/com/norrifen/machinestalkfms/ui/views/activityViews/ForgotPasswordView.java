/*
 * Callbacks for the forgot-password screen: progress, field errors, navigation to password reset
 * with a user, completion and failure messages.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

import com.norrifen.machinestalkfms.models.User;

public interface ForgotPasswordView {
    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void navigateToResetPassword(User user);

    void onFailure(String error);

    void onForgotPassword();

}
