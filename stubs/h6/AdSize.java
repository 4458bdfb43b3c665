// Stand-in for Google Mobile Ads (not served by any registry here): builds the request a loader sends.
package h6;

import android.content.Context;

public class AdSize {
    public static final AdSize DEFAULT_SIZE = new AdSize();

    public AdRequest buildRequest(Context context, AdRequest request) {
        return request;
    }
}
