package api;

import android.app.Activity;

import com.valnobex.socialmedia.videodownloader.ads.NoOpSplashAdCallback;
import com.valnobex.socialmedia.videodownloader.ads.Social_SplashOpenAds;

import config.AdConfig;

/**
 * Waits for the ad keys while the splash screen is up; once they are in, starts loading the splash
 * ad so that it can be shown when the splash delay ends.
 */
public class AdKeysRunnable implements Runnable {

    @Override
    public void run() {
        if (Social_SplashOpenAds.isSplashDone) {
            return;
        }
        if (!ApiClient.keysLoaded) {
            ApiClient.handler.postDelayed(this, 500);
            return;
        }
        if (AdConfig.showSplashAd.equals("yes") && !AdConfig.adsDisabled) {
            Social_SplashOpenAds.showAdIfAvailable((Activity) ApiClient.context, new NoOpSplashAdCallback(null));
        }
    }
}
