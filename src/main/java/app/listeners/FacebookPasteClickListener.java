package app.listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

/**
 * Forwards the click to onPasteClick; all handling lives in the activity.
 */
public class FacebookPasteClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookPasteClickListener(Facebook_Activity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.onPasteClick(view);
    }
}
