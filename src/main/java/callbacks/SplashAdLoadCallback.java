package callbacks;

import com.valnobex.socialmedia.videodownloader.ads.Social_SplashOpenAds;

import h5.AdError;

import java.util.Date;

/**
 * Ends the splash ad's load: a loaded ad is kept with its load time for isAdAvailable; either way
 * the next load may start.
 */
public class SplashAdLoadCallback extends j5.a_2.a_3 {

    @Override
    public void a(AdError adError) {
        Social_SplashOpenAds.isLoadingAd = false;
    }

    @Override
    public void b(Object ad) {
        Social_SplashOpenAds.splashAd = (j5.a_2) ad;
        Social_SplashOpenAds.adLoadTime = new Date().getTime();
        Social_SplashOpenAds.isLoadingAd = false;
    }
}
