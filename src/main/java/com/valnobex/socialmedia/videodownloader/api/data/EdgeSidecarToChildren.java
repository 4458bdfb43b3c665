package com.valnobex.socialmedia.videodownloader.api.data;

import com.valnobex.socialmedia.videodownloader.api.model.Edge;

import java.util.List;

/**
 * The children of a carousel post.
 */
public class EdgeSidecarToChildren {
    public List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
