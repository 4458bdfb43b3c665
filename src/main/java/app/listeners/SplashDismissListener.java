/*
 * Runs when the splash screen's no-internet dialog is dismissed. If a connection is now reported
 * it starts ad setup; otherwise it schedules a check after 3000 ms that either starts ad setup or
 * shows the dialog again. The dialogDismissed flag, handler and splashRunnable are fields shared
 * with the activity, and the flag is reset to false after every dismissal.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;

import com.valnobex.socialmedia.videodownloader.activities.Splash_Activity;

public class SplashDismissListener implements DialogInterface.OnDismissListener {

    public final Splash_Activity activity;

    public SplashDismissListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.dialogDismissed){
            activity.dialogDismissed = false;
            if (activity.isNetworkConnecting()){
                activity.initAds();
            } else {
                // Without a connection, check again after a delay
                if (activity.handler == null || activity.splashRunnable == null){
                    activity.handler = new Handler();
                    activity.splashRunnable = new Runnable() {
                        public void run() {
                            if (activity.isNetworkConnecting()){
                                boolean paused = Splash_Activity.wasPaused;
                                activity.initAds();
                            } else {
                                if (!activity.isFinishing()){
                                    activity.showNoInternetDialog();
                                }
                            }
                        }
                    };
                }
                activity.handler.postDelayed(activity.splashRunnable, 3000);
            }
        }
        // A dismissal by the activity itself (dismissNoInternetDialog) is skipped once only, so the
        // user's next OK checks again.
        activity.dialogDismissed = false;
    }
}
