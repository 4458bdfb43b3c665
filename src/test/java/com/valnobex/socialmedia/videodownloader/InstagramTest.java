/*
 * Robolectric tests for instagram_Activity and the screens it opens (LoginActivity,
 * VideoPlayer_fb_insta_Activity, Download_Activity), plus the OkHttp client behind RestClient.
 * setUp resets TestHost and starts its server before each test; the "server.url" system property
 * tells the client where to send requests. Downloads are checked by polling AppStorage.appDir
 * through downloaded. logIn acts out a login by setting cookies and replaying LoginActivity's
 * result into the instagram screen.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;
import com.valnobex.socialmedia.videodownloader.activities.LoginActivity;
import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;
import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_fb_insta_Activity;
import com.valnobex.socialmedia.videodownloader.activities.instagram_Activity;
import com.valnobex.socialmedia.videodownloader.api.RestClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.preferences.PreferenceManager;
import app.utils.AppStorage;
import app.utils.ProgressHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    Context app;

    @Before
    public void setUp() {
        TestHost.reset();
        TestHost.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setClass keeps the caller's extras, such as a shared EXTRA_TEXT, and setup brings the screen
     * to resumed.
     */
    instagram_Activity open(Intent intent) {
        return Robolectric.buildActivity(instagram_Activity.class, intent.setClass(app, instagram_Activity.class)).setup().get();
    }

    /**
     * Polls until every named file in AppStorage.appDir passes TestHost.done; the order of the
     * names does not matter.
     */
    boolean downloaded(String... names) throws InterruptedException {
        return TestHost.await(() -> {
            for (String name : names) {
                if (!TestHost.done(new File(AppStorage.appDir, name))) return false;
            }
            return true;
        });
    }

    /**
     * Here the button named loginButton starts a download of whatever text is in urlEditText.
     */
    void download(instagram_Activity activity, String url) {
        activity.urlEditText.setText(url);
        activity.loginButton.performClick();
    }

    @Test
    public void sharedPastedAndTypedPostsLandTheirMedia() throws Exception {
        // Another app's share may carry styled text.
        instagram_Activity activity = open(new Intent().putExtra(Intent.EXTRA_TEXT, new SpannableString("https://www.instagram.com/p/IMG1/")));
        // A link in EXTRA_TEXT at launch starts the download without any click.
        assertTrue(downloaded("1.jpg"));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/reel/VID1/"));
        // The paste button copies the clipboard link into the field unchanged.
        activity = open(new Intent());
        activity.pasteButton.performClick();
        assertEquals("https://www.instagram.com/reel/VID1/", activity.urlEditText.getText().toString());
        activity.loginButton.performClick();
        assertTrue(downloaded("1.mp4"));

        // A post with two items saves them as 1.png and 2.mp4, numbered by position. The progress
        // dialog must be cleared once they are saved.
        download(activity, "https://www.instagram.com/p/CAR1/");
        assertTrue(downloaded("1.png", "2.mp4"));
        assertNull(ProgressHelper.dialog);
    }

    @Test
    public void theClientHandsOnBodiesThatAreNoJsonAndTimeouts() throws Exception {
        // The private static retrofit field is read to reach its OkHttpClient, so requests can be
        // made without any screen.
        OkHttpClient client = (OkHttpClient) ((Retrofit) ReflectionHelpers.getStaticField(RestClient.class, "retrofit")).callFactory();
        // The request names the instagram host, yet its body must match the file under
        // stubs/server/data, so the client has to send it to the test server.
        Request picture = new Request.Builder().url("https://www.instagram.com/media/instagram/posts/IMG1/1.jpg").build();
        try (Response response = client.newCall(picture).execute()) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/instagram/posts/IMG1/1.jpg").toPath()), response.body().bytes());
        }
        // A loopback socket with backlog 1 that never answers. With "server.url" pointed at it and
        // a 200 ms read timeout, the call must fail with SocketTimeoutException, which shows the
        // property is read on each call.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("server.url", "http://127.0.0.1:" + silent.getLocalPort());
            assertThrows(SocketTimeoutException.class, () -> client.newBuilder().readTimeout(200, TimeUnit.MILLISECONDS).build().newCall(picture).execute());
        } finally {
            // Points the client back at the test server even if the assert fails, so later tests
            // still reach it.
            System.setProperty("server.url", TestHost.server().url());
        }
    }

    @Test
    public void badInputGetsItsMessage() {
        instagram_Activity activity = open(new Intent());
        // Each kind of bad input gets its own toast: empty text, text with no link, a link on
        // another host, and no active network (set to null). None of them may leave a progress
        // dialog open.
        download(activity, "");
        assertEquals("Please enter a URL", ShadowToast.getTextOfLatestToast());
        download(activity, "no link here");
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast());
        download(activity, "https://example.com/p/IMG1/");
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download(activity, "https://www.instagram.com/p/IMG1/");
        assertEquals("Please check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(ProgressHelper.dialog);
    }

    @Test
    public void howToShowsOnFirstLaunchAndControlsAct() {
        // How-to shows only on the first open, so the first-launch flag outlives the activity
        // instance; infoButton shows it again.
        instagram_Activity activity = open(new Intent());
        assertEquals(View.VISIBLE, activity.howToLayout.getVisibility());
        activity = open(new Intent());
        assertEquals(View.GONE, activity.howToLayout.getVisibility());
        activity.infoButton.performClick();
        assertEquals(View.VISIBLE, activity.howToLayout.getVisibility());
        activity.openInstagramLayout.performClick();
        // No instagram app is installed under Robolectric, so opening it only shows a toast.
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        activity.downloadButton.performClick();
        assertEquals(Download_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in through LoginActivity, playing the site's part by setting its session cookies. */
    instagram_Activity logIn() {
        instagram_Activity activity = open(new Intent());
        activity.loginText.performClick();
        // loginText starts LoginActivity for a result; the same request intent is later passed to
        // receiveResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request).setup().get();
        String url = "https://www.instagram.com/accounts/login/";
        // The three session cookies are set, then onPageFinished is called by hand for the login
        // URL. LoginActivity must read the cookies there and finish with RESULT_OK.
        CookieManager.getInstance().setCookie(url, "csrftoken=c1");
        CookieManager.getInstance().setCookie(url, "sessionid=s1");
        CookieManager.getInstance().setCookie(url, "ds_user_id=42");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, url);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        return activity;
    }

    @Test
    public void loginLoadsTheTrayAndLogoutHidesIt() throws Exception {
        instagram_Activity activity = logIn();
        // The session cookie's value is saved under "session_id", the switch turns on and the
        // header changes to "Stories".
        assertEquals("s1", PreferenceManager.getInstance(app).preferences.getString("session_id", ""));
        assertTrue(activity.loginSwitch.isChecked());
        assertEquals("Stories", activity.viewStoriesText.getText().toString());
        assertTrue(TestHost.await(() -> activity.userListRecyclerView.getAdapter() != null));
        // The tray loads two users, laid out side by side within a 1080 px width.
        assertEquals(2, activity.userListRecyclerView.getAdapter().getItemCount());
        View first = TestHost.row(activity.userListRecyclerView, 0).itemView;
        View second = TestHost.row(activity.userListRecyclerView, 1).itemView;
        assertTrue(first.getRight() <= second.getLeft() && second.getRight() <= 1080);

        // When logged in, tapping the login layout asks for confirmation. The positive button must
        // turn the switch off and write IsInstaLogin as false (the default read here is true), and
        // hide both lists.
        activity.loginInstagramLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        assertFalse(activity.loginSwitch.isChecked());
        assertFalse(PreferenceManager.getInstance(app).preferences.getBoolean("IsInstaLogin", true));
        assertEquals(View.GONE, activity.userListRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.storiesRecyclerView.getVisibility());
    }

    @Test
    public void storyItemsPlayAndSave() throws Exception {
        instagram_Activity activity = logIn();
        assertTrue(TestHost.await(() -> activity.userListRecyclerView.getAdapter() != null));
        // Tapping the first user's story layout loads that user's stories; row 0 is a video, so
        // its play icon shows.
        TestHost.row(activity.userListRecyclerView, 0).itemView.findViewById(R.id.RLStoryLayout).performClick();
        assertTrue(TestHost.await(() -> activity.storiesRecyclerView.getAdapter() != null));
        RecyclerView.ViewHolder video = TestHost.row(activity.storiesRecyclerView, 0);
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.iv_play).getVisibility());

        video.itemView.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The media URL keeps a space from the user part encoded as %20.
        assertTrue(play.getStringExtra("PathVideo").endsWith("/media/instagram/stories/1001_Ana%20Lima/3001.mp4"));
        // ShadowMediaPlayer needs media info for each data source: this one gives 5000 ms of
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(play.getStringExtra("PathVideo"))),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoPlayer_fb_insta_Activity player = Robolectric.buildActivity(VideoPlayer_fb_insta_Activity.class, play).setup().get();
        assertEquals("3001", ((TextView) player.findViewById(R.id.txt_name)).getText().toString());
        SurfaceView surface = player.findViewById(R.id.videoSurface);
        // Nothing creates a real surface, so surfaceCreated is called on each registered callback
        // by hand; playback must be running after the looper idles.
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(callback -> callback.surfaceCreated(surface.getHolder()));
        TestHost.idle();
        assertTrue(VideoPlayer_fb_insta_Activity.mediaPlayer.isPlaying());
        // A touch on the player shows its media controller.
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(player.controller.isShowing());

        // Story downloads are named "story_" plus the story id, with the extension of the item's
        // type.
        video.itemView.findViewById(R.id.tv_download).performClick();
        TestHost.row(activity.storiesRecyclerView, 1).itemView.findViewById(R.id.tv_download).performClick();
        assertTrue(downloaded("story_3001.mp4", "story_3002.png"));
    }

    @Test
    public void copiedLinkPostsANotificationThatOpensHome() throws Exception {
        // Copying a link on this screen posts notification id 1. The manifest must request
        // USE_FULL_SCREEN_INTENT, and the full-screen intent opens Main_Activity with the link
        // under "Notification".
        instagram_Activity activity = open(new Intent());
        activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/IMG1/"));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.USE_FULL_SCREEN_INTENT));
        assertEquals("Copied text", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent home = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(Main_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://www.instagram.com/p/IMG1/", home.getStringExtra("Notification"));
    }
}
