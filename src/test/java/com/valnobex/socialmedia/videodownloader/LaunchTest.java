/*
 * Drives the app from its launcher entry to the home screen and then into each of four tool
 * screens, with TestHost's server answering the key request. The single test finds the entry
 * activity through the package manager, waits for the keys to load, then moves the main looper on
 * so the splash screen starts home. Each later screen is built by hand from the intent that was
 * started, so navigation is checked without a real activity stack. TestHost.capture writes each
 * screen's picture and texts.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Whatsapp_Activity;
import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import api.ApiClient;
import config.AdConfig;

/**
 * The start: the launcher's screen with the stand-in server, on to the home screen and from there
 * to each tool. Each screen reached is drawn into target/screens/ with its texts beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherReachesHomeAndEachTool() throws Exception {
        // reset must come before any activity is built: it points external storage at the shared
        // folder and clears the app folders and the preference singleton that later screens read.
        TestHost.reset();
        TestHost.server();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen starts, so every screen reached here runs with read and write
        // storage access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The launcher intent names the entry activity, so the test follows whatever the manifest
        // marks as launcher instead of a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // await sleeps in 20 ms steps and idles the main looper after each one, for up to 500
        // steps, so the key load has about 10 s of real time to finish.
        assertTrue(TestHost.await(() -> ApiClient.keysLoaded));
        // The native id is read from AdConfig only after keysLoaded, so this checks that the
        // loaded keys reached the config.
        assertEquals("ca-app-pub-3940256099942544/2247696110", AdConfig.nativeId);
        TestHost.capture(splash, "1-splash");
        // Seven seconds of looper time lets the splash screen's delayed work run, after which it
        // should have started the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // Robolectric records started intents instead of launching them, so each next screen is
        // built from the recorded intent.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), home.getComponent().getClassName());
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class, home).setup().get();
        // capture returns the visible texts, one per line, so the home screen must show a text
        // containing Instagram.
        assertTrue(TestHost.capture(main, "2-home").contains("Instagram"));

        // entries and screens are parallel arrays: a click on entries[i] must start screens[i], so
        // a new tool needs an entry at the same index in both.
        int[] entries = {R.id.lin_insta, R.id.lin_fb, R.id.lin_wp, R.id.lin_download};
        Class<?>[] screens = {instagram_Activity.class, Facebook_Activity.class, Whatsapp_Activity.class, Download_Activity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // The click may run through posted work, so one second of looper time passes before
            // the started intent is read.
            TestHost.idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            // Names continue after 1-splash and 2-home: i = 0 gives 3-instagram_Activity, i = 3
            // gives 6-Download_Activity.
            TestHost.capture(screen, (i + 3) + "-" + screens[i].getSimpleName());
        }
    }
}
