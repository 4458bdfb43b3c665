package com.valnobex.socialmedia.videodownloader.api.model;

import java.util.ArrayList;

/**
 * A user's full detail: the items of their stories.
 */
public class FullDetailModel {
    public ReelFeed reel_feed;

    public ReelFeed getReel_feed() {
        return reel_feed;
    }

    public static class ReelFeed {
        public ArrayList<ItemModel> items;

        public ArrayList<ItemModel> getItems() {
            return items;
        }
    }
}
