/*
 * Binds the shared static list of downloaded files to rows. Each row shows a Glide thumbnail, a
 * play button for ".mp4" names, and share and delete buttons, each wired to a listener that
 * captures the row position. The list lives in the static files field, so every constructor call
 * replaces it for all instances, and the share and delete listeners read it directly. Deleting
 * either removes a file from disk and from the list, or, from API 30, starts a MediaStore delete
 * request whose result returns to the hosting Activity under Download_Activity.requestCode.
 */
package app.files;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.OnItemClickListener;
import com.bumptech.glide.Glide;

public class FileAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every FileAdapter and the click listeners share this one list, and each new
     * adapter replaces it.
     */
    public static ArrayList<File> files;
    public Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public Context context;
    public OnItemClickListener listener;
    public LayoutInflater inflater;
    /**
     * Set by DeleteFileClickListener to hold the single URI sent in the latest video delete
     * request; pendingImageUris does the same for images.
     */
    public List<Uri> pendingVideoUris;
    public List<Uri> pendingImageUris;

    public FileAdapter(Context context, ArrayList<File> files, OnItemClickListener listener) {
        this.context = context;
        FileAdapter.files = files;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new FileViewHolder(ViewInflater.inflate2(parent, R.layout.items_file_view, parent, false));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        File file = files.get(position);

        // A failure in the extension test or in the Glide load is swallowed. The row's buttons
        // below are still wired.
        try {
            // Only an exact ".mp4" after the last dot shows the play button. A name with no dot
            // has no such extension.
            if (file.getName().substring(Math.max(0, file.getName().lastIndexOf("."))).equals(".mp4")) {
                viewHolder.playButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playButton.setVisibility(View.GONE);

            }
            // Glide is given the file path for both images and videos.
            Glide.with(context).load(file.getPath()).into(viewHolder.thumbnail);
        } catch (Exception ignored) {
        }

        // The play button and a row tap both lead to listener.onItemClick with the same position
        // and file.
        viewHolder.playButton.setOnClickListener(new OpenFileClickListener(this, file, position));
        viewHolder.mainLayout.setOnClickListener(new FileItemClickListener(this, position, file));
        viewHolder.shareButton.setOnClickListener(new ShareFileClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new DeleteFileClickListener(this, file, position));
    }

    @SuppressLint("WrongConstant")
    public void deleteFile(String path, int position) {
        File file = new File(path);
        // A missing file changes nothing: no toast is shown and the list is left as it is.
        if (file.exists()) {
            if (file.delete()) {
                // The entry is removed only after File.delete returns true, so a failed delete
                // keeps the row. remove(int) shifts later items down, which is why callers redraw
                // before another captured position is used.
                files.remove(position);
                Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
                System.out.println("file Deleted :" + path);

            } else {
                Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
                System.out.println("file not Deleted :" + path);

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    public void requestMediaDelete(Activity activity, List<Uri> uris) {
        // Below API 30 this does nothing, since createDeleteRequest exists only from API 30.
        if (Build.VERSION.SDK_INT >= 30) {
            // The system builds a PendingIntent that shows one confirmation for all the given URIs
            // together.
            PendingIntent editPendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            try {
                IntentSender intentSender = editPendingIntent.getIntentSender();
                int activityRequestCode = Download_Activity.requestCode;
                // The user's answer reaches the Activity's onActivityResult under
                // Download_Activity.requestCode. A SendIntentException is only logged.
                activity.startIntentSenderForResult(intentSender, activityRequestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mainLayout;
        public ImageView playButton, thumbnail, shareButton, deleteButton;

        public FileViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.img_btn_delete);
            shareButton = itemView.findViewById(R.id.img_btn_share);
            playButton = itemView.findViewById(R.id.iv_play);
            TextView fileNameTextView = itemView.findViewById(R.id.tv_fileName);
            thumbnail = itemView.findViewById(R.id.pc);
            mainLayout = itemView.findViewById(R.id.rl_main);

        }
    }
}
