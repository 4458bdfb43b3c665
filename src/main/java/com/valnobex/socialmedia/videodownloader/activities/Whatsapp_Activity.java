/*
 * Builds the WhatsApp status screen. A ViewPager holds three fragments in a fixed order: status
 * videos, status images and saved files. Three tab layouts select those pages, and a
 * WhatsappPageListener that is given this activity is told of each page change.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.adapters.PagesAdapter;

import app.listeners.WhatsappPageListener;
import app.media.SavedFilesFragment;
import app.media.StatusImagesFragment;
import app.media.StatusVideosFragment;

/**
 * The WhatsApp status saver: the status videos, the status images and the saved statuses, one page
 * each, under three headers.
 */
public class Whatsapp_Activity extends AppCompatActivity {
    public ViewPager viewPager;
    public TextView videoText, imageText, downloadText;
    public LinearLayout videoTab, imageTab, downloadTab;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whatsapp);
        viewPager = findViewById(R.id.viewpager);
        videoText = findViewById(R.id.txt_video);
        imageText = findViewById(R.id.txt_image);
        downloadText = findViewById(R.id.txt_download);
        videoTab = findViewById(R.id.lin_video);
        imageTab = findViewById(R.id.lin_image);
        downloadTab = findViewById(R.id.lin_download);

        Fragment[] pages = {new StatusVideosFragment(), new StatusImagesFragment(), new SavedFilesFragment()};
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager(), pages));
        WhatsappPageListener headers = new WhatsappPageListener(this);
        viewPager.addOnPageChangeListener(headers);
        // Adding a listener does not report the page already on screen, so the listener is called
        // for page 0 directly to match the first page at start.
        headers.onPageSelected(0);
        View[] tabs = {videoTab, imageTab, downloadTab};
        for (int i = 0; i < tabs.length; i++) {
            // The lambda can only capture an effectively final local, so i is copied here. Tab i
            // opens page i, so the tabs array must keep the same order as the pages array.
            int page = i;
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
    }
}
