// Stand-in for Google Mobile Ads (not served by any registry here): an app-open ad. None is ever loaded (every
// load reports "no fill" to its a_3 callback), so none is shown.
package j5;

import android.app.Activity;

import h5.AdError;
import h5.j_2;

public abstract class a_2 {
    public abstract void a(j_2 callback);

    public abstract void b(Activity activity);

    /** Told how an app-open load ends: a(..) failed, b(..) loaded. */
    public abstract static class a_3 {
        public abstract void a(AdError adError);

        public abstract void b(Object ad);
    }
}
