package com.pelmelin.videodownloader.hdvideo.free.model.dailymotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The Dailymotion API's answer to GET /videos: one page of videos. */
public class VideosList {
    @SerializedName("list")
    private List<DmVideo> videosList;

    public List<DmVideo> getVideosList() {
        return videosList;
    }
}
