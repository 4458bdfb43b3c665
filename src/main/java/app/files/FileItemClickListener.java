/*
 * Forwards a row tap to the adapter's OnItemClickListener with the bound position and file. The
 * call happens only after a 100 ms bounce animation, with no delay, has finished on the tapped
 * view.
 */
package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class FileItemClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;
    public final File file;

    public FileItemClickListener(FileAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Animations.Composer animBuilder = Animations.of(Technique.BounceIn);
        animBuilder.delay = 0;
        animBuilder.duration = 100;
        Animations.Callback endListener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animator) {
                // Position and file are the values captured at bind time; they are read when the
                // animation ends.
                adapter.listener.onItemClick(position, file);
            }
        };
        animBuilder.listeners.add(new EndCallbackListener(animBuilder, endListener));
        animBuilder.play(view);
    }
}
