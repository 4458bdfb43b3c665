/*
 * Shares the file at a stored FileListAdapter position once a 100 ms bounce animation on the
 * tapped view ends. Names not ending in .mp4 go to AppStorage.shareImage. A .mp4 file is exposed
 * as a FileProvider content Uri and sent with ACTION_SEND through a chooser, together with a
 * subject from AdConfig and a text built from the share_msg string and a store page address for
 * this package.
 */
package app.files;

import android.animation.Animator;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valnobex.socialmedia.videodownloader.R;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;
import config.AdConfig;
import app.utils.AppStorage;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public ShareClickListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;


        Animations.Callback listener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animation) {


                // The file is read from the static list when the animation ends, so the stored
                // position must still be in range or get throws.
                File file = FileListAdapter.files.get(position);
                // A case-sensitive suffix test: "clip.MP4" goes the image route.
                if (!file.getName().endsWith(".mp4")) {
                    AppStorage.shareImage(adapter.context, file.getPath());
                } else if (file.getName().endsWith(".mp4")) {
                    // The authority is the package name plus ".provider". A FileProvider must be
                    // declared under that authority and cover this path, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(adapter.context,
                            adapter.context.getPackageName() + ".provider", new File(file.getPath()));
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, AdConfig.shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.context.getResources()
                            .getString(R.string.share_msg) +
                            "\n\nhttps://play.google.com/store/apps/details?id=" +
                            adapter.context.getPackageName());
                    // The chooser is started from the adapter's context with the title "Share
                    // via".
                    adapter.context.startActivity(Intent.createChooser(shareIntent, "Share via"));

                }

            }
        };
        composer.listeners.add(new EndCallbackListener(composer, listener));

        composer.play(v);
    }
}
