package com.pelmelin.videodownloader.hdvideo.free.instastory.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in Instagram session: the whole cookie string of the sign-in page
 * ("sessionid=…; ds_user_id=…"), kept in SharedPreferences across restarts.
 */
public class CookieStore {
    private final SharedPreferences preferences;

    public CookieStore(Context context) {
        preferences = context.getSharedPreferences("insta_story_cookie", Context.MODE_PRIVATE);
    }

    public String getCookie() {
        return preferences.getString("cookie", "");
    }

    public void setCookie(String cookie) {
        preferences.edit().putString("cookie", cookie).apply();
    }

    /** True when the stored cookie holds a session. */
    public boolean isValid() {
        return hasSession(getCookie());
    }

    /** True when a cookie string holds both sessionid and ds_user_id. */
    public static boolean hasSession(String cookie) {
        return value(cookie, "sessionid") != null && value(cookie, "ds_user_id") != null;
    }

    /** The value of one cookie of a cookie string, null when absent or empty. */
    public static String value(String cookie, String name) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) {
                return kv[1];
            }
        }
        return null;
    }
}
