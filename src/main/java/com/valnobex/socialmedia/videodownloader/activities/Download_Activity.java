/*
 * Builds a ViewPager of download folders whose page set depends on the API level. It hides the
 * header row that does not apply, makes each header jump to its page, and lets a page-change
 * listener mark the selected header. A confirmed delete request is answered with the
 * TAG_REFRESH_download broadcast so the pages reload.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.adapters.PagesAdapter;

import app.listeners.DownloadPageListener;
import app.listeners.DownloadTabListener;
import app.media.AppFilesFragment;
import app.media.DownloadsFragment;
import app.media.SavedFilesFragment;

/**
 * The downloads browser: one page a folder. Below API 30 the saved WhatsApp statuses, the Facebook
 * and the Instagram downloads under three headers; from API 30 the Facebook and Instagram pages
 * under a second row of two.
 */
public class Download_Activity extends AppCompatActivity {
    /** The request code of a MediaStore delete request, whose confirmation refreshes the lists. */
    public static int requestCode = 1111;
    /**
     * The page shown when the screen opens; it indexes both page sets, so it must be 0 or 1 to be
     * valid on API 30 and up, where only two pages exist.
     */
    public static int DEFAULT_INDEX = 0;

    public ViewPager viewPager;
    public TextView wpText, fbText, instaText, fbTextSecond, instaTextSecond;
    public LinearLayout wpLayout, fbLayout, instaLayout, fbLayoutSecond, instaLayoutSecond;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download);
        viewPager = findViewById(R.id.viewpager);
        wpText = findViewById(R.id.txt_wp);
        fbText = findViewById(R.id.txt_fb);
        instaText = findViewById(R.id.txt_insta);
        wpLayout = findViewById(R.id.lin_wp);
        fbLayout = findViewById(R.id.lin_fb);
        instaLayout = findViewById(R.id.lin_insta);
        fbTextSecond = findViewById(R.id.txt_fb_second);
        instaTextSecond = findViewById(R.id.txt_insta_second);
        fbLayoutSecond = findViewById(R.id.lin_fb_second);
        instaLayoutSecond = findViewById(R.id.lin_insta_second);

        Fragment[] pages;
        ViewPager.OnPageChangeListener headers;
        // From API 30 (R) the WhatsApp page is left out, so Facebook is page 0 and Instagram page
        // 1 instead of 1 and 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            findViewById(R.id.lin_tabs_first).setVisibility(View.GONE);
            pages = new Fragment[]{new DownloadsFragment(), new AppFilesFragment()};
            headers = new DownloadTabListener(this);
            // Header page numbers must follow the order of the pages array just built.
            selectOnClick(fbLayoutSecond, 0);
            selectOnClick(instaLayoutSecond, 1);
        } else {
            findViewById(R.id.lin_tabs_second).setVisibility(View.GONE);
            pages = new Fragment[]{new SavedFilesFragment(), new DownloadsFragment(), new AppFilesFragment()};
            headers = new DownloadPageListener(this);
            selectOnClick(wpLayout, 0);
            selectOnClick(fbLayout, 1);
            selectOnClick(instaLayout, 2);
        }
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager(), pages));
        viewPager.addOnPageChangeListener(headers);
        // Setting the item that is already current fires no page change, so the listener is called
        // directly to mark the default header.
        viewPager.setCurrentItem(DEFAULT_INDEX);
        headers.onPageSelected(DEFAULT_INDEX);
    }

    private void selectOnClick(View header, int page) {
        // Each lambda captures its own page number, so each header moves to its own page.
        header.setOnClickListener(v -> viewPager.setCurrentItem(page));
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Any other request code, or a request that was not confirmed, leaves the lists as they
        // are.
        if (request == requestCode && result == RESULT_OK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("TAG_REFRESH_download"));
        }
    }
}
