/*
 * Shows saved status pictures as RecyclerView rows and lets the user open, share or copy each one
 * into AdConfig.savePath. onBindViewHolder loads the thumbnail with Glide, shows the download
 * button when a same-named copy already exists, and installs click handlers for the bound
 * position; these replace the listeners set in the holder's constructor. Saving goes through
 * copyPath, which walks directories and hands each file to copyFile, then broadcasts a media scan
 * and a local TAG_REFRESH_download refresh. Opening goes through PictureBounceClickListener, which
 * plays a short bounce before the viewer opens.
 */
package app.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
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
import app.utils.AppStorage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import config.AdConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class PictureAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied, so the caller's later changes show up after
     * notifyDataSetChanged; every handler indexes it by position.
     */
    public ArrayList<StatusItem> items;

    public PictureAdapter(Context context, ArrayList<StatusItem> arrayList) {
        this.items = arrayList;
        this.context = context;
        new ArrayList();

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint(value = "RecyclerView") final int n) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Glide loads the picture straight from the item's file path into the thumbnail.
        RequestBuilder<Drawable> builder = Glide.with(this.context).load(this.items.get(n).path);
        builder.into(((PictureViewHolder) holder).thumbnail);
        ((PictureViewHolder) holder).title.setText(this.items.get(n).name);
        ((PictureViewHolder) holder).title.setSelected(true);
        try {
            // The saved copy's path is AdConfig.savePath plus the item's name, e.g. "/s/" and
            // "a.jpg" give "/s/a.jpg"; if that file exists the download button is shown, and any
            // exception in the check is swallowed so the bind goes on.
            String string = AdConfig.savePath + this.items.get(n).name;
            if (new File(string).exists()) {
                ((PictureViewHolder) holder).downloadButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
        ((PictureViewHolder) holder).thumbnail.setOnClickListener(new PictureBounceClickListener(this, n));
        ((PictureViewHolder) holder).downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path rule as the bind-time check: if savePath plus the name already exists,
                // the copy is skipped with a toast.
                String string = AdConfig.savePath + ((StatusItem) PictureAdapter.this.items.get(n)).name;
                if (new File(string).exists()) {
                    Toast.makeText(PictureAdapter.this.context, "Already Image Saved..", Toast.LENGTH_SHORT).show();
                    return;
                }
                StatusItem item = items.get(n);
                // Type 0 items are copied into AdConfig.savePath; any other type gets an empty
                // base directory.
                String basePath = item.type == 0 ? AdConfig.savePath : "";
                copyPath(item.path, basePath);
                // Rebinding makes the visibility check run again, so the row now finds its saved
                // copy.
                notifyDataSetChanged();
            }
        });
        ((PictureViewHolder) holder).shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusItem item = items.get(n);
                // Names ending in .mp4 are shared as video and all others as image, both through
                // AppStorage.
                if (!item.name.endsWith(".mp4")) {
                    AppStorage.shareImage(context, item.path);
                } else if (item.name.endsWith(".mp4")) {
                    AppStorage.shareVideo(context, item.path);
                }
            }
        });
    }

    /**
     * Copies file into file2 with one channel transfer, first creating file2's missing parent
     * directories and an empty file2. Because the target exists before any byte is read, a failed
     * transfer leaves it behind empty or partial. On success it shows a toast and rebinds the
     * list; on failure the exception is printed and rethrown.
     */
    @SuppressLint(value = {"WrongConstant"})
    public void copyFile(File file, File file2) throws IOException {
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
                // Asks for the source's full size in a single call, writing from target position
                // 0.
                localFileChannel1.transferFrom(localFileChannel2, 0L, localFileChannel2.size());
                Toast.makeText(context, "Image Saved successfully", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();
                localFileChannel2.close();
                localFileChannel1.close();
            } catch (Throwable localThrowable) {
                // Both channels are closed before rethrowing; the outer catch logs it and passes
                // it on, so copyPath announces no file.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Rows come from wp_item_pictures, inflated with the RecyclerView as parent but not
        // attached, since RecyclerView attaches holders itself.
        return new PictureViewHolder(ViewInflater.inflate2(viewGroup, R.layout.wp_item_pictures, viewGroup, false));
    }


    /**
     * Holds one row's views and sets share and download handlers that find their item through
     * getAdapterPosition at click time; onBindViewHolder later sets its own listeners on both
     * buttons, and those replace these.
     */
    public class PictureViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView shareButton;
        public ImageView thumbnail;
        public TextView title;

        public PictureViewHolder(View view) {
            super(view);
            CardView cardView = (CardView) view.findViewById(R.id.card_view_order_cancel);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.title = (TextView) view.findViewById(R.id.txt_title);
            this.shareButton = (ImageView) view.findViewById(R.id.img_btn_share);
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time; while a removal is pending
                    // getAdapterPosition gives -1, and the list lookup then throws.
                    StatusItem item = PictureAdapter.this.items.get(PictureViewHolder.this.getAdapterPosition());
                    String string;


                    // Only .jpg and .mp4 paths are shared, as image/jpg or video/mp4; any other
                    // extension, such as .png, makes the tap do nothing.
                    if (item.path.endsWith(".jpg")) {
                        string = "image/jpg";
                        shareFile(string, item.path);
                    } else {
                        if (!item.path.endsWith(".mp4")) {
                            return;
                        }
                        string = "video/mp4";
                        shareFile(string, item.path);
                    }
                }
            });
            this.downloadButton = (ImageView) view.findViewById(R.id.img_btn_download);
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatusItem item = PictureAdapter.this.items.get(PictureViewHolder.this.getAdapterPosition());

                    // Same directory rule as the bind-time handler, type 0 into savePath and
                    // otherwise an empty base, but with no already-saved check first.
                    String basePath = item.type == 0 ? AdConfig.savePath : "";
                    copyPath(item.path, basePath);
                }
            });
        }
    }


    /**
     * Copies oldPath to a same-named entry inside newPath, recursing through directories, then
     * announces each copied file with a media-scanner broadcast and a local TAG_REFRESH_download
     * broadcast. Every exception, including a null directory listing, is printed and not passed
     * on, so callers cannot tell whether the copy worked.
     */
    public void copyPath(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);

            File newFile = new File(newPath, oldFile.getName());
            if (oldFile.isDirectory()) {
                // Example: a directory "/a/pics" holding "x.jpg" with newPath "/s" recurses as
                // copyPath("/a/pics/x.jpg", "/s/pics"), which writes "/s/pics/x.jpg" because
                // copyFile creates the missing parent.
                for (String child : oldFile.list()) {
                    copyPath(new File(oldFile, child).getPath(), newFile.getPath());
                }
            } else {
                copyFile(oldFile, newFile);
                try {
                    // The scanner broadcast asks the media store to index the new file; a failure
                    // here is logged and the copy stays.
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile)));
                    // This refresh reaches only receivers registered with LocalBroadcastManager in
                    // this process.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("TAG_REFRESH_download"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareFile(String mimeType, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, AdConfig.shareText + "\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, "Let me recommend you this application");
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
