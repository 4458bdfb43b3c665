package listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;

/**
 * The exit dialog's "No": closes the dialog and stays on the home screen.
 */
public class ExitNoClickListener implements View.OnClickListener {

    public final Main_Activity activity;

    public ExitNoClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
