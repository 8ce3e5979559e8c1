package com.pelmelin.videodownloader.hdvideo.free.instastory;

import android.app.Application;

import com.pelmelin.videodownloader.hdvideo.free.instastory.data.local.CookieStore;

/**
 * The application class; activities reach it through getInstance().
 */
public class InstaStoryApplication extends Application {
    /** Google's sample AdMob app and interstitial ids, which StoryMainActivity hands to the ads SDK. */
    public static String admob_id = "ca-app-pub-3940256099942544~3347511713";
    public static String insta_story = "ca-app-pub-3940256099942544/1033173712";
    /** The subfolder of the download folder that saved stories go into and the Saved tab lists. */
    public static final String SAVED_FOLDER = "InstaStories";
    private static InstaStoryApplication instance;
    private CookieStore cookieManager;

    public static InstaStoryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        cookieManager = new CookieStore(this);
    }

    /** The stored Instagram session cookie. */
    public CookieStore getCookieManager() {
        return cookieManager;
    }
}
