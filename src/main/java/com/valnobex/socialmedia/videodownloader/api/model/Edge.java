package com.valnobex.socialmedia.videodownloader.api.model;

import com.valnobex.socialmedia.videodownloader.api.data.ResponseModel;

/**
 * One child of a carousel post.
 */
public class Edge {
    public ResponseModel.ShortcodeMedia node;

    public ResponseModel.ShortcodeMedia getNode() {
        return node;
    }
}
