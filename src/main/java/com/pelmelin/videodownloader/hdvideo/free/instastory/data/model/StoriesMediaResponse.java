package com.pelmelin.videodownloader.hdvideo.free.instastory.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One user's story items.
 */
public class StoriesMediaResponse {
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        public static final int MEDIA_TYPE_VIDEO = 2;

        @SerializedName("id")
        private String id;
        @SerializedName("media_type")
        private int mediaType;
        @SerializedName("image_versions2")
        private ImageVersions imageVersions;
        @SerializedName("video_versions")
        private List<Media> videoVersions;

        public String getId() {
            return id;
        }

        /** 1 for a picture, 2 for a video. */
        public int getMediaType() {
            return mediaType;
        }

        /** The picture, or a video's cover: the first (largest) candidate. */
        public String getImageUrl() {
            return imageVersions.candidates.get(0).url;
        }

        /** The first (best) video version; null for a picture. */
        public String getVideoUrl() {
            return videoVersions == null || videoVersions.isEmpty() ? null : videoVersions.get(0).url;
        }
    }

    static class ImageVersions {
        @SerializedName("candidates")
        List<Media> candidates;
    }

    static class Media {
        @SerializedName("url")
        String url;
    }
}
