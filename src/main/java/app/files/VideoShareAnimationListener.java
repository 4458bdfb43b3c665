/*
 * Shares a video row's file once its share bounce ends, choosing AppStorage.shareVideo or
 * shareImage from the item's name.
 */
package app.files;

import android.animation.Animator;

import anim.Animations;
import app.utils.AppStorage;

public class VideoShareAnimationListener implements Animations.Callback {

    public final VideoShareClickListener clickListener;

    public VideoShareAnimationListener(VideoShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEnd(Animator animator) {
        // The test is contains, not endsWith, so any name with ".mp4" anywhere, e.g. "a.mp4.jpg",
        // goes the video route.
        if (VideoAdapter.items.get(clickListener.position).name.contains(".mp4")){
            AppStorage.shareVideo(clickListener.adapter.context, VideoAdapter.items.get(clickListener.position).path);
        }else {
            AppStorage.shareImage(clickListener.adapter.context, VideoAdapter.items.get(clickListener.position).path);
        }


    }
}
