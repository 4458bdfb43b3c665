/*
 * Gson shape of a post's JSON answer. graphql.shortcode_media holds a single photo or video or,
 * for a carousel, edge_sidecar_to_children, whose edges each wrap another ShortcodeMedia. The
 * field names are the JSON keys themselves, as nothing here is renamed.
 */
package com.valnobex.socialmedia.videodownloader.api.data;

import java.util.List;

/**
 * A post's {@code ?__a=1} answer: {@code graphql.shortcode_media}.
 */
public class ResponseModel {
    public Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        public ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /** A post, or one child of a carousel post. */
    public static class ShortcodeMedia {
        /**
         * Gson leaves this false when the key is absent, so missing data reads as a photo.
         */
        public boolean is_video;
        public String video_url;
        /**
         * List of image entries, each carrying one src address.
         */
        public List<DisplayResource> display_resources;
        /**
         * Null for a single post, since only carousels send this key.
         */
        public EdgeSidecarToChildren edge_sidecar_to_children;

        /**
         * The getter name keeps the is_ prefix of the JSON key.
         */
        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<DisplayResource> getDisplay_resources() {
            return display_resources;
        }

        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    public static class DisplayResource {
        public String src;

        public String getSrc() {
            return src;
        }
    }
}
