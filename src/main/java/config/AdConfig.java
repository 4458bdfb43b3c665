package config;

/**
 * The app's settings: ad unit ids (filled by the splash screen from the ad-keys server) and the
 * texts used when sharing.
 */
public class AdConfig {
    public static String appName = "Video Downloader";
    public static String shareSubject = appName;

    public static String bannerId = "";
    public static String bannerExtraId = "";
    public static String interstitialId = "";
    public static String interstitialExtraId = "";

    public static boolean interstitialLoaded = false;
    public static boolean interstitialShowing = false;
}
