/*
 * Handles the play button of a FileListAdapter row. After a 100 ms bounce on the tapped view, it
 * calls the adapter's OnItemClickListener with the row position and file, the same call a tap on
 * the row itself makes.
 */
package app.files;

import android.animation.Animator;
import android.view.View;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

import java.io.File;

public class ThumbClickListener implements View.OnClickListener {
    public final File file;
    public final int position;
    public final FileListAdapter adapter;

    public ThumbClickListener(FileListAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;


        Animations.Callback listener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animation) {


               // Passes the position and file captured at bind time; the adapter's callback
               // decides what playing means.
               adapter.callback.onItemClick(position, file);

            }
        };
        composer.listeners.add(new EndCallbackListener(composer, listener));

        composer.play(v);

    }
}
