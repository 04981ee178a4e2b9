package com.norrifen.machinestalkfms.ui.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norrifen.machinestalkfms.FMSAppPreference;
import com.norrifen.machinestalkfms.FMSApplication;
import com.norrifen.machinestalkfms.FirebaseService.NotificationEntity;
import com.norrifen.machinestalkfms.R;
import com.norrifen.machinestalkfms.body.DeviceTokenBody;
import com.norrifen.machinestalkfms.body.LogoutBody;
import com.norrifen.machinestalkfms.body.RefreshTokenForm;
import com.norrifen.machinestalkfms.components.GenericButton;
import com.norrifen.machinestalkfms.models.User;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.network.ServiceProtocol;
import com.norrifen.machinestalkfms.network.responses.StringResponse;
import com.norrifen.machinestalkfms.util.MTContextWrapper;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * BaseActivity is super class for all its child activities
 * BaseActivity inner class {@link BaseActivity#notificationPushReceiver} to receive pushed notification in-app
 * BaseActivity use local broad cast to receive the notification
 * BaseActivity can create AlertDialog which retrieve the pushed notification data
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int MAP_MENU_INDEX = 0;
    public static final int ASSETS_MENU_INDEX = 1;
    public static final int GEO_FENCES_MENU_INDEX = 2;
    public static final int PLACE_MARKS_MENU_INDEX = 3;
    public static final int NOTIFICATIONS_MENU_INDEX = 4;
    public static final int SETTINGS_MENU_INDEX = 5;
    public static final int LOGOUT_MENU_INDEX = 6;
    /**
     * Holds the calls that failed on an expired access token, each with its callback, until a
     * refresh succeeds. Keyed by Call, so adding the same call again replaces its callback.
     */
    private HashMap<Call, retrofit2.Callback> mListCallback = new HashMap<>();

    protected Toolbar mToolbar;//protected because it will be used in subclasses
    protected View mProgressView;//protected because it will be used in subclasses

    /**
     * notificationPushReceiver broadcast to receive the pushed notification
     * notificationData is retrieved from broadcast Intent
     * call showNotificationDialog to show that notification data on Alert Dialog
     */
    private BroadcastReceiver notificationPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.i("notification BaseActivity onReceive:");
            // Intents with no "NotificationData" extra are logged and ignored. A null parcelable
            // is dropped without a dialog.
            if (intent != null && intent.hasExtra("NotificationData")) {
                NotificationEntity notificationData = intent.getParcelableExtra("NotificationData");
                if (notificationData != null) {
                    showNotificationDialog(notificationData);
                }
            } else {
                Logger.i("notification in foreground BroadcastReceiver intent null");
            }
        }
    };

    /**
     * onCreate inflates the activity view from {@link #getView()}
     * getView method implemented in all the subclasses and gives the view of that subclass
     * then (check language of the app) cause the app support Arabic or English
     * also call (initResolver(getIntent) to retrieve the data from any intents also (initView() to initialize the views
     * prepareActionBar to prepare the toolbar of any subclass) initEvent to set up events
     * also setup the receiver to receive the notification if there is
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run first so the subclass can find its views in initView.
        // initResolver runs before initView so intent data is ready, and prepareActionBar runs
        // after initView because it uses the mToolbar that initView sets.
        super.onCreate(savedInstanceState);
        setContentView(getView());
        checkLanguage();
        initResolver(getIntent());
        initView();
        prepareActionBar();
        initEvent();
        // Registered for the whole life of the activity, not just while it is resumed, and
        // unregistered only in onDestroy. The action "Notification" and the extra key
        // "NotificationData" must match what the sender broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationPushReceiver,
                new IntentFilter("Notification"));
    }

    /**
     * attach BaseContext to the wrapper Context which wrap the context to be readable by any Locale have support Arabic
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app language before super sees it, so every
        // resource lookup in this activity resolves in that locale.
        super.attachBaseContext(MTContextWrapper.wrap(newBase, FMSApplication.getInstance().getLanguage()));
        MultiDex.install(this);
    }

    /**
     * when any activity needs to use a special action bar from activity layout file (toolbar)
     */
    public void prepareActionBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // This only takes effect when a toolbar was set. With a null mToolbar and no action
            // bar from the theme, nothing is changed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

    }

    /**
     * inflate subclass layout
     *
     * @return int id of layout
     */
    public abstract int getView();

    /**
     * initialize ui view by findViewById and initialize presenter
     */
    public abstract void initView();

    /**
     * initialize event by add setOnClickListener and retrieve data from presenter to update view
     */
    public abstract void initEvent();

    /**
     * reserved method to initialize data by receive it from activity intent , passing it to presenter used method then receive data from presenter
     *
     * @param intent intent passed from any fragments to another
     */
    public abstract void initResolver(Intent intent);

    /**
     * show AlertDialog with notification data fetched from {@link BaseActivity#notificationPushReceiver} Broadcast
     *
     * @param notificationEntity notification entity which have receiver data from firebase
     */
    public void showNotificationDialog(NotificationEntity notificationEntity) {
        Logger.i("notification in foreground BroadcastReceiver showNotificationDialog ");
        // The receiver may call this from outside the main thread, so the dialog is built on the
        // UI thread. The isFinishing check avoids showing a dialog on a window that is being torn
        // down.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
                    builder.setTitle(notificationEntity.getTitle());
                    builder.setMessage(notificationEntity.getMessage());

                    builder.setPositiveButton(getResources().getString(R.string.general_ok),
                            (dialog, which) -> {
                                dialog.dismiss();
                            });

                    builder.show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * check language from fms application is arabic ,if yes change the orientation of window to be rtl
     */
    private void checkLanguage() {
        // Only the exact code "ar" gives right-to-left layout; any other language falls back to
        // left-to-right.
        if (FMSApplication.getInstance().getLanguage().equals("ar")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * show progress dialog
     */
    public void showBaseProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide progress dialog
     */
    public void hideBaseProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * show confirmation logout AlertDialog using customized layout which able to clear notification in the bar also log out user from his account
     */
    public void showConfirmationDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View layoutView = getLayoutInflater().inflate(R.layout.view_logout_dialog, null);
        dialogBuilder.setView(layoutView);

        final AlertDialog alertDialog = dialogBuilder.create();
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GenericButton okButton = layoutView.findViewById(R.id.view_logout_dialog_ok_button);
        GenericButton cancelButton = layoutView.findViewById(R.id.view_logout_dialog_cancel_button);

        //clear notification and navigate
        okButton.setOnClickListener(v -> {
            clearNotificationFromBar();
            // The logout request reads the current user's refresh token, so it is sent before
            // logoutUser clears the local session.
            logoutUserApi();
            logoutUser();
            alertDialog.dismiss();
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * clear notification from bar
     */
    public void clearNotificationFromBar() {
        //Clear all notifications
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nMgr != null) {
            nMgr.cancelAll();
        }
    }

    /**
     * finish this stack screen then logout the user to login screen
     */
    public void logoutUser() {
        Logger.i("logout user");
        // The 500 ms delay lets the dialog dismiss and the logout request be queued before the
        // database is deleted. The Handler posts to the looper of the calling thread.
        new Handler().postDelayed(() -> {
            finish();
            FMSApplication.getInstance().deleteDataBase();
            FMSAppPreference.getInstance(this).putBoolean("is_logged", false);
            // Starting LoginActivity with a cleared task removes every earlier screen, so back
            // cannot return into the logged-out session.
            switchActivity(LoginActivity.class);
        }, 500);
    }


    /**
     * switch from one activity to another
     *
     * @param targetActivity the class that want to switch to
     */
    public void switchActivity(Class<? extends BaseActivity> targetActivity) {
        Intent intent = new Intent(this, targetActivity);
        // CLEAR_TASK only works together with NEW_TASK; the pair replaces the whole back stack
        // with targetActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void addServiceCallBackToMap(Call call, retrofit2.Callback callback) {
        Logger.i("add service call back to map");
        mListCallback.put(call, callback);
    }

    public HashMap<Call, retrofit2.Callback> getServiceCallBackMap() {
        return mListCallback;
    }

    /**
     * call refresh token service to get new access token
     * refresh method for get new access token by authentication of the user to the server
     * any api that had 401 response from server will call this method and catch all the call that had access token expiration
     * add that calls to map to enqueue each time it calls again
     *
     * @param apiCall  api call that had access token expired
     * @param callback the callback of the api call
     */
    public void refreshToken(Call apiCall, retrofit2.Callback callback) {
        ServiceFactory serviceFactory = FMSApplication.getInstance().getServiceFactory();
        RefreshTokenForm refreshTokenForm = new RefreshTokenForm();
        refreshTokenForm.setRefreshToken(FMSApplication.getInstance().getCurrentUser().getRefreshToken());
        // The failed call is stored before the refresh is sent, so it is included in the replay
        // when the new token arrives.
        addServiceCallBackToMap(apiCall, callback);
        Call<User> refreshTokenCall = serviceFactory.getUserService().refreshToken(refreshTokenForm);

        refreshTokenCall.enqueue(new retrofit2.Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    ServiceProtocol.getInstance().setRefreshInProgress(false);
                    Logger.i("refresh token success " + call.request().url());

                    User user = response.body();
                    //This to prevent if server response 200 with null body
                    if (user == null) {
                        // A 2xx response with no body returns here, leaving the stored calls
                        // neither replayed nor cleared.
                        return;
                    }

                    Logger.d("refresh token call success with new access token");

                    FMSApplication.getInstance().setUser(user);
                    //reset list call
                    for (Map.Entry<Call, retrofit2.Callback> entry : getServiceCallBackMap().entrySet()) {
                        Logger.i("set other call enqueue");
                        // A Retrofit Call can be executed only once, so each stored call is cloned
                        // before it is enqueued again.
                        Call callItem = entry.getKey().clone();
                        callItem.enqueue(entry.getValue());
                    }
                    // Cleared only after every stored call has been re-enqueued, so a later
                    // refresh does not replay them a second time.
                    mListCallback.clear();

                } else {
                    Logger.d("refresh token call failure with new access token");
                    ServiceProtocol.getInstance().setRefreshInProgress(false);
                    // A refused refresh or a network failure both end the session. The in-progress
                    // flag is reset first so later 401 responses are not held back.
                    logoutUser();
                }
            }


            @Override
            public void onFailure(Call<User> call, Throwable t) {
                ServiceProtocol.getInstance().setRefreshInProgress(false);
                logoutUser();
            }
        });
    }

    /**
     * check if app should remove last firebase device token or not
     * if current firebase device token not equal last saved firebase device token in Shared preference
     * compare firebase token with the last saved token
     *
     * @return boolean shouldRemove
     */
    private boolean shouldRemoveLastDeviceToken() {
        // The "refreshToken" preference holds the last Firebase device token saved by
        // updateDeviceToken. If it is empty, no token was registered before and there is nothing
        // to remove.
        if (FMSAppPreference.getInstance(this).getString("refreshToken", "").isEmpty()) {
            Logger.i("should remove last device token, empty preference token");
            return false;
        } else {
            return !TextUtils.equals(FirebaseInstanceId.getInstance().getToken(),
                    FMSAppPreference.getInstance(this).getString("refreshToken", ""));
        }
    }

    /**
     * call API to update device token
     */
    public void updateDeviceToken() {
        Logger.i("update device token");
        if (shouldRemoveLastDeviceToken()) {
            Logger.i("should remove last device token :" + shouldRemoveLastDeviceToken());
            removeDeviceToken();
        }

        DeviceTokenBody deviceTokenBody = new DeviceTokenBody();
        deviceTokenBody.setDeviceToken(FirebaseInstanceId.getInstance().getToken());
        deviceTokenBody.setOSType("android");

        Logger.i("update device token with token:" + FirebaseInstanceId.getInstance().getToken());
        //save token to preference to remove on logout
        FMSAppPreference.getInstance(this).putString("refreshToken", FirebaseInstanceId.getInstance().getToken());

        FMSApplication.getInstance().getServiceFactory().getUserService().registerDeviceToken(deviceTokenBody).enqueue(new retrofit2.Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                Logger.i("update device token response code :" + response.code());
                if (response.isSuccessful()) {
                    Logger.i("update device token success ");
                } else {
                    Logger.i("update device token failed ");
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                Logger.i("update device token failed ");
            }
        });
    }

    /**
     * call API to remove last device token
     */
    public void removeDeviceToken() {
        DeviceTokenBody deviceTokenBody = new DeviceTokenBody();
        deviceTokenBody.setDeviceToken(FMSAppPreference.getInstance(this).getString("refreshToken", ""));
        deviceTokenBody.setOSType("android");

        Logger.i("remove device token with token:" + FMSAppPreference.getInstance(this).getString("refreshToken", ""));

        FMSApplication.getInstance().getServiceFactory().getUserService().deleteDeviceToken(deviceTokenBody).enqueue(new retrofit2.Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                Logger.i("remove device token response code :" + response.code());
                if (response.isSuccessful()) {
                    Logger.i("remove device token success ");
                } else {
                    Logger.i("remove device token failed ");
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                Logger.i("remove device token failed ");
            }
        });
    }

    /**
     * call logout API
     * this API clear all token from the server
     */
    public void logoutUserApi() {
        Logger.i("logout user call api");
        LogoutBody logoutBody = new LogoutBody();
        logoutBody.setPushToken(FirebaseInstanceId.getInstance().getToken());
        logoutBody.setOsType("android");
        // getCurrentUser() must be non-null here; both the user id and the refresh token come from the
        // logged-in user.
        logoutBody.setUserId(FMSApplication.getInstance().getCurrentUser().getUniqueName());
        logoutBody.setToken(FMSApplication.getInstance().getCurrentUser().getRefreshToken());

        FMSApplication.getInstance().getServiceFactory().getUserService().logout(logoutBody).enqueue(new retrofit2.Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                Logger.i("logout user response code :" + response.code());
                if (response.isSuccessful()) {
                    Logger.i("logout user success ");
                } else {
                    Logger.i("logout user failed " + response.message());
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                Logger.i("logout user failed :" + t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationPushReceiver);
    }
}
