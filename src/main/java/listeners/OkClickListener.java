package listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Splash_Activity;

/**
 * The no-internet dialog's OK: closes it, and its dismiss listener tries again.
 */
public class OkClickListener implements View.OnClickListener {

    public final Splash_Activity activity;

    public OkClickListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.noInternetDialog.dismiss();
    }
}
