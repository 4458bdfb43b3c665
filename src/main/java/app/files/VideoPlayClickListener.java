/*
 * Plays a 100 ms BounceIn with no delay on the tapped video row and defers opening the player to
 * VideoPlayAnimationListener at the animation's end. The row position is captured when the adapter
 * binds it.
 */
package app.files;

import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class VideoPlayClickListener implements View.OnClickListener {
    public final int position;
    public final VideoAdapter adapter;

    public VideoPlayClickListener(VideoAdapter adapter, int n) {
        this.adapter = adapter;
        this.position = n;
    }

    @Override
    public void onClick(View view) {
        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;
        VideoPlayAnimationListener animationListener = new VideoPlayAnimationListener(this);
        composer.listeners.add(new EndCallbackListener(composer, animationListener));
        composer.play(view);
    }
}
