package com.pelmelin.videodownloader.hdvideo.free.instastory.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One user's info; the user has the fields of a tray user.
 */
public class UserInfoResponse {
    @SerializedName("user")
    private StoriesTrayResponse.Tray.User user;

    public StoriesTrayResponse.Tray.User getUser() {
        return user;
    }
}
