/*
 * Shows one splash app open ad per process from static state, then opens Main_Activity.
 * showAdIfAvailable either shows the cached ad, or, when there is no fresh one, tells the caller
 * it is finished at once and starts a single load. isLoadingAd guards against overlapping loads.
 * isSplashDone, once set, makes every later call return at once. Process ON_START calls
 * showAdIfAvailable with the activity recorded by the activity start callbacks before the splash
 * finished.
 */
package com.valnobex.socialmedia.videodownloader.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.LifecycleObserver;

import callbacks.SplashAdLoadCallback;

import com.valnobex.socialmedia.videodownloader.App;
import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;

import config.AdConfig;

import h5.j_2;

import h6.ag;
import h6.cl;
import h6.cm;
import h6.AdManager;
import h6.MobileAdsProvider;
import h6.AdRequestBuilder;
import h6.AdRequest;
import h6.AdSize;
import h6.sk;
import h6.NativeAdCallbacks;
import h6.xk;

import java.util.Date;
import java.util.Objects;

import r.AppLogger;

public class Social_SplashOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, but assigned through each constructor call, so it holds the last App passed in.
     */
    public static App app;
    public static boolean isAdDismissed = false;
    public static boolean isLoadingAd = false;
    public static boolean isSplashDone = false;
    public static j5.a_2 splashAd = null;
    public Activity currentActivity;
    /**
     * Start of the four-hour freshness window. It begins at 0.
     */
    public static long adLoadTime = 0;

    public Social_SplashOpenAds(App app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this); // Object of this class
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public interface SplashAdCallback {
        void onFinished();
    }

    public static boolean isAdAvailable() {
        if (splashAd == null) return false;
        long dateDifference = (new Date()).getTime() - adLoadTime;
        long numMilliSecondsPerHour = 3600000L;
        // The same four-hour limit as the app open manager: an ad is usable while less than
        // 14,400,000 ms have passed since adLoadTime.
        return dateDifference < numMilliSecondsPerHour * 4;
    }

    public static void showAdIfAvailable(Activity activity, SplashAdCallback callback) {
        // Once the splash is done, the callback is not called at all, so callers must not wait on
        // it after that point.
        if (isSplashDone) return;
        if (!isAdAvailable()) {
            // The caller is released before any request goes out, so it never waits on the network
            // for a missing ad.
            callback.onFinished();
            // Just before this, isAdAvailable returned false, so in this branch isLoadingAd is
            // what decides.
            if (isLoadingAd || isAdAvailable()) { // Check if already loading/loaded
                return;
            }
            // Set before the request is built, so a second foreground event during the load does
            // not start another one.
            isLoadingAd = true;
            String SPLASH_AD_UNIT_ID = AdConfig.appOpenSplashId;
            // Request a new splash ad if one isn't available or has expired
            AdRequestBuilder request_builder = new AdRequestBuilder();
            request_builder.testDevices.add("YOUR_TEST_DEVICE_ID");
            AdRequest newRequest = new AdRequest(request_builder);

            // Loads the splash ad through the SDK's internal ad manager
            SplashAdLoadCallback loadCallback = new SplashAdLoadCallback();
            com.google.android.gms.common.internal.b_2.h(app, "Context cannot be null.");
            com.google.android.gms.common.internal.b_2.h(SPLASH_AD_UNIT_ID, "adUnitId cannot be null.");
            NativeAdCallbacks adapterCreator = new NativeAdCallbacks();
            AdSize requestMapper = AdSize.DEFAULT_SIZE;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                sk appOpenSize = sk.r();
                AdManager adClient = MobileAdsProvider.INSTANCE.adManager;
                Objects.requireNonNull(adClient);
                cm adManager = (cm) new cl(adClient, app, appOpenSize, SPLASH_AD_UNIT_ID, adapterCreator, 1).d(app, false);
                xk orientationSetting = new xk(1);
                // If no manager is created, no request is sent and the load callback never runs.
                if (adManager != null) {
                    adManager.r0(orientationSetting);
                    adManager.C3(new ag(loadCallback, SPLASH_AD_UNIT_ID));
                    adManager.j0(requestMapper.buildRequest(app, newRequest));
                }
            } catch (RemoteException e) {
                // Remote failures are only logged.
                AppLogger.g("#007 Could not call remote method.", e);
            }
        } else {
            splashAd.a(new j_2() {
                // Clears the ad but leaves isSplashDone false, so a later foreground can try
                // again. The caller goes on as if there had been no ad.
                @Override
                public void b(h5.a_2 adError) {
                    splashAd = null;
                    isSplashDone = false;
                    callback.onFinished();
                }

                // Clears the ad and marks the splash done. After 50 ms it starts Main_Activity
                // from the activity that showed the ad and finishes that activity, so the user
                // lands on the main screen.
                @Override
                public void a() {
                    splashAd = null;
                    isSplashDone = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i_p = new Intent(activity, Main_Activity.class);
                            activity.startActivity(i_p);
                            activity.finish();
                        }
                    }, 50);
                }

                // Marks the splash done right away, so later foreground events skip it, and
                // records in AdConfig that the splash ad was shown. The ad reference is kept here.
                @Override
                public void c() {
                    isSplashDone = true;
                    AdConfig.splashAdShown = true;

                }
            });
            // The ad is shown only after its callback is attached.
            splashAd.b(activity);
        }
    }

    // --- Lifecycle Methods ---
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // After the splash is done, currentActivity is no longer updated and keeps the last
        // activity started before then.
        if (!isSplashDone) {
            currentActivity = activity;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Uses a no-op callback, so on this path nothing follows when no ad is ready.
        showAdIfAvailable(currentActivity, new NoOpSplashAdCallback(this));
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
