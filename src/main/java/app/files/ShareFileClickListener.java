/*
 * Shares a listed file after a 100 ms bounce on the share button. The entry is read from the
 * static FileAdapter.files list at the captured position only when the animation ends. Names
 * ending in ".mp4" are sent as a video stream through a FileProvider URI, with the app name as
 * subject and a share message as text. Every other file goes to AppStorage.shareImage.
 */
package app.files;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valnobex.socialmedia.videodownloader.R;

import java.io.File;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;

import config.AdConfig;
import app.utils.AppStorage;

public class ShareFileClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final int position;

    public ShareFileClickListener(FileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Animations.Composer animBuilder = Animations.of(Technique.BounceIn);
        animBuilder.delay = 0;
        animBuilder.duration = 100;
        Animations.Callback endListener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animator) {
                File file = FileAdapter.files.get(position);
                // The suffix test is case-sensitive, so "clip.MP4" is shared as an image. The
                // else-if test below is always true when reached.
                if (!file.getName().endsWith(".mp4")) {
                    AppStorage.shareImage(adapter.context, file.getPath());

                } else if (file.getName().endsWith(".mp4")) {
                    Context context = adapter.context;
                    // The authority is the package name plus ".provider". It must match a
                    // FileProvider declared for the app whose paths cover the file, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(file.getPath()));

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, AdConfig.appName);
                    intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                    // The text is the share_msg resource, a blank line, then a link built from
                    // this app's package name.
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
                    // createChooser always shows the system picker, titled "Share via", even when
                    // a default app exists.
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                }
            }
        };
        animBuilder.listeners.add(new EndCallbackListener(animBuilder, endListener));
        animBuilder.play(view);
    }
}
