/*
 * Forwards a tap on a FileListAdapter row to the adapter's OnItemClickListener, passing the row
 * position and file, once a 100 ms bounce animation on the tapped view has finished.
 */
package app.files;

import android.animation.Animator;
import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

import java.io.File;

public class ItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    /**
     * Position from bind time; it is not looked up again when the tap is handled.
     */
    public final int position;
    public final File file;

    public ItemClickListener(FileListAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;


        Animations.Callback listener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animation) {

                // Reads adapter.callback when the animation ends, not when the listener was made.
                adapter.callback.onItemClick(position, file);

            }
        };
        composer.listeners.add(new EndCallbackListener(composer, listener));

        composer.play(v);
    }
}
