/*
 * Stores and reads boolean settings in the app's default SharedPreferences, reachable through one
 * lazily created shared instance or through a directly constructed one.
 */
package com.calnotec.fcm.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TinyDB {
    private SharedPreferences preferences;
    private String lastImagePath;
    private static TinyDB instance;

    public TinyDB(Context appContext) {
        this.lastImagePath = "";
        this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Only the first call's context is used to create the instance; later calls return that same
     * object and ignore their argument.
     */
    public static TinyDB getInstance(Context appContext) {
        if (instance != null) {
            return instance;
        } else {
            instance = new TinyDB(appContext);
            return instance;
        }
    }

    public boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return this.preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {

        // A null key fails here with NullPointerException before any editor is opened; apply()
        // then writes the change asynchronously.
        this.checkForNullKey(key);
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public void checkForNullKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }
}
