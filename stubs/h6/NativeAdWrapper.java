// Stand-in for Google Mobile Ads (not served by any registry here): sends a native-ad request. Every load reports
// "no fill" to the holder's ad listener (if one is set) on the main thread.
package h6;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

import h5.AdError;

public class NativeAdWrapper {
    public final NativeAdErrorHolder errorHolder;

    public NativeAdWrapper(NativeAdErrorHolder errorHolder) {
        this.errorHolder = errorHolder;
    }

    public void loadAd(AdRequest request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorHolder.adListener != null) {
                errorHolder.adListener.onAdFailedToLoad(new AdError(LoadAdError.noFill()));
            }
        });
    }
}
