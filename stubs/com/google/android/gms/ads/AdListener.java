// Stand-in for Google Mobile Ads (not served by any registry here): told how a banner's load ends.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
