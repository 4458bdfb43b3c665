package com.valnobex.socialmedia.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import app.utils.AppStorage;

/**
 * What the tests share. Robolectric gives each test a new external storage folder, while the app's
 * folders are fixed for the life of the process: every test points external storage at one folder
 * and starts it empty.
 */
final class TestHost {
    static final File ROOT = new File("target/external-storage").getAbsoluteFile();

    static void reset() {
        ShadowEnvironment.setExternalStorageDirectory(ROOT.toPath());
        AppStorage.init();
        for (File dir : new File[]{AppStorage.appDir, AppStorage.downloadsDir, AppStorage.savedDir}) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
    }

    /** Runs what is due on the main thread within a second: animations, posted clicks. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lays the list out on a phone's screen and gives the holder of one row. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }
}
