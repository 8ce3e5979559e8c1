package com.pelmelin.videodownloader.hdvideo.free.whatsapp.Fragments;

/**
 * The Pictures tab: picture statuses.
 */
public class PhotoFragment extends StatusFragment {

    public PhotoFragment() {
        super("image/*", ".jpg", ".jpeg", ".png");
    }
}
