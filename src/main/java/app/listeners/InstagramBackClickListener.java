/*
 * Makes a back button in the layout behave like the system back key by calling the activity's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

public class InstagramBackClickListener implements View.OnClickListener {

    public final instagram_Activity activity;

    public InstagramBackClickListener(instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
