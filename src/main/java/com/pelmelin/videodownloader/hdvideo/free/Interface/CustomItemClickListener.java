package com.pelmelin.videodownloader.hdvideo.free.Interface;

import android.view.View;

/**
 * Clicks on a video row of DailymotionVideoAdapter: download and share, with the row's adapter
 * position.
 */
public interface CustomItemClickListener {
    void onItemClick(View v, int position);

    void onShareClick(View v, int position);
}
