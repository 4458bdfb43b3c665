package app.files;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valnobex.socialmedia.videodownloader.R;

import java.io.File;

import app.config.AdConfig;
import app.utils.AppStorage;

/**
 * Share handler for a file row. The file to share is read only when the animation callback runs.
 */
public class ShareFileClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    public ShareFileClickListener(FileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        n9.a_2.b_2 animBuilder = n9.a_2.a(n9.d_2.BounceIn);
        animBuilder.d = 0;
        animBuilder.c = 100;
        n9.a_2.c_2 endListener = new n9.a_2.c_2() {
            @Override
            public void a(Animator animator) {
                // The file is taken from the shared static list at the bind-time position. If the
                // list changed since binding, a different entry is picked.
                File file = FileAdapter.files.get(position);
                // The check is case-sensitive, so ".MP4" and every other name take the image share
                // path.
                if (!file.getName().endsWith(".mp4")) {
                    AppStorage.shareImage(adapter.context, file.getPath());

                } else if (file.getName().endsWith(".mp4")) {
                    Context context = adapter.context;
                    // The authority must equal a FileProvider declared as the package name plus
                    // ".provider", or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(file.getPath()));

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, AdConfig.appName);
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
                    // A chooser is shown every time instead of using a default app.
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                }
            }
        };
        animBuilder.a.add(new n9.b_2(animBuilder, endListener));
        animBuilder.a(view);
    }
}
