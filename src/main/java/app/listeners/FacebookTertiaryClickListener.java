package app.listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

/**
 * Forwards the click to onTertiaryClick; all handling lives in the activity.
 */
public class FacebookTertiaryClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookTertiaryClickListener(Facebook_Activity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.onTertiaryClick(view);
    }
}
