/*
 * Runs when the bounce on a picture thumbnail ends and opens Image_Activity for the item at the
 * click listener's position, passing its file path as PathVideo and its name as Pathname.
 */
package app.files;

import android.animation.Animator;
import android.content.Intent;

import com.valnobex.socialmedia.videodownloader.activities.Image_Activity;

import anim.Animations;
import app.models.StatusItem;

public class PictureAnimationListener implements Animations.Callback {
    public final PictureBounceClickListener clickListener;

    public PictureAnimationListener(PictureBounceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEnd(Animator animator) {
        // The item is read when the animation ends, not when the tap happened, so the list must
        // still hold that position.
        StatusItem statusItem = clickListener.adapter.items.get(clickListener.position);
        Intent intent = new Intent(clickListener.adapter.context, Image_Activity.class);
        String path = statusItem.path;
        intent.putExtra("PathVideo", statusItem.path);
        intent.putExtra("Pathname", statusItem.name);
        clickListener.adapter.context.startActivity(intent);
    }
}
