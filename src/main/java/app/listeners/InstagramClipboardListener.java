/*
 * Passes the text of the clipboard's first item to the activity's showNotification each time the
 * primary clip changes.
 */
package app.listeners;

import app.clipboard.ClipboardChangeListener;

import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

import java.util.Objects;

public class InstagramClipboardListener extends ClipboardChangeListener {

    public final instagram_Activity activity;

    public InstagramClipboardListener(instagram_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPrimaryClipChanged() {

        // A null clip, an empty clip or an item with no text throws here; the error is only
        // printed and no notification is shown.
        try {
            CharSequence data = activity.clipboardManager.getPrimaryClip().getItemAt(0).getText();
            Objects.requireNonNull(data);
            activity.showNotification(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
