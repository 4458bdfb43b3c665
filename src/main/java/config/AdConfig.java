package config;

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

    public static boolean interstitialLoaded = false;
    public static boolean interstitialShowing = false;
}
