/*
 * Highlights one of two headers on the activity's second pager as pages are selected. Index 0
 * lights the fb header and dims insta, and index 1 does the reverse. It uses the same white/black
 * text and bg_download_second/et_back_wp backgrounds as the first pager, and its scroll callbacks
 * do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;

public class DownloadTabListener implements ViewPager.OnPageChangeListener {

    public final Download_Activity activity;

    public DownloadTabListener(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Indices other than 0 and 1 match neither branch and leave both headers as they were.
        if (i==0){

            activity.fbTextSecond.setTextColor(activity.getResources().getColor(R.color.white));
            activity.instaTextSecond.setTextColor(activity.getResources().getColor(R.color.black));

            activity.fbLayoutSecond.setBackgroundResource(R.drawable.bg_download_second);
            activity.instaLayoutSecond.setBackgroundResource(R.drawable.et_back_wp);
        } else if (i==1){

            activity.fbTextSecond.setTextColor(activity.getResources().getColor(R.color.black));
            activity.instaTextSecond.setTextColor(activity.getResources().getColor(R.color.white));

            activity.fbLayoutSecond.setBackgroundResource(R.drawable.et_back_wp);
            activity.instaLayoutSecond.setBackgroundResource(R.drawable.bg_download_second);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
