/*
 * Handles a play-button tap on a FileAdapter2 row. After a 100 ms bounce with no delay on the
 * button, it passes the bound position and file to the adapter's callback. That is the same call
 * made for a row tap, so the callback receives identical arguments for both.
 */
package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class WhatsAppOpenClickListener implements View.OnClickListener {
    public final FileAdapter2 adapter;
    public final File file;
    public final int position;

    public WhatsAppOpenClickListener(FileAdapter2 adapter, File file, int position) {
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
                adapter.callback.onItemClick(position, file);
            }
        };

        animBuilder.listeners.add(new EndCallbackListener(animBuilder, endListener));

        animBuilder.play(view);
    }
}
