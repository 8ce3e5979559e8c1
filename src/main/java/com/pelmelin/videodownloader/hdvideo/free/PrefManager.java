package com.pelmelin.videodownloader.hdvideo.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored strings: ad settings and the base address of each outside service.
 */
public class PrefManager {
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored string, "" where none is stored. */
    public String getString(String key) {
        return getString(key, "");
    }

    /** The stored string, or the fallback (a service's real address) where none is stored. */
    public String getString(String key, String fallback) {
        String value = preferences.getString(key, "");
        return value.isEmpty() ? fallback : value;
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
