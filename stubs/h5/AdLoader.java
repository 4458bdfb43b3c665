// Stand-in for Google Mobile Ads (not served by any registry here): a native-ad request ready to be sent: the
// service that sends it, the factory that builds it and the context it is built for (which the
// callers read as adUnitId).
package h5;

import android.content.Context;

import h6.AdSize;
import h6.NativeAdWrapper;

public class AdLoader {
    public final Context adUnitId;
    public final NativeAdWrapper adService;
    public final AdSize requestFactory;

    public AdLoader(Context context, NativeAdWrapper adService, AdSize requestFactory) {
        this.adUnitId = context;
        this.adService = adService;
        this.requestFactory = requestFactory;
    }
}
