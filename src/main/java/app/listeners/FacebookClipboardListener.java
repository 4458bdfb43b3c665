/*
 * Reacts to each clipboard change by passing the text of the first clip item to the activity's
 * static handleClipboardText.
 */
package app.listeners;

import app.clipboard.ClipboardChangeListener;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

import java.util.Objects;

public class FacebookClipboardListener extends ClipboardChangeListener {

    public final Facebook_Activity activity;

    public FacebookClipboardListener(Facebook_Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onPrimaryClipChanged() {

        // A null clip, an empty clip or an item with no text throws here; the catch only prints
        // the error, so that change is ignored.
        try {
            CharSequence data = activity.clipboardManager.getPrimaryClip().getItemAt(0).getText();
            Objects.requireNonNull(data);
            Facebook_Activity.handleClipboardText(activity, data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
