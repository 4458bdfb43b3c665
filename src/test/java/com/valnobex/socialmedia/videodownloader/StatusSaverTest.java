/*
 * Exercises the WhatsApp status screen against files written into the status folder under external
 * storage; its three pages list video statuses, other statuses and saved files. Each test starts
 * from TestHost.reset and an empty status folder, writes files whose contents are their own names,
 * and reads the lists through static collections on the adapters and the image fragment. Row
 * buttons are pressed on holders taken after laying the list out, and results are read from
 * started intents, the latest toast and the saved folder. page finds a shown fragment by its type,
 * so tests depend on neither fragment tags nor their order.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valnobex.socialmedia.videodownloader.activities.Image_Activity;
import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Whatsapp_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.files.FileAdapter2;
import app.files.PictureAdapter;
import app.files.VideoAdapter;
import app.media.StatusImagesFragment;
import app.media.StatusVideosFragment;
import app.utils.AppStorage;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * The .Statuses folder under WhatsApp/Media in the shared external storage; emptyFolders
     * recreates and clears it before each test.
     */
    private File statuses;

    @Before
    public void emptyFolders() {
        TestHost.reset();
        // reset has to run first, because it points external storage at the shared folder this
        // path is built on.
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Statuses left by an earlier test would add to the list counts asserted below, so every
        // file in the folder is deleted.
        for (File file : statuses.listFiles()) {
            file.delete();
        }
    }

    /**
     * Writes a status whose bytes are its own name, so a saved copy can be checked by its
     * contents.
     */
    private File status(String name) throws Exception {
        File file = new File(statuses, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test with that type in
     * the message.
     */
    private static <T extends Fragment> T page(Whatsapp_Activity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void theVideoTabListsVideoStatusesThatPlayShareAndSaveOnce() throws Exception {
        File video = status("a.mp4");
        // The .jpg and .gif must be kept out of the video list.
        status("b.jpg");
        status("c.gif");
        Whatsapp_Activity activity = Robolectric.buildActivity(Whatsapp_Activity.class).setup().get();
        StatusVideosFragment videos = page(activity, StatusVideosFragment.class);
        assertEquals(1, VideoAdapter.items.size());
        assertEquals("a.mp4", VideoAdapter.items.get(0).name);
        // The empty-list text is hidden once there is a video to show.
        assertEquals(View.GONE, videos.textView.getVisibility());

        // row lays the list out at phone size first, since a list that was never laid out has no
        // holder for position 0.
        VideoAdapter.VideoViewHolder row = (VideoAdapter.VideoViewHolder) TestHost.row(videos.recyclerView, 0);
        row.itemView.performClick();
        TestHost.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer_Activity.class.getName(), started.getComponent().getClassName());
        // The player gets the status file's own path under the PathVideo extra.
        assertEquals(video.getPath(), started.getStringExtra("PathVideo"));

        row.shareButton.performClick();
        TestHost.idle();
        // Share goes through a chooser, so the send intent is the one wrapped in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());

        row.downloadButton.performClick();
        TestHost.idle();
        assertEquals("Video Saved successfully", ShadowToast.getTextOfLatestToast());
        // Saving copies the file into AppStorage.savedDir under the same name; the contents show
        // the bytes came from the status.
        File saved = new File(AppStorage.savedDir, "a.mp4");
        assertEquals("a.mp4", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        // A second save of the same name is refused with a different toast.
        row.downloadButton.performClick();
        TestHost.idle();
        assertEquals("Already video Saved", ShadowToast.getTextOfLatestToast());

        // Page 2 is the saved list, which must hold exactly the one saved video.
        activity.viewPager.setCurrentItem(2);
        TestHost.idle();
        assertEquals(1, FileAdapter2.files.size());
        assertEquals("a.mp4", FileAdapter2.files.get(0).getName());
    }

    @Test
    public void theImageTabListsTheOtherStatusesThatOpenShareAndSaveOnce() throws Exception {
        status("a.mp4");
        File image = status("b.jpg");
        // Of the three files only the .jpg is expected in the image list; the video and the gif
        // are left out.
        status("c.gif");
        Whatsapp_Activity activity = Robolectric.buildActivity(Whatsapp_Activity.class).setup().get();
        // The image page is index 1; idling lets the pager settle before its fragment is looked
        // up.
        activity.viewPager.setCurrentItem(1);
        TestHost.idle();
        StatusImagesFragment images = page(activity, StatusImagesFragment.class);
        assertEquals(1, StatusImagesFragment.statusItems.size());
        assertEquals("b.jpg", StatusImagesFragment.statusItems.get(0).name);

        PictureAdapter.PictureViewHolder row = (PictureAdapter.PictureViewHolder) TestHost.row(images.recyclerView, 0);
        row.thumbnail.performClick();
        TestHost.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(image.getPath(), started.getStringExtra("PathVideo"));

        row.shareButton.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());

        row.downloadButton.performClick();
        assertEquals("Image Saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(AppStorage.savedDir, "b.jpg").exists());
        row.downloadButton.performClick();
        assertEquals("Already Image Saved..", ShadowToast.getTextOfLatestToast());
        TestHost.idle();
        // The second press added no copy: the saved list still has one file.
        assertEquals(1, FileAdapter2.files.size());
    }

    @Test
    public void withNoStatusesBothTabsSayThereAreNone() throws Exception {
        Whatsapp_Activity activity = Robolectric.buildActivity(Whatsapp_Activity.class).setup().get();
        StatusVideosFragment videos = page(activity, StatusVideosFragment.class);
        StatusImagesFragment images = page(activity, StatusImagesFragment.class);
        assertEquals(View.VISIBLE, videos.textView.getVisibility());
        assertEquals(View.VISIBLE, images.textView.getVisibility());
        // With no files the lists are empty and both tabs show their empty-list text.
        assertEquals(0, VideoAdapter.items.size());

        // A status folder that cannot be listed reads as one with no statuses.
        assertTrue(statuses.delete() && statuses.createNewFile());
        // The folder is now a plain file; the finally deletes it because the next test's mkdirs
        // would find that file in the way and its listFiles would return null.
        try {
            videos.onRefresh();
            images.onRefresh();
        } finally {
            statuses.delete();
        }
        assertEquals(View.VISIBLE, videos.textView.getVisibility());
        assertEquals(View.VISIBLE, images.textView.getVisibility());
    }

    @Test
    public void theHeadersFollowTheSelectedPage() {
        Whatsapp_Activity activity = Robolectric.buildActivity(Whatsapp_Activity.class).setup().get();
        // The selected page's header text is white and the others black; page 0, the videos,
        // starts selected.
        assertEquals(activity.getColor(R.color.white), activity.videoText.getCurrentTextColor());

        activity.viewPager.setCurrentItem(1);
        assertEquals(activity.getColor(R.color.white), activity.imageText.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black), activity.videoText.getCurrentTextColor());

        // Pressing the download header moves the pager to page 2, and the colours follow that
        // page.
        activity.downloadTab.performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(activity.getColor(R.color.white), activity.downloadText.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black), activity.imageText.getCurrentTextColor());
    }
}
