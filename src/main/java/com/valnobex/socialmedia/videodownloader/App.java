package com.valnobex.socialmedia.videodownloader;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The application: keeps its one instance and the analytics that every screen logs to.
 */
public class App extends Application {
    public static App instance;
    public static FirebaseAnalytics firebaseAnalytics;
    public static Bundle eventParams = new Bundle();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}
