/*
 * Opens VideoPlayer_Activity once the play bounce ends, passing the item's path as PathVideo and
 * its name as Pathname.
 */
package app.files;

import android.animation.Animator;
import android.content.Intent;

import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_Activity;

import anim.Animations;
import app.models.StatusItem;
import config.AdConfig;

public class VideoPlayAnimationListener implements Animations.Callback {

    public final VideoPlayClickListener clickListener;

    public VideoPlayAnimationListener(VideoPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEnd(Animator animator) {
        StatusItem statusItem = VideoAdapter.items.get(clickListener.position);
        Intent intent = new Intent(clickListener.adapter.context, VideoPlayer_Activity.class);
        // Records the tapped index in the static AdConfig.currentPosition before the launch, where
        // any other code reading that field can see it.
        AdConfig.currentPosition = clickListener.position;
        intent.putExtra("PathVideo", VideoAdapter.items.get(clickListener.position).path);
        intent.putExtra("Pathname", VideoAdapter.items.get(clickListener.position).name);
        clickListener.adapter.context.startActivity(intent);
    }
}
