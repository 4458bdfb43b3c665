/*
 * Keeps three tab headers of the download screen in step with the pager. When a page is selected,
 * that page's header gets white text and the bg_download_second background, and the other two get
 * black text and et_back_wp. Only onPageSelected does any work; the scroll callbacks are empty.
 * Every view it touches is a field of the activity passed in, so those views must be bound before
 * the pager reports a selection.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.Download_Activity;

public class DownloadPageListener implements ViewPager.OnPageChangeListener {

    public final Download_Activity activity;

    public DownloadPageListener(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Page index maps to a header: 0 is wp, 1 is fb and 2 is insta. Any other index leaves all
        // three headers unchanged, so a fourth page would need its own case here.
        switch (i) {

            case 0:

                activity.wpText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.fbText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.instaText.setTextColor(activity.getResources().getColor(R.color.black));

                activity.wpLayout.setBackgroundResource(R.drawable.bg_download_second);
                activity.fbLayout.setBackgroundResource(R.drawable.et_back_wp);
                activity.instaLayout.setBackgroundResource(R.drawable.et_back_wp);

                break;

            case 1:

                activity.wpText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.fbText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.instaText.setTextColor(activity.getResources().getColor(R.color.black));

                activity.wpLayout.setBackgroundResource(R.drawable.et_back_wp);
                activity.fbLayout.setBackgroundResource(R.drawable.bg_download_second);
                activity.instaLayout.setBackgroundResource(R.drawable.et_back_wp);

                break;

            case 2:

                activity.wpText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.fbText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.instaText.setTextColor(activity.getResources().getColor(R.color.white));

                activity.wpLayout.setBackgroundResource(R.drawable.et_back_wp);
                activity.fbLayout.setBackgroundResource(R.drawable.et_back_wp);
                activity.instaLayout.setBackgroundResource(R.drawable.bg_download_second);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
