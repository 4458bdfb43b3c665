/*
 * Handles a tap on a row's play button. It plays a 100 ms bounce with no delay on the button and,
 * when that ends, passes the bound position and file to the adapter's OnItemClickListener. That is
 * the same call the row-tap listener makes.
 */
package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class OpenFileClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final File file;
    public final int position;

    public OpenFileClickListener(FileAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Animations.Composer animBuilder = Animations.of(Technique.BounceIn);
        animBuilder.delay = 0;
        animBuilder.duration = 100L;
        Animations.Callback endListener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animator) {
                // No file type is checked here. The play button is visible only for ".mp4" names,
                // as set in FileAdapter.onBindViewHolder.
                adapter.listener.onItemClick(position, file);
            }
        };

        animBuilder.listeners.add(new EndCallbackListener(animBuilder, endListener));

        animBuilder.play(view);
    }
}
