/*
 * Main screen of a video downloader: tiles open instagram_Activity, Facebook_Activity,
 * Whatsapp_Activity or Download_Activity once storage permission is held, a drawer offers share,
 * rate and privacy entries, and native ads fill a banner and the exit dialog. onCreate parses a
 * shared EXTRA_TEXT or the "Notification" extra from the clipboard notification, keeps its first
 * URL in sharedText and routes it through openLinkInApp. startActivityIfPermitted asks only for
 * missing permissions under per-screen codes, while requestStoragePermissions always uses code 1,
 * the only code onRequestPermissionsResult handles. Each ad loader retries once with a backup
 * unit. onDestroy unregisters the clipboard listener that onCreate added.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valnobex.socialmedia.videodownloader.App;
import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.ads.App_Open_Manager;
import com.valnobex.socialmedia.videodownloader.ads.Social_SplashOpenAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;

import interstitial.InterstitialHelper;

import app.clipboard.ClipboardChangeListener;

import config.AdConfig;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

import h5.AdError;
import h5.AdLoader;

import h6.AdListenerWrapper;
import h6.AdLoaderBuilder;
import h6.AdManager;
import h6.AdRequest;
import h6.AdRequestBuilder;
import h6.AdSize;
import h6.MobileAdsProvider;
import h6.NativeAdCallbacks;
import h6.NativeAdErrorHolder;
import h6.NativeAdImpl;
import h6.NativeAdListener;
import h6.NativeAdLoader;
import h6.NativeAdWrapper;
import h6.oq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import listeners.CancelClickListener;
import listeners.ExitNoClickListener;
import listeners.ExitRateClickListener;
import listeners.ExitYesClickListener;
import listeners.RationaleOkClickListener;
import listeners.SettingsClickListener;

@SuppressLint("WrongConstant")
public class Main_Activity extends AppCompatActivity {

    /**
     * These are static, so they hold the views of the most recently created instance. The click
     * callbacks and onBackPressed read drawerLayout through the class rather than through the
     * instance.
     */
    public static DrawerLayout drawerLayout;
    public static Toolbar toolbar;
    public static ActionBarDrawerToggle drawerToggle;

    public RelativeLayout rateUsLayout, shareLayout, privacyLayout;
    /**
     * Set in onCreate. When it is non-null, onDestroy uses it to remove clipChangedListener.
     */
    public ClipboardManager clipboardManager;
    /**
     * Built once in onCreate and shown by onBackPressed. Its adPlaceholder receives the native ad
     * that loadNativeAd loads.
     */
    public Dialog exitDialog;
    /**
     * At API 30 and above downloadSecondLayout is shown and downloadFirstLayout is hidden; below
     * that it is the reverse. downloadNewLayout opens Download_Activity.
     */
    public LinearLayout downloadFirstLayout, downloadSecondLayout, downloadNewLayout;
    public FrameLayout adPlaceholder;
    public LinearLayout instagramLayout, facebookLayout, whatsappLayout, downloadLayout;
    /**
     * bannerAdLayout wraps the banner frame and adLayout wraps the exit dialog ad. Each gets its
     * rounded background only when an ad actually loads.
     */
    public RelativeLayout bannerAdLayout, adLayout;
    /**
     * adSpace is sized in onCreate to the screen height divided by 5.5, so the dialog keeps room
     * for the ad. adSpaceText is cleared when the ad arrives.
     */
    public Space adSpace;
    public TextView adSpaceText;
    /**
     * Target of the banner ad, including the retry with the backup unit.
     */
    public FrameLayout bannerFrame;
    /**
     * sharedText is rewritten for every extra in onCreate. After the loop it holds the first URL
     * found in EXTRA_TEXT or the "Notification" extra, or "" when the last key handled was some
     * other extra.
     */
    public String extraKey = "", sharedText = "";
    /**
     * Kept so that onDestroy removes the same listener instance that onCreate registered.
     */
    public ClipboardChangeListener clipChangedListener;

    /**
     * The two storage permissions that startActivityIfPermitted checks one by one.
     * requestStoragePermissions and hasStoragePermissions name the same two directly.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set to true on the first load failure of the exit-dialog ad and of the banner ad, before the
     * retry with the backup unit, so a second failure sends no further request. They are set only
     * on failure, never on a successful load.
     */
    public boolean na_adLoded = false, ba_adLoded = false;
    /**
     * ins_clicked is set when the instagramLayout tile's animation ends, and paused is set in
     * onPause. Both are static, so any class can read them.
     */
    public static boolean ins_clicked, paused;



    /**
     * Routes text by substring. Text containing "instagram.com" goes to instagram_Activity;
     * otherwise text containing "facebook.com" goes to Facebook_Activity; anything else does
     * nothing. The checked text can be the full shared text, while the screen receives sharedText,
     * the URL that onCreate extracted, under "CopyIntent".
     */
    public final void openLinkInApp(String url) {
        try {
            if (url.contains("instagram.com")) {
                // From API 23 storage is granted at runtime, so the launch goes through
                // startActivityIfPermitted with code 101 (104 for the second domain). If a
                // permission is missing, that call only asks for it and opens no screen. Earlier
                // versions launch directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivityIfPermitted(101);
                    return;
                }
                Intent intent = new Intent(Main_Activity.this, instagram_Activity.class);
                intent.putExtra("CopyIntent", sharedText);
                startActivity(intent);
                return;
            }
            // Checked after the first domain, so text holding both domains opens
            // instagram_Activity.
            if (url.contains("facebook.com")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivityIfPermitted(104);
                    return;
                }
                // start intent to facebook activity
                Intent intent = new Intent(Main_Activity.this, Facebook_Activity.class);
                intent.putExtra("CopyIntent", sharedText);
                startActivity(intent);
                return;
            }
            // "fb" passes the showClipboardNotification filter but has no screen here, so such
            // text stops at this point.
            if (url.contains("fb")) {
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the entries of permissions that are not yet granted. If none are missing, it opens
     * the screen tied to requestCode and returns true: 101 opens instagram_Activity and 104 opens
     * Facebook_Activity, both with sharedText as "CopyIntent"; 102 opens Whatsapp_Activity; 105
     * opens Download_Activity. Any other code opens nothing and returns true, except 114, which
     * returns false. If some are missing, it requests only those under requestCode and returns
     * false.
     */
    public final boolean startActivityIfPermitted(int requestCode) {
        List<String> filtered = new ArrayList<>();
        String[] required = this.permissions;
        int length = required.length;
        for (int i2 = 0; i2 < length; i2++) {
            String permission = required[i2];
            // Any result other than PERMISSION_GRANTED, which is 0, counts as missing.
            if (ContextCompat.checkSelfPermission(Main_Activity.this, permission) != 0) {
                filtered.add(permission);
            }
        }
        if (filtered.isEmpty()) {
            if (requestCode == 101) {
                Intent intent = new Intent(Main_Activity.this, instagram_Activity.class);
                intent.putExtra("CopyIntent", sharedText);
                startActivity(intent);
                return true;
            } else if (requestCode == 102) {
                startActivity(new Intent(Main_Activity.this, Whatsapp_Activity.class));
                return true;
            } else if (requestCode == 104) {
                Intent intent = new Intent(Main_Activity.this, Facebook_Activity.class);
                intent.putExtra("CopyIntent", sharedText);
                startActivity(intent);
                return true;
            } else if (requestCode == 105) {
                startActivity(new Intent(Main_Activity.this, Download_Activity.class));
                return true;
            } else {
                return requestCode != 114;
            }
        }
        // Example: with write granted and read denied, filtered is [READ_EXTERNAL_STORAGE], so
        // only that permission is requested, under the caller's code such as 101.
        // onRequestPermissionsResult acts only on code 1, so the answer to this request opens no
        // screen; the launch has to be triggered again.
        String[] array = new String[filtered.size()];
        ActivityCompat.requestPermissions(this, (String[]) filtered.toArray(array), requestCode);
        return false;
    }

    /**
     * Loads one native ad for adKey and shows it in frameLayout using the googlenative_banner
     * layout. The listeners are attached before the request is sent. The loaded listener binds the
     * ad's fields into the view, and the failure listener retries once with
     * AdConfig.nativeBannerExtraId. The retry always targets bannerFrame, not the frameLayout
     * argument.
     */
    public final void loadBannerAd(final FrameLayout frameLayout, String adKey) {
        Preconditions.checkNotNull(this, "context cannot be null");
        AdManager builderFactory = MobileAdsProvider.INSTANCE.adManager;
        NativeAdCallbacks adapterCreator = new NativeAdCallbacks();
        NativeAdLoader adLoaderBuilder = (NativeAdLoader) new AdLoaderBuilder(builderFactory, this, adKey, adapterCreator).create(this, false);
        u5.NativeAd.OnNativeAdLoadedListener loadedListener = new u5.NativeAd.OnNativeAdLoadedListener() {
            // if ad loaded successfully
            @Override
            public void onNativeAdLoaded(u5.NativeAd ad) {
                // Inflated with a null parent, so the layout's root params take effect only when
                // it is added to frameLayout below.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.googlenative_banner, null);
                // The rounded background is applied only once an ad arrives, so while loading or
                // after a failure the container keeps its plain look.
                bannerAdLayout.setBackgroundResource(
                        R.drawable.ad_round22
                );
                // set view for native ad
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(
                        adView.findViewById(R.id.appinstall_call_to_action));
                ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
                // A missing body is made INVISIBLE and still takes its space, keeping the ad
                // height steady. A missing icon below is made GONE and collapses.
                if (ad.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);

                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getBodyView())
                            .setText(ad.getBody());
                }
                NativeAdImpl adImpl = (NativeAdImpl) ad;
                if (adImpl.icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView)adView.getIconView())
                            .setImageDrawable(adImpl.icon.drawable);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                // A missing call-to-action text likewise hides the button but keeps its space.
                if (ad.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getCallToActionView())
                            .setText(ad.getCallToAction());
                }
                // set native ad to view
                adView.setNativeAd(ad);
                // visible frame layout which holds view
                frameLayout.removeAllViews();
                // The frame is cleared first, so a reload or the retry replaces the earlier ad
                // instead of stacking a second view.
                frameLayout.addView(adView);
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.addNativeAdListener(new NativeAdListener(loadedListener));
        } catch (RemoteException e) {
            r.AppLogger.e("Failed to add google native ad listener", e);
        }
        // Only failures act here. onAdLoaded is empty because the native listener above does the
        // display.
        h5.AdListener adListener = new h5.AdListener() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // ba_adLoded is set before the retry, so a failure of the backup unit reaches this
                // branch with the flag already set and stops. The flag is never reset, so later
                // failures in this instance also stop here.
                if (!ba_adLoded) {
                    ba_adLoded = true;
                    loadBannerAd(bannerFrame, AdConfig.nativeBannerExtraId);
                }
            }

            @Override
            public void onAdLoaded() {

            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            r.AppLogger.e("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // If building from the builder throws RemoteException, the loader falls back to one
            // wrapping an empty NativeAdErrorHolder, so the load call below still has an object to
            // use.
            adLoader = new AdLoader(this, adLoaderBuilder.getAdUnitId(), AdSize.DEFAULT_SIZE);
        } catch (RemoteException e) {
            NativeAdErrorHolder emptyBuilder = new NativeAdErrorHolder();
            adLoader = new AdLoader(this, new NativeAdWrapper(emptyBuilder), AdSize.DEFAULT_SIZE);
        }
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        // Registers a fixed test-device entry on the request builder before the request is built
        // from it.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // A RemoteException from sending the request is swallowed, so on that path nothing is
            // shown and no retry happens.
            adLoader.adService.loadAd(adLoader.requestFactory.buildRequest(adLoader.adUnitId, adRequest));
        } catch (RemoteException e) {
        }
    }

    /**
     * Same flow as loadBannerAd, but for the exit dialog. The ad goes into adPlaceholder using the
     * google_native layout, which includes a MediaView. A failure retries once with
     * AdConfig.nativeExtraId, guarded by na_adLoded. onCreate calls this only when a network is
     * connected.
     */
    public final void loadNativeAd(String adKey) {
        AdManager builderFactory = MobileAdsProvider.INSTANCE.adManager;
        NativeAdCallbacks adapterCreator = new NativeAdCallbacks();
        NativeAdLoader adLoaderBuilder = (NativeAdLoader) new AdLoaderBuilder(builderFactory, this, adKey, adapterCreator).create(this, false);
        u5.NativeAd.OnNativeAdLoadedListener loadedListener = new u5.NativeAd.OnNativeAdLoadedListener() {
            // if ad loaded successfully
            @Override
            public void onNativeAdLoaded(u5.NativeAd ad) {
                View inflate = LayoutInflater.from(Main_Activity.this).inflate(R.layout.google_native, (ViewGroup) null, false);
                NativeAdView nativeAdView = (NativeAdView) inflate;
                // Clears the placeholder text that the dialog's ad area shows while no ad is
                // present.
                adSpaceText.setText("");
                adLayout.setBackgroundResource(R.drawable.ad_round22);
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                // The media height is a fifth of AdConfig.screnHeight, which onCreate sets before
                // calling this; for example, 2000 px gives 400 px. A width of -1 is MATCH_PARENT.
                layoutParams.height = (AdConfig.screnHeight / 5);
                layoutParams.width = -1;
                mediaView.setLayoutParams(layoutParams);
                nativeAdView.setMediaView(mediaView);
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                NativeAdImpl adImpl = (NativeAdImpl) ad;
                if (adImpl.icon == null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView)nativeAdView.getIconView()).setImageDrawable(adImpl.icon.drawable);
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                ((TextView)nativeAdView.getHeadlineView()).setText(ad.getHeadline());
                if (ad.getBody() == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView)nativeAdView.getBodyView()).setText(ad.getBody());
                }
                if (ad.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button)nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                }
                nativeAdView.setNativeAd(ad);
                // Cleared first, so the retry or a repeat load replaces the view rather than
                // adding one.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(nativeAdView);
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.addNativeAdListener(new NativeAdListener(loadedListener));
        } catch (RemoteException e) {
            r.AppLogger.e("Failed to add google native ad listener", e);
        }
        h5.AdListener adListener = new h5.AdListener() {
            @Override
            public void onAdFailedToLoad(AdError adError)
            {
                // The same one-shot guard as the banner: the flag is set before retrying, so a
                // second failure does not load again.
                if (!na_adLoded) {
                    na_adLoded = true;
                    loadNativeAd(AdConfig.nativeExtraId);
                }
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            r.AppLogger.e("Failed to set AdListener.", e);
        }
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Native ad options are passed as an oq value before the loader is built. A
            // RemoteException here is only logged, and the load goes ahead.
            adLoaderBuilder.R2(new oq(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            r.AppLogger.e("Failed to specify native ad options", e);
        }
        AdLoader adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new AdLoader(this, adLoaderBuilder.getAdUnitId(), AdSize.DEFAULT_SIZE);
        } catch (RemoteException e) {
            NativeAdErrorHolder emptyBuilder = new NativeAdErrorHolder();
            adLoader = new AdLoader(this, new NativeAdWrapper(emptyBuilder), AdSize.DEFAULT_SIZE);
        }
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader.adService.loadAd(adLoader.requestFactory.buildRequest(adLoader.adUnitId, adRequest));
        } catch (RemoteException e) {
        }
    }

    /**
     * Always ends by requesting both storage permissions under request code 1, the code
     * onRequestPermissionsResult handles.
     */
    public final void requestStoragePermissions() {
        // Check the rationale state before asking for the storage permissions
        if (Build.VERSION.SDK_INT >= 23
                && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            shouldShowRequestPermissionRationale(
                    "android.permission.READ_EXTERNAL_STORAGE");
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Posts a notification only when the copied text contains one of these case-sensitive
     * substrings. "fb" matches any text with those two letters in a row. Tapping it relaunches
     * this activity with the text under the "Notification" extra. onCreate's extras loop then
     * passes that text to openLinkInApp with sharedText set to the first URL in it.
     */
    public void showClipboardNotification(String text) {
        // text contains app name and .com string
        if (!text.contains("instagram.com") && !text.contains("facebook.com") && !text.contains("fb") &&
                !text.contains("tiktok.com") && !text.contains("twitter.com") && !text.contains("likee")
                && !text.contains("sharechat") && !text.contains("roposo") && !text.contains("snackvideo")
                && !text.contains("sck.io") && !text.contains("chingari") && !text.contains("myjosh")
                && !text.contains("mitron")) {
            return;
        }
        //create action intent

        Intent intent = new Intent(this, Main_Activity.class);
        // When the notification is tapped, CLEAR_TOP removes any activities above an existing
        // Main_Activity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Notification", text);

        //show clipboard link to download same
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26. The channel id is app_name and must match the
        // id given to the builder below, or the notification is not posted on those versions.
        // Creating a channel again with an existing id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLockscreenVisibility(1);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this, getResources().getString(R.string.app_name));
        // Auto-cancel removes the notification when it is tapped. The PendingIntent uses request
        // code 0 with FLAG_UPDATE_CURRENT, so the latest copied text replaces the extra of an
        // earlier pending intent; FLAG_ONE_SHOT lets it fire once.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setColor(getResources().getColor(R.color.black));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setPriority(1);
        builder.setContentTitle("Copied text");
        builder.setContentText(text);
        builder.setSubText(getResources().getString(R.string.app_name));
        // Also set as the full-screen intent, so the system may launch the activity directly
        // instead of only showing the notification.
        builder.setFullScreenIntent(pendingIntent, true);
        Notification notification = builder.build();
        // The fixed id 1 means each new matching copy replaces the previous notification instead
        // of adding another.
        notificationManager.notify(1, notification);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = 0; i < 5; i++) {
            trace[i].toString();
        }
        // Dark status-bar icons on a white status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // If AdConfig does not report the interstitial as loaded, it is loaded here. Otherwise it
        // is shown only when none is showing and showInterstitial is exactly "yes", because
        // matches requires the whole string to match.
        if (!AdConfig.interstitialLoaded) {
            InterstitialHelper.loadAd(Main_Activity.this);
        } else if (!AdConfig.interstitialShowing && AdConfig.showInterstitial.matches("yes")) {
            InterstitialHelper.showAd(Main_Activity.this);
        }

        // Clears the app-open showing flag. App_Open_Manager is created only when no instance
        // exists and the App instance is available.
        App_Open_Manager.isShowingAd = false;
        if (App_Open_Manager.instance == null) {
            if (App.getInstance() != null) {
                new App_Open_Manager(App.getInstance());
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stored in AdConfig, where loadNativeAd and the exit-dialog sizing below read it, so this
        // must run before them.
        AdConfig.screnHeight = displayMetrics.heightPixels;
        exitDialog = new Dialog(this, R.style.AppCompatAlert_lite111);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        exitDialog.setContentView(R.layout.exit_dialog);
        // Not cancelable, so back presses and outside taps do not close it; only its buttons act,
        // through the Exit*ClickListener classes.
        exitDialog.setCancelable(false);
        Button mBtnNo = exitDialog.findViewById(R.id.btn_no);
        Button mBtnYes = exitDialog.findViewById(R.id.btn_yes);
        ((LinearLayout)exitDialog.findViewById(R.id.btn_rate)).setOnClickListener(new ExitRateClickListener(this));
        mBtnNo.setOnClickListener(new ExitNoClickListener(this));
        mBtnYes.setOnClickListener(new ExitYesClickListener(this));
        adSpace = (Space)exitDialog.findViewById(R.id.space);
        adLayout = (RelativeLayout)exitDialog.findViewById(R.id.ad_lay);
        adSpaceText = (TextView)exitDialog.findViewById(R.id.tvSpace);
        ViewGroup.LayoutParams layoutParamsAd = adSpace.getLayoutParams();
        // About 18% of the screen height: 2000 px / 5.5 = 363.6, which the int cast truncates to
        // 363.
        layoutParamsAd.height = (int) (((float) AdConfig.screnHeight) / 5.5f);
        layoutParamsAd.width = -1;
        adSpace.setLayoutParams(layoutParamsAd);
        adPlaceholder = (FrameLayout)exitDialog.findViewById(R.id.fl_adplaceholder);
        NetworkInfo networkInfo = null;
        // Any exception while reading the network state leaves networkInfo null, which is treated
        // as offline.
        try {
            networkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean internetConnected = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            internetConnected = true;
        }
        // The exit-dialog ad is requested only when connected; offline, the ad area is hidden and
        // no request is made later.
        if (internetConnected) {
            adLayout.setVisibility(View.VISIBLE);
            loadNativeAd(AdConfig.nativeId);
        } else {
            adLayout.setVisibility(View.GONE);
        }
        clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        bannerAdLayout = (RelativeLayout)findViewById(R.id.add_lay_banner);
        bannerFrame = (FrameLayout)findViewById(R.id.frame_banner);
        // The banner is requested only when AdConfig.canLoadAds allows it; otherwise bannerFrame
        // stays empty.
        if (AdConfig.canLoadAds(this)) {
            loadBannerAd(bannerFrame, AdConfig.nativeBannerId);

        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        LinearLayout navigationView = (LinearLayout) findViewById(R.id.nav_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toggle is stored in the static field and read back through the class. Its default
        // indicator is disabled and replaced by s_main_ic_menu, so the navigation listener below
        // opens the drawer itself.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerLayout drawerLayout = Main_Activity.drawerLayout;
        ActionBarDrawerToggle toggle = Main_Activity.drawerToggle;
        drawerLayout.addDrawerListener(toggle);
        ActionBarDrawerToggle toggle2 = Main_Activity.drawerToggle;
        toggle2.setDrawerIndicatorEnabled(false);
        // custom menu icon for the drawer toggle
        ActionBarDrawerToggle toggle3 = Main_Activity.drawerToggle;
        toggle3.setHomeAsUpIndicator(R.drawable.s_main_ic_menu);
        Main_Activity.drawerToggle.syncState();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The drawer opens in the animation's end callback, after the 100 ms bounce on the
                // tapped view. Every click handler below follows this pattern: its action runs
                // only in onEnd.
                Animations.Composer with = Animations.of(Technique.BounceIn);
                with.delay = 0L;
                with.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animator) {
                        Main_Activity.drawerLayout.openDrawer(3);
                    }
                };
                with.listeners.add(new EndCallbackListener(with, callback));
                with.play(v);
            }
        });
        this.rateUsLayout = (RelativeLayout) findViewById(R.id.menu_rate_us);
        this.shareLayout = (RelativeLayout) findViewById(R.id.menu_share);
        this.privacyLayout = (RelativeLayout) findViewById(R.id.menu_privacy);
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animations.Composer with = Animations.of(Technique.FadeIn);
                with.delay = 0L;
                with.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animator) {
                        Main_Activity.drawerLayout.closeDrawers();
                        Main_Activity activity = Main_Activity.this;
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT",
                                activity.getResources().getString(R.string.app_name));
                        // Shares the app name as the subject, and share_msg followed by a store
                        // link built from this app's package name.
                        intent.putExtra("android.intent.extra.TEXT",
                                activity.getResources().getString(R.string.share_msg)
                                        + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        activity.startActivity(Intent.createChooser(intent, "Share Link"));
                    }
                };
                with.listeners.add(new EndCallbackListener(with, callback));
                with.play(v);
            }
        });
        this.rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animations.Composer with = Animations.of(Technique.FadeIn);
                with.delay = 0L;
                with.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animator) {
                        Main_Activity.drawerLayout.closeDrawers();
                        // Tries the market: URI first. If no app handles it, the
                        // ActivityNotFoundException falls back to the web store page for the same
                        // package.
                        Uri uri = Uri.parse("market://details?id=" + Main_Activity.this.getPackageName());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(1208483840);
                        try {
                            Main_Activity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // fall back to the web store page
                            Main_Activity.this.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + Main_Activity.this.getPackageName())));
                        }
                    }
                };
                with.listeners.add(new EndCallbackListener(with, callback));
                with.play(v);
            }
        });
        this.privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animations.Composer with = Animations.of(Technique.FadeIn);
                with.delay = 0L;
                with.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animator) {
                        Main_Activity.drawerLayout.closeDrawers();
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("http://privacy-policy.example/"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            Main_Activity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setPackage(null);
                            Main_Activity.this.startActivity(intent);
                        }
                    }
                };
                with.listeners.add(new EndCallbackListener(with, callback));
                with.play(v);
            }
        });
        // copied intent action
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                // Holds the last key processed once the loop ends.
                extraKey = key;
                // Styled text is read as plain text; an extra that is no text reads as "".
                String kK = Objects.toString(getIntent().getExtras().getCharSequence(key), "");
                String urlWithoutGeo = "";
                if (key.equals("android.intent.extra.TEXT") || key.equals("Notification")) {
                    sharedText = kK;
                    Matcher binaryMatcher = Patterns.WEB_URL.matcher(sharedText);
                    if (binaryMatcher.find()) {
                        urlWithoutGeo = binaryMatcher.group();
                    }
                }
                // Any key other than EXTRA_TEXT and "Notification" leaves urlWithoutGeo empty, so it
                // resets sharedText to "".
                sharedText = urlWithoutGeo;
                // Called for every key, even ones with no text. Those pass "", which matches no
                // domain, so openLinkInApp just returns.
                openLinkInApp(kK);
            }
        }
        if (clipboardManager != null) {
            ClipboardManager clipboardManager = Main_Activity.this.clipboardManager;
            // Assigned inside the call, so the field holds the registered instance for onDestroy.
            clipboardManager.addPrimaryClipChangedListener(clipChangedListener = new ClipboardChangeListener() {
                @Override
                public void onPrimaryClipChanged() {
                    try {
                        // A null clip, an empty clip or an item with no text throws; the catch
                        // prints it and no notification is posted.
                        CharSequence text = Main_Activity.this.clipboardManager.getPrimaryClip().getItemAt(0).getText();
                        Objects.requireNonNull(text);
                        showClipboardNotification(text.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        downloadFirstLayout = (LinearLayout) findViewById(R.id.lin_download_first);
        downloadSecondLayout = (LinearLayout) findViewById(R.id.lin_download_second);
        downloadNewLayout = (LinearLayout) findViewById(R.id.lin_download_new);
        facebookLayout = (LinearLayout) findViewById(R.id.lin_fb);
        instagramLayout = (LinearLayout) findViewById(R.id.lin_insta);
        whatsappLayout = (LinearLayout) findViewById(R.id.lin_wp);
        downloadLayout = (LinearLayout) findViewById(R.id.lin_download);

        ImageView instaImg = (ImageView) findViewById(R.id.btn_insta);
        ImageView fbImg = (ImageView) findViewById(R.id.btn_fb);
        ImageView wpImg = (ImageView) findViewById(R.id.btn_wp);
        ImageView downloadImg = (ImageView) findViewById(R.id.btn_download);

        // The two download layouts swap visibility at API 30 (R).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            downloadFirstLayout.setVisibility(View.GONE);
            downloadSecondLayout.setVisibility(View.VISIBLE);

        } else {
            downloadFirstLayout.setVisibility(View.VISIBLE);
            downloadSecondLayout.setVisibility(View.GONE);
        }
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View onClick) {
                Animations.Composer animate = Animations.of(Technique.BounceIn);
                animate.delay = 0L;
                animate.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animation) {
                        // Set before the permission check, so it is true even when the screen does
                        // not open.
                        ins_clicked = true;
                        // The tile handlers use hasStoragePermissions and
                        // requestStoragePermissions (code 1), not startActivityIfPermitted. They
                        // pass no "CopyIntent", so the screen opens without a link.
                        if (hasStoragePermissions()) {
                            Intent intent = new Intent(Main_Activity.this, instagram_Activity.class);
                            startActivity(intent);
                            return;
                        }
                        requestStoragePermissions();
                    }
                };
                animate.listeners.add(new EndCallbackListener(animate, callback));
                animate.play(onClick);
            }
        });
        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View onClick) {
                Animations.Composer animate = Animations.of(Technique.BounceIn);
                animate.delay = 0L;
                animate.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animation) {
                        Main_Activity activity = Main_Activity.this;
                        DrawerLayout fb_drawer = Main_Activity.drawerLayout;
                        if (activity.hasStoragePermissions()) {
                            Intent intent = new Intent(Main_Activity.this, Facebook_Activity.class);
                            startActivity(intent);
                            return;
                        }
                        requestStoragePermissions();
                    }
                };
                animate.listeners.add(new EndCallbackListener(animate, callback));
                animate.play(onClick);
            }
        });
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View onClick) {
                Animations.Composer animate = Animations.of(Technique.BounceIn);
                animate.delay = 0L;
                animate.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {

                    @Override
                    public void onEnd(Animator animator) {
                        Main_Activity activity = Main_Activity.this;
                        DrawerLayout drawerLayout = Main_Activity.drawerLayout;
                        if (activity.hasStoragePermissions()) {
                            Intent intent = new Intent(Main_Activity.this, Whatsapp_Activity.class);
                            startActivity(intent);
                            return;
                        }
                        requestStoragePermissions();
                    }
                };
                animate.listeners.add(new EndCallbackListener(animate, callback));
                animate.play(onClick);
            }
        });
        this.downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View onClick) {
                final Animations.Composer animate = Animations.of(Technique.BounceIn);
                animate.delay = 0L;
                animate.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animator) {
                        Main_Activity activity = Main_Activity.this;
                        DrawerLayout drawerLayout = Main_Activity.drawerLayout;
                        if (activity.hasStoragePermissions()) {
                            Intent intent = new Intent(Main_Activity.this, Download_Activity.class);
                            startActivity(intent);
                            return;
                        }
                        requestStoragePermissions();
                    }
                };
                animate.listeners.add(new EndCallbackListener(animate, callback));
                animate.play(onClick);
            }
        });
        this.downloadNewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View onClick) {
                final Animations.Composer animate = Animations.of(Technique.BounceIn);
                animate.delay = 0L;
                animate.duration = 100L;
                Animations.Callback callback = new Animations.Callback() {
                    @Override
                    public void onEnd(Animator animator) {
                        Main_Activity activity = Main_Activity.this;
                        DrawerLayout drawerLayout = Main_Activity.drawerLayout;
                        if (activity.hasStoragePermissions()) {
                            Intent intent = new Intent(Main_Activity.this, Download_Activity.class);
                            startActivity(intent);
                            return;
                        }
                        requestStoragePermissions();
                    }
                };
                animate.listeners.add(new EndCallbackListener(animate, callback));
                animate.play(onClick);
            }
        });
        // Logs a Firebase Analytics event with no parameters each time this activity is created.
        Bundle bundle1 = new Bundle();
        App.firebaseAnalytics.logEvent("oncreateAct_Main", bundle1);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1, from requestStoragePermissions, is handled. Codes from
        // startActivityIfPermitted pass through the switch with no action.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Arrays.toString(grantResults);
        switch (requestCode) {
            case 1:
                // Success requires both results granted, in the order requested: write, then read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted.
                    Toast.makeText(this, "Permission granted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // Permission request was denied.
                    boolean showRetryWriteRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean showRetryReadRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    // If the system would still show the prompt for either permission, a rationale
                    // dialog appears whose OK goes to RationaleOkClickListener. Otherwise the
                    // dialog offers SettingsClickListener or CancelClickListener.
                    if (showRetryWriteRationale || showRetryReadRationale) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(Main_Activity.this);
                        builder.setTitle("Required Permission");
                        builder.setCancelable(false);
                        builder.setMessage("Give permission to access storage audio file");
                        builder.setCancelable(false);
                        RationaleOkClickListener listener = new RationaleOkClickListener(this);
                        builder.setPositiveButton("OK", listener);
                        AlertDialog alertDialog = builder.create();

                        alertDialog.setTitle("Required Permission");
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));

                    } else {
                        //denied permanently
                        AlertDialog.Builder builder = new AlertDialog.Builder(Main_Activity.this);
                        builder.setTitle("Required Permissions");
                        builder.setCancelable(false);
                        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                        SettingsClickListener listener = new SettingsClickListener(this);
                        builder.setPositiveButton("Take Me To SETTINGS", listener);
                        CancelClickListener listener2 = new CancelClickListener(this);
                        builder.setNegativeButton("Cancle", listener2);
                        AlertDialog alertDialog = builder.create();

                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                    }

                }
        }
    }

    /**
     * Returns true only when both read and write storage are granted; if either is missing it
     * returns false.
     */
    public final boolean hasStoragePermissions() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED&&result1==PackageManager.PERMISSION_GRANTED) {
            return true;
        }


        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When an activity started for result with code 101 returns, both storage permissions are
        // requested again under code 1.
        if (requestCode == 101) {
            hasStoragePermissions();
            requestStoragePermissions();
        }

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and the back press ends there.
        if (Main_Activity.drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
        } else {
            // Clears the stored splash ad, then schedules the exit dialog 100 ms later on this
            // thread's looper, while the interstitial is shown at once. The isShowing check stops
            // repeated presses from opening the dialog twice.
            Social_SplashOpenAds.splashAd = null;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Main_Activity.this.exitDialog != null && !Main_Activity.this.exitDialog.isShowing()) {
                        Main_Activity.this.exitDialog.show();
                    }
                }
            }, 100);
            InterstitialHelper.showAd(Main_Activity.this);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on every pause; this class only ever sets it to true.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, so clipboard changes no longer reach this
        // instance after it is destroyed.
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        }
    }

}
