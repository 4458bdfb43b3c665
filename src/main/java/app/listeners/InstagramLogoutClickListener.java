/*
 * Click handler for the login toggle. When the stored IsInstaLogin flag is false or missing, it
 * starts LoginActivity for request code 100, just as the login button does. Otherwise it asks for
 * confirmation, and on yes it clears the stored login and resets the screen to its logged-out
 * state. The no button only closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.preferences.PreferenceManager;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.LoginActivity;
import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

public class InstagramLogoutClickListener implements View.OnClickListener {

    public final instagram_Activity activity;

    public InstagramLogoutClickListener(instagram_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Boolean isLoggedIn = PreferenceManager.getInstance(activity.activity).preferences.getBoolean("IsInstaLogin", false);
        if (!isLoggedIn){
            Intent intent = new Intent(activity.activity, LoginActivity.class);
            activity.startActivityForResult(intent, 100);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Logout sets IsInstaLogin to false and blanks the Cookies, csrf, session_id and
                // user_id strings, each with its own apply(). apply() updates the in-memory values
                // at once and writes to disk in the background.
                PreferenceManager.getInstance(activity.activity).putBoolean("IsInstaLogin", Boolean.FALSE);
                PreferenceManager.getInstance(activity.activity).preferences.edit().putString("Cookies", "").apply();
                PreferenceManager.getInstance(activity.activity).preferences.edit().putString("csrf", "").apply();
                PreferenceManager.getInstance(activity.activity).preferences.edit().putString("session_id", "").apply();
                PreferenceManager.getInstance(activity.activity).preferences.edit().putString("user_id", "").apply();

                // The flag is read back right after being cleared, so the else branch runs: the
                // switch is unchecked, the user and story lists are hidden, the stories label is
                // reset and the login prompt is shown.
                Boolean isLoggedIn = PreferenceManager.getInstance(activity.activity).preferences.getBoolean("IsInstaLogin", false);
                if (isLoggedIn){
                    activity.loginSwitch.setChecked(true);
                }else {
                    activity.loginSwitch.setChecked(false);
                    activity.userListRecyclerView.setVisibility(View.GONE);
                    activity.storiesRecyclerView.setVisibility(View.GONE);
                    activity.viewStoriesText.setText(activity.activity.getResources().getText(R.string.view_stories));
                    activity.loginText.setVisibility(View.VISIBLE);
                }

                dialog.cancel();
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.setTitle(activity.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        alert.show();
    }
}
