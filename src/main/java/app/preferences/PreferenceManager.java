/*
 * Wraps one private SharedPreferences file, "app_prefs", behind a lazily created singleton; each
 * put opens its own editor and applies it asynchronously.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, such as the Instagram session and whether the how-to panel was shown.
 */
public class PreferenceManager {
    private static PreferenceManager instance;
    public final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity that
        // first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
        return instance;
    }

    public void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
