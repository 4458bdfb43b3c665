// Stand-in for Google Mobile Ads (not served by any registry here): hands a load's end to the app's ad listener.
package h6;

import h5.AdError;
import h5.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(AdError adError) {
        listener.onAdFailedToLoad(adError);
    }
}
