/*
 * Handles the submit button of the rating dialog. It plays a 100 ms BounceIn on the view, and when
 * that ends it stores rate=true through the injected editor, thanks the user, opens the app's
 * store page and cancels rateDialog. The star count comes from AppConfig.rating, which
 * FacebookRatingChangeListener writes, so the message depends on the last value the rating bar
 * reported.
 */
package app.listeners;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;
import android.widget.Toast;

import app.config.AppConfig;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

public class FacebookRateClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;
    public final SharedPreferences.Editor editor;

    public FacebookRateClickListener(Facebook_Activity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        Animations.Composer show_dialog = Animations.of(Technique.BounceIn);
        show_dialog.delay = 0L;
        show_dialog.duration = 100L;
        Animations.Callback animatorListener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animator) {

                // commit() writes synchronously, so the flag is saved before the store page opens.
                editor.putBoolean("rate", true);
                editor.commit();
                // The two branches differ only in the toast text: a rating of 4 or 5 shows "Thanks
                // For Good Rating", and 3 or lower shows "Thanks For Rating". Both open the store
                // page. The conditions are complementary, so exactly one branch runs.
                if (AppConfig.rating > 3) {

                    Toast.makeText(activity, "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    activity.rateDialog.cancel();
                }

                if (AppConfig.rating <= 3) {

                    Toast.makeText(activity, "Thanks For Rating", Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        activity.startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                    activity.rateDialog.cancel();
                }

            }
        };
        show_dialog.listeners.add(new EndCallbackListener(show_dialog, animatorListener));
        show_dialog.play(v);
    }
}
