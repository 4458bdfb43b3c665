/*
 * Reveals the activity's how-to layout on click; this listener only makes it visible and never
 * hides it again.
 */
package app.listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

public class InstagramShowLayoutClickListener implements View.OnClickListener {

    public final instagram_Activity activity;

    public InstagramShowLayoutClickListener(instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.howToLayout.setVisibility(View.VISIBLE);
    }
}
