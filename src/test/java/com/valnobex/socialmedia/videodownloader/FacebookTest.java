/*
 * Robolectric tests of the link-download screen, with TestHost.server() started before each test.
 * They cover shared, pasted and typed video links, input errors, the how-to panel, story buckets,
 * the rate dialog on back and the clipboard notification. Downloads are checked by polling with
 * TestHost.await until the expected count of files in AppStorage.downloadsDir is reached. The
 * activity is rebuilt with open() whenever a fresh instance or extras are needed.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Main_Activity;
import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_fb_insta_Activity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.config.AppConfig;
import app.listeners.FacebookStoriesResponseListener;
import app.preferences.PreferenceManager;
import app.utils.AppStorage;
import app.utils.ProgressHelper;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    /**
     * Video link used as the accepted input in several tests.
     */
    static final String VIDEO = "https://www.facebook.com/someone/videos/123456789/";
    Context app;

    @Before
    public void setUp() {
        TestHost.reset();
        TestHost.server();
        // A static that would otherwise carry over between tests. Resetting it means each test
        // starts with the rate dialog still due on back.
        AppConfig.rateDialogClosed = false;
        app = RuntimeEnvironment.getApplication();
    }

    Facebook_Activity open(Intent intent) {
        // setClass points the intent at this screen while keeping its extras, such as EXTRA_TEXT
        // for a shared link.
        return Robolectric.buildActivity(Facebook_Activity.class, intent.setClass(app, Facebook_Activity.class)).setup().get();
    }

    int files(String suffix) {
        int count = 0;
        for (File file : AppStorage.downloadsDir.listFiles()) {
            // Counts a file only when its name ends with the suffix and TestHost.done accepts it.
            count += file.getName().endsWith(suffix) && TestHost.done(file) ? 1 : 0;
        }
        return count;
    }

    void download(Facebook_Activity activity, String url) {
        activity.urlEditText.setText(url);
        // login_btn1 is the button that starts the download after the link is typed.
        activity.findViewById(R.id.login_btn1).performClick();
    }

    @Test
    public void sharedPastedAndTypedVideoLinksLandTheVideo() throws Exception {
        // A link shared through EXTRA_TEXT starts a download with no button press.
        Facebook_Activity activity = open(new Intent().putExtra(Intent.EXTRA_TEXT, VIDEO));
        assertTrue(TestHost.await(() -> files(".mp4") == 1));

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", VIDEO));
        activity = open(new Intent());
        // The paste control copies the clipboard text into the field, which is checked before
        // downloading.
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals(VIDEO, activity.urlEditText.getText().toString());
        activity.findViewById(R.id.login_btn1).performClick();
        assertTrue(TestHost.await(() -> files(".mp4") == 2));

        // A watch?v= link with the same id also downloads. The id 404 ends in the not-found toast
        // with ProgressHelper.dialog cleared.
        download(activity, "https://www.facebook.com/watch/?v=123456789");
        assertTrue(TestHost.await(() -> files(".mp4") == 3));
        download(activity, "https://www.facebook.com/someone/videos/404/");
        assertTrue(TestHost.await(() -> "Video not found".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(ProgressHelper.dialog);
    }

    @Test
    public void badInputGetsItsMessage() {
        Facebook_Activity activity = open(new Intent());
        download(activity, "");
        assertEquals("Please enter a URL", ShadowToast.getTextOfLatestToast());
        download(activity, "https://www.instagram.com/p/IMG1/");
        assertEquals("Please enter a valid URL", ShadowToast.getTextOfLatestToast());
        // Checks run in order: empty field, then a link for another site, then no active network
        // even for a valid link.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download(activity, VIDEO);
        assertEquals("Please check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openAppAndInfoAct() throws Exception {
        Facebook_Activity activity = open(new Intent());
        // The first open shows the how-to panel and loads its four images. A second open starts
        // with the panel hidden until the info button is pressed.
        assertEquals(View.VISIBLE, activity.howToLayout.getVisibility());
        Facebook_Activity first = activity;
        for (int id : new int[]{R.id.im_howto1, R.id.im_howto2, R.id.im_howto3, R.id.im_howto4}) {
            // first holds the activity for the lambda, since activity is reassigned below.
            assertTrue(TestHost.await(() -> ((ImageView) first.findViewById(id)).getDrawable() != null));
        }
        assertEquals(app.getString(R.string.opn_insta), ((TextView) activity.findViewById(R.id.tvHowTo3)).getText().toString());
        activity = open(new Intent());
        assertEquals(View.GONE, activity.howToLayout.getVisibility());
        activity.findViewById(R.id.imInfo).performClick();
        assertEquals(View.VISIBLE, activity.howToLayout.getVisibility());
        activity.findViewById(R.id.LLOpenInstagram).performClick();
        // With the target app absent, the open button only shows a toast.
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bucketsListTheirStoriesWhichPlayAndDownload() throws Exception {
        Facebook_Activity activity = open(new Intent());
        // Waits until the bucket list has an adapter. The first row's name comes from the served
        // test data.
        assertTrue(TestHost.await(() -> activity.userListRecycler.getAdapter() != null));
        RecyclerView.ViewHolder bucket = TestHost.row(activity.userListRecycler, 0);
        assertEquals("Carla Diaz", ((TextView) bucket.itemView.findViewById(R.id.real_name)).getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        bucket.itemView.findViewById(R.id.RLStoryLayout).performClick();
        assertTrue(TestHost.await(() -> activity.storyRecycler.getAdapter() != null));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(2, activity.storyRecycler.getAdapter().getItemCount());
        RecyclerView.ViewHolder video = TestHost.row(activity.storyRecycler, 0);
        video.itemView.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The play extra is a path built from the bucket id, the URL-encoded bucket name and the
        // story id.
        assertTrue(play.getStringExtra("PathVideo").endsWith("/media/facebook/stories/5001_Carla%20Diaz/5101.mp4"));
        // Building the player from that intent checks that it starts with this path.
        Robolectric.buildActivity(VideoPlayer_fb_insta_Activity.class, play).setup();

        video.itemView.findViewById(R.id.tv_download).performClick();
        TestHost.row(activity.storyRecycler, 1).itemView.findViewById(R.id.tv_download).performClick();
        // The first story is a video and the second an image, so one .mp4 and one .png arrive,
        // both named with the fbstory_ prefix.
        assertTrue(TestHost.await(() -> files(".mp4") == 1 && files(".png") == 1));
        assertEquals(2, AppStorage.downloadsDir.list((dir, name) -> name.startsWith("fbstory_")).length);

        // Calls the listener's a directly with an empty edges array, which produces the Not Found
        // toast.
        new FacebookStoriesResponseListener(activity).a(new JSONObject("{data:{bucket:{unified_stories:{edges:[]}}}}"));
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksForARatingUntilRated() {
        Facebook_Activity activity = open(new Intent());
        // The first back press shows the rate dialog instead of finishing.
        activity.onBackPressed();
        assertTrue(activity.rateDialog.isShowing());
        assertFalse(activity.isFinishing());

        // Share closes the dialog and opens a chooser.
        activity.rateDialog.findViewById(R.id.btn_share).performClick();
        TestHost.idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.rateDialog.isShowing());

        activity.onBackPressed();
        ((RatingBar) activity.rateDialog.findViewById(R.id.rating_bar)).setRating(4);
        activity.rateDialog.findViewById(R.id.btn_rate).performClick();
        TestHost.idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Thanks For Good Rating", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceManager.getInstance(app).preferences.getBoolean("rate", false));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheRateDialogLetsBackLeave() {
        Facebook_Activity activity = open(new Intent());
        activity.onBackPressed();
        // Closing the dialog also lets the next back press finish, without storing a rating.
        activity.rateDialog.findViewById(R.id.btn_close).performClick();
        TestHost.idle();
        assertFalse(activity.rateDialog.isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiedLinkPostsANotification() {
        Facebook_Activity activity = open(new Intent());
        // Setting a clip on the activity's clipboard manager is enough to post notification id 1.
        // The notification carries the link and opens Main_Activity.
        activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("link", VIDEO));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(VIDEO, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Main_Activity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
