// Stand-in for Google Mobile Ads (not served by any registry here): why an ad load failed.
package h5;

import com.google.android.gms.ads.LoadAdError;

public class AdError extends LoadAdError {
    public AdError(LoadAdError error) {
        super(error.code, error.message);
    }
}
