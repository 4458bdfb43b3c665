/*
 * Starts a 100 ms BounceIn on a tapped download button and leaves the save to
 * VideoDownloadAnimationListener, which runs when the animation ends.
 */
package app.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class VideoDownloadClickListener implements View.OnClickListener {
    public final int position;
    /**
     * The bound holder is kept only so the end callback can reach its copyPath; the position is
     * fixed at bind time.
     */
    public final RecyclerView.ViewHolder holder;
    public final VideoAdapter adapter;

    public VideoDownloadClickListener(VideoAdapter adapter, int n, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = n;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;
        VideoDownloadAnimationListener animationListener = new VideoDownloadAnimationListener(this);
        composer.listeners.add(new EndCallbackListener(composer, animationListener));
        composer.play(view);
    }
}
