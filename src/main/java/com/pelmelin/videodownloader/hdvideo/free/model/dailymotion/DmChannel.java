package com.pelmelin.videodownloader.hdvideo.free.model.dailymotion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A channel of the Dailymotion API; its id is what its videos are listed by. */
public class DmChannel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
