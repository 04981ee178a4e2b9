/*
 * Reacts to a new Firebase registration token by logging it and telling the rest of the app
 * through a local "refreshToken" broadcast that carries no token. Receivers must read the token
 * themselves.
 */
package com.norrifen.machinestalkfms.FirebaseService;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.norrifen.machinestalkfms.FMSApplication;
import com.orhanobut.logger.Logger;

public class FirebaseIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Logger.i("Refreshed token: " + refreshedToken);

        updateDeviceToken();

    }

    public void updateDeviceToken() {
        // The intent holds only the action, and the app-wide context is used so all receivers in
        // the process get it.
        Intent intent = new Intent("refreshToken");
        LocalBroadcastManager.getInstance(FMSApplication.getInstance()).sendBroadcast(intent);

    }

}
