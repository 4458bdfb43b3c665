// Stand-in for Google Mobile Ads (not served by any registry here): makes a native-ad loader for an ad unit.
package h6;

import android.content.Context;

public class AdLoaderBuilder {
    public AdLoaderBuilder(AdManager adManager, Context context, String adUnitId, NativeAdCallbacks callbacks) {
    }

    public NativeAdLoader create(Context context, boolean remote) {
        return new NativeAdLoader();
    }
}
