/*
 * Starts LoginActivity for a result with request code 100, so the activity's onActivityResult
 * receives the outcome under that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.LoginActivity;
import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

public class InstagramLoginClickListener implements View.OnClickListener {

    public final instagram_Activity activity;

    public InstagramLoginClickListener(instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity.activity, LoginActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
