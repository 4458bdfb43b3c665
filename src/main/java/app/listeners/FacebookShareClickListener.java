package app.listeners;

import android.animation.Animator;
import android.content.Intent;
import android.view.View;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

/**
 * Share button. After the bounce animation it closes the rate dialog and offers a chooser to share
 * the app's store link.
 */
public class FacebookShareClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookShareClickListener(Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        n9.a_2.b_2 show_dialog = n9.a_2.a(n9.d_2.BounceIn);
        show_dialog.d = 0L;
        show_dialog.c = 100L;
        n9.a_2.c_2 animatorListener = new n9.a_2.c_2() {
            @Override
            public void a(Animator animator) {

                // The dialog is cancelled before sharing is attempted, so it closes even if
                // sharing fails.
                activity.rateDialog.cancel();
                // Any failure, such as no app able to take the share, is swallowed without a
                // message.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    String subject = activity.getString(R.string.app_name) + "\n";
                    String sAux = activity.getString(R.string.share_msg) + "\n";
                    // The shared text is the share message, a newline, then the store URL for this
                    // package.
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    i.putExtra(Intent.EXTRA_SUBJECT, subject);
                    activity.startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        };
        show_dialog.a.add(new n9.b_2(show_dialog, animatorListener));
        show_dialog.a(v);
    }
}
