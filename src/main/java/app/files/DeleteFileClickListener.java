/*
 * Deletes one listed file after a short bounce animation on the tapped view and a yes/no
 * confirmation dialog. From API 30 the file is not removed here. Its MediaStore row is looked up
 * by path in the video or image collection, and the content URI found is handed to the adapter's
 * requestMediaDelete, which starts the system delete request. Below API 30 the adapter deletes the
 * file from disk, updates the static list and redraws. Each confirmed delete replaces the
 * adapter's pending URI list for its media type, so that list holds only the latest request.
 */
package app.files;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;
import java.util.ArrayList;

import app.media.DownloadsFragment;
import app.media.SavedFilesFragment;

public class DeleteFileClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    /**
     * The bound file. Only the API 30 path reads it, matching its path against the MediaStore DATA
     * column.
     */
    public final File file;
    /**
     * The adapter index captured at bind time. Only the pre-30 path uses it, both to read
     * FileAdapter.files and to remove the entry.
     */
    public final int position;

    public DeleteFileClickListener(FileAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The dialog is built inside the end callback, so it appears only after this 100 ms
        // bounce, which has no delay, has finished.
        Animations.Composer animBuilder = Animations.of(Technique.BounceIn);
        animBuilder.delay = 0;
        animBuilder.duration = 100;
        Animations.Callback endListener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animator) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Delete entry");
                builder.setMessage("Are you sure you want to delete?");

                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int which) {
                        // One cursor variable serves both branches; each finally block closes it
                        // and clears it.
                        Cursor cursor = null;
                        // From API 30, removal goes through MediaStore.createDeleteRequest in
                        // requestMediaDelete, and the system shows its own confirmation. Older
                        // versions delete through java.io.File.
                        if (Build.VERSION.SDK_INT >= 30) {
                            // The extension is the text from the last dot. Only ".mp4", in any case,
                            // goes to the video collection; every other file, and a name with no
                            // dot, is looked up as an image.
                            if (file.getName().substring(Math.max(0, file.getName().lastIndexOf("."))).equalsIgnoreCase(".mp4")) {
                                // A fresh list is made on each delete, so a URI from an earlier
                                // request is dropped rather than sent again.
                                adapter.pendingVideoUris = new ArrayList<>();
                                String videoPath = file.getPath();
                                String[] projection = {MediaStore.Video.Media._ID};
                                // Selects the row whose DATA column equals the file's path string
                                // exactly. The path is bound as a selection argument through the
                                // placeholder.
                                String selection = MediaStore.Video.Media.DATA + "= ?";
                                String[] selectionArgs = {videoPath};
                                try {
                                    cursor = adapter.context.getContentResolver().query(
                                            adapter.videoUri,
                                            projection,
                                            selection,
                                            selectionArgs,
                                            null
                                    );

                                    int columnIndexId = cursor.getColumnIndex(MediaStore.Video.Media._ID);


                                    // When no row matches, nothing is requested and no message is
                                    // shown. When several rows match, only the first is used.
                                    if (cursor.moveToFirst()) {
                                        // The ID is read as an int and appended as the last path
                                        // segment. For example, ID 42 on the default external
                                        // video URI gives a URI ending in "/video/media/42".
                                        String id = String.valueOf(cursor.getInt(columnIndexId));
                                        Uri videoUri = Uri.withAppendedPath(adapter.videoUri, id);
                                        adapter.pendingVideoUris.add(videoUri);
                                        // The context is cast to Activity because the system
                                        // dialog's result comes back through
                                        // startIntentSenderForResult. Any other Context throws
                                        // ClassCastException here, and the catch below turns that
                                        // into the failure toast.
                                        adapter.requestMediaDelete((Activity) adapter.context, adapter.pendingVideoUris);
                                    }

                                } catch (Exception exception) {
                                    // Query failures are logged, and the user is told.
                                    exception.printStackTrace();
                                    Toast.makeText(adapter.context, "Delete Failed", Toast.LENGTH_SHORT).show();
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                        cursor = null;
                                    }
                                }
                            } else {
                                // Mirrors the video branch, but uses the Images collection,
                                // adapter.imageUri and adapter.pendingImageUris.
                                adapter.pendingImageUris = new ArrayList<>();
                                String imgfilePath = file.getPath();
                                String[] projection = {MediaStore.Images.Media._ID};
                                String selection = MediaStore.Images.Media.DATA + "= ?";
                                String[] selectionArgs = {imgfilePath};
                                try {
                                    cursor = adapter.context.getContentResolver().query(
                                            adapter.imageUri,
                                            projection,
                                            selection,
                                            selectionArgs,
                                            null
                                    );

                                    int columnIndexId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                                    if (cursor.moveToFirst()) {
                                        String id = String.valueOf(cursor.getInt(columnIndexId));
                                        Uri imageUri = Uri.withAppendedPath(adapter.imageUri, id);
                                        adapter.pendingImageUris.add(imageUri);
                                        adapter.requestMediaDelete((Activity) adapter.context, adapter.pendingImageUris);
                                    }

                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    Toast.makeText(adapter.context, "Delete Failed", Toast.LENGTH_SHORT).show();
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                        cursor = null;
                                    }
                                }
                            }
                        } else {
                            // Below API 30, the path is read again from the shared static list at
                            // the captured position, not from the bound file. The two must
                            // therefore still refer to the same entry.
                            try {
                                adapter.deleteFile(FileAdapter.files.get(position).getPath(), position);
                                // After the last entry is removed, the empty-state labels of both
                                // fragments are shown. They are static views, so both are set
                                // whichever fragment is on screen.
                                if (FileAdapter.files.size() == 0) {
                                    DownloadsFragment.tv_no_result.setVisibility(View.VISIBLE);
                                    SavedFilesFragment.tv_NoResult.setVisibility(View.VISIBLE);
                                }
                                // A full redraw rebinds every row. This renews the position each
                                // listener captured, since the removal shifted every later entry
                                // down by one.
                                adapter.notifyDataSetChanged();

                            } catch (IndexOutOfBoundsException e) {
                            }
                        }
                    }
                });

                // The negative button only cancels the dialog; nothing is looked up or deleted.
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();

            }
        };
        animBuilder.listeners.add(new EndCallbackListener(animBuilder, endListener));
        animBuilder.play(view);
    }
}
