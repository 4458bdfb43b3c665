package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.valnobex.socialmedia.videodownloader.R;

import java.io.File;

import config.AdConfig;

/**
 * The app's folders under the external Download folder, and sharing of the files in them.
 */
public final class AppStorage {
    public static final File rootDir = new File(
            new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), "VideoDownloader");
    /** Instagram downloads. */
    public static final File appDir = new File(rootDir, "Instagram");
    /** Facebook downloads. */
    public static final File downloadsDir = new File(rootDir, "Facebook");
    /** Saved WhatsApp statuses. */
    public static final File savedDir = new File(rootDir, "WhatsApp");

    /** Makes the folders that are missing. */
    public static void init() {
        appDir.mkdirs();
        downloadsDir.mkdirs();
        savedDir.mkdirs();
    }

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*");
    }

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*");
    }

    private static void share(Context context, String path, String type) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, AdConfig.shareSubject);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg)
                + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
