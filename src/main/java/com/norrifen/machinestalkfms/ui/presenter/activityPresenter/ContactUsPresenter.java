/*
 * Presenter for the contact screen that keeps its ContactUSView and loads the service factory; it
 * defines no request methods.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import android.app.Activity;

import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.ContactUSView;

public class ContactUsPresenter extends BasePresenter {
    private ContactUSView mContactUSView;

    public ContactUsPresenter(ContactUSView contactUSView, Activity mActivity) {
        mContactUSView = contactUSView;
        initializeServiceFactory();
    }
}
