package app.listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

/**
 * Forwards every click to the activity's onOpenInstagramClick, where the handling lives.
 */
public class InstagramOpenAppClickListener implements View.OnClickListener {

    public final instagram_Activity activity;

    public InstagramOpenAppClickListener(instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.onOpenInstagramClick(v);
    }
}
