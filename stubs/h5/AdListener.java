// Stand-in for Google Mobile Ads (not served by any registry here): told how a native ad's load ends.
package h5;

public abstract class AdListener {
    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdLoaded() {
    }
}
