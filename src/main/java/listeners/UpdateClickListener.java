/*
 * Update-button handler on the splash screen. It opens the app's store listing, built from the
 * package name, and falls back to the equivalent web listing when nothing handles the store link.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Splash_Activity;

/**
 * The update dialog's update button: opens the app's store page, or its web page without a store.
 */
public class UpdateClickListener implements View.OnClickListener {

    public final Splash_Activity activity;

    public UpdateClickListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // No intent flags are added, so the listing opens in the current task. This handler
            // does not dismiss the update dialog.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
