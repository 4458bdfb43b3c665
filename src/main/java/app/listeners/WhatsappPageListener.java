/*
 * Keeps the activity's three tab headers in step with its pager. The selected page's header gets
 * white text and the bg_download_second background, and the other two get black text and
 * et_back_wp. Only onPageSelected acts; the scroll callbacks are empty. Every view it changes is a
 * field of the activity passed in, so those views must be set before the pager reports a
 * selection.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.activities.Whatsapp_Activity;

public class WhatsappPageListener implements ViewPager.OnPageChangeListener {

    public final Whatsapp_Activity activity;

    public WhatsappPageListener(Whatsapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Index 0 is the video tab, 1 the image tab and 2 the download tab. Any other index
        // changes nothing, so a new page would need its own case here.
        switch (i) {

            case 0:

                activity.videoText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.imageText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.downloadText.setTextColor(activity.getResources().getColor(R.color.black));

                activity.videoTab.setBackgroundResource(R.drawable.bg_download_second);
                activity.imageTab.setBackgroundResource(R.drawable.et_back_wp);
                activity.downloadTab.setBackgroundResource(R.drawable.et_back_wp);

                break;

            case 1:

                activity.videoText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.imageText.setTextColor(activity.getResources().getColor(R.color.white));
                activity.downloadText.setTextColor(activity.getResources().getColor(R.color.black));

                activity.videoTab.setBackgroundResource(R.drawable.et_back_wp);
                activity.imageTab.setBackgroundResource(R.drawable.bg_download_second);
                activity.downloadTab.setBackgroundResource(R.drawable.et_back_wp);

                break;

            case 2:

                activity.videoText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.imageText.setTextColor(activity.getResources().getColor(R.color.black));
                activity.downloadText.setTextColor(activity.getResources().getColor(R.color.white));

                activity.videoTab.setBackgroundResource(R.drawable.et_back_wp);
                activity.imageTab.setBackgroundResource(R.drawable.et_back_wp);
                activity.downloadTab.setBackgroundResource(R.drawable.bg_download_second);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
