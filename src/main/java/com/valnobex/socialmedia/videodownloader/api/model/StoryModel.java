package com.valnobex.socialmedia.videodownloader.api.model;

import java.util.List;

/**
 * The stories tray: the users that have stories.
 */
public class StoryModel {
    public List<TrayModel> tray;

    public List<TrayModel> getTray() {
        return tray;
    }
}
