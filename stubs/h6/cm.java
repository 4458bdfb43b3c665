// Stand-in for Google Mobile Ads (not served by any registry here): an app-open ad loader. Every load reports
// "no fill" to its load callback on the main thread.
package h6;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import h5.AdError;

public class cm {
    public ag loadCallback;

    public void r0(xk orientation) {
    }

    public void C3(ag loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void j0(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() ->
                loadCallback.callback.a(new AdError(LoadAdError.noFill())));
    }
}
