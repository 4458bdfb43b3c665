// Stand-in for Google Mobile Ads (not served by any registry here): the mediation adapters a loader may use (none here).
package h6;

public class NativeAdCallbacks {
}
