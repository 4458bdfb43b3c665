/*
 * Keeps one app open ad loaded and shows it when the whole process comes to the foreground. The
 * constructor registers for activity callbacks, which track the current activity, and for process
 * lifecycle events, whose ON_START either shows the cached ad in that activity or starts a load.
 * The loaded ad and the showing flag are static, so every instance shares them. An ad counts as
 * usable for less than four hours after its load time. Loading builds a request and passes it,
 * together with a callback that stores the ad and its time, to the SDK's ad manager.
 */
package com.valnobex.socialmedia.videodownloader.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.LifecycleObserver;

import callbacks.AppOpenFullScreenCallback;

import com.valnobex.socialmedia.videodownloader.App;
import com.google.android.gms.common.internal.b_2;

import config.AdConfig;

import h5.AdError;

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

public class App_Open_Manager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Stays null until a load succeeds. It is static, so it is shared by every instance.
     */
    public static j5.a_2 appOpenAd = null;
    /**
     * Points to the most recently constructed manager.
     */
    public static App_Open_Manager instance;
    public j5.a_2.a_3 loadCallback;
    public Activity currentActivity;
    public App app;
    /**
     * Epoch milliseconds of the last successful load. isAdAvailable only reads it once appOpenAd
     * is non-null.
     */
    public long loadTime = 0;

    public App_Open_Manager(App app) {
        this.app = app;
        instance = this;
        this.app.registerActivityLifecycleCallbacks(this);
        // Both registrations must happen before the first activity starts, or currentActivity is
        // still null on the first ON_START.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // A fresh ad blocks a new request; an expired or missing one is replaced.
        if (isAdAvailable()) return;

        loadCallback =
                new j5.a_2.a_3() {
                    // A failed load is ignored. appOpenAd keeps its old value, and the next
                    // ON_START that finds no usable ad calls loadAd again.
                    @Override
                    public void a(AdError loadAdError) {
                    }

                    @Override
                    public void b(Object justOpenedAd) {
                        // The ad and its timestamp are stored together, which starts its four-hour
                        // window.
                        appOpenAd = (j5.a_2) justOpenedAd;
                        loadTime = new Date().getTime();
                    }
                };

        AdRequestBuilder requestbuiler = new AdRequestBuilder();
        requestbuiler.testDevices.add("YOUR_TEST_DEVICE_ID");
        AdRequest new_req = new AdRequest(requestbuiler);

        // Loads the app open ad through the SDK's internal ad manager
        App app = this.app;
        String adUnitId = AdConfig.appOpenId;
        j5.a_2.a_3 loadCallback = this.loadCallback;
        b_2.h(app, "Context cannot be null.");
        b_2.h(adUnitId, "adUnitId cannot be null.");
        NativeAdCallbacks adapterCreator = new NativeAdCallbacks();
        AdSize requestMapper = AdSize.DEFAULT_SIZE;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            sk appOpenSize = sk.r();
            AdManager adClient = MobileAdsProvider.INSTANCE.adManager;
            // A missing SDK ad manager throws NullPointerException here, which the RemoteException
            // handler below does not catch.
            Objects.requireNonNull(adClient);
            cm adManager = (cm) new cl(adClient, app, appOpenSize, adUnitId, adapterCreator, 1).d(app, false);
            xk orientationSetting = new xk(1);
            // If no manager is created, no request is sent and the load callback never runs.
            if (adManager != null) {
                adManager.r0(orientationSetting);
                adManager.C3(new ag(loadCallback, adUnitId));
                adManager.j0(requestMapper.buildRequest(app, new_req));
            }
        } catch (RemoteException e) {
            // Remote failures are logged and dropped; the next ON_START without a usable ad tries
            // again.
            AppLogger.g("#007 Could not call remote method.", e);
        }
    }


    public boolean isAdAvailable() {
        if (appOpenAd == null) return false;
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Four hours is 14,400,000 ms. An ad loaded 3 h 59 min ago (14,340,000 ms) is still
        // usable; at exactly four hours it is not.
        long maxLoadTime = (numMilliSecondsPerHour * 4);
        return dateDifference < maxLoadTime;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Shows the cached ad only when none is already on screen and the cached one is fresh;
        // otherwise a new load is requested. No load is started on the path that shows an ad.
        if (!isShowingAd && isAdAvailable()) {
            AppOpenFullScreenCallback fullScreenContentCallback =
                    new AppOpenFullScreenCallback(this);
            appOpenAd.b(currentActivity);
            appOpenAd.a(fullScreenContentCallback);
        } else {
            loadAd();

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one. It stays null until
        // the next start or resume.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Static, and read by onStart to avoid showing an ad while one is on screen.
     */
    public static boolean isShowingAd = false;
}
