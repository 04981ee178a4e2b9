/*
 * Callbacks for the user profile side menu: progress, input checks, filling fields from a user,
 * navigating back and reporting failures.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

import com.norrifen.machinestalkfms.models.User;

public interface UserProfileSideMenuView {

    void showProgress();

    void hideProgress();

    void register();

    void validateInputs();

    void emptyFields();

    void setData(User user);

    void navigateToBack();

    void onFailure(String error);

}
