/*
 * Holds the app's download folders and a shared OkHttp client, and offers static helpers for
 * making the folders, sharing a file through a FileProvider chooser, streaming a URL to disk,
 * toasts and opening another app. A download runs on a worker thread and reports its result on the
 * main thread. Only isNetworkAvailable needs an instance, because it uses the stored context. A
 * finished download sends the TAG_REFRESH_download local broadcast, the same one Download_Activity
 * sends after a confirmed delete request, so the lists reload.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.ServerUrlInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import config.AdConfig;

/**
 * The app's folders under the external Download folder, downloads into them and sharing of the files
 * in them.
 */
public final class AppStorage {
    /**
     * The folder tree sits under the public Download folder: VideoDownloader, with one subfolder
     * each for Instagram, Facebook and WhatsApp.
     */
    public static final File rootDir = new File(
            new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), "VideoDownloader");
    /** Instagram downloads. */
    public static final File appDir = new File(rootDir, "Instagram");
    /** Facebook downloads. */
    public static final File downloadsDir = new File(rootDir, "Facebook");
    /** Saved WhatsApp statuses. */
    public static final File savedDir = new File(rootDir, "WhatsApp");

    /** The one client of the downloads and the Facebook screen's requests. */
    public static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerUrlInterceptor()).build();

    public final Context context;

    public AppStorage(Context context) {
        this.context = context;
    }

    /** Makes the folders that are missing. */
    public static void init() {
        // mkdirs does nothing for a folder that already exists, so init can run on every screen
        // start.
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
        // The authority is the package name plus ".provider" and must match the app's declared
        // FileProvider; a path outside the folders that provider shares makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, AdConfig.shareSubject);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg)
                + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Fetches url into dir/name off the main thread, then tells the user and the download lists.
     */
    public static void download(String url, String dir, Context context, String name) {
        // The application context outlives the calling screen, so the toast and the broadcast
        // still work after that screen closes.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = new File(dir, name);
            boolean done = false;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    // The folder is made only after a successful answer, just before writing.
                    new File(dir).mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream; n
                        // is the number of bytes the last read filled.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // A non-success status leaves done false without creating the file, so the
                    // download is reported as failed.
                    done = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Removes a partly written file so that a failed download leaves nothing behind.
                file.delete();
            }
            // The posted lambda needs an effectively final copy of done.
            boolean saved = done;
            main.post(() -> {
                showMessage(app, saved ? "Download completed: " + name : "Download failed");
                if (saved) {
                    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("TAG_REFRESH_download"));
                }
            });
        }).start();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable() {
        // Counts only a fully connected network, unlike the validate listener, which also accepts
        // one that is still connecting.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the installed app of that package; says so when it is not installed. */
    public static void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            showMessage(context, "App not installed");
            return;
        }
        context.startActivity(intent);
    }
}
