/*
 * Button handler for a platform dialog that only dismisses the dialog it was attached to. It
 * ignores which button fired, so the activity stays where it was.
 */
package listeners;

import android.content.DialogInterface;

import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;

/**
 * Closes the permissions dialog without going to the settings.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;

    public CancelClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
