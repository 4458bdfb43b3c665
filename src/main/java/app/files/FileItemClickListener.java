package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

/**
 * Row-tap handler for a file. It reports the click from the callback of a BounceIn animation
 * rather than immediately.
 */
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
        n9.a_2.b_2 animBuilder = n9.a_2.a(n9.d_2.BounceIn);
        animBuilder.d = 0;
        animBuilder.c = 100;
        // This position and file were captured at bind time and are passed as they were then.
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
