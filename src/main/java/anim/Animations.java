package anim;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a {@link Technique} on a view after a delay, for a duration, telling its listeners.
 */
public final class Animations {

    /** Told once the animation has ended. */
    public interface Callback {
        void onEnd(Animator animator);
    }

    public static Composer of(Technique technique) {
        return new Composer(technique);
    }

    public static final class Composer {
        public final Technique technique;
        public long delay;
        public long duration = 1000;
        public final List<Animator.AnimatorListener> listeners = new ArrayList<>();

        public Composer(Technique technique) {
            this.technique = technique;
        }

        public Animator play(View view) {
            Animator animator = technique.create(view);
            animator.setStartDelay(delay);
            animator.setDuration(duration);
            for (Animator.AnimatorListener listener : listeners) {
                animator.addListener(listener);
            }
            animator.start();
            return animator;
        }
    }
}
