package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The ad-keys request's state, shared by the splash screen and its callbacks.
 */
public class ApiClient {
    public static ApiService apiService;
    public static Context context;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Runnable loadRunnable;
    /** True once the ad keys have arrived in this launch. */
    public static boolean keysLoaded = false;
}
