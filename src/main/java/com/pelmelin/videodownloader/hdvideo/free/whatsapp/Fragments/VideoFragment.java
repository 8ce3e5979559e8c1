package com.pelmelin.videodownloader.hdvideo.free.whatsapp.Fragments;

/**
 * The Videos tab: video statuses.
 */
public class VideoFragment extends StatusFragment {

    public VideoFragment() {
        super("video/*", ".mp4");
    }
}
