/*
 * Writes a 40 by 30 PNG into AppStorage.appDir and opens Image_Activity with the file's path under
 * "PathVideo" and its name under "Pathname". The test checks that the name is shown, then waits
 * for the image to load.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.valnobex.socialmedia.videodownloader.activities.Image_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.utils.AppStorage;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    @Test
    public void showsTheGivenImageUnderItsName() throws Exception {
        TestHost.reset();
        File image = new File(AppStorage.appDir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image_Activity.class)
                .putExtra("PathVideo", image.getPath()).putExtra("Pathname", "photo.png");
        Image_Activity activity = Robolectric.buildActivity(Image_Activity.class, intent).setup().get();

        assertEquals("photo.png", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        // The drawable is set later than setup: the test sleeps 20 ms and then runs the main
        // looper, up to 250 rounds (about 5 s), stopping as soon as the drawable appears.
        for (int i = 0; i < 250 && activity.imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.imageView.getDrawable());
        // Compares the aspect ratio, not the size. For 40 by 30, 40·3 = 30·4 = 120, and this stays
        // true under any uniform density scaling.
        assertEquals(activity.imageView.getDrawable().getIntrinsicWidth() * 3,
                activity.imageView.getDrawable().getIntrinsicHeight() * 4);
    }
}
