/*
 * On click, plays a 100 ms BounceIn on the tapped view with no delay. Only when the animation ends
 * does it set AppConfig.rateDialogClosed to true and cancel the activity's rateDialog, so the
 * dialog stays visible while the view bounces.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

import app.config.AppConfig;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

public class FacebookCloseClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookCloseClickListener(Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Animations.Composer show_dialog = Animations.of(Technique.BounceIn);
        show_dialog.delay = 0L;
        show_dialog.duration = 100L;
        Animations.Callback animatorListener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animator) {

                AppConfig.rateDialogClosed = true;
                activity.rateDialog.cancel();
            }
        };
        // The end callback is wrapped in EndCallbackListener and registered before play(view)
        // starts the animation.
        show_dialog.listeners.add(new EndCallbackListener(show_dialog, animatorListener));
        show_dialog.play(view);
    }
}
