/*
 * Retrofit turns each method into a GET on a path relative to the base URL. Headers come in per
 * call as a map, such as the one Headers.Client.add returns, and path values are URL-encoded into
 * the braces. Each method returns an RxJava Observable of the raw Response, so a non-2xx answer
 * arrives as a Response with its code rather than as an error.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.data.network;

import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesMediaResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.StoriesTrayResponse;
import com.pelmelin.videodownloader.hdvideo.free.instastory.data.model.UserInfoResponse;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The Instagram API calls, relative to the "instagram_api_url" setting.
 */
public interface InstagramService {

    @GET("api/v1/feed/reels_tray/")
    Observable<Response<StoriesTrayResponse>> getStoriesTray(@HeaderMap Map<String, String> headers);

    @GET("api/v1/feed/user/{pk}/reel_media/")
    Observable<Response<StoriesMediaResponse>> getReelMedia(@HeaderMap Map<String, String> headers, @Path("pk") String pk);

    /**
     * Looks a user up by username, while getUserInfoByPk below looks one up by the pk a tray user
     * carries. Both decode into UserInfoResponse.
     */
    @GET("api/v1/users/{username}/usernameinfo/")
    Observable<Response<UserInfoResponse>> getUserInfo(@HeaderMap Map<String, String> headers, @Path("username") String username);

    @GET("api/v1/users/{pk}/info/")
    Observable<Response<UserInfoResponse>> getUserInfoByPk(@HeaderMap Map<String, String> headers, @Path("pk") String pk);
}
