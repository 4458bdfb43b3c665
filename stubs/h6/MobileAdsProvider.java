// Stand-in for Google Mobile Ads (not served by any registry here): holds the one ad client.
package h6;

public class MobileAdsProvider {
    public static final MobileAdsProvider INSTANCE = new MobileAdsProvider();

    public final AdManager adManager = new AdManager();
}
