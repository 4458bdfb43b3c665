/*
 * Forwards a tap on a FileAdapter2 row to that adapter's callback with the bound position and
 * file. The call happens after a 100 ms bounce, with no delay, finishes on the tapped view.
 */
package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

public class WhatsAppItemClickListener implements View.OnClickListener {
    public final FileAdapter2 adapter;
    public final int position;
    public final File file;

    public WhatsAppItemClickListener(FileAdapter2 adapter, int position, File file) {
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
                // Position and file are the values captured when this listener was created at bind
                // time.
                adapter.callback.onItemClick(position, file);
            }
        };
        animBuilder.listeners.add(new EndCallbackListener(animBuilder, endListener));
        animBuilder.play(view);
    }
}
