// Stand-in for Google Mobile Ads (not served by any registry here): the SDK's log.
package r;

import android.util.Log;

public class AppLogger {
    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void g(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
