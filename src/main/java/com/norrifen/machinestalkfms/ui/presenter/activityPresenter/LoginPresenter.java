/*
 * Checks the login input and signs the user in through the user service's RxJava call. The work
 * runs on the io scheduler and results come back on the main thread. The view gets showProgress on
 * subscribe, then either hideProgress with navigateToHome for the User, or hideProgress with
 * onFailure carrying a NetworkError message.
 */
package com.norrifen.machinestalkfms.ui.presenter.activityPresenter;

import android.app.Activity;

import com.norrifen.machinestalkfms.body.LoginBodyForm;
import com.norrifen.machinestalkfms.models.User;
import com.norrifen.machinestalkfms.network.NetworkError;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.ui.presenter.BasePresenter;
import com.norrifen.machinestalkfms.ui.views.activityViews.LoginView;
import com.norrifen.machinestalkfms.util.StringUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {

    private LoginView mLoginView;
    private Activity mActivity;

    public LoginPresenter(LoginView loginView, Activity activity) {
        mLoginView = loginView;
        mActivity = activity;
        initializeServiceFactory();
    }

    public void loginUser(String username, String password) {
        // A blank or null field stops here with onCredentialsInvalid, so neither a request nor the
        // progress indicator is started.
        if (StringUtil.isEmptyOrNull(username) || StringUtil.isEmptyOrNull(password)) {
            mLoginView.onCredentialsInvalid();
            return;
        }
        LoginBodyForm loginBodyForm = new LoginBodyForm();
        loginBodyForm.setUsername(username);
        loginBodyForm.setPassword(password);
        // only the username is logged, the form also holds the password
        Logger.i("LoginBodyForm :"+username);
        ((ServiceFactory) mServiceFactory)
                .getUserService()
                .loginUser(loginBodyForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Called on the thread that calls loginUser, since observeOn only moves
                        // onNext, onError and onComplete; progress shows before the request goes
                        // out.
                        mLoginView.showProgress();
                        Logger.i("onSubscribe");
                    }

                    @Override
                    public void onNext(User user) {
                        Logger.i("onNext");
                        mLoginView.hideProgress();
                        mLoginView.navigateToHome(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("login failed :"+e.getMessage());
                         // An auth failure only adds a log line; the view then gets the same
                         // hideProgress and onFailure as for any other error.
                         if (NetworkError.isAuthFailure(e)) {
                             Logger.i("onError isAuthFailure :" + e.getMessage());
                        }
                        mLoginView.hideProgress();
                        mLoginView.onFailure(new NetworkError(e).getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Logger.i("onComplete");
                    }
                });
    }
}
