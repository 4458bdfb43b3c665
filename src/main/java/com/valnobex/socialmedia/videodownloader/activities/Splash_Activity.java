/*
 * Runs the launch screen. It animates the title and restores ad unit IDs and interstitial limits
 * saved in preferences. When online, it starts the ad-key request and schedules a 6-second
 * runnable that shows a non-cancelable update dialog, shows the splash open ad, or goes straight
 * to Main_Activity. When offline, it shows a no-internet dialog instead. onPause cancels the
 * pending runnable and dialogs and sets the static wasPaused flag; onResume uses that flag to
 * reschedule the runnable or rerun initAds. Most coordination goes through static fields on
 * AdConfig, ApiClient, Social_SplashOpenAds and App_Open_Manager, which initAds and the runnable
 * both read and write.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.valnobex.socialmedia.videodownloader.App;
import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.ads.App_Open_Manager;
import com.valnobex.socialmedia.videodownloader.ads.Social_SplashOpenAds;
import com.valnobex.socialmedia.videodownloader.api.ServerUrlInterceptor;
import com.google.gson.Gson;

import listeners.DialogClickListener;
import listeners.OkClickListener;
import app.listeners.SplashDismissListener;
import listeners.UpdateClickListener;

import api.AdKeysCallback;
import api.AdKeysRunnable;
import api.ApiClient;
import api.ApiService;
import config.AdConfig;
import interstitial.InterstitialHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Splash_Activity extends AppCompatActivity {
    /**
     * Set only when dismissNoInternetDialog actually closes a showing dialog.
     */
    public boolean dialogDismissed;
    public Dialog updateDialog;
    public ImageView imgTitle;
    public Handler handler;
    public Runnable splashRunnable;
    public AlertDialog noInternetDialog;
    /**
     * Static, so it outlives this instance: onCreate clears it, onPause sets it, and onResume
     * consumes it, which makes the first onResume after onCreate a no-op.
     */
    public static boolean wasPaused = false;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Dropped after the dispatcher handles back, so no splash ad object stays referenced once
        // the splash is left.
        Social_SplashOpenAds.splashAd = null; // clear reference
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        StackTraceElement[] element = Thread.currentThread().getStackTrace();
        for (int i = 0; i < 5; i++) element[i].toString();


        // Light status bar on a white background

                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(uiOptions);
                getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.white));


        // The same network check decides further down whether ads load or the no-internet dialog
        // appears; here it only picks which analytics event is logged.
        if (isConnectedToWifiOrMobile(this)) {
            App.firebaseAnalytics.logEvent("netconnect_online",App.eventParams);
        } else {
            App.firebaseAnalytics.logEvent("net_notconnect_offline",App.eventParams);
        }


        imgTitle = findViewById(R.id.img_title);
        AnimatorSet set = new AnimatorSet();
        // All three run in parallel over 2 seconds: the title drops from 1000 px above and 50 px
        // to the left while fading from transparent to opaque.
        set.playTogether(
                ObjectAnimator.ofFloat(imgTitle, "translationY", -1000f, 0f),
                ObjectAnimator.ofFloat(imgTitle, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(imgTitle, "translationX", -50f, 0f)
        );
        set.setDuration(2000L);
        set.start();

        // Shared flags are reset before any loading starts: the splash counts as not done and the
        // ad keys as not loaded until this launch sets them again.
        App_Open_Manager.isShowingAd = true;
        Social_SplashOpenAds.isSplashDone = false;
        ApiClient.keysLoaded = false;
        wasPaused = false; // start fresh

        // Cached IDs and interstitial limits are restored only when the "firsttime_load"
        // preference is true; otherwise AdConfig and InterstitialHelper keep their current values.
        if (AdConfig.Prefs.getBoolean(this, "firsttime_load")) {
            AdConfig.appOpenId = AdConfig.Prefs.getString(this, "google_appopen");
            AdConfig.appOpenSplashId = AdConfig.Prefs.getString(this, "google_appopensplash");
            AdConfig.interstitialId = AdConfig.Prefs.getString(this, "google_interstitial");
            AdConfig.interstitialExtraId = AdConfig.Prefs.getString(this, "google_interstitial_extra");
            AdConfig.bannerId = AdConfig.Prefs.getString(this, "google_banner");
            AdConfig.bannerExtraId = AdConfig.Prefs.getString(this, "google_banner_extra");
            AdConfig.nativeId = AdConfig.Prefs.getString(this, "google_native");
            AdConfig.nativeExtraId = AdConfig.Prefs.getString(this, "google_native_extra");
            AdConfig.nativeBannerId = AdConfig.Prefs.getString(this, "google_native_banner");
            AdConfig.nativeBannerExtraId = AdConfig.Prefs.getString(this, "google_native_banner_extra");
            InterstitialHelper.maxInterAdsShow = AdConfig.Prefs.getInt(this, "ginter_max_inter_ads_show");
            InterstitialHelper.gapBetweenTwoInter = AdConfig.Prefs.getInt(this, "ginter_gapbetweentwointer");
            InterstitialHelper.countDownTimer = AdConfig.Prefs.getInt(this, "ginter_CountDownTimer");
            InterstitialHelper.isFirstTime = AdConfig.Prefs.getBoolean(this, "firsttime");
        }

        if (isConnectedToWifiOrMobile(this)) {
            initAds();
        } else {
            // Offline path: the dialog is built from my_dialog, with OK handled by OkClickListener
            // and dismissal by SplashDismissListener, both holding this activity.
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.my_dialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            noInternetDialog = builder.create();

            Button okButton = dialogView.findViewById(R.id.buttonOk);
            okButton.setOnClickListener(new OkClickListener(this));

            noInternetDialog.setOnDismissListener(new SplashDismissListener(this));

            showNoInternetDialog();
        }

        App.firebaseAnalytics.logEvent("oncreateAct_Splash", App.eventParams);
    }

    /**
     * Starts the ad pipeline and is also called again from onResume, so each call sends another
     * key request and schedules another 6-second runnable. The static splashAdsInitialized flag
     * limits Social_SplashOpenAds creation to once per process, and only when no splash ad exists.
     */
    public final void initAds() {
        if (!AdConfig.splashAdsInitialized) {
            AdConfig.splashAdsInitialized = true;
            if (Social_SplashOpenAds.splashAd == null) {
                new Social_SplashOpenAds(App.getInstance());
            }
        }

        Bundle bundle = new Bundle();
        App.firebaseAnalytics.logEvent("GETADSKEY_LOADDATA", bundle);

        ApiClient.loadRunnable = new AdKeysRunnable();
        ApiClient.handler.post(ApiClient.loadRunnable);


        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Five-minute connect, write and read timeouts; the runnable below still fires after 6
        // seconds, so it decides using whatever AdConfig holds at that moment.
        clientBuilder.connectTimeout(5, TimeUnit.MINUTES);
        clientBuilder.writeTimeout(5, TimeUnit.MINUTES);
        clientBuilder.readTimeout(5, TimeUnit.MINUTES);
        clientBuilder.addInterceptor(new ServerUrlInterceptor());

        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl("https://203.0.113.10/firebase/api/");
        Gson gson = new Gson();
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));
        retrofit.client(client);

        ApiClient.apiService = retrofit.build().create(ApiService.class);
        // Kept in the static ApiClient.context and read right below for the package name.
        ApiClient.context = this;

        // The request body is {"package_name": this app's package}; a JSONException is only
        // logged, which would leave the object empty.
        JSONObject jsonObject = new JSONObject();
        try {
            ApiClient.context.getPackageName();
            jsonObject.put("package_name", ApiClient.context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Asynchronous: AdKeysCallback receives the response on its own, independent of the timer
        // set up next.
        ApiClient.apiService.getAdsKey(body).enqueue(new AdKeysCallback());

        handler = new Handler();
        // Decision order: the update dialog wins if requested; otherwise the app goes straight to
        // Main_Activity when the ad was dismissed, no ad is available, showSplashAd is not exactly
        // "yes", or ads are disabled; otherwise the ad is shown and Main_Activity starts when it
        // finishes.
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                if (AdConfig.showUpdateDialog.equals("yes")) {
                    // Marked done here because this path never reaches goToMain.
                    Social_SplashOpenAds.isSplashDone = true;

                    updateDialog = new Dialog(Splash_Activity.this);
                    updateDialog.setContentView(R.layout.dialog_common);
                    updateDialog.getWindow().setGravity(Gravity.CENTER);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the transparent
                    // background lets the layout's own shape show.
                    updateDialog.getWindow().setLayout(-1, -2);
                    updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Back cannot close it, so only the listeners on lytDialog and btnUpdateApp
                    // respond.
                    updateDialog.setCancelable(false);
                    updateDialog.show();

                    updateDialog.findViewById(R.id.lytDialog).setOnClickListener(new DialogClickListener(Splash_Activity.this));
                    updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new UpdateClickListener(Splash_Activity.this));
                } else {
                    // matches("yes") needs the whole string to be "yes", the same test equals
                    // would make.
                    if (Social_SplashOpenAds.isAdDismissed || !Social_SplashOpenAds.isAdAvailable() || !AdConfig.showSplashAd.matches("yes") || AdConfig.adsDisabled) {
                        goToMain(Splash_Activity.this); // if no ad, straight go
                    } else {
                        // Show ad if loaded
                        Social_SplashOpenAds.showAdIfAvailable(Splash_Activity.this, new Social_SplashOpenAds.SplashAdCallback() {
                            @Override
                            public void onFinished() {
                                goToMain(Splash_Activity.this);
                            }
                        });
                    }
                }
            }
        };
        // The delay gives the key request and the splash ad time to arrive; onResume uses 3000 ms
        // when keys are already loaded.
        handler.postDelayed(splashRunnable, 6000);
    }

    /**
     * Static so listener objects can call it with the activity. finish() removes the splash from
     * the back stack, so back from Main_Activity does not return here.
     */
    public static void goToMain(Splash_Activity activity) {
        Social_SplashOpenAds.isSplashDone = true;
        Intent intent = new Intent(activity, Main_Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public void showNoInternetDialog() {
        // Both helpers are null-safe and idempotent: show only when not showing, dismiss only when
        // showing.
        if (noInternetDialog != null && !noInternetDialog.isShowing()) {
            noInternetDialog.show();
        }
    }

    public void dismissNoInternetDialog() {
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
            dialogDismissed = true;
        }
    }

    /**
     * Accepts any network type that is connected or still connecting; onResume uses it to decide
     * whether to retry.
     */
    public boolean isNetworkConnecting() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Example after leaving during the splash: with keys loaded, the runnable is reposted after
     * 3000 ms; with keys not loaded and offline, the dialog returns and nothing else runs; once
     * online, the dialog closes and initAds runs again. If keys are loaded but no runnable exists,
     * control also falls through to initAds.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!wasPaused) return; // avoid duplicate init
        wasPaused = false;
        if (ApiClient.keysLoaded) {
            if (handler != null && splashRunnable != null) {
                handler.postDelayed(splashRunnable, 3000L);
                return;
            }
        } else {
            if (!isNetworkConnecting()) {
                showNoInternetDialog();
                return;
            }
            dismissNoInternetDialog();
        }
        initAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are closed here because the runnable rebuilds the update dialog and onResume
        // re-shows the no-internet dialog when needed.
        if (updateDialog != null && updateDialog.isShowing()) updateDialog.dismiss();
        dismissNoInternetDialog();
        wasPaused = true;

        // Removing the runnable stops navigation while in the background; onResume reposts it.
        if (handler != null && splashRunnable != null) {
            handler.removeCallbacks(splashRunnable);
        }
    }

    /**
     * Tries a plain VIEW intent first; on any exception it falls back to a selector for the
     * APP_BROWSER category. The fallback's startActivity is not wrapped, so a failure there
     * propagates.
     */
    public void openPrivacyLink() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(AdConfig.privacyLink));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String link = AdConfig.privacyLink;
            Intent intent = Intent.makeMainSelectorActivity("android.intent.action.MAIN", "android.intent.category.APP_BROWSER");
            intent.setData(Uri.parse(link));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same cleanup as in onBackPressed, covering other ways the activity ends.
        Social_SplashOpenAds.splashAd = null; // clear reference
    }

    /**
     * Type 1 is TYPE_WIFI and type 0 is TYPE_MOBILE; only the type of the active network is
     * checked, and a null active network yields false.
     */
    public boolean isConnectedToWifiOrMobile(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService( "connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        if (activeNetworkInfo.getType() == 1) {
            return true;
        }
        return activeNetworkInfo.getType() == 0;
    }
}
