package com.pelmelin.videodownloader.hdvideo.free.model.HLS;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One downloadable quality of a video, as the video-info answer lists it.
 */
public class Format {
    private final String formatId;
    private final String url;

    public Format(String formatId, String url) {
        this.formatId = formatId;
        this.url = url;
    }

    /** The quality's name ("380", "720"…), which the quality list shows. */
    public String getFormatId() {
        return formatId;
    }

    public String getUrl() {
        return url;
    }

    /** The MP4 files of {"qualities":{"380":[{"type":"video/mp4","url":…}],…}}, in the answer's order. */
    public static List<Format> fromVideoInfo(String json) {
        List<Format> formats = new ArrayList<>();
        JsonObject qualities = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("qualities");
        if (qualities == null) {
            return formats;
        }
        for (Map.Entry<String, JsonElement> quality : qualities.entrySet()) {
            for (JsonElement file : quality.getValue().getAsJsonArray()) {
                JsonObject media = file.getAsJsonObject();
                if ("video/mp4".equals(media.get("type").getAsString())) {
                    formats.add(new Format(quality.getKey(), media.get("url").getAsString()));
                }
            }
        }
        return formats;
    }
}
