/*
 * Robolectric tests of the downloaded-files browser. Each test creates files in AppStorage
 * folders, builds the downloads or status screen, and checks tab headers, sort order, row actions,
 * deletion, receiver registration and pull-to-refresh. Behaviour splits on Build.VERSION.SDK_INT,
 * which some tests lower to 29 by reflection before building the activity. Deletion at the default
 * level goes through FakeMediaStore, registered under MediaStore's authority. Assertions read
 * static fields of FileAdapter and the fragments, so they reflect whichever list was bound most
 * recently.
 */
package com.valnobex.socialmedia.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Image_Activity;
import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_Activity;
import com.valnobex.socialmedia.videodownloader.activities.Whatsapp_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.files.FileAdapter;
import app.media.AppFilesFragment;
import app.media.DownloadsFragment;
import app.media.SavedFilesFragment;
import app.utils.AppStorage;

@RunWith(RobolectricTestRunner.class)
public class DownloadsBrowserTest {

    /** The part of MediaStore the delete listeners use: one id a file, and the delete request. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Selection argument of the latest query. It is static so a test can read which file path
         * the code under test looked up.
         */
        static String lastQueriedPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Takes the first selection argument as the path. Every query answers with one row
            // whose _ID is 42, whatever was asked.
            lastQueriedPath = args[0];
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            cursor.addRow(new Object[]{42});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // Every call, including the delete request, returns an immutable PendingIntent under
            // MediaStore.EXTRA_RESULT. The activity then raises it as an IntentSender request,
            // which the tests inspect.
            result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0,
                    new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns 0 and touches no files, so in these tests files are only removed through
            // File.delete.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void makeFolders() {
        TestHost.reset();
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static shared by every later test, so each test ends by putting it back to
        // 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // createNewFile returns false when the name already exists, so this also checks the folder
        // did not already hold that file.
        assertTrue(file.createNewFile());
        return file;
    }

    @Test
    public void fromApi30ListsFacebookAndInstagramPagesSortedWithHeadersFollowingTheSwipe() throws Exception {
        file(AppStorage.downloadsDir, "b.mp4");
        file(AppStorage.downloadsDir, "a.jpg");
        // setup drives the activity through create, start and resume, so the lists are filled
        // before the assertions.
        Download_Activity activity = Robolectric.buildActivity(Download_Activity.class).setup().get();

        // At the default level the first header row is hidden and there are two pages. a.jpg sorts
        // before b.mp4 even though it was created second.
        assertEquals(View.GONE, activity.findViewById(R.id.lin_tabs_first).getVisibility());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals("a.jpg", FileAdapter.files.get(0).getName());
        assertEquals("b.mp4", FileAdapter.files.get(1).getName());
        assertEquals(View.VISIBLE, DownloadsFragment.swipeRefresh.getVisibility());
        // appFiles' empty label shows because appDir holds nothing in this test.
        assertEquals(View.VISIBLE, AppFilesFragment.tv_no_result.getVisibility());
        assertEquals(activity.getColor(R.color.white), activity.fbTextSecond.getCurrentTextColor());

        // Switching pages recolours the headers: the selected one white, the other black.
        activity.viewPager.setCurrentItem(1);
        assertEquals(activity.getColor(R.color.white), activity.instaTextSecond.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black), activity.fbTextSecond.getCurrentTextColor());
    }

    @Test
    public void belowApi30ShowsTheSavedStatusesPageFirstUnderThreeHeaders() throws Exception {
        // The level must be lowered before the activity is built, because the layout choice
        // happens at creation.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        file(AppStorage.savedDir, "status.jpg");
        Download_Activity activity = Robolectric.buildActivity(Download_Activity.class).setup().get();

        // Here the second header row is hidden, there are three pages, and the saved-status page
        // is selected first.
        assertEquals(View.GONE, activity.findViewById(R.id.lin_tabs_second).getVisibility());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(activity.getColor(R.color.white), activity.wpText.getCurrentTextColor());
        // status.jpg fills the saved list, while the empty downloads list shows its label.
        assertEquals(View.GONE, SavedFilesFragment.tv_NoResult.getVisibility());
        assertEquals(View.VISIBLE, DownloadsFragment.tv_no_result.getVisibility());

        // Clicking the second header moves the pager to index 1.
        activity.fbLayout.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(activity.getColor(R.color.white), activity.fbText.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black), activity.wpText.getCurrentTextColor());
    }

    @Test
    public void aVideoRowOpensThePlayerAndAnyOtherRowTheImageViewer() throws Exception {
        File image = file(AppStorage.downloadsDir, "a.jpg");
        File video = file(AppStorage.downloadsDir, "b.mp4");
        Download_Activity activity = Robolectric.buildActivity(Download_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Row 1 is b.mp4 because the rows are sorted by name. The video row shows its play button
        // and the image row does not.
        FileAdapter.FileViewHolder videoRow = (FileAdapter.FileViewHolder) TestHost.row(DownloadsFragment.recyclerView, 1);
        assertEquals(View.VISIBLE, videoRow.playButton.getVisibility());
        videoRow.mainLayout.performClick();
        // Idling lets posted work run, so the started activity has been recorded before it is
        // read.
        TestHost.idle();
        Intent started = shadow.getNextStartedActivity();
        assertEquals(VideoPlayer_Activity.class.getName(), started.getComponent().getClassName());
        // The player receives the path under PathVideo and the file name under Pathname. The image
        // viewer reuses the PathVideo extra for its path.
        assertEquals(video.getPath(), started.getStringExtra("PathVideo"));
        assertEquals("b.mp4", started.getStringExtra("Pathname"));

        FileAdapter.FileViewHolder imageRow = (FileAdapter.FileViewHolder) TestHost.row(DownloadsFragment.recyclerView, 0);
        assertEquals(View.GONE, imageRow.playButton.getVisibility());
        imageRow.mainLayout.performClick();
        TestHost.idle();
        started = shadow.getNextStartedActivity();
        assertEquals(Image_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(image.getPath(), started.getStringExtra("PathVideo"));
    }

    @Test
    public void shareSendsTheFileThroughTheAppsProvider() throws Exception {
        file(AppStorage.downloadsDir, "b.mp4");
        Download_Activity activity = Robolectric.buildActivity(Download_Activity.class).setup().get();

        ((FileAdapter.FileViewHolder) TestHost.row(DownloadsFragment.recyclerView, 0)).shareButton.performClick();
        TestHost.idle();
        // The share button starts a chooser; the wrapped intent is read back from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content uri under the app's own provider authority rather than a file
        // path, and it ends with the file name.
        assertEquals("com.valnobex.socialmedia.videodownloader.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/b.mp4"));
    }

    @Test
    public void deleteAsksThenRaisesTheMediaStoreRequestAndAConfirmedResultRefreshesTheLists() throws Exception {
        // Registered before the activity is built, so MediaStore lookups during the delete reach
        // the fake.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        File video = file(AppStorage.downloadsDir, "b.mp4");
        Download_Activity activity = Robolectric.buildActivity(Download_Activity.class).setup().get();

        ((FileAdapter.FileViewHolder) TestHost.row(DownloadsFragment.recyclerView, 0)).deleteButton.performClick();
        TestHost.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();

        // The path was looked up, a request was raised with the activity's requestCode, and the
        // file still exists. At this level the code only asks the system to delete it.
        assertEquals(video.getPath(), FakeMediaStore.lastQueriedPath);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(request);
        assertEquals(Download_Activity.requestCode, request.requestCode);
        assertTrue(video.exists());

        // The system deletes the file once the user confirms, then answers RESULT_OK.
        assertTrue(video.delete());
        // A RESULT_OK answer with the matching code makes the activity rebuild its lists, which
        // are now empty.
        activity.onActivityResult(Download_Activity.requestCode, android.app.Activity.RESULT_OK, null);
        TestHost.idle();
        assertEquals(0, FileAdapter.files.size());
        assertEquals(View.VISIBLE, DownloadsFragment.tv_no_result.getVisibility());
    }

    @Test
    public void belowApi30DeleteRemovesTheFileAfterConfirmation() throws Exception {
        // No FakeMediaStore is set up here. At level 29 a confirmed delete removes the file
        // itself.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        File video = file(AppStorage.downloadsDir, "b.mp4");
        Download_Activity activity = Robolectric.buildActivity(Download_Activity.class).setup().get();
        // Moves to page 1, the page the second header selects at this level.
        activity.viewPager.setCurrentItem(1);

        ((FileAdapter.FileViewHolder) TestHost.row(DownloadsFragment.recyclerView, 0)).deleteButton.performClick();
        TestHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.idle();
        // The negative button cancels, so the file must survive.
        assertTrue(video.exists());

        ((FileAdapter.FileViewHolder) TestHost.row(DownloadsFragment.recyclerView, 0)).deleteButton.performClick();
        TestHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();
        // After the positive button the file is gone, and the refreshed list shows its empty
        // label.
        assertFalse(video.exists());
        assertEquals(0, FileAdapter.files.size());
        assertEquals(View.VISIBLE, DownloadsFragment.tv_no_result.getVisibility());
    }

    /**
     * Finds the delete control by view id, which works for any of the lists without casting the
     * holder, then confirms the dialog.
     */
    private static void deleteFirstRow(RecyclerView list) {
        TestHost.row(list, 0).itemView.findViewById(R.id.img_btn_delete).performClick();
        TestHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle();
    }

    @Test
    public void aNameWithoutExtensionIsLookedUpForDeleteInEachList() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // The names have no extension. Deleting from each list must still query MediaStore with
        // that file's full path.
        File facebook = file(AppStorage.downloadsDir, "clip");
        File instagram = file(AppStorage.appDir, "post");
        File saved = file(AppStorage.savedDir, "status");
        Robolectric.buildActivity(Download_Activity.class).setup();
        deleteFirstRow(DownloadsFragment.recyclerView);
        assertEquals(facebook.getPath(), FakeMediaStore.lastQueriedPath);
        deleteFirstRow(AppFilesFragment.recyclerView);
        assertEquals(instagram.getPath(), FakeMediaStore.lastQueriedPath);

        // The saved list lives on the status screen at page 2. Its recyclerView is read from the
        // fragment instance found in the fragment manager.
        Whatsapp_Activity whatsapp = Robolectric.buildActivity(Whatsapp_Activity.class).setup().get();
        whatsapp.viewPager.setCurrentItem(2);
        TestHost.idle();
        deleteFirstRow(whatsapp.getSupportFragmentManager().getFragments().stream().filter(SavedFilesFragment.class::isInstance)
                .map(SavedFilesFragment.class::cast).findFirst().get().recyclerView);
        assertEquals(saved.getPath(), FakeMediaStore.lastQueriedPath);
    }

    @Test
    public void eachListListensOnceWhileItsScreenLivesAndNoLongerOnceItCloses() {
        // Reads LocalBroadcastManager's private map from action to receivers by reflection. Counts
        // are taken first, so receivers left by earlier tests do not skew the result.
        Map<String, List<?>> actions = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mActions");
        String[] tags = {"TAG_REFRESH_download", "TAG_REFRESH_video", "TAG_REFRESH_Image"};
        int[] before = new int[tags.length];
        for (int i = 0; i < tags.length; i++) {
            before[i] = actions.containsKey(tags[i]) ? actions.get(tags[i]).size() : 0;
        }
        ActivityController<Download_Activity> downloads = Robolectric.buildActivity(Download_Activity.class).setup();
        ActivityController<Whatsapp_Activity> whatsapp = Robolectric.buildActivity(Whatsapp_Activity.class).setup();
        whatsapp.get().viewPager.setCurrentItem(2);
        // Two pause and resume rounds check that resuming does not register extra receivers.
        for (int i = 0; i < 2; i++) {
            downloads.pause().resume();
            whatsapp.pause().resume();
        }
        // Expected receivers added per action, in tag order: three, one and one.
        int[] listening = {3, 1, 1};
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i], before[i] + listening[i], actions.get(tags[i]).size());
        }
        // Once both screens are destroyed, every count is back to its starting value.
        downloads.pause().stop().destroy();
        whatsapp.pause().stop().destroy();
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i], before[i], actions.containsKey(tags[i]) ? actions.get(tags[i]).size() : 0);
        }
    }

    @Test
    public void pullToRefreshListsFilesAddedSince() throws Exception {
        Robolectric.buildActivity(Download_Activity.class).setup();
        assertEquals(0, FileAdapter.files.size());

        file(AppStorage.downloadsDir, "new.mp4");
        // Turning refreshing on first lets the test see the listener turn it off.
        DownloadsFragment.swipeRefresh.setRefreshing(true);
        // Swipes are not simulated, so the listener is pulled from SwipeRefreshLayout's private
        // mListener field and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(DownloadsFragment.swipeRefresh, "mListener").onRefresh();
        assertEquals(1, FileAdapter.files.size());
        assertFalse(DownloadsFragment.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, DownloadsFragment.tv_no_result.getVisibility());
    }
}
