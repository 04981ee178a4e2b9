/*
 * Wraps the app's one private SharedPreferences file with typed getters and setters for booleans,
 * strings and integers. Each put opens an editor and saves with apply, which writes to disk in the
 * background but updates memory at once, so a read right after a write already sees the new value.
 * A wrapper holds nothing but the preferences handle, so callers may create one per use.
 */
package com.norrifen.machinestalkfms;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session, kept in one SharedPreferences file.
 */
public class FMSAppPreference {

    private static final String PREFERENCE_NAME = "fms_preference";
    private final SharedPreferences mPreferences;

    private FMSAppPreference(Context context) {
        // Uses the application context so the wrapper never keeps a passed-in activity alive.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per file, so a new wrapper costs nothing.
     */
    public static FMSAppPreference getInstance(Context context) {
        return new FMSAppPreference(context);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void putInteger(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInteger(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }
}
