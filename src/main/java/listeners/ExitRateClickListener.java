/*
 * Button handler that sends the user to the app's own store listing, built from the running
 * package name. When no installed app handles the store link, startActivity throws
 * ActivityNotFoundException and the same listing is opened as a web address instead.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;

/**
 * The exit dialog's rate button: opens the app's store page, or its web page when no store app is
 * installed.
 */
public class ExitRateClickListener implements View.OnClickListener {

    public final Main_Activity activity;

    public ExitRateClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task rather than inside this one.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached only after the store intent failed. This fallback intent carries none of the
            // flags set above.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
