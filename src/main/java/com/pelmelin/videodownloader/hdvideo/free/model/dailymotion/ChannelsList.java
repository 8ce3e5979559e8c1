package com.pelmelin.videodownloader.hdvideo.free.model.dailymotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The Dailymotion API's answer to GET /channels. */
public class ChannelsList {
    @SerializedName("list")
    private List<DmChannel> channelsList;

    public List<DmChannel> getChannelsList() {
        return channelsList;
    }
}
