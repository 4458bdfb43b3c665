package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The entrance animations a view can be played with.
 */
public enum Technique {
    /** Grows from a third of its size, overshoots a little and settles, while fading in. */
    BounceIn {
        @Override
        public Animator create(View view) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                    ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1.05f, 0.9f, 1),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1.05f, 0.9f, 1));
            return set;
        }
    },
    /** Goes from transparent to opaque. */
    FadeIn {
        @Override
        public Animator create(View view) {
            return ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        }
    };

    public abstract Animator create(View view);
}
