/*
 * Opens Download_Activity on top of the current activity with no extras, so the current activity
 * stays in the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;
import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

public class InstagramDownloadsClickListener implements View.OnClickListener {

    public final instagram_Activity activity;

    public InstagramDownloadsClickListener(instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, Download_Activity.class);
        activity.startActivity(intent);
    }
}
