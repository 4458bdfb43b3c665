package app.listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

/**
 * Forwards the click to onPasteClick; all handling lives in the activity.
 */
public class InstagramPasteClickListener implements View.OnClickListener {

    public final instagram_Activity activity;

    public InstagramPasteClickListener(instagram_Activity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.onPasteClick(view);
    }
}
