/*
 * Robolectric tests for the home screen, Main_Activity. Each test builds the screen through home
 * or granted, clicks its views or hands it an intent, then reads what Robolectric's shadows
 * recorded: the next started activity, the last permission request, the latest dialog or a posted
 * notification. setUp runs TestHost.reset and TestHost.server before every test and caches the
 * application context that the helpers use. Several tests read Main_Activity's static toolbar and
 * drawerLayout, so those tests use the screen they have just built. The test that changes SDK_INT
 * sets it back to 35 in a finally block, so the next test starts at that level.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;
import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;
import com.valnobex.socialmedia.videodownloader.ads.App_Open_Manager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.utils.AppStorage;
import config.AdConfig;
import interstitial.InterstitialHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * granted grants these two permissions, and the denial tests pass them as the permission list;
     * only STORAGE[0] has its rationale flag switched.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    Context app;

    @Before
    public void setUp() {
        TestHost.reset();
        TestHost.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setClass points the caller's intent at Main_Activity and keeps its action, type and extras.
     * setup then drives create, start and resume, so the returned screen has already handled the
     * intent.
     */
    Main_Activity home(Intent intent) {
        return Robolectric.buildActivity(Main_Activity.class, intent.setClass(app, Main_Activity.class)).setup().get();
    }

    /**
     * Grants both storage permissions on the application before building, so the screen starts
     * with them already allowed.
     */
    Main_Activity granted(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return home(intent);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so repeated
     * calls walk through successive starts.
     */
    String nextStarted(Main_Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Nothing draws here, so the drawer's slide is stepped as drawing would step it. */
    void settleDrawer() {
        // Three rounds of running posted work and then advancing the drawer's scroller. This lets
        // the open or close animation reach its end, which isDrawerOpen reports.
        for (int i = 0; i < 3; i++) {
            TestHost.idle();
            Main_Activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void drawerOpensFromTheToolbarAndBackClosesIt() {
        Main_Activity home = home(new Intent());
        // The toolbar's buttons are found by type, not by id: every ImageButton child is clicked,
        // and the test then expects the START drawer to be open.
        for (int i = 0; i < Main_Activity.toolbar.getChildCount(); i++) {
            if (Main_Activity.toolbar.getChildAt(i) instanceof ImageButton) {
                Main_Activity.toolbar.getChildAt(i).performClick();
            }
        }
        settleDrawer();
        assertTrue(Main_Activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes the drawer; the last assert checks that the exit
        // dialog did not appear as well.
        home.onBackPressed();
        settleDrawer();
        assertFalse(Main_Activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.exitDialog.isShowing());
    }

    @Test
    public void drawerEntriesShareRateAndOpenPrivacy() {
        Main_Activity home = home(new Intent());
        home.shareLayout.performClick();
        TestHost.idle();
        // Share starts a chooser whose wrapped intent carries text ending in "id=" plus the
        // package name.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));
        home.privacyLayout.performClick();
        TestHost.idle();
        assertEquals("http://privacy-policy.example/", shadowOf(home).getNextStartedActivity().getDataString());
        home.rateUsLayout.performClick();
        TestHost.idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        // For the second rate click, only the http store URL has a resolver, and
        // checkActivities(true) makes a start fail when nothing resolves. The market intent
        // therefore fails, and the test expects the web page to be opened in its place.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.rateUsLayout.performClick();
        TestHost.idle();
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadEntryFollowsTheApiLevel() {
        Main_Activity home = home(new Intent());
        // At the default API level the second download entry shows; at 29 the first one shows
        // instead.
        assertEquals(View.GONE, home.downloadFirstLayout.getVisibility());
        assertEquals(View.VISIBLE, home.downloadSecondLayout.getVisibility());
        // SDK_INT is a static final field, so ReflectionHelpers writes it directly. The screen is
        // then rebuilt, because the entry's visibility is only read while the screen is created.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            home = home(new Intent());
            assertEquals(View.VISIBLE, home.downloadFirstLayout.getVisibility());
            assertEquals(View.GONE, home.downloadSecondLayout.getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void toolEntriesAskForStorageAndExplainADenial() {
        Main_Activity home = home(new Intent());
        // Without the storage permission, a tool entry requests it with code 1. Robolectric
        // records the request and also starts the system REQUEST_PERMISSIONS activity.
        home.instagramLayout.performClick();
        TestHost.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());

        // The two denial paths. With the rationale flag on, the dialog's positive button asks
        // again (a new request, still code 1). With it off, the dialog's positive button opens
        // this app's details settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        // -1 is PackageManager.PERMISSION_DENIED, so both permissions count as refused.
        home.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        home.onRequestPermissionsResult(1, STORAGE, new int[]{-1, -1});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void exitDialogRatesStaysOrLeaves() {
        Main_Activity home = home(new Intent());
        // Back with the drawer closed shows the exit dialog. btn_no dismisses it and keeps the
        // screen alive, btn_rate opens the market page and btn_yes finishes the activity.
        home.onBackPressed();
        TestHost.idle();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        TestHost.idle();
        home.exitDialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        home.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sharedLinkOpensItsScreenWhichFetchesIt() throws Exception {
        // The shared text has words around the link. The link is cut out and its trailing slash
        // dropped, then the instagram screen is started with it under "CopyIntent". The download
        // is awaited as 1.jpg in AppStorage.appDir.
        Main_Activity home = granted(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "look: https://www.instagram.com/p/IMG1/ nice"));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(instagram_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/IMG1", started.getStringExtra("CopyIntent"));
        Robolectric.buildActivity(instagram_Activity.class, started).setup();
        assertTrue(TestHost.await(() -> TestHost.done(new File(AppStorage.appDir, "1.jpg"))));

        // This share sets no MIME type and is still routed, this time to Facebook_Activity. Its
        // download must produce exactly one file in AppStorage.downloadsDir, and that file must
        // pass TestHost.done.
        home = granted(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, FacebookTest.VIDEO));
        started = shadowOf(home).getNextStartedActivity();
        assertEquals(Facebook_Activity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(Facebook_Activity.class, started).setup();
        assertTrue(TestHost.await(() -> AppStorage.downloadsDir.list().length == 1 && TestHost.done(AppStorage.downloadsDir.listFiles()[0])));

        // Styled text in EXTRA_TEXT is routed the same way as a plain String.
        home = granted(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, new SpannableString("look: https://www.instagram.com/p/IMG1/ nice")));
        assertEquals("https://www.instagram.com/p/IMG1", shadowOf(home).getNextStartedActivity().getStringExtra("CopyIntent"));
    }

    @Test
    public void copiedLinkNotificationReopensHomeWhichRoutesIt() {
        // A copied link posts notification id 1 titled "Copied text". Its full-screen intent
        // reopens home, which routes the link with its trailing slash kept, unlike the share path.
        // A second copy replaces id 1 and is routed to Facebook_Activity.
        Main_Activity home = granted(new Intent());
        home.clipboardManager.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/IMG1/"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Copied text", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.fullScreenIntent).getSavedIntent();
        Intent started = shadowOf(home(tap)).getNextStartedActivity();
        assertEquals(instagram_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/IMG1/", started.getStringExtra("CopyIntent"));

        home.clipboardManager.setPrimaryClip(ClipData.newPlainText("link", FacebookTest.VIDEO));
        notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        started = shadowOf(home(shadowOf(notification.fullScreenIntent).getSavedIntent())).getNextStartedActivity();
        assertEquals(Facebook_Activity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aClosedHomeStopsWatchingTheClipboard() {
        // After destroy, a clip set on the system clipboard must post no notification, so the
        // clipboard listener has to be removed when the screen is destroyed.
        Robolectric.buildActivity(Main_Activity.class, new Intent(app, Main_Activity.class)).setup().destroy();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/IMG1/"));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void adsGetNoFillFallBackOnceAndKeepTheirPlaceholders() {
        // interstitialLoaded is static, so it is cleared first. After loading and idling, both
        // loaded flags are true and the banner frame holds one view. The placeholder stays empty
        // and keeps its loading text, and no interstitial or app-open ad is held. A later tool
        // click still leads straight to the permission request with code 1.
        AdConfig.interstitialLoaded = false;
        Main_Activity home = home(new Intent());
        TestHost.idle();
        assertTrue(home.ba_adLoded);
        assertTrue(home.na_adLoded);
        assertEquals(1, home.bannerFrame.getChildCount());
        assertEquals(0, home.adPlaceholder.getChildCount());
        assertEquals(app.getString(R.string.ad_loading), home.adSpaceText.getText().toString());
        assertNull(InterstitialHelper.interstitialAd);
        assertFalse(AdConfig.interstitialLoaded);
        assertNull(App_Open_Manager.appOpenAd);
        home.whatsappLayout.performClick();
        TestHost.idle();
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
    }
}
