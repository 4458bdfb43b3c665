// Stand-in for Google Mobile Ads (not served by any registry here): hands an app-open load's end to its callback.
package h6;

import j5.a_2;

public class ag {
    public final a_2.a_3 callback;

    public ag(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
    }
}
