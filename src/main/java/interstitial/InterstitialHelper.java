/*
 * Manages a single Google Mobile Ads interstitial through static fields. loadAd requests the main
 * unit from AdConfig and, if that fails, tries the extra unit once. A loaded ad is kept in
 * interstitialAd and mirrored in AdConfig.interstitialLoaded. showAd shows it when the limits
 * allow, clearing it first, and the dismissal callback starts the next load.
 */
package interstitial;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AdConfig;

/**
 * Loads one interstitial at a time (the main unit, then once the extra unit) and shows it at most
 * {@link #maxInterAdsShow} times, at least {@link #gapBetweenTwoInter} seconds apart.
 */
public class InterstitialHelper {
    /**
     * With the default 0, shownCount >= maxInterAdsShow holds from the start, so no ad shows until
     * this is raised.
     */
    public static int maxInterAdsShow = 0;
    /**
     * In seconds; multiplied by 1000 to compare with elapsedRealtime milliseconds.
     */
    public static int gapBetweenTwoInter = 0;
    public static int countDownTimer = 0;
    public static boolean isFirstTime = false;

    public static InterstitialAd interstitialAd;
    public static int shownCount = 0;
    /**
     * An elapsedRealtime reading, which keeps counting through deep sleep and ignores wall-clock
     * changes.
     */
    public static long lastShownAt = 0;

    public static void loadAd(Activity activity) {
        load(activity, AdConfig.interstitialId, true);
    }

    private static void load(Activity activity, String adUnitId, boolean retry) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                AdConfig.interstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
                AdConfig.interstitialLoaded = false;
                // retry is false on the second attempt, so a failing extra unit ends the chain
                // instead of looping.
                if (retry) {
                    load(activity, AdConfig.interstitialExtraId, false);
                }
            }
        });
    }

    public static void showAd(Activity activity) {
        // With nothing loaded, this call only starts a load; the ad is shown on a later call.
        if (interstitialAd == null) {
            loadAd(activity);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example: gap 30, one show at 100000 ms. A call at 120000 ms gives 20000 < 30000 and
        // returns, while a call at 131000 ms shows the ad. The gap check is skipped before the
        // first show.
        if (AdConfig.interstitialShowing || shownCount >= maxInterAdsShow
                || (shownCount > 0 && now - lastShownAt < gapBetweenTwoInter * 1000L)) {
            return;
        }
        // A local copy, because the field is cleared before showing so that no second call can
        // reuse this ad.
        InterstitialAd ad = interstitialAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AdConfig.interstitialShowing = false;
                // The next load starts only after dismissal, so no more than one interstitial is
                // requested while one is on screen.
                loadAd(activity);
            }
        });
        interstitialAd = null;
        AdConfig.interstitialLoaded = false;
        // Set before show so calls made while the ad is displayed are refused by the check above.
        AdConfig.interstitialShowing = true;
        shownCount++;
        lastShownAt = now;
        ad.show(activity);
    }
}
