/*
 * Wraps a story attachment's JSON "media" object as a MediaDataModel.
 */
package com.valnobex.socialmedia.videodownloader.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a Facebook story.
 */
public class MediaModel {
    /**
     * The JSON key "media" is renamed to this field.
     */
    @SerializedName("media")
    public MediaDataModel mediaDataModel;

    public MediaDataModel getMediaDataModel() {
        return mediaDataModel;
    }
}
