package com.pelmelin.videodownloader.hdvideo.free.facebook.helper;

/**
 * The app's name and store link, used in the share text of RecyclerViewAdapter.
 */
public class Helper {

    public static final String app_name = "All Video Downloader";
    public static final String app_link = "https://play.google.com/store/apps/details?id=com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo";
}
