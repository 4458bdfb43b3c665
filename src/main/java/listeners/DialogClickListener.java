package listeners;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.Splash_Activity;

/**
 * The update dialog's other control: closes it and goes on to the home screen without updating.
 */
public class DialogClickListener implements View.OnClickListener {

    public final Splash_Activity activity;

    public DialogClickListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
        Splash_Activity.goToMain(activity);
    }
}
