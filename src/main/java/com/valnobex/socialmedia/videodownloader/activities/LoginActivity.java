/*
 * Lets the user sign in on Instagram's web login page and captures the cookies that result. After
 * each finished page load, the cookie string for that URL is parsed. The first time it holds a
 * non-empty sessionid, the whole string and the csrftoken, sessionid and ds_user_id values are
 * saved through PreferenceManager, the login flag is set, and the activity returns RESULT_OK to
 * its caller.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valnobex.socialmedia.videodownloader.R;

import app.preferences.PreferenceManager;

/**
 * Instagram's login page in a WebView. Once the site's cookies hold a session, the session is
 * stored and the screen finishes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        webView = findViewById(R.id.webView);
        // JavaScript is turned on so the site's login page can run its own scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String cookies = CookieManager.getInstance().getCookie(url);
                String sessionId = cookie(cookies, "sessionid");
                // Until sign-in succeeds there is no sessionid, so each page load returns here and
                // the user stays on the page.
                if (sessionId.isEmpty()) {
                    return;
                }
                PreferenceManager preferences = PreferenceManager.getInstance(LoginActivity.this);
                preferences.putString("Cookies", cookies);
                preferences.putString("csrf", cookie(cookies, "csrftoken"));
                preferences.putString("session_id", sessionId);
                preferences.putString("user_id", cookie(cookies, "ds_user_id"));
                preferences.putBoolean("IsInstaLogin", true);
                // The caller's own intent is handed back as the result data.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        webView.loadUrl("https://www.instagram.com/accounts/login/");
    }

    /** The value of one cookie in a "name=value; name=value" string, or "". */
    static String cookie(String cookies, String name) {
        if (cookies != null) {
            for (String part : cookies.split(";")) {
                // The limit of 2 keeps any '=' inside the value, so "a=b=c" gives name "a" and
                // value "b=c". A part with no '=' yields one element and is skipped.
                String[] pair = part.trim().split("=", 2);
                // Names match exactly and case-sensitively, and the first matching cookie wins.
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return "";
    }
}
