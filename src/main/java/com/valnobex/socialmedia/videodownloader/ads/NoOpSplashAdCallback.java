/*
 * A splash ad callback whose constructor and onFinished do nothing. The foreground handler passes
 * it when no follow-up is wanted.
 */
package com.valnobex.socialmedia.videodownloader.ads;

public class NoOpSplashAdCallback implements Social_SplashOpenAds.SplashAdCallback {

    public NoOpSplashAdCallback(Social_SplashOpenAds social_splashOpenAds) {

    }

    @Override
    public void onFinished() {
    }
}
