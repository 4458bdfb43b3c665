// Stand-in for Google Mobile Ads (not served by any registry here): makes an app-open ad loader for an ad unit.
package h6;

import android.content.Context;

public class cl {
    public cl(AdManager adManager, Context context, sk format, String adUnitId, NativeAdCallbacks callbacks, int orientation) {
    }

    public cm d(Context context, boolean remote) {
        return new cm();
    }
}
