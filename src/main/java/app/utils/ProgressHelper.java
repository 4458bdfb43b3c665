/*
 * Keeps at most one non-cancelable "Please wait..." dialog in a static field: show first hides any
 * dialog already up, and hide dismisses it and clears the field.
 */
package app.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a post is fetched.
 */
public class ProgressHelper {
    public static ProgressDialog dialog;

    public static void show(Context context) {
        hide();
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
