// Stand-in for Google Mobile Ads (not served by any registry here): hands a loaded native ad to its listener.
package h6;

import u5.NativeAd;

public class NativeAdListener {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdListener(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
