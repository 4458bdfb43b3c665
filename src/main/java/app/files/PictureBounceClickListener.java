/*
 * Plays a 100 ms BounceIn with no delay on a tapped picture thumbnail. Opening the picture waits
 * for the end of the animation, through a PictureAnimationListener wrapped in an
 * EndCallbackListener on the composer. The position is fixed when the adapter binds the row.
 */
package app.files;

import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class PictureBounceClickListener implements View.OnClickListener {
    public final int position;
    public final PictureAdapter adapter;

    public PictureBounceClickListener(PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;
        PictureAnimationListener animationListener = new PictureAnimationListener(this);
        composer.listeners.add(new EndCallbackListener(composer, animationListener));
        composer.play(view);
    }
}
