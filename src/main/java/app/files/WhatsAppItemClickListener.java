package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

/**
 * Row-tap handler for FileAdapter2. The click reaches the adapter's callback from the animation's
 * callback, not directly from onClick.
 */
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
        n9.a_2.b_2 animBuilder = n9.a_2.a(n9.d_2.BounceIn);
        animBuilder.d = 0;
        animBuilder.c = 100;
        // The position and file passed on are the ones captured when the row was bound.
        n9.a_2.c_2 endListener = new n9.a_2.c_2() {
            @Override
            public void a(Animator animator) {
                adapter.callback.onItemClick(position, file);
            }
        };
        animBuilder.a.add(new n9.b_2(animBuilder, endListener));
        animBuilder.a(view);
    }
}
