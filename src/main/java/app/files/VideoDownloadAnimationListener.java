/*
 * Performs the save when a download button's bounce ends. It stops with a toast if
 * AdConfig.savePath already holds a file with the item's name; otherwise it copies the item
 * through the bound holder's copyPath and rebinds the list so the button visibility updates. Items
 * come from the static VideoAdapter.items by the bind-time position.
 */
package app.files;

import android.animation.Animator;
import android.widget.Toast;

import java.io.File;

import anim.Animations;
import config.AdConfig;

public class VideoDownloadAnimationListener implements Animations.Callback {

    public final VideoDownloadClickListener clickListener;

    public VideoDownloadAnimationListener(VideoDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onEnd(Animator animator) {
        String path = AdConfig.savePath + VideoAdapter.items.get(clickListener.position).name;
        File file = new File(path);

        if (file.exists()) {
            Toast.makeText(clickListener.adapter.context, "Already video Saved", Toast.LENGTH_SHORT).show();
            return;
        }

        // Type 0 items go into AdConfig.savePath; other types pass an empty base path.
        String basePath = VideoAdapter.items.get(clickListener.position).type == 0 ? AdConfig.savePath : "";
        ((VideoAdapter.VideoViewHolder) clickListener.holder).copyPath(VideoAdapter.items.get(clickListener.position).path, basePath);
        clickListener.adapter.notifyDataSetChanged();
    }
}
