/*
 * Handles the delete button of one FileListAdapter row. After a 100 ms bounce animation on the
 * tapped view, a yes/no dialog asks for confirmation. On Android R and later, a yes finds the
 * file's MediaStore id, in the video collection for .mp4 names and the image collection otherwise,
 * and sends the resulting content Uri through adapter.requestDelete. On earlier versions the file
 * is removed with adapter.deleteFile, the list is refreshed, and AppFilesFragment's empty label is
 * shown once no files remain.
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

import anim.Animations;
import anim.EndCallbackListener;
import anim.Technique;
import app.media.AppFilesFragment;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final File file;
    /**
     * Row index from bind time; used only on the pre-R path, to read the entry back from
     * adapter.files.
     */
    public final int position;
    public final FileListAdapter adapter;

    public DeleteClickListener(FileListAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Zero delay and 100 ms duration: the dialog appears as soon as this short bounce ends.
        Animations.Composer composer = Animations.of(Technique.BounceIn);
        composer.delay = 0;
        composer.duration = 100;


        Animations.Callback listener = new Animations.Callback() {
            @Override
            public void onEnd(Animator animation) {

                // This context also gets cast to Activity for requestDelete, so the adapter must
                // have been given an Activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setTitle("Delete entry");

                builder.setMessage("Are you sure you want to delete?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            // From Android R the delete is left to a system confirmation through
                            // MediaStore; the adapter's list is not changed in this branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // The extension starts at the last dot, so "clip.final.mp4" gives
                                // ".mp4". Every other extension is looked up in the image
                                // collection, and so is a name with no dot.
                                String extention = file.getName()
                                        .substring(Math.max(0, file.getName().lastIndexOf(".")));

                                if (extention.equalsIgnoreCase(".mp4")) {
                                    // Look up the MediaStore id of the file and ask the user to confirm its deletion
                                    String wherecol = MediaStore.MediaColumns.DATA;
                                    String arg = file.getPath();
                                    String[] projection = {MediaStore.MediaColumns._ID};
                                    String whereVal[] = {arg};
                                    Cursor cursor = null;
                                    try {
                                        // Asks for the _ID of the media row whose DATA column
                                        // holds exactly this file path, passed as a selection
                                        // argument rather than pasted into the clause.
                                        cursor = adapter.context.
                                                getContentResolver().
                                                query(adapter.videoUri, projection,
                                                        wherecol + "= ?", whereVal, null);
                                        int column_index_id = cursor.getColumnIndex(MediaStore
                                                .MediaColumns._ID);
                                        // An empty cursor means the file is not indexed; then
                                        // nothing is requested and the user sees no message.
                                        if (cursor.moveToFirst()) {
                                            String id = String.valueOf(cursor.getInt(column_index_id));
                                            // Appending the id to the collection Uri gives the
                                            // single-item Uri, for example the video collection
                                            // Uri followed by "/7" for id 7.
                                            Uri contentUri = Uri.withAppendedPath(
                                                    adapter.videoUri, id);
                                            adapter.videoUris.add(contentUri);
                                            adapter.requestDelete((Activity) adapter.context, adapter.videoUris);
                                        }
                                    } catch (Exception ignored) {
                                        // Any query failure, including a null cursor, is logged
                                        // and told, and no delete is requested.
                                        ignored.printStackTrace();
                                        Toast.makeText(adapter.context, "Delete Failed", Toast.LENGTH_SHORT).show();
                                    } finally {
                                        // The cursor is released here whether the request went out
                                        // or an exception was caught.
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }

                                } else {
                                    // Same query as the video branch, but run against
                                    // adapter.imageUri for every name that is not .mp4.
                                    String wherecol = MediaStore.MediaColumns.DATA;
                                    String arg = file.getPath();
                                    String[] projection = {MediaStore.MediaColumns._ID};
                                    String whereVal[] = {arg};
                                    Cursor cursor = null;
                                    try {
                                        cursor = adapter.context.getContentResolver().query
                                                (adapter.imageUri,
                                                        projection, wherecol + "= ?", whereVal,
                                                        null);
                                        int column_index_id = cursor.getColumnIndex
                                                (MediaStore
                                                        .MediaColumns._ID);
                                        if (cursor.moveToFirst()) {
                                            String id = String.valueOf(cursor.getInt(column_index_id));
                                            Uri contentUri = Uri.withAppendedPath(
                                                    adapter.imageUri, id);

                                            adapter.videoUris.add(contentUri);

                                            adapter.requestDelete((Activity) adapter.context, adapter.videoUris);

                                        }
                                    } catch (Exception ignored) {
                                        ignored.printStackTrace();
                                        Toast.makeText(adapter.context, "Delete Failed", Toast.LENGTH_SHORT).show();
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }

                                }
                            } else {
                                // The file is looked up again by stored position, so the path
                                // deleted and the index passed to deleteFile refer to the same
                                // list entry.
                                adapter.deleteFile(adapter.files.get(position).getPath(), position);
                                // deleteFile shrinks the list only after a successful delete, so
                                // the empty label appears only when the last file was really
                                // removed.
                                if (adapter.files.size() == 0) {
                                    AppFilesFragment.tv_no_result.setVisibility(View.VISIBLE);
                                }
                                // Rebinds all rows so every listener gets a position that matches
                                // the shortened list.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (IndexOutOfBoundsException e) {

                        }
                    }
                });
                // Cancelling dismisses the dialog and leaves the file and list untouched.
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });


                builder.show();


            }
        };
        // Hooks the confirmation callback to the end of the bounce that play starts on the tapped
        // view.
        composer.listeners.add(new EndCallbackListener(composer, listener));

        composer.play(v);

    }
}
