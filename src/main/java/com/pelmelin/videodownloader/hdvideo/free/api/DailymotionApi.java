package com.pelmelin.videodownloader.hdvideo.free.api;

import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.ChannelsList;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.VideosList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The Dailymotion API (Retrofit), at the base address of the "dailymotion_api_url" setting. */
public interface DailymotionApi {
    @GET("channels")
    Call<ChannelsList> getChannels();

    /** A null channel lists the videos of every channel. */
    @GET("videos?fields=id,title,thumbnail_480_url,likes_total,views_total")
    Call<VideosList> getVideos(@Query("channel") String channel, @Query("page") int page, @Query("limit") int limit);
}
