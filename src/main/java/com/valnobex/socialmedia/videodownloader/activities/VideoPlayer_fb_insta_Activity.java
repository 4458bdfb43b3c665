package com.valnobex.socialmedia.videodownloader.activities;

import android.os.Bundle;
import android.view.View;

/**
 * Plays a story's video from its address ("PathVideo"), titled "Pathname". There is no file to
 * share yet, so the share button is hidden.
 */
public class VideoPlayer_fb_insta_Activity extends VideoPlayer_Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.imgShare.setVisibility(View.GONE);
    }
}
