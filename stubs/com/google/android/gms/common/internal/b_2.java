// Stand-in for Google Mobile Ads / Play services (not served by any registry here): the app-open
// loaders' null check, Preconditions.checkNotNull under its shrunk name.
package com.google.android.gms.common.internal;

public final class b_2 {
    public static <T> T h(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}
