/*
 * Serves a fixed array of fragments to a ViewPager: the page count is the array length and page i
 * is element i, so positions run from 0 to length minus 1.
 */
package com.valnobex.socialmedia.videodownloader.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fixed row of pages, one fragment each.
 */
public class PagesAdapter extends FragmentPagerAdapter {
    public final Fragment[] pages;

    public PagesAdapter(FragmentManager manager, Fragment... pages) {
        super(manager);
        // The array is stored as passed, not copied, so a later change to it changes the pages.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
