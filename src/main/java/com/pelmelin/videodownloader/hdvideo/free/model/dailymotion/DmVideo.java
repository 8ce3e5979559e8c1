package com.pelmelin.videodownloader.hdvideo.free.model.dailymotion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video of the Dailymotion API, and also a row of DailymotionVideoAdapter, whose view type it
 * carries: 4 for a video (the default, as Gson builds it), 1 an ad, 2 the tiles, 3 the search button.
 */
public class DmVideo implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail_480_url")
    private String thumbnail_480_url;
    @SerializedName("likes_total")
    private long likesTotal;
    @SerializedName("views_total")
    private long viewsTotal;
    private int itemVieType = 4;

    public DmVideo() {
    }

    /** A row that is not a video. */
    public DmVideo(int itemVieType) {
        this.itemVieType = itemVieType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail_480_url() {
        return thumbnail_480_url;
    }

    public long getLikesTotal() {
        return likesTotal;
    }

    public long getViewsTotal() {
        return viewsTotal;
    }

    public int getItemVieType() {
        return itemVieType;
    }
}
