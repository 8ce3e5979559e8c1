/*
 * Gson fills these classes from the reels-tray answer by their SerializedName keys, and
 * UserInfoResponse reuses the nested User class. A key missing from the JSON leaves its field
 * null, so getTray, getUser and every user getter can return null.
 */
package com.pelmelin.videodownloader.hdvideo.free.instastory.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stories tray: one entry per followed user with stories.
 */
public class StoriesTrayResponse {
    @SerializedName("tray")
    private List<Tray> tray;

    public List<Tray> getTray() {
        return tray;
    }

    public static class Tray {
        @SerializedName("user")
        private User user;

        public User getUser() {
            return user;
        }

        public static class User {
            /**
             * pk is read as a string, the same form that getReelMedia and getUserInfoByPk take as
             * their path value.
             */
            @SerializedName("pk")
            private String pk;
            @SerializedName("username")
            private String username;
            @SerializedName("full_name")
            private String fullname;
            @SerializedName("profile_pic_url")
            private String profilePicUrl;

            public String getPk() {
                return pk;
            }

            public String getUsername() {
                return username;
            }

            public String getFullname() {
                return fullname;
            }

            public String getProfilePicUrl() {
                return profilePicUrl;
            }
        }
    }
}
