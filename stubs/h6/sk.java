// Stand-in for Google Mobile Ads (not served by any registry here): the app-open ad format.
package h6;

public class sk {
    public static sk r() {
        return new sk();
    }
}
