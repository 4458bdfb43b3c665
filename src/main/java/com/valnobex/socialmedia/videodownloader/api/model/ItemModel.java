/*
 * Gson shape of one story item: its id, media type, video versions and image candidates. Both
 * lists use the same Version type, which carries an id and a URL.
 */
package com.valnobex.socialmedia.videodownloader.api.model;

import java.util.List;

/**
 * One story item: media type 2 is a video, with its versions; any other type an image.
 */
public class ItemModel {
    public String id;
    public int media_type;
    public List<Version> video_versions;
    public ImageVersions image_versions2;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public List<Version> getVideo_versions() {
        return video_versions;
    }

    public ImageVersions getImage_versions2() {
        return image_versions2;
    }

    public static class Version {
        public String id;
        public String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class ImageVersions {
        /**
         * The image versions sit one level deeper than video_versions, under
         * image_versions2.candidates in the JSON.
         */
        public List<Version> candidates;

        public List<Version> getCandidates() {
            return candidates;
        }
    }
}
