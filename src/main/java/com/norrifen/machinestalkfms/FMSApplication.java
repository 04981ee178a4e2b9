/*
 * Keeps process-wide state: the signed-in user, the language setting and a lazily created
 * ServiceFactory. The user is cached in memory and also saved as JSON in FMSAppPreference under
 * BaseConstant.KEY_USER. getInstance returns the object stored in onCreate, so it is null until
 * the framework has created the application. getAccessToken builds the Authorization value from
 * the current user, and deleteDataBase clears the tables and the saved user together.
 */
package com.norrifen.machinestalkfms;

import android.app.Application;

import com.norrifen.machinestalkfms.constant.BaseConstant;
import com.norrifen.machinestalkfms.database.AppDatabase;
import com.norrifen.machinestalkfms.models.User;
import com.norrifen.machinestalkfms.network.ServiceFactory;
import com.norrifen.machinestalkfms.util.JsonUtility;
import com.norrifen.machinestalkfms.util.StringUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Holds the signed-in user, the app language and the one ServiceFactory.
 */
public class FMSApplication extends Application {

    private static final String KEY_LANGUAGE = "language";

    private static FMSApplication mInstance;
    private ServiceFactory mServiceFactory;
    private User mUser;

    public static FMSApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public synchronized ServiceFactory getServiceFactory() {
        // Synchronized so two threads asking at the same time still share one factory.
        if (mServiceFactory == null) {
            mServiceFactory = new ServiceFactory();
        }
        return mServiceFactory;
    }

    /**
     * The user is kept in preferences as User.getJson and restored from it on first use. Named
     * getCurrentUser because Context.getUser() already exists and returns a UserHandle.
     */
    public User getCurrentUser() {
        // An empty or missing stored string leaves mUser null, so every call reads the preference
        // again until a user is saved.
        if (mUser == null) {
            String json = FMSAppPreference.getInstance(this).getString(BaseConstant.KEY_USER, "");
            if (!StringUtil.isEmptyOrNull(json)) {
                User user = new User();
                user.loadJson(JsonUtility.parse(json));
                mUser = user;
            }
        }
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
        // A null user is saved as the empty string, which getCurrentUser reads as signed out.
        FMSAppPreference.getInstance(this).putString(BaseConstant.KEY_USER, user == null ? "" : user.getJson());
    }

    public String getAccessToken() {
        User user = getCurrentUser();
        if (user == null || StringUtil.isEmptyOrNull(user.getAccessToken())) {
            return null;
        }
        // For example, a token abc gives "Bearer abc"; null comes back when there is no user or
        // the token is empty.
        return "Bearer " + user.getAccessToken();
    }

    public String getLanguage() {
        return FMSAppPreference.getInstance(this).getString(KEY_LANGUAGE, BaseConstant.LANGUAGE_LITERAL_ENGLISH);
    }

    public void setLanguage(String language) {
        FMSAppPreference.getInstance(this).putString(KEY_LANGUAGE, language);
    }

    public void deleteDataBase() {
        AppDatabase.getInstance(this).deleteAllTables();
        setUser(null);
    }
}
