/*
 * On click, plays a 100 ms BounceIn on the view; when it ends, it cancels the rating dialog and
 * opens a system chooser to share a plain-text message. The subject is the app name followed by a
 * newline. The body is the share_msg string, a newline and the app's store web URL built from the
 * package name.
 */
package app.listeners;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

public class FacebookShareClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookShareClickListener(Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Animations.Composer show_dialog = Animations.of(Technique.BounceIn);
        show_dialog.delay = 0L;
        show_dialog.duration = 100L;
        Animations.Callback animatorListener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animator) {

                activity.rateDialog.cancel();
                // Any failure while building or starting the share intent is caught and dropped,
                // so at that point the dialog has already closed and nothing else happens.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    String subject = activity.getString(R.string.app_name) + "\n";
                    String sAux = activity.getString(R.string.share_msg) + "\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    i.putExtra(Intent.EXTRA_SUBJECT, subject);
                    activity.startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        };
        show_dialog.listeners.add(new EndCallbackListener(show_dialog, animatorListener));
        show_dialog.play(v);
    }
}
