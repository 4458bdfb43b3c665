/*
 * Media controller overlay that needs setup in order: setAnchorView inflates and binds the
 * controls, setMediaPlayer supplies the MediaPlayerControl backend, and show attaches the view to
 * the bottom of the anchor. While it is showing, a self-rescheduling runnable refreshes the seek
 * bar and time labels about once a second. A second runnable detaches the view after a timeout.
 * Taps and seeks call into the player and then restart the timeout. show cancels and reposts both
 * runnables, while hide detaches the view and stops the progress updates.
 */
package player;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnobex.socialmedia.videodownloader.R;

import java.util.Locale;

/**
 * Playback controls laid over the bottom of an anchor view: play/pause, a seek bar between the
 * elapsed and the total time, and a fullscreen toggle. Shown for a while, then hidden again.
 */
public class VideoControllerView extends FrameLayout {
    /**
     * Milliseconds the controls stay up after an interaction before hideRunnable removes them.
     */
    public static final int DEFAULT_TIMEOUT = 3000;

    /**
     * Playback backend this view drives. This class calls only start, pause, getDuration,
     * getCurrentPosition, seekTo, isPlaying, isFullScreen and toggleFullScreen.
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int position);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        boolean isFullScreen();

        void toggleFullScreen();

        void stop();
    }

    public MediaPlayerControl player;
    public ViewGroup anchor;
    public ImageButton pauseButton, fullscreenButton;
    public SeekBar progress;
    public TextView currentTime, endTime;
    /**
     * True while this view is attached to anchor; show and hide keep it in step with addView and
     * removeView.
     */
    public boolean showing;
    /**
     * True from touch start to touch end on the seek bar, so the periodic refresh does not move
     * the thumb under the user's finger.
     */
    public boolean dragging;

    private final Runnable hideRunnable = this::hide;
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            // Rescheduling stops once playback is paused, the view is hidden or a drag is under
            // way. Every show posts the runnable again, so tapping play restarts the updates.
            if (!dragging && showing && player != null && player.isPlaying()) {
                // The delay lines the next refresh up with the next whole second of playback. For
                // example, at position 12350 ms it waits 1000 - 350 = 650 ms and lands on 13000.
                postDelayed(this, 1000 - (position % 1000));
            }
        }
    };

    public VideoControllerView(Context context) {
        super(context);
    }

    /**
     * May run before setAnchorView; updateButtons then returns early because the buttons do not
     * exist yet.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updateButtons();
    }

    public void setAnchorView(ViewGroup view) {
        anchor = view;
        // Clearing old children lets setAnchorView run again without stacking a second copy of the
        // layout.
        removeAllViews();
        addView(LayoutInflater.from(getContext()).inflate(R.layout.media_controller, this, false));
        pauseButton = findViewById(R.id.btn_pause);
        fullscreenButton = findViewById(R.id.btn_fullscreen);
        progress = findViewById(R.id.seek_progress);
        currentTime = findViewById(R.id.txt_time_current);
        endTime = findViewById(R.id.txt_time_end);
        // Progress is kept in thousandths of the duration, not milliseconds, so any clip length
        // maps onto 0 to 1000.
        progress.setMax(1000);
        // Precondition: setMediaPlayer must have run before these controls are tapped, because
        // player is used here without a null check.
        pauseButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            show(DEFAULT_TIMEOUT);
        });
        fullscreenButton.setOnClickListener(v -> {
            player.toggleFullScreen();
            show(DEFAULT_TIMEOUT);
        });
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A timeout of 0 keeps the controls up with no hide timer while the finger is
                // down; onStopTrackingTouch restores the timer.
                show(0);
                dragging = true;
                // This removal comes after show, which has just posted the refresh, so no refresh
                // runs during the drag.
                removeCallbacks(progressRunnable);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser && player != null) {
                    // Thousandths are converted back to milliseconds in long arithmetic. For
                    // example, value 500 on a 7200000 ms clip gives 3600000000 / 1000 = 3600000
                    // ms; the product 3600000000 would overflow an int.
                    int position = (int) ((long) player.getDuration() * value / 1000L);
                    player.seekTo(position);
                    currentTime.setText(stringForTime(position));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                show(DEFAULT_TIMEOUT);
            }
        });
        updateButtons();
    }

    /** Shows the controls, and hides them after timeout milliseconds unless it is 0. */
    public void show(int timeout) {
        // Does nothing until both setAnchorView and setMediaPlayer have run.
        if (anchor == null || player == null) {
            return;
        }
        if (!showing) {
            // Adds itself at full width and wrapped height, pinned to the anchor's bottom by
            // gravity.
            anchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            showing = true;
        }
        updateButtons();
        removeCallbacks(progressRunnable);
        // Cancelling before posting leaves at most one pending refresh, even when show is called
        // repeatedly.
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        // A zero timeout leaves the controls up until hide runs or a later show sets a timeout.
        if (timeout != 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        if (anchor != null && showing) {
            anchor.removeView(this);
            removeCallbacks(progressRunnable);
        }
        // The flag is cleared even when there is no anchor. Calling hide a second time changes
        // nothing.
        showing = false;
    }

    private int setProgress() {
        // Leaves the views untouched during a drag, so the thumb and label set by
        // onProgressChanged are not overwritten.
        if (player == null || dragging || progress == null) {
            return 0;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // The guard avoids dividing by a zero or unknown duration. For example, 30000 of 120000 ms
        // sets progress 1000*30000/120000 = 250.
        if (duration > 0) {
            progress.setProgress((int) (1000L * position / duration));
        }
        currentTime.setText(stringForTime(position));
        endTime.setText(stringForTime(duration));
        return position;
    }

    private void updateButtons() {
        if (player == null || pauseButton == null) {
            return;
        }
        // The play and pause icons come from the platform's drawables; the fullscreen icons come
        // from the app's own resources.
        pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        fullscreenButton.setImageResource(player.isFullScreen() ? R.drawable.ic_fullscreen_exit : R.drawable.ic_fullscreen);
    }

    /** 65000 ms gives "01:05", 3725000 ms gives "1:02:05". */
    public static String stringForTime(int millis) {
        // Truncates to whole seconds and wraps the minutes at 60. Hours appear unpadded, and only
        // from 3600 s upward. Locale.US keeps the digits ASCII.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
    }
}
