/*
 * Holds one lazily created instance whose header map screens replace through setHeaders before
 * calling one of the four request methods. Each request builds a fresh Retrofit InstagramService
 * with the Gson converter and the RxJava call adapter. It returns the service's Observable without
 * subscribing, so callers choose the threads and start the call.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.data;

import com.pelmelin.videodownloader.hdvideo.free.PrefManager;
import com.pelmelin.videodownloader.hdvideo.free.instastory.InstaStoryApplication;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesMediaResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesTrayResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.UserInfoResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.network.InstagramService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The Instagram API client shared by the story screens. Each call carries the headers last set
 * and goes to the "instagram_api_url" setting as it is when the call is made.
 */
public class DataManager {
    private static DataManager instance;
    /**
     * Starts empty, so a request made before any setHeaders carries no extra headers; setHeaders
     * keeps the given map itself rather than a copy.
     */
    private Map<String, String> headers = new HashMap<>();

    private DataManager() {
    }

    public static DataManager getInstance() {
        // Created on first use and shared afterwards by every screen that asks.
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Observable<Response<StoriesTrayResponse>> getStoriesTray() {
        // The request keeps the map that is current at this call; a later setHeaders swaps in
        // another map and leaves this one as it was.
        return service().getStoriesTray(headers);
    }

    public Observable<Response<StoriesMediaResponse>> getReelMedia(String pk) {
        return service().getReelMedia(headers, pk);
    }

    public Observable<Response<UserInfoResponse>> getUserInfo(String user_name) {
        return service().getUserInfo(headers, user_name);
    }

    public Observable<Response<UserInfoResponse>> getUserInfoByPk(String pk) {
        return service().getUserInfoByPk(headers, pk);
    }

    private InstagramService service() {
        String base = new PrefManager(InstaStoryApplication.getInstance()).getString("instagram_api_url", "https://i.instagram.com");
        // A new Retrofit and service are built on every request, so each call picks up the current
        // base URL.
        return new Retrofit.Builder()
                .baseUrl(base + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(InstagramService.class);
    }
}
