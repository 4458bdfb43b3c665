package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import app.utils.AppStorage;

/**
 * The app's settings: ad unit ids (filled by the splash screen from the ad-keys server) and the
 * texts used when sharing.
 */
public class AdConfig {
    public static String appName = "Video Downloader";
    public static String shareSubject = appName;
    public static String shareText = "Download status, photos and videos with " + appName;
    /** The saved WhatsApp statuses' folder, with its trailing separator. */
    public static String savePath = AppStorage.savedDir.getPath() + File.separator;
    /** The status video last opened in the player. */
    public static int currentPosition = 0;

    public static String bannerId = "";
    public static String bannerExtraId = "";
    public static String interstitialId = "";
    public static String interstitialExtraId = "";

    public static String appOpenId = "";
    public static String appOpenSplashId = "";
    public static String nativeId = "";
    public static String nativeExtraId = "";
    public static String nativeBannerId = "";
    public static String nativeBannerExtraId = "";
    /** "yes" or "no", as the ad-keys server says. */
    public static String showUpdateDialog = "no";
    public static String showSplashAd = "no";
    public static String showInterstitial = "no";
    public static String privacyLink = "";
    public static boolean adsDisabled = false;

    public static boolean interstitialLoaded = false;
    public static boolean interstitialShowing = false;
    public static boolean splashAdsInitialized = false;
    public static boolean splashAdShown = false;
    /** The screen's height in pixels, measured by the home screen. */
    public static int screnHeight = 0;

    /** Ads are loaded while they are not turned off and a network is up. */
    public static boolean canLoadAds(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return !adsDisabled && info != null && info.isConnectedOrConnecting();
    }

    /** The ad keys last fetched, kept for the next launch. */
    public static class Prefs {
        public static SharedPreferences get(Context context) {
            return context.getSharedPreferences("ad_keys", Context.MODE_PRIVATE);
        }

        public static boolean getBoolean(Context context, String key) {
            return get(context).getBoolean(key, false);
        }

        public static String getString(Context context, String key) {
            return get(context).getString(key, "");
        }

        public static int getInt(Context context, String key) {
            return get(context).getInt(key, 0);
        }
    }
}
