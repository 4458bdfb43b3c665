package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hands the end of a composed animation on to its callback.
 */
public class EndCallbackListener extends AnimatorListenerAdapter {
    public final Animations.Composer composer;
    public final Animations.Callback callback;

    public EndCallbackListener(Animations.Composer composer, Animations.Callback callback) {
        this.composer = composer;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onEnd(animation);
    }
}
