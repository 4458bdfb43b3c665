package com.valnobex.socialmedia.videodownloader.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list of Facebook nodes: story buckets, or the stories of one bucket.
 */
public class EdgesModel {
    @SerializedName("edges")
    public ArrayList<NodeModel> edgeModel;

    public ArrayList<NodeModel> getEdgeModel() {
        return edgeModel;
    }
}
