package callbacks;

import com.valnobex.socialmedia.videodownloader.ads.App_Open_Manager;

import h5.j_2;

/**
 * Follows the app-open ad on screen: while shown it marks the manager as showing; once dismissed
 * it drops the ad and loads the next one.
 */
public class AppOpenFullScreenCallback extends j_2 {

    public final App_Open_Manager manager;

    public AppOpenFullScreenCallback(App_Open_Manager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        App_Open_Manager.appOpenAd = null;
        App_Open_Manager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void c() {
        App_Open_Manager.isShowingAd = true;
    }
}
