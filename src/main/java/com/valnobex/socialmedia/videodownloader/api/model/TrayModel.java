/*
 * Gson shape of one tray entry: the user's numeric pk, full name and profile picture address.
 */
package com.valnobex.socialmedia.videodownloader.api.model;

/**
 * One user of the stories tray.
 */
public class TrayModel {
    public User user;

    public User getUser() {
        return user;
    }

    public static class User {
        /**
         * Held as a long, so ids beyond the int range still parse.
         */
        public long pk;
        public String full_name;
        public String profile_pic_url;

        public long getPk() {
            return pk;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getProfile_pic_url() {
            return profile_pic_url;
        }
    }
}
