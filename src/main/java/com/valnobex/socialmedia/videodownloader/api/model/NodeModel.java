/*
 * Gson shape of one edge: a node whose data carries an id, raw JSON for the bucket owner and the
 * owner, and a list of attachments. Which fields are filled depends on whether the edge is a
 * bucket or a story.
 */
package com.valnobex.socialmedia.videodownloader.api.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One Facebook edge: a story bucket (its owner) or one story (its attachments).
 */
public class NodeModel {
    @SerializedName("node")
    public NodeDataModel nodeDataModel;

    public NodeDataModel getNodeDataModel() {
        return nodeDataModel;
    }

    public static class NodeDataModel {
        public String id;
        /**
         * Kept as a raw JsonObject, so readers pick out its keys themselves and nothing checks
         * them here.
         */
        public JsonObject story_bucket_owner;
        public JsonObject owner;
        /**
         * The JSON key "attachments" maps to attachmentsList, which is null when the key is
         * absent.
         */
        @SerializedName("attachments")
        public List<MediaModel> attachmentsList;

        public String getId() {
            return id;
        }

        public JsonObject getStory_bucket_owner() {
            return story_bucket_owner;
        }

        public JsonObject getOwner() {
            return owner;
        }

        public List<MediaModel> getAttachmentsList() {
            return attachmentsList;
        }
    }
}
