package com.valnobex.socialmedia.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.preferences.PreferenceManager;
import app.utils.AppStorage;
import server.StandInServer;

/**
 * What the tests share. Robolectric gives each test a new external storage folder, while the app's
 * folders are fixed for the life of the process: every test points external storage at one folder
 * and starts it empty.
 */
final class TestHost {
    static final File ROOT = new File("target/external-storage").getAbsoluteFile();
    static StandInServer server;

    /** The stand-in server on a free port, once per run, with the app's setting pointing at it. */
    static StandInServer server() {
        if (server == null) {
            server = StandInServer.start(new File("stubs/server/data"), 0);
            System.setProperty("server.url", server.url());
        }
        return server;
    }

    /** Runs the main thread until the condition holds, for up to 10 s of real time (network). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * A download is done once its file is there and its toast said so: waiting for that leaves no
     * download to post its toast into the next test.
     */
    static boolean done(File file) {
        return file.exists() && ShadowToast.showedToast("Download completed: " + file.getName());
    }

    /** Draws the screen into target/screens/NAME.png and writes its texts beside it; gives the texts. */
    static String capture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void reset() {
        // Robolectric keeps the animation clock's last reading across tests while the clock starts
        // over; a fresh reading keeps a stale one from skewing this test's drawer and pager slides.
        AnimationUtils.currentAnimationTimeMillis();
        ReflectionHelpers.setStaticField(PreferenceManager.class, "instance", null);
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
