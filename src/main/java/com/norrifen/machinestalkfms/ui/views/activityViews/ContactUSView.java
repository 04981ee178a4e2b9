/*
 * Callbacks for the contact screen: progress, navigation to contacts, invalid credentials and
 * errors.
 */
package com.norrifen.machinestalkfms.ui.views.activityViews;

public interface ContactUSView {
    void showProgress();

    void hideProgress();

    void navigateToContacts();

    void onCredentialsInvalid();

    void onFailure(String error);

}
