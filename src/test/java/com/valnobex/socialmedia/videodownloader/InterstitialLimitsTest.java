/*
 * Checks how InterstitialHelper.showAd limits shows, using a fake ad that counts each show in
 * shown and reports dismissal at once. Robolectric's SystemClock.sleep moves the fake clock
 * forward without waiting, so gaps of tens of seconds run instantly. reset clears the helper's
 * static count, last-show time and showing flag before each test.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import config.AdConfig;
import interstitial.InterstitialHelper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialLimitsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int shown;

    /** A filled interstitial that closes as soon as it is shown. */
    private InterstitialAd filled() {
        // Only these two methods are overridden. show calls the stored dismiss callback straight
        // away, so the helper's dismiss handling runs inside showAd; showAd must set the callback
        // before calling show.
        return new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                shown++;
                callback.onAdDismissedFullScreenContent();
            }
        };
    }

    @Before
    public void reset() {
        TestHost.reset();
        InterstitialHelper.shownCount = 0;
        InterstitialHelper.lastShownAt = 0;
        AdConfig.interstitialShowing = false;
    }

    @Test
    public void showsAtMostMaxInterAdsShowTimesAndOnlyGapBetweenTwoInterSecondsApart() {
        // Trace with a limit of 2 and a 30 s gap. The first call shows (1). After 10 s the call is
        // blocked by the gap, so the ad set for it stays unused. After 25 s more (35 s in total)
        // that ad shows (2). After 60 s more a fresh ad is still refused, because two shows is the
        // limit.
        InterstitialHelper.maxInterAdsShow = 2;
        InterstitialHelper.gapBetweenTwoInter = 30;

        InterstitialHelper.interstitialAd = filled();
        InterstitialHelper.showAd(activity);
        assertEquals(1, shown);
        // The showing flag must be false again once the ad is dismissed.
        assertFalse(AdConfig.interstitialShowing);

        InterstitialHelper.interstitialAd = filled();
        SystemClock.sleep(Duration.ofSeconds(10).toMillis());
        InterstitialHelper.showAd(activity);
        assertEquals(1, shown);

        SystemClock.sleep(Duration.ofSeconds(25).toMillis());
        InterstitialHelper.showAd(activity);
        assertEquals(2, shown);

        InterstitialHelper.interstitialAd = filled();
        SystemClock.sleep(Duration.ofSeconds(60).toMillis());
        InterstitialHelper.showAd(activity);
        assertEquals(2, shown);
    }
}
