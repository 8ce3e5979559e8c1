package com.pelmelin.videodownloader.hdvideo.free.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.api.DailymotionApi;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.ChannelsList;
import com.pelmelin.videodownloader.hdvideo.free.model.dailymotion.VideosList;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The base of the app's activities, with the Dailymotion API calls; callbacks run on the main thread. */
public class BaseActivity extends AppCompatActivity {

    private DailymotionApi getDmApi() {
        String baseUrl = new PrefManager(this).getString("dailymotion_api_url", "https://api.dailymotion.com");
        return new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DailymotionApi.class);
    }

    public void getDmChannelsList(Callback<ChannelsList> callback) {
        getDmApi().getChannels().enqueue(callback);
    }

    /** One page of videos: a channel's, or every channel's when channel is null. */
    public void getDmVideosList(String channel, int page, int limit, Callback<VideosList> callback) {
        getDmApi().getVideos(channel, page, limit).enqueue(callback);
    }
}
