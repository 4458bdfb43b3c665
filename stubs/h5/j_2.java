// Stand-in for Google Mobile Ads (not served by any registry here): told how a full-screen (app-open) ad fares:
// a() dismissed, b(..) failed to show, c() shown. No such ad is ever loaded, so it is never told.
package h5;

public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
