// Stand-in for Google Mobile Ads (not served by any registry here): an ad request; a load that never fills
// needs nothing from it.
package h6;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
