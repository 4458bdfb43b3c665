package com.valnobex.socialmedia.videodownloader;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.utils.AppStorage;

/**
 * Robolectric gives each test a new external storage folder, while the app's folders are fixed for
 * the life of the process: every test points external storage at one folder and starts it empty.
 */
final class TestStorage {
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
}
