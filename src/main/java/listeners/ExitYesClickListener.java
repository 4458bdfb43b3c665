package listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;

/**
 * The exit dialog's "Yes": closes the dialog and leaves the app.
 */
public class ExitYesClickListener implements View.OnClickListener {

    public final Main_Activity activity;

    public ExitYesClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
