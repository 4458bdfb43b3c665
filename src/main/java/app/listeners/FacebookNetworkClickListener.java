/*
 * Puts a connectivity check in front of the activity's onNetworkClick. The active network is read
 * from ConnectivityManager, and if it is connected or still connecting the click is forwarded.
 * Otherwise a short toast asks the user to check the connection.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;

import java.util.Objects;

public class FacebookNetworkClickListener implements View.OnClickListener {

    public final Facebook_Activity activity;

    public FacebookNetworkClickListener(Facebook_Activity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        boolean isConnected = true;
        Context context = activity;
        Objects.requireNonNull(context);

        // netInfo stays null if the service lookup throws or there is no active network, and both
        // cases count as offline.
        NetworkInfo netInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        boolean hasConnection = isConnected;
        if (hasConnection) {

            activity.onNetworkClick(v);
        } else {
            Toast.makeText(activity, "Please check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
