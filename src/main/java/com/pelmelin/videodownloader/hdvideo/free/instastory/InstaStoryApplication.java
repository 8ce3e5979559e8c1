package com.pelmelin.videodownloader.hdvideo.free.instastory;

import android.app.Application;

/**
 * The application class; activities reach it through getInstance().
 */
public class InstaStoryApplication extends Application {
    private static InstaStoryApplication instance;

    public static InstaStoryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
