// Stand-in for Google Mobile Ads (not served by any registry here): an app-open ad's orientation; ads that never
// fill ignore it.
package h6;

public class xk {
    public xk(int orientation) {
    }
}
