package app.listeners;

import android.animation.Animator;
import android.view.View;

import app.config.AppConfig;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

/**
 * Close button. After the bounce animation it marks the rate dialog as closed and cancels it,
 * without storing any rating.
 */
public class FacebookCloseClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookCloseClickListener(Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        n9.a_2.b_2 show_dialog = n9.a_2.a(n9.d_2.BounceIn);
        show_dialog.d = 0L;
        show_dialog.c = 100L;
        n9.a_2.c_2 animatorListener = new n9.a_2.c_2() {
            @Override
            public void a(Animator animator) {

                // The flag is set first, so it is already true by the time the dialog is
                // cancelled.
                AppConfig.rateDialogClosed = true;
                activity.rateDialog.cancel();
            }
        };
        show_dialog.a.add(new n9.b_2(show_dialog, animatorListener));
        show_dialog.a(view);
    }
}
