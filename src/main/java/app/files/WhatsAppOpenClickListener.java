package app.files;

import android.animation.Animator;
import android.view.View;

import java.io.File;

/**
 * Play-button handler for a row of FileAdapter2. It reports the click through the adapter's
 * callback once the BounceIn animation callback fires.
 */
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
        n9.a_2.b_2 animBuilder = n9.a_2.a(n9.d_2.BounceIn);
        animBuilder.d = 0;
        animBuilder.c = 100L;
        // The callback receives the position and file captured at bind time, not a fresh lookup.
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
