/*
 * Presenter for the main screen whose one action starts another BaseActivity subclass through an
 * explicit Intent from the stored activity.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import android.app.Activity;
import android.content.Intent;

import com.norrifen.machinestalkfms.ui.activities.BaseActivity;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.MainView;

public class MainPresenter extends BasePresenter {

    private MainView mMainView;
    private final Activity mActivity;

    public MainPresenter(MainView mainView, Activity activity) {
        mMainView = mainView;
        mActivity = activity;
        initializeServiceFactory();
    }

    public void switchActivity(Class<? extends BaseActivity> activity) {
        // The current activity is not finished, so it stays below the new one on the back stack;
        // the target has to be declared in the manifest, or startActivity throws.
        Intent intent = new Intent(mActivity, activity);
        mActivity.startActivity(intent);
    }
}
