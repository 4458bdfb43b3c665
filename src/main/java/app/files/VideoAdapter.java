/*
 * Shows status videos in a RecyclerView and wires each row to play, share and save actions. Rows
 * are bound from the static items list, which every VideoAdapter and the animation listeners read,
 * so creating a new adapter replaces the list they all see. Each tap first plays a short bounce
 * through a click listener, and the matching animation listener does the work when it ends. Saving
 * uses the copyFile and copyPath helpers on VideoViewHolder, which copy into AdConfig.savePath and
 * then broadcast a media scan and a local refresh.
 */
package app.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.socialmedia.videodownloader.R;

import app.models.StatusItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import config.AdConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Static, so it belongs to the class rather than to one adapter; the play, share and download
     * listeners look items up here by position.
     */
    public static ArrayList<StatusItem> items;

    public VideoAdapter(Context context, ArrayList<StatusItem> arrayList) {
        // Assigns the shared static list, replacing whatever an earlier VideoAdapter had set.
        items = arrayList;
        this.context = context;
        new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint(value = {"RecyclerView"}) final int n) {
        // The thumbnail comes from Glide loading the video's file path.
        RequestBuilder<Drawable> builder = Glide.with(this.context).load(items.get(n).path);
        builder.into(((VideoViewHolder) holder).thumbnail);
        ((VideoViewHolder) holder).title.setText(items.get(n).name);
        String string = Environment.getExternalStorageDirectory().getPath();

        String string2 = AdConfig.shareText;
        try {
            // A saved copy is looked up as AdConfig.savePath plus the item's name; when it exists
            // the download button is shown, and errors in the check are swallowed.
            String string3 = AdConfig.savePath + items.get(n).name;
            if (new File(string3).exists()) {
                ((VideoViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        ((VideoViewHolder) holder).title.setSelected(true);
        ((VideoViewHolder) holder).itemView.setOnClickListener(new VideoPlayClickListener(this, n));
        ((VideoViewHolder) holder).shareButton.setOnClickListener(new VideoShareClickListener(this, n));

        ((VideoViewHolder) holder).downloadButton.setOnClickListener(new VideoDownloadClickListener(this, n, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Rows use item_videos, inflated through ViewInflater without being attached.
        return new VideoViewHolder(ViewInflater.inflate2(viewGroup, R.layout.item_videos, viewGroup, false));
    }


    /**
     * Besides the row views, the holder carries the save helpers; they read the adapter's context
     * and nothing from the holder, so any holder can run a save whatever row it shows now.
     */
    public class VideoViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView shareButton;
        public TextView title;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            // Find CardView and ImageView by id
            this.title = (TextView) view.findViewById(R.id.txt_title);
            CardView cardView = (CardView) view.findViewById(R.id.card_view_order_cancel);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.downloadButton = (ImageView) view.findViewById(R.id.img_btn_download);

            this.shareButton = (ImageView) view.findViewById(R.id.img_btn_share);
        }

        /**
         * The same copy as PictureAdapter.copyFile, with a video toast. Errors are printed and
         * rethrown.
         */
        @SuppressLint(value = {"WrongConstant"})
        public void copyFile(File file, File file2) throws IOException {
            // Missing parent directories and an empty target are created before copying, so the
            // target exists even if the transfer then fails.
            if (!file2.getParentFile().exists()) {
                file2.getParentFile().mkdirs();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            try {
                FileChannel localFileChannel2 = new FileInputStream(file).getChannel();
                FileChannel localFileChannel1 = null;
                try {
                    localFileChannel1 = new FileOutputStream(file2).getChannel();
                    // Writes the source's full size into the target from position 0 in a single
                    // transfer call.
                    localFileChannel1.transferFrom(localFileChannel2, 0L, localFileChannel2.size());
                    // Unlike the picture version, nothing is rebound here;
                    // VideoDownloadAnimationListener calls notifyDataSetChanged after copyPath
                    // returns.
                    Toast.makeText(context, "Video Saved successfully", Toast.LENGTH_SHORT).show();
                    localFileChannel2.close();
                    localFileChannel1.close();
                } catch (Throwable localThrowable) {
                    localFileChannel2.close();
                    if (localFileChannel1 != null) {
                        localFileChannel1.close();
                    }
                    throw localThrowable;
                }
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
                throw localThrowable;
            }
        }

        /**
         * Same recursive copy as PictureAdapter.copyPath: a directory is mirrored into newPath
         * under its own name, each file goes through copyFile and is announced by a media-scan and
         * a local TAG_REFRESH_download broadcast, and all exceptions are printed, not passed on.
         */
        public void copyPath(String oldPath, String newPath) {
            try {
                File oldFile = new File(oldPath);

                File newFile = new File(newPath, oldFile.getName());
                if (oldFile.isDirectory()) {
                    for (String child : oldFile.list()) {
                        // Example: oldPath "/v/clips" holding "a.mp4" with newPath "/s" recurses
                        // with ("/v/clips/a.mp4", "/s/clips").
                        copyPath(new File(oldFile, child).getPath(), newFile.getPath());
                    }
                } else {
                    copyFile(oldFile, newFile);
                    try {
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("TAG_REFRESH_download"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    }
