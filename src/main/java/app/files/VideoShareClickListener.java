/*
 * Plays a 100 ms BounceIn with no delay on the tapped share button and hands the share to
 * VideoShareAnimationListener when the animation ends. The position is fixed at bind time, so it
 * names whatever item sits at that index when the animation finishes.
 */
package app.files;

import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class VideoShareClickListener implements View.OnClickListener {
    public final int position;
    public final VideoAdapter adapter;

    public VideoShareClickListener(VideoAdapter adapter, int n) {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public void onClick(View view) {
        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;
        VideoShareAnimationListener animationListener = new VideoShareAnimationListener(this);
        composer.listeners.add(new EndCallbackListener(composer, animationListener));
        composer.play(view);
    }
}
