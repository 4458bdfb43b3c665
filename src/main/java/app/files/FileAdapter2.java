/*
 * Binds a list of files to RecyclerView rows, each showing a Glide thumbnail, share and delete
 * buttons, and a play button for .mp4 names. Every bind wires the row to listeners that receive
 * this adapter, the row position and the file. The file list is static, so each constructor
 * replaces it for every FileAdapter2, and the listeners read it back through adapter.files.
 * deleteFile and requestDelete are the two delete paths the delete listener calls: a direct
 * File.delete that also drops the entry, and a MediaStore delete request raised from an Activity
 * on Android R and later.
 */
package app.files;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.OnItemClickListener;
import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter2 extends RecyclerView.Adapter<FileAdapter2.FileViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public static ArrayList<File> files;
    /**
     * Collections the delete listener queries for the file's MediaStore id: videos for .mp4 names,
     * images for all others.
     */
    public Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Both stay null until the delete listener assigns a new list just before each request.
     */
    public List<Uri> videoUris, imageUris;
    public OnItemClickListener callback;

    public FileAdapter2(Context context, ArrayList<File> files, OnItemClickListener callback) {
        this.context = context;
        this.files = files;
        this.callback = callback;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused; the row view
        // itself comes from ViewInflater.inflate2.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new FileViewHolder(ViewInflater.inflate2(parent, R.layout.items_file_view, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int p) {
        File file = files.get(p);


        // A name with no dot has no extension, so it shows no play button.
        try {
            // The suffix starts at the last dot and the comparison is case-sensitive, so
            // "clip.mp4" shows the play button and "clip.MP4" does not.
            if (file.getName().substring(Math.max(0, file.getName().lastIndexOf("."))).equals(".mp4")) {
                holder.playButton.setVisibility(View.VISIBLE);
            } else {
                holder.playButton.setVisibility(View.GONE);
            }

            // Glide loads the thumbnail from the file path. An exception in the check or the load
            // is swallowed, and the listeners below are still attached.
            Glide.with(context).load(file.getPath()).into(holder.thumbnail);

        } catch (Exception ignored) {

        }

        // Listeners are created anew on every bind with the current position, so after
        // notifyDataSetChanged each row holds its new index.
        holder.playButton.setOnClickListener(new WhatsAppOpenClickListener(this, file, p));
        holder.mainLayout.setOnClickListener(new WhatsAppItemClickListener(this, p, file));

        holder.shareButton.setOnClickListener(new WhatsAppShareClickListener(this, p));
        holder.deleteButton.setOnClickListener(new AdapterDeleteClickListener(this, file, p));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        if (files == null) {
            return 0;
        }
        return files.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {

        TextView fileName;
        ImageView deleteButton, shareButton, playButton, thumbnail;
        RelativeLayout mainLayout;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.img_btn_delete);
            shareButton = itemView.findViewById(R.id.img_btn_share);
            playButton = itemView.findViewById(R.id.iv_play);
            fileName = itemView.findViewById(R.id.tv_fileName);
            thumbnail = itemView.findViewById(R.id.pc);
            mainLayout = itemView.findViewById(R.id.rl_main);


        }
    }

    /**
     * Returns quietly if nothing exists at the path. On success it removes index p from files and
     * shows a toast; on failure it only shows a toast, so the list stays in step with the disk.
     * The index p must refer to the same entry as path.
     */
    @SuppressLint("WrongConstant")
    public void deleteFile(String path, int p) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        if (file.delete()) {
            files.remove(p);
            Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
            System.out.println("file Deleted :" + path);
        } else {
            Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
            System.out.println("file not Deleted :" + path);
        }
    }

    /**
     * Does nothing below Android R. Otherwise createDeleteRequest wraps the Uris in a
     * PendingIntent whose system dialog asks the user to confirm, and the answer returns to the
     * Activity under Download_Activity.requestCode; a send failure is only printed.
     */
    public void requestDelete(Activity activity, List<Uri> uris) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            ContentResolver resolver = activity.getContentResolver();
            PendingIntent pi = MediaStore.createDeleteRequest(resolver, uris);
            try {
                IntentSender sender = pi.getIntentSender();
                activity.startIntentSenderForResult(sender, Download_Activity.requestCode, null
                        , 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
