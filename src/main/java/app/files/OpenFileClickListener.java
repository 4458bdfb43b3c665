package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

/**
 * Play-button handler for a file row. It runs a BounceIn animation and reports the click from the
 * animation's callback.
 */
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
        n9.a_2.b_2 animBuilder = n9.a_2.a(n9.d_2.BounceIn);
        animBuilder.d = 0;
        animBuilder.c = 100L;
        // onItemClick runs from this callback attached to the animation, not directly inside
        // onClick.
        n9.a_2.c_2 endListener = new n9.a_2.c_2() {
            @Override
            public void a(Animator animator) {
                adapter.listener.onItemClick(position, file);
            }
        };

        animBuilder.a.add(new n9.b_2(animBuilder, endListener));

        animBuilder.a(view);
    }
}
