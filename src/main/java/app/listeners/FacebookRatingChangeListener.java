/*
 * Copies the rating bar's current value into the shared AppConfig.rating that the rate button
 * reads, truncated to an int, so 4.5 becomes 4.
 */
package app.listeners;

import android.widget.RatingBar;

import app.config.AppConfig;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

public class FacebookRatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public FacebookRatingChangeListener(Facebook_Activity activity) {

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v,boolean b) {

        AppConfig.rating = (int) ratingBar.getRating();
    }
}
