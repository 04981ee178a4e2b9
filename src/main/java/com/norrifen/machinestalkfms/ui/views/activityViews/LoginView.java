/*
 * Callbacks for the login screen: progress, username and password errors, navigation home with the
 * user, failures, rejected credentials.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

import com.norrifen.machinestalkfms.models.User;

public interface LoginView {
    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setPasswordError();

    void navigateToHome(User user);

    void onFailure(String error);

    void onCredentialsInvalid();
}
