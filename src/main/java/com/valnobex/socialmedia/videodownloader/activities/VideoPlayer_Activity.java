/*
 * Plays one video, with its path and title taken from intent extras, on a SurfaceView through a
 * single static MediaPlayer, while VideoControllerView drives playback through the
 * MediaPlayerControl methods below. Playback needs this order: onCreate sets the data source,
 * surfaceCreated attaches the display and calls prepareAsync, and onPrepared sizes the surface to
 * the video's aspect ratio, anchors the controller and starts. The screen also loads an adaptive
 * banner, retrying once with the extra unit, shares the file through FileProvider, and shows an
 * interstitial on back. The static isPortrait flag tracks the orientation switched by
 * toggleFullScreen.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.valnobex.socialmedia.videodownloader.App;
import com.valnobex.socialmedia.videodownloader.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.utils.AppStorage;
import config.AdConfig;
import interstitial.InterstitialHelper;
import player.VideoControllerView;

import java.io.File;
import java.io.IOException;

public class VideoPlayer_Activity extends AppCompatActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, VideoControllerView.MediaPlayerControl {
    /**
     * Static, so orientation state and the player outlive a single activity instance; onCreate
     * releases any earlier player before making a new one.
     */
    public static boolean isPortrait = true;
    public static MediaPlayer mediaPlayer;
    public LinearLayout bannerContainer;
    public TextView bannerText;
    /**
     * Limits loadBannerAd to one fallback attempt per activity instance.
     */
    public boolean bannerRetried = false;

    public VideoControllerView controller;
    public String videoPath;

    public SurfaceView mSurfaceView;
    public String videoName;

    public ImageView imgShare;

    @Override
    public void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * The getters return 0 or false when the player is null, for example after the back key has
     * released it.
     */
    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Always reports 0 percent buffered.
     */
    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true ^ isPortrait;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_player);
        StackTraceElement[] element = Thread.currentThread().getStackTrace();
        for (int i = 0; i < 5; i++) {
            element[i].toString();
        }
        this.bannerContainer = findViewById(R.id.ll_banner_adaptive);
        this.bannerText = findViewById(R.id.banner_txt_adaptive);
        loadBannerAd(AdConfig.bannerId);
        this.imgShare = (ImageView) findViewById(R.id.img_share);
        mSurfaceView = (SurfaceView) findViewById(R.id.videoSurface);
        mSurfaceView.getHolder().addCallback(this);
        Bundle extras = getIntent().getExtras();
        this.videoPath = extras.getString("PathVideo");
        this.videoName = extras.getString("Pathname");
        extras.getString("fromStreaming");
        // The static player may still hold a previous video, so it is released before being
        // replaced.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        this.controller = new VideoControllerView(this);
        // Any of the four setDataSource failures shows "Video not found" and finishes; the
        // prepared listener is attached only when setDataSource succeeds.
        try {
            mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(this.videoPath));
            mediaPlayer.setOnPreparedListener(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppStorage.showMessage(this, "Video not found");
            finish();
        } catch (SecurityException e) {
            e.printStackTrace();
            AppStorage.showMessage(this, "Video not found");
            finish();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            AppStorage.showMessage(this, "Video not found");
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            AppStorage.showMessage(this, "Video not found");
            finish();
        }
        ImageView backButton = (ImageView) findViewById(R.id.imageViewClose);
        TextView titleTextView = (TextView) findViewById(R.id.txt_name);
        titleTextView.setText(this.videoName);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                onBackPressed();
            }
        });
        this.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", new File(videoPath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, AdConfig.shareSubject);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + "\n" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        App.firebaseAnalytics.logEvent("oncreateAct_video_player",App.eventParams);
    }

    /**
     * Adds a new AdView to the container on each call, so a fallback load stacks a second view.
     */
    public void loadBannerAd(String str) {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 3.0 gives 360 dp,
        // with a maximum height of 100 dp.
        int widthPixels = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        final AdView adView = new AdView(this);
        adView.setAdUnitId(str);
        this.bannerContainer.addView(adView);
        AdRequest build = new AdRequest.Builder().build();
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(widthPixels, 100);
        adView.setAdSize(adSize);
        // Layer type 1 is software rendering.
        adView.setLayerType(1, null);
        adView.loadAd(build);
        // The listener is attached after loadAd has been called on this AdView.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Retry once with the extra banner unit
                if (!VideoPlayer_Activity.this.bannerRetried) {
                    VideoPlayer_Activity.this.bannerRetried = true;
                    VideoPlayer_Activity.this.loadBannerAd(AdConfig.bannerExtraId);
                }
            }

            @Override
            public void onAdLoaded() {
                // Clears the placeholder text once an ad fills the container.
                VideoPlayer_Activity.this.bannerText.setText("");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the dispatcher handles back.
        InterstitialHelper.showAd(this);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Orientation 0 requests landscape and 1 requests portrait. Landscape sizes the surface to the
     * display metrics; portrait uses the display width and the current height of
     * videoSurfaceContainer. The flag flips after each branch.
     */
    @Override
    public void toggleFullScreen() {
        if (isPortrait) {
            setRequestedOrientation(0);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            int widthPixels = displayMetrics.widthPixels;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
            layoutParams.width = widthPixels;
            layoutParams.height = heightPixels;
            layoutParams.setMargins(0, 0, 0, 0);
            isPortrait = false;
            return;
        }
        setRequestedOrientation(1);
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        int height = ((FrameLayout) findViewById(R.id.videoSurfaceContainer)).getHeight();
        int widthPixels = displayMetrics2.widthPixels;
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        layoutParams2.width = widthPixels;
        layoutParams2.height = height;
        layoutParams2.setMargins(0, 0, 0, 0);
        isPortrait = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. The player is stopped, released and nulled, and returning
        // true consumes the key, so onBackPressed and its interstitial are not reached for this
        // key.
        if (keyCode == 4) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Fits the video inside the screen. Example: a 1920x1080 video gives a ratio of 1.777; on
        // a 1080x2340 screen the ratio is 0.4615, so the width becomes 1080 and the height 1080 /
        // 1.777 = 607. A 720x1280 video (0.5625) on a 1080x1920 screen is not wider, so the height
        // becomes 1920 and the width 1920 * 0.5625 = 1080.
        this.controller.setMediaPlayer(this);
        float videoWidth = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        float f3 = width;
        float f4 = height;
        ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
        if (videoWidth > f3 / f4) {
            layoutParams.width = width;
            layoutParams.height = (int) (f3 / videoWidth);
        } else {
            layoutParams.width = (int) (f4 * videoWidth);
            layoutParams.height = height;
        }
        mSurfaceView.setLayoutParams(layoutParams);
        // The controller is anchored only after sizing, then playback starts.
        this.controller.setAnchorView((FrameLayout) findViewById(R.id.videoSurfaceContainer));
        mediaPlayer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Stops rather than pauses whenever the activity loses the foreground.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    /**
     * The display must be attached before prepareAsync; onPrepared then runs once preparation
     * completes. Each new surface triggers another prepareAsync.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Shows the controller for 3000 ms on any touch; returning false leaves the event
        // unconsumed.
        controller.show(3000);
        return false;
    }

    @Override
    public void stop() {
        // Stops and releases the player but leaves the static reference set, unlike the back-key
        // path.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }
}
