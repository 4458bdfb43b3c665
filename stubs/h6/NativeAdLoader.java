// Stand-in for Google Mobile Ads (not served by any registry here): a native-ad loader being set up. Its requests
// never fill, so only the ad listener is ever told (of the failure).
package h6;

import android.os.RemoteException;

public class NativeAdLoader {
    public final NativeAdErrorHolder errorHolder = new NativeAdErrorHolder();

    /** No ad ever fills, so the loaded listener would never be told: it is not kept. */
    public void addNativeAdListener(NativeAdListener listener) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        errorHolder.adListener = listener;
    }

    /** The native-ad options do not matter to ads that never fill. */
    public void R2(oq options) throws RemoteException {
    }

    public NativeAdWrapper getAdUnitId() throws RemoteException {
        return new NativeAdWrapper(errorHolder);
    }
}
