package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;

/**
 * After a permanent denial: opens the app's settings page, where the permissions can be granted.
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;

    public SettingsClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        dialog.dismiss();
    }
}
