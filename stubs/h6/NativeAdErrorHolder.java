// Stand-in for Google Mobile Ads (not served by any registry here): who is told when a native load fails.
package h6;

public class NativeAdErrorHolder {
    public AdListenerWrapper adListener;
}
