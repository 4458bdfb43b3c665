package com.valnobex.socialmedia.videodownloader.api.model;

import com.google.gson.JsonObject;

/**
 * A story's media: its type ("Video" or "Photo"), id, video address and preview image.
 */
public class MediaDataModel {
    public String __typename;
    public String id;
    public String playable_url_quality_hd;
    public JsonObject previewImage;

    public String get__typename() {
        return __typename;
    }

    public String getId() {
        return id;
    }

    public String getPlayable_url_quality_hd() {
        return playable_url_quality_hd;
    }

    public JsonObject getPreviewImage() {
        return previewImage;
    }
}
