package app.listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

/**
 * Forwards the click to onOpenFacebookClick; all handling lives in the activity.
 */
public class FacebookOpenAppClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookOpenAppClickListener(Facebook_Activity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.onOpenFacebookClick(view);
    }
}
