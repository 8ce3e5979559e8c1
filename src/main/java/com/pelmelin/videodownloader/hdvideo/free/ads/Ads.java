/*
 * Holds ad configuration read from JSON by Gson. Each field is a string whose JSON key is set by
 * @SerializedName, and @Expose matters only when Gson is told to exclude fields without it. A key
 * absent from the JSON leaves its field null, and the getters and setters simply read and write
 * the fields with no checks.
 */
package com.pelmelin.videodownloader.hdvideo.free.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ads {

    /**
     * Gson matches these key strings exactly and case-sensitively, so a renamed Java field keeps
     * working while a changed key string stops the value from loading.
     */
    @SerializedName("admob_id")
    @Expose
    private String admobId;
    @SerializedName("splash_activity")
    @Expose
    private String splashActivity;
    @SerializedName("navigation_interstitial")
    @Expose
    private String navigationInterstitial;
    @SerializedName("bottom_interstitial")
    @Expose
    private String bottomintestitial;
    @SerializedName("download_interstitial")
    @Expose
    private String downloadInterstitial;
    /**
     * The key begins with a capital letter, unlike the others, and the JSON must match that
     * spelling.
     */
    @SerializedName("Home_video")
    @Expose
    private String homeVideo;
    @SerializedName("insta_story")
    @Expose
    private String instaStory;

    @SerializedName("search_interstitial")
    @Expose
    private String searchintestitial;
    /**
     * The key is spelled "whatapp_banner" and must appear in the JSON in exactly that form to fill
     * this field.
     */
    @SerializedName("whatapp_banner")
    @Expose
    private String whatappbanner;

    public String getAdmobId() {
        return admobId;
    }

    public void setAdmobId(String admobId) {
        this.admobId = admobId;
    }

    public String getSplashActivity() {
        return splashActivity;
    }

    public void setSplashActivity(String splashActivity) {
        this.splashActivity = splashActivity;
    }

    public String getNavigationInterstitial() {
        return navigationInterstitial;
    }

    public void setNavigationInterstitial(String navigationInterstitial) {
        this.navigationInterstitial = navigationInterstitial;
    }

    public String getBottomintestitial() {
        return bottomintestitial;
    }

    public void setBottomintestitial(String bottomintestitial) {
        this.bottomintestitial = bottomintestitial;
    }

    public String getDownloadInterstitial() {
        return downloadInterstitial;
    }

    public void setDownloadInterstitial(String downloadInterstitial) {
        this.downloadInterstitial = downloadInterstitial;
    }

    public String getHomeVideo() {
        return homeVideo;
    }

    public void setHomeVideo(String homeVideo) {
        this.homeVideo = homeVideo;
    }

    public String getInstaStory() {
        return instaStory;
    }

    public void setInstaStory(String instaStory) {
        this.instaStory = instaStory;
    }

    public String getSearchintestitial() {
        return searchintestitial;
    }

    public void setSearchintestitial(String searchintestitial) {
        this.searchintestitial = searchintestitial;
    }

    public String getWhatappbanner() {
        return whatappbanner;
    }

    public void setWhatappbanner(String whatappbanner) {
        this.whatappbanner = whatappbanner;
    }
}
