/*
 * Handles the answer to the ad-keys request. On a successful, non-empty body it copies each ad
 * unit id and interstitial setting into static fields of AdConfig and InterstitialHelper, and
 * writes them to the AdConfig preferences through one editor. It then sets ApiClient.keysLoaded,
 * which AdKeysRunnable polls before loading the splash ad. A failed call only prints its stack
 * trace, so keysLoaded stays false for this launch.
 */
package api;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import config.AdConfig;
import interstitial.InterstitialHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the ad keys into AdConfig and keeps them under the names the splash screen reads back on
 * the next launch.
 */
public class AdKeysCallback implements Callback<JsonObject> {

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject keys = response.body();
        // An error status or an empty body leaves every field at its previous value and keysLoaded
        // false.
        if (!response.isSuccessful() || keys == null) {
            return;
        }
        // One editor gathers all writes so they land together in the single apply below;
        // ApiClient.context must already be set when the answer arrives.
        SharedPreferences.Editor editor = AdConfig.Prefs.get(ApiClient.context).edit();
        AdConfig.appOpenId = string(keys, editor, "google_appopen");
        AdConfig.appOpenSplashId = string(keys, editor, "google_appopensplash");
        AdConfig.interstitialId = string(keys, editor, "google_interstitial");
        AdConfig.interstitialExtraId = string(keys, editor, "google_interstitial_extra");
        AdConfig.bannerId = string(keys, editor, "google_banner");
        AdConfig.bannerExtraId = string(keys, editor, "google_banner_extra");
        AdConfig.nativeId = string(keys, editor, "google_native");
        AdConfig.nativeExtraId = string(keys, editor, "google_native_extra");
        AdConfig.nativeBannerId = string(keys, editor, "google_native_banner");
        AdConfig.nativeBannerExtraId = string(keys, editor, "google_native_banner_extra");
        // Each key read through get(...).getAs... must be present in the body; a missing one stops
        // the method before keysLoaded is set.
        InterstitialHelper.maxInterAdsShow = keys.get("ginter_max_inter_ads_show").getAsInt();
        InterstitialHelper.gapBetweenTwoInter = keys.get("ginter_gapbetweentwointer").getAsInt();
        InterstitialHelper.countDownTimer = keys.get("ginter_CountDownTimer").getAsInt();
        InterstitialHelper.isFirstTime = keys.get("firsttime").getAsBoolean();
        editor.putInt("ginter_max_inter_ads_show", InterstitialHelper.maxInterAdsShow);
        editor.putInt("ginter_gapbetweentwointer", InterstitialHelper.gapBetweenTwoInter);
        editor.putInt("ginter_CountDownTimer", InterstitialHelper.countDownTimer);
        editor.putBoolean("firsttime", InterstitialHelper.isFirstTime);
        editor.putBoolean("firsttime_load", true);
        editor.apply();
        // These flags live only in memory; unlike the values above, they are not written to the
        // preferences.
        AdConfig.showUpdateDialog = keys.get("show_update_dialog").getAsString();
        AdConfig.showSplashAd = keys.get("show_splash_ad").getAsString();
        AdConfig.showInterstitial = keys.get("show_interstitial").getAsString();
        AdConfig.adsDisabled = keys.get("ads_disabled").getAsBoolean();
        AdConfig.privacyLink = keys.get("privacy_link").getAsString();
        // Set last, so a poller that sees true finds every field above already filled.
        ApiClient.keysLoaded = true;
    }

    /**
     * Reads key as a string, queues it in the editor under the same name, and returns it, so the
     * field and the stored value match.
     */
    private static String string(JsonObject keys, SharedPreferences.Editor editor, String key) {
        String value = keys.get(key).getAsString();
        editor.putString(key, value);
        return value;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        t.printStackTrace();
    }
}
