// Stand-in for Google Mobile Ads (not served by any registry here): the native ad a loader hands over, with its
// icon. None is ever made, since no load fills.
package h6;

import android.graphics.drawable.Drawable;

import u5.NativeAd;

public abstract class NativeAdImpl extends NativeAd {
    public Image icon;

    public static class Image {
        public Drawable drawable;
    }
}
