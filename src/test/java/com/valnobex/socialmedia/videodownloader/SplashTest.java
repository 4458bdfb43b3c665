/*
 * Checks the splash screen's start-up paths: online with the keys stored for later, a splash ad
 * that fails to show, an update dialog switched on by the keys, and offline with retries. setUp
 * gives each test a reset host and the shared server, and keeps the active network so an offline
 * test can restore it. Tests switch the network off through Robolectric's connectivity shadow and
 * read results from static fields on ApiClient, AdConfig and Social_SplashOpenAds. assertOpensHome
 * is the shared ending for three of the four paths; the dialog test checks the home intent itself.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Splash_Activity;
import com.valnobex.socialmedia.videodownloader.ads.Social_SplashOpenAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import api.ApiClient;
import config.AdConfig;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    Context app;
    ConnectivityManager connectivity;
    /**
     * The network active at setup, kept so the offline test can switch it back on after setting
     * none.
     */
    NetworkInfo network;

    @Before
    public void setUp() {
        TestHost.reset();
        TestHost.server();
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
    }

    /**
     * Builds a fresh Splash_Activity through create, start and resume on each call; the online
     * test calls it twice to launch a second time.
     */
    Splash_Activity launch() {
        return Robolectric.buildActivity(Splash_Activity.class).setup().get();
    }

    void assertOpensHome(Splash_Activity splash) {
        // Seven seconds of looper time covers the splash screen's delayed work before the home
        // intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Main_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Opening home must also finish the splash screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineLaunchStoresTheKeysForTheNextLaunchAndOpensHome() throws Exception {
        Splash_Activity splash = launch();
        assertTrue(TestHost.await(() -> ApiClient.keysLoaded));
        // The keys are also written to preferences together with a first-time flag, which the
        // second launch below depends on.
        assertTrue(AdConfig.Prefs.getBoolean(app, "firsttime_load"));
        assertEquals("ca-app-pub-3940256099942544/2247696110", AdConfig.Prefs.getString(app, "google_native"));
        // The online branch is recognised by the analytics event it logs, read from Robolectric's
        // captured log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("netconnect_online")));
        TestHost.idle();
        // After idling, no open ad is loading or held, so home is expected to open without one.
        assertFalse(Social_SplashOpenAds.isLoadingAd);
        assertNull(Social_SplashOpenAds.splashAd);
        assertOpensHome(splash);

        // Clearing the id and removing the network makes the second launch offline, so the id can
        // only come back from the preferences the first launch stored.
        AdConfig.nativeId = "";
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertEquals("ca-app-pub-3940256099942544/2247696110", AdConfig.nativeId);
    }

    @Test
    public void aSplashAdThatFailsToShowStillOpensHome() throws Exception {
        Splash_Activity splash = launch();
        assertTrue(TestHost.await(() -> ApiClient.keysLoaded));
        TestHost.idle();
        // a keeps the callback it is given and b passes that callback a new h5.a_2; the test
        // expects this path to still lead to home.
        Social_SplashOpenAds.splashAd = new j5.a_2() {
            h5.j_2 callback;

            @Override
            public void a(h5.j_2 callback) {
                this.callback = callback;
            }

            @Override
            public void b(Activity activity) {
                callback.b(new h5.a_2());
            }
        };
        // adLoadTime is set to the present moment in epoch milliseconds, together with the ad,
        // before the splash's delayed work runs.
        Social_SplashOpenAds.adLoadTime = new Date().getTime();
        assertOpensHome(splash);
    }

    @Test
    public void updateDialogWhenTheKeysSaySo() throws Exception {
        // A copy of the served data with one change, show_update_dialog set to yes, served by a
        // second server on a free port.
        File data = Files.createTempDirectory("keys").toFile();
        new File(data, "adkeys").mkdir();
        // Reads this package's key file from the shared data folder; the replace matches only that
        // exact text with one space after the colon, so a reformatted file would leave the dialog
        // off.
        String keys = new String(Files.readAllBytes(new File("stubs/server/data/adkeys/" + app.getPackageName() + ".json").toPath()));
        Files.write(new File(data, "adkeys/" + app.getPackageName() + ".json").toPath(),
                keys.replace("\"show_update_dialog\": \"no\"", "\"show_update_dialog\": \"yes\"").getBytes());
        StandInServer server = StandInServer.start(data, 0);
        // The app reads server.url, so this launch gets the changed keys; the finally block puts
        // the setting back on the shared server.
        System.setProperty("server.url", server.url());
        try {
            Splash_Activity splash = launch();
            assertTrue(TestHost.await(() -> ApiClient.keysLoaded));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertTrue(splash.updateDialog.isShowing());
            // The update button must open the store page for this package.
            splash.updateDialog.findViewById(R.id.btnUpdateApp).performClick();
            assertEquals("market://details?id=" + app.getPackageName(), shadowOf(splash).getNextStartedActivity().getDataString());
            // The tap goes to the first child of the dialog's layout, 5 pixels in from its
            // top-left corner in window coordinates, so it lands on the dialog body and not on the
            // button.
            View body = ((ViewGroup) splash.updateDialog.findViewById(R.id.lytDialog)).getChildAt(0);
            int[] at = new int[2];
            body.getLocationInWindow(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down then an up at the same point, with time and meta state 0, make one tap;
                // after idling the splash should start home.
                splash.updateDialog.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Main_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // showUpdateDialog is static and would carry into later tests, so it is reset here
            // along with the server setting.
            AdConfig.showUpdateDialog = "no";
            System.setProperty("server.url", TestHost.server().url());
            server.stop();
        }
    }

    @Test
    public void offlineLaunchAsksUntilTheNetworkIsBack() throws Exception {
        // With no active network the splash takes its offline branch from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<Splash_Activity> screen = Robolectric.buildActivity(Splash_Activity.class).setup();
        Splash_Activity splash = screen.get();
        assertTrue(splash.noInternetDialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("net_notconnect_offline")));
        // Left and come back to, still offline: it asks again, and OK below still checks again.
        screen.pause().resume();
        TestHost.idle();
        assertTrue(splash.noInternetDialog.isShowing());

        // OK hides the dialog and checks again after a delay; while still offline the dialog is
        // back within three seconds and no keys load.
        splash.noInternetDialog.findViewById(R.id.buttonOk).performClick();
        TestHost.idle();
        assertFalse(splash.noInternetDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.noInternetDialog.isShowing());
        assertFalse(ApiClient.keysLoaded);

        // With the saved network restored, the next OK lets the keys load and the normal path to
        // home go on.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        splash.noInternetDialog.findViewById(R.id.buttonOk).performClick();
        assertTrue(TestHost.await(() -> ApiClient.keysLoaded));
        assertOpensHome(splash);
    }
}
