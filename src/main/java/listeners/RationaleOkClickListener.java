/*
 * Positive-button handler for the rationale dialog. It hands control back to the activity's
 * requestStoragePermissions, so the permission prompt is raised again. It uses neither dialog nor
 * which.
 */
package listeners;

import android.content.DialogInterface;

import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;

/**
 * The permission rationale's OK: asks for the storage permissions again.
 */
public class RationaleOkClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;

    public RationaleOkClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestStoragePermissions();
    }
}
