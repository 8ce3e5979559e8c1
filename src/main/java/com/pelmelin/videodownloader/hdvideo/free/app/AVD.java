/*
 * Holds one app-wide instance of the channel list, created when the class loads. getDmChannels
 * returns null until setDmChannels stores the caller's list itself.
 */
package com.pelmelin.videodownloader.hdvideo.free.app;

import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.DmChannel;

import java.util.LinkedList;

/** App-wide cache: the Dailymotion channels, once VideosActivity has fetched them. */
public class AVD {
    private static final AVD INSTANCE = new AVD();
    private LinkedList<DmChannel> mDmChannels;

    public static AVD getINSTANCE() {
        return INSTANCE;
    }

    public LinkedList<DmChannel> getDmChannels() {
        return mDmChannels;
    }

    public void setDmChannels(LinkedList<DmChannel> dmChannels) {
        mDmChannels = dmChannels;
    }
}
