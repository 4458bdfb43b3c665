/*
 * Tests the video player screen on an empty file that Robolectric's media player is told lasts 65
 * seconds. openThePlayer builds the activity with the path and name extras, then runs each surface
 * callback by hand so the player gets its surface and starts. Tests read the static mediaPlayer
 * field and the screen's controller. Banner ids are set in AdConfig before the build so the banner
 * test can tell which unit each banner view was given.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.utils.AppStorage;
import config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private File video;
    private VideoPlayer_Activity activity;
    private ActivityController<VideoPlayer_Activity> controller;

    @Before
    public void openThePlayer() throws Exception {
        TestHost.reset();
        video = new File(AppStorage.downloadsDir, "clip.mp4");
        video.createNewFile();
        // MediaInfo(65000, 0) gives a duration of 65,000 ms with no preparation delay, for a data
        // source built from the same path the intent carries.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video.getPath())),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        AdConfig.bannerId = "banner-main";
        AdConfig.bannerExtraId = "banner-extra";
        // isPortrait is static, so it is set before each build rather than taken over from an
        // earlier test.
        VideoPlayer_Activity.isPortrait = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer_Activity.class)
                .putExtra("PathVideo", video.getPath()).putExtra("Pathname", "clip.mp4");
        controller = Robolectric.buildActivity(VideoPlayer_Activity.class, intent).setup();
        activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.videoSurface);
        // Each registered surfaceCreated is called with the real holder; one second of idling
        // after that should leave the player playing.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        TestHost.idle();
    }

    @Test
    public void playsTheGivenFileUnderItsNameAndTheControllerDrivesIt() {
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        assertTrue(VideoPlayer_Activity.mediaPlayer.isPlaying());

        // A touch shows the controller; 65,000 ms prints as 01:05 in its end-time label.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.controller.isShowing());
        assertEquals("01:05", activity.controller.endTime.getText().toString());

        activity.controller.pauseButton.performClick();
        assertFalse(VideoPlayer_Activity.mediaPlayer.isPlaying());
        activity.controller.pauseButton.performClick();
        assertTrue(VideoPlayer_Activity.mediaPlayer.isPlaying());

        // The listener is read from SeekBar's private field so a user drag can be sent directly
        // with fromUser true.
        SeekBar.OnSeekBarChangeListener seek = ReflectionHelpers.getField(activity.controller.progress, "mOnSeekBarChangeListener");
        // Progress 500 must land on 32,500 ms, half of 65,000, so the bar runs from 0 to 1000.
        seek.onProgressChanged(activity.controller.progress, 500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(32500, VideoPlayer_Activity.mediaPlayer.getCurrentPosition());

        // The first press turns to landscape and full screen, the second back to portrait.
        activity.controller.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(activity.isFullScreen());
        activity.controller.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Left alone for four seconds, the controller hides itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.controller.isShowing());
    }

    @Test
    public void shareSendsTheVideo() {
        activity.findViewById(R.id.img_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/clip.mp4"));
    }

    @Test
    public void rotationAndBackReleaseThePlayer() {
        MediaPlayer first = VideoPlayer_Activity.mediaPlayer;
        // recreate destroys the activity and builds a new one, as a rotation does; the first
        // player must reach END and a new one takes the static field.
        activity = controller.recreate().get();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = VideoPlayer_Activity.mediaPlayer;
        // Back releases the second player, clears the static field and finishes the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(VideoPlayer_Activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoThatCannotBeOpenedClosesThePlayerWithAMessage() {
        String gone = new File(AppStorage.downloadsDir, "gone.mp4").getPath();
        // addException makes setting this path as the data source throw an IOException, so the
        // screen must close with a toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(gone)), new IOException("gone"));
        VideoPlayer_Activity player = Robolectric.buildActivity(VideoPlayer_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayer_Activity.class).putExtra("PathVideo", gone)).setup().get();
        assertTrue(player.isFinishing());
        assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannerFallsBackOnceToTheExtraUnitWhenNothingFills() {
        // Each banner load here ends in no fill, so a second AdView with the extra unit is added;
        // exactly two children means the fallback happens once and not again.
        TestHost.idle();
        assertEquals(2, activity.bannerContainer.getChildCount());
        assertEquals("banner-main", ((AdView) activity.bannerContainer.getChildAt(0)).adUnitId);
        assertEquals("banner-extra", ((AdView) activity.bannerContainer.getChildAt(1)).adUnitId);
    }
}
