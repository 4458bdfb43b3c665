/*
 * Takes an Instagram post or reel link (from a share intent, the clipboard or typed text) and
 * downloads its images and videos, and, when the stored IsInstaLogin flag is set, lists story
 * trays and the reel items of a chosen user. A link goes from onValidateClick to validateAndFetch
 * to loadPost, which normalizes the URL, appends ?__a=1 and asks CommonAPI with a cookie header
 * built from the stored user_id and session_id; postObserver then parses the JSON and passes each
 * media URL to AppStorage.download. Stories go from loadStories to storyModelObserver, then
 * through onStoryClick to fullDetailModelObserver. onCreate must run before anything else, since
 * it binds every view, sets commonApi and loads a native ad that falls back once to a second ad
 * unit.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.socialmedia.videodownloader.App;
import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.CommonAPI;
import com.valnobex.socialmedia.videodownloader.api.data.EdgeSidecarToChildren;
import com.valnobex.socialmedia.videodownloader.api.data.ResponseModel;
import com.valnobex.socialmedia.videodownloader.api.model.Edge;
import com.valnobex.socialmedia.videodownloader.api.model.FullDetailModel;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;
import com.valnobex.socialmedia.videodownloader.api.model.StoryModel;
import com.valnobex.socialmedia.videodownloader.api.model.TrayModel;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;

import androidx.core.app.NotificationCompat;

import app.listener.StoryClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import h5.AdError;
import h5.AdListener;
import h5.AdLoader;

import h6.AdListenerWrapper;
import h6.AdLoaderBuilder;
import h6.AdManager;
import h6.AdRequest;
import h6.AdRequestBuilder;
import h6.AdSize;
import h6.MobileAdsProvider;
import h6.NativeAdCallbacks;
import h6.NativeAdErrorHolder;
import h6.NativeAdImpl;
import h6.NativeAdListener;
import h6.NativeAdLoader;
import h6.NativeAdWrapper;

import u5.NativeAd;

import config.AdConfig;

import interstitial.InterstitialHelper;

import io.reactivex.observers.DisposableObserver;

import app.files.ReelAdapter;
import app.files.TrayAdapter;

import app.listeners.InstagramBackClickListener;
import app.listeners.InstagramClipboardListener;
import app.listeners.InstagramDownloadsClickListener;
import app.listeners.InstagramPasteClickListener;
import app.listeners.InstagramLoginClickListener;
import app.listeners.InstagramLogoutClickListener;
import app.listeners.InstagramValidateClickListener;
import app.listeners.InstagramShowLayoutClickListener;
import app.listeners.InstagramOpenAppClickListener;

import androidx.core.content.ContextCompat;

import app.utils.ProgressHelper;

import app.preferences.PreferenceManager;

import app.utils.AppStorage;

import com.bumptech.glide.Glide;

import r.AppLogger;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Implements StoryClickListener, so the activity can be handed to TrayAdapter and receive taps on
 * a user's tray through onStoryClick.
 */
@SuppressLint("WrongConstant")
public class instagram_Activity extends AppCompatActivity implements StoryClickListener {
    /**
     * Holds this activity; it is set in onCreate and again in onResume, and is used as the Context
     * for helpers and as the listener given to TrayAdapter.
     */
    public instagram_Activity activity;
    public RelativeLayout openInstagramLayout;
    public RelativeLayout loginInstagramLayout;
    public RecyclerView storiesRecyclerView;
    public RecyclerView userListRecyclerView;
    public Switch loginSwitch;
    public ImageView titleImage;
    public EditText urlEditText;
    public ImageView backButton;
    public ImageView infoButton;
    public LinearLayout loginButton;
    public ProgressBar loadingBar;
    public TextView appNameText;
    public TextView loginText;
    public LinearLayout pasteButton;
    public TextView viewStoriesText;
    public LinearLayout howToLayout;
    public ImageView howToImage1;
    public ImageView howToImage2;
    public ImageView howToImage3;
    public ImageView howToImage4;
    public TextView howToText1;
    public TextView howToText3;
    /**
     * Set from the system clipboard service in onCreate; the listener registration there and the
     * removal in onDestroy both check it for null first.
     */
    public ClipboardManager clipboardManager;
    /**
     * Kept in a field so that onDestroy can remove the very instance that onCreate registered.
     */
    public InstagramClipboardListener clipboardListener;
    /**
     * Stays null until onCreate runs; loadPost, loadStories and onStoryClick return without any
     * request or message while it is null.
     */
    public CommonAPI commonApi;
    public ImageView downloadButton;
    public FrameLayout bannerFrame;
    public RelativeLayout bannerLayout;
    public ReelAdapter reelAdapter;
    public TrayAdapter trayAdapter;
    /**
     * Holds an image URL only while one download is started; it is reset to "" right after, so it
     * carries nothing between items.
     */
    public String imageUrl;
    public String videoUrl;
    /**
     * The key of the last intent extra visited by the loop in onCreate.
     */
    public String extraKey = "";
    /**
     * Text from an android.intent.extra.TEXT share, or "" for any other key. When it is non-empty,
     * pasteFromClipboard uses it instead of the clipboard. Because any other key resets it, its
     * final value depends on the order the extras' keySet is iterated.
     */
    public String sharedText = "";
    /**
     * Becomes true on the first native ad failure, so the fallback ad unit is requested at most
     * once for each activity instance.
     */
    public boolean fallbackAdRequested = false;

    /**
     * Gets the ?__a=1 JSON for one post. It hides the progress dialog first on every path (next,
     * error, complete), so the dialog shown by loadPost always goes away.
     */
    public DisposableObserver<JsonObject> postObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject responseBody) {
            ProgressHelper.hide();
            try {
                String url;

                responseBody.toString();
                // If graphql or shortcode_media is missing, the chained getters throw and the
                // catch below ends the handler without a message.
                ResponseModel responseModel = (ResponseModel) new Gson().fromJson(responseBody.toString(), (Type) ResponseModel.class);
                // A non-null sidecar means the post has several children; each child is then
                // downloaded on its own, and the top-level media is not.
                EdgeSidecarToChildren edge_sidecar_to_children = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (edge_sidecar_to_children != null) {
                    List<Edge> edges = edge_sidecar_to_children.getEdges();
                    for (int i = 0; i < edges.size(); i++) {
                        if (edges.get(i).getNode().isIs_video()) {
                            instagram_Activity.this.videoUrl = edges.get(i).getNode().getVideo_url();
                            url = instagram_Activity.this.videoUrl;
                            AppStorage.download(url, AppStorage.appDir.getPath(), instagram_Activity.this.activity, instagram_Activity.this.getVideoFileName(url));
                            instagram_Activity.this.urlEditText.setText("");
                            instagram_Activity.this.videoUrl = "";
                        } else {
                            // Takes the last entry of display_resources; with three entries that
                            // is index 2. An empty list gives index -1, which throws, and the
                            // children after it are not downloaded.
                            instagram_Activity.this.imageUrl = edges.get(i).getNode().getDisplay_resources().get(edges.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            url = instagram_Activity.this.imageUrl;
                            AppStorage.download(url, AppStorage.appDir.getPath(), instagram_Activity.this.activity, instagram_Activity.this.getImageFileName(url));
                            instagram_Activity.this.imageUrl = "";
                            instagram_Activity.this.urlEditText.setText("");
                        }
                    }
                } else if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                    instagram_Activity.this.videoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                    url = instagram_Activity.this.videoUrl;
                    AppStorage.download(url, AppStorage.appDir.getPath(), instagram_Activity.this.activity, instagram_Activity.this.getVideoFileName(url));
                    instagram_Activity.this.videoUrl = "";
                    instagram_Activity.this.urlEditText.setText("");
                } else {
                    instagram_Activity.this.imageUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                    url = instagram_Activity.this.imageUrl;
                    AppStorage.download(url, AppStorage.appDir.getPath(), instagram_Activity.this.activity, instagram_Activity.this.getImageFileName(url));
                    instagram_Activity.this.imageUrl = "";
                    instagram_Activity.this.urlEditText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            ProgressHelper.hide();
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            ProgressHelper.hide();
        }
    };
    /**
     * Gets the reel feed for one tapped user and replaces the adapter of storiesRecyclerView with
     * a new ReelAdapter over its items.
     */
    public DisposableObserver<FullDetailModel> fullDetailModelObserver = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onNext(FullDetailModel fullDetailModel) {
            // The user list is made visible and the loading bar that onStoryClick showed is hidden
            // before parsing, so a parsing failure still leaves the bar hidden.
            instagram_Activity.this.userListRecyclerView.setVisibility(View.VISIBLE);
            instagram_Activity.this.loadingBar.setVisibility(View.GONE);
            try {
                instagram_Activity.this.reelAdapter = new ReelAdapter(instagram_Activity.this.activity, fullDetailModel.getReel_feed().getItems());
                instagram_Activity.this.storiesRecyclerView.setAdapter(instagram_Activity.this.reelAdapter);
                instagram_Activity.this.reelAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            instagram_Activity.this.loadingBar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            instagram_Activity.this.loadingBar.setVisibility(View.GONE);
        }
    };
    /**
     * Gets the story trays from loadStories and shows them in userListRecyclerView through a new
     * TrayAdapter.
     */
    public DisposableObserver<StoryModel> storyModelObserver = new DisposableObserver<StoryModel>() {
        @Override
        public void onNext(StoryModel storyModel) {
            instagram_Activity.this.userListRecyclerView.setVisibility(View.VISIBLE);
            instagram_Activity.this.loadingBar.setVisibility(View.GONE);
            try {
                ArrayList arrayList = new ArrayList();
                // Keeps only trays whose user has a non-null full name. A tray with a null user
                // throws inside and is skipped by the inner catch. For example, of three trays
                // where one has a null name and one a null user, one is kept.
                for (int i = 0; i < storyModel.getTray().size(); i++) {
                    try {
                        if (storyModel.getTray().get(i).getUser().getFull_name() != null) {
                            arrayList.add(storyModel.getTray().get(i));
                        }
                    } catch (Exception unused) {
                    }
                }
                // The activity is passed twice: once as the Context and once as the
                // StoryClickListener that receives tray taps.
                instagram_Activity.this.trayAdapter = new TrayAdapter(instagram_Activity.this.activity, arrayList, instagram_Activity.this.activity);
                instagram_Activity.this.userListRecyclerView.setAdapter(instagram_Activity.this.trayAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            instagram_Activity.this.loadingBar.setVisibility(View.GONE);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            instagram_Activity.this.loadingBar.setVisibility(View.GONE);
        }
    };

    /**
     * Clears the field first, so it ends up empty unless the source text contains instagram.com.
     * The shared text wins over the clipboard whenever it is non-empty. Both clipboard branches
     * apply the same instagram.com test; a clip item whose getText() returns null ends in the
     * catch.
     */
    public final void pasteFromClipboard() {
        try {
            this.urlEditText.setText("");
            if (this.sharedText.equals("")) {
                if (!this.clipboardManager.hasPrimaryClip()) {
                    return;
                }
                if (this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item itemAt = this.clipboardManager.getPrimaryClip().getItemAt(0);
                    if (itemAt.getText().toString().contains("instagram.com")) {
                        this.urlEditText.setText(itemAt.getText().toString());
                        return;
                    }
                    return;
                } else if (this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                    this.urlEditText.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                } else {
                    return;
                }
            }
            if (this.sharedText.contains("instagram.com")) {
                this.urlEditText.setText(this.sharedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadPost(String URl) {
        String str;
        try {
            URI uri = new URI(URl);
            str = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Exception e2) {
            e2.printStackTrace();
            // If parsing fails, the user is told and nothing is requested.
            str = "";
            AppStorage.showMessage(this.activity, getResources().getString(R.string.enter_valid_url));
            return;
        }
        System.out.println(str);
        String str2 = str + "?__a=1";
        // The contains test looks at the whole string, but replaceFirst changes only a /reel/ or
        // /reels/ path segment.
        if (str2.contains("reel")) {
            // Only the first /reel/ or /reels/ path segment becomes /p/.
            str2 = str2.replaceFirst("/reels?/", "/p/");
        }
        System.out.println(str2);
        try {
            // When offline, a toast is shown. When commonApi is null, the method returns with no
            // progress dialog and no request.
            if (new AppStorage(this.activity).isNetworkAvailable()) {
                if (this.commonApi != null) {
                    ProgressHelper.show(this.activity);
                    // The cookie header has the form "ds_user_id=<id>; sessionid=<sid>"; a value
                    // missing from preferences leaves an empty value after its equals sign.
                    this.commonApi.callResult(this.postObserver, str2, "ds_user_id=" + PreferenceManager.getInstance(this.activity).preferences.getString("user_id", "") + "; sessionid=" + PreferenceManager.getInstance(this.activity).preferences.getString("session_id", ""));
                    return;
                }
                return;
            }
            AppStorage.showMessage(this.activity, "No Internet Connection");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Shows the loading bar before the request; storyModelObserver hides it in each of its
     * callbacks. The same offline and null-commonApi rules as loadPost apply.
     */
    public final void loadStories() {
        try {
            if (new AppStorage(this.activity).isNetworkAvailable()) {
                if (this.commonApi != null) {
                    this.loadingBar.setVisibility(View.VISIBLE);
                    this.commonApi.getStories(this.storyModelObserver, "ds_user_id=" + PreferenceManager.getInstance(this.activity).preferences.getString("user_id", "") + "; sessionid=" + PreferenceManager.getInstance(this.activity).preferences.getString("session_id", ""));
                    return;
                }
                return;
            }
            AppStorage.showMessage(this.activity, this.activity.getResources().getString(R.string.no_net_conn));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Requests one native ad for the ad unit str and renders it into frameLayout. The first
     * failure triggers a single retry with AdConfig.nativeExtraId, and that retry always targets
     * bannerFrame, whatever frame was passed.
     */
    public final void loadNativeAd(final FrameLayout frameLayout, String str) {
        Preconditions.checkNotNull(this, "context cannot be null");
        AdManager adManager = MobileAdsProvider.INSTANCE.adManager;
        NativeAdCallbacks nativeAdCallbacks = new NativeAdCallbacks();
        Objects.requireNonNull(adManager);
        NativeAdLoader adLoader = (NativeAdLoader) new AdLoaderBuilder(adManager, this, str, nativeAdCallbacks).create(this, false);
        NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Inflates the ad layout and binds its icon, headline, body and call-to-action
                // views before filling them.
                NativeAdView nativeAdView = (NativeAdView) instagram_Activity.this.getLayoutInflater().inflate(R.layout.googlenative_banner_fb, (ViewGroup) null);
                // The banner background changes only once an ad has actually arrived.
                instagram_Activity.this.bannerLayout.setBackgroundResource(R.drawable.rectangle_ads_white);
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                // A missing body or call to action becomes INVISIBLE, which keeps its space in the
                // layout; a missing icon becomes GONE, which collapses it.
                if (nativeAd.getBody() == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
                if (((NativeAdImpl) nativeAd).icon == null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(((NativeAdImpl) nativeAd).icon.drawable);
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                nativeAdView.setNativeAd(nativeAd);
                // Old views are removed before the new one is added, so the frame holds a single
                // ad view even when the fallback ad arrives later.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        };
        try {
            adLoader.addNativeAdListener(new NativeAdListener(onNativeAdLoadedListener));
        } catch (RemoteException e) {
            AppLogger.e("Failed to add google native ad listener", e);
        }
        AdListener fallbackAdListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // The flag is set before the retry, so a failure of the fallback load does not
                // start a third request.
                if (!instagram_Activity.this.fallbackAdRequested) {
                    instagram_Activity.this.fallbackAdRequested = true;
                    instagram_Activity.this.loadNativeAd(instagram_Activity.this.bannerFrame, AdConfig.nativeExtraId);
                }
            }

            @Override
            public void onAdLoaded() {
            }
        };
        try {
            adLoader.setAdListener(new AdListenerWrapper(fallbackAdListener));
        } catch (RemoteException e2) {
            AppLogger.e("Failed to set AdListener.", e2);
        }
        AdLoader build = null;
        try {
            // If reading the ad unit id throws, the loader is built around an error holder
            // instead, and the load below still runs.
            build = new AdLoader(this, adLoader.getAdUnitId(), AdSize.DEFAULT_SIZE);
        } catch (RemoteException e3) {
            build = new AdLoader(this, new NativeAdWrapper(new NativeAdErrorHolder()), AdSize.DEFAULT_SIZE);
        }
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        // Registers one device id as a test device on this request.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = new AdRequest(requestBuilder);
        try {
            // A RemoteException from the load is dropped; no retry and no log follow.
            build.adService.loadAd(build.requestFactory.buildRequest(build.adUnitId, request));
        } catch (RemoteException e4) {
        }
    }

    /**
     * Posts a notification only when the text contains one of the listed substrings. Because these
     * are plain contains checks, any text with "fb" anywhere qualifies. The fixed notification id
     * 1 means each new notification replaces the previous one, and tapping it opens Main_Activity
     * with the text in the "Notification" extra.
     */
    public void showNotification(String str) {
        if (str.contains("instagram.com") || str.contains("facebook.com") || str.contains("fb") || str.contains("tiktok.com") || str.contains("twitter.com") || str.contains("likee") || str.contains("sharechat") || str.contains("roposo") || str.contains("snackvideo") || str.contains("sck.io") || str.contains("chingari") || str.contains("myjosh") || str.contains("mitron")) {
            Intent intent = new Intent(this, Main_Activity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP an existing Main_Activity is brought
            // forward, and the activities above it are finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Notification", str);
            // With FLAG_ONE_SHOT the intent can be sent only once; a
            // pending one still unsent takes this text.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (Build.VERSION.SDK_INT >= 26) {
                // The channel id and name are both the app name. Creating a channel whose id
                // already exists is allowed on each call.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder build = new NotificationCompat.Builder(this, getResources().getString(R.string.app_name));
            build.setAutoCancel(true);
            build.setSmallIcon(R.mipmap.ic_launcher);
            build.setColor(getResources().getColor(R.color.black));
            build.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            // Defaults -1 turns on every default (sound, vibration and lights), and priority 1 is
            // high priority.
            build.setDefaults(-1);
            build.setPriority(1);
            build.setContentTitle("Copied text");
            build.setContentText(str);
            build.setSubText(getResources().getString(R.string.app_name));
            // It is also set as a full-screen intent, using the same one-shot PendingIntent as the
            // tap action.
            build.setFullScreenIntent(activity, true);
            notificationManager.notify(1, build.build());
        }
    }

    @Override
    public void onStoryClick(int i, TrayModel trayModel) {
        String valueOf = String.valueOf(trayModel.getUser().getPk());
        try {
            if (new AppStorage(this.activity).isNetworkAvailable()) {
                if (this.commonApi != null) {
                    this.loadingBar.setVisibility(View.VISIBLE);
                    this.commonApi.getFullDetailFeed(this.fullDetailModelObserver, valueOf, "ds_user_id=" + PreferenceManager.getInstance(this.activity).preferences.getString("user_id", "") + "; sessionid=" + PreferenceManager.getInstance(this.activity).preferences.getString("session_id", ""));
                }
            } else {
                AppStorage.showMessage(this.activity, this.activity.getResources().getString(R.string.no_net_conn));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onNodeSelected(int i, NodeModel nodeModel) {
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        try {
            super.onActivityResult(i, i2, intent);
            // Request code 100 with RESULT_OK. The login state is read from the stored
            // IsInstaLogin flag, not from the returned intent.
            if (i == 100 && i2 == RESULT_OK) {
                intent.getStringExtra("key");
                // Only a RESULT_OK for request code 100 is handled; any other result leaves the
                // switch and lists unchanged. The switch, the stories label and the story load all
                // follow the stored flag.
                if (Boolean.valueOf(PreferenceManager.getInstance(this.activity).preferences.getBoolean("IsInstaLogin", false)).booleanValue()) {
                    this.loginSwitch.setChecked(true);
                    showStoriesLabel();
                    loadStories();
                    return;
                }
                this.loginSwitch.setChecked(false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        InterstitialHelper.showAd(this);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebbok);
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 0; i < 5; i++) {
            stackTrace[i].toString();
        }
        this.activity = this;
        // matches treats "yes" as a regex over the whole string, so only the exact value yes shows
        // the interstitial.
        if (AdConfig.showInterstitial.matches("yes")) {
            InterstitialHelper.showAd(this);
        }

        this.bannerLayout = (RelativeLayout) findViewById(R.id.add_lay_banner);
        this.bannerFrame = (FrameLayout) findViewById(R.id.frame_banner);

        // The native ad is requested only when AdConfig.canLoadAds allows it for this context.
        if (AdConfig.canLoadAds(this)) {
            loadNativeAd(this.bannerFrame, AdConfig.nativeId);
        }

        this.commonApi = CommonAPI.getInstance(this.activity);
        AppStorage.init();
        this.clipboardManager = (ClipboardManager) this.activity.getSystemService("clipboard");
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status-bar icons, which stay
        // readable against the white status-bar color set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        this.clipboardManager = (ClipboardManager) getSystemService("clipboard");
        this.openInstagramLayout = (RelativeLayout) findViewById(R.id.LLOpenInstagram);
        LinearLayout downloadLayout = (LinearLayout) findViewById(R.id.RLDownloadLayout);
        RelativeLayout edittextLayout = (RelativeLayout) findViewById(R.id.RLEdittextLayout);
        this.loginInstagramLayout = (RelativeLayout) findViewById(R.id.RLLoginInstagram);
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.RLTopLayout);
        this.storiesRecyclerView = (RecyclerView) findViewById(R.id.RVStories);
        this.userListRecyclerView = (RecyclerView) findViewById(R.id.RVUserList);
        this.loginSwitch = (Switch) findViewById(R.id.SwitchLogin);
        this.titleImage = (ImageView) findViewById(R.id.TVTitle);
        this.urlEditText = (EditText) findViewById(R.id.et_text);
        this.backButton = (ImageView) findViewById(R.id.imBack);
        this.infoButton = (ImageView) findViewById(R.id.imInfo);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.lnr_main);
        this.loginButton = (LinearLayout) findViewById(R.id.login_btn1);
        this.loadingBar = (ProgressBar) findViewById(R.id.pr_loading_bar);
        this.appNameText = (TextView) findViewById(R.id.tvAppName);
        this.loginText = (TextView) findViewById(R.id.tvLogin);
        TextView loginInstagramText = (TextView) findViewById(R.id.tvLoginInstagram);
        this.pasteButton = (LinearLayout) findViewById(R.id.tv_paste);
        this.viewStoriesText = (TextView) findViewById(R.id.tvViewStories);
        this.howToLayout = (LinearLayout) findViewById(R.id.LLHowToLayout);
        LinearLayout howToOneLayout = (LinearLayout) findViewById(R.id.LLHowToOne);
        this.howToImage1 = (ImageView) findViewById(R.id.im_howto1);
        this.howToImage2 = (ImageView) findViewById(R.id.im_howto2);
        this.howToImage3 = (ImageView) findViewById(R.id.im_howto3);
        this.howToImage4 = (ImageView) findViewById(R.id.im_howto4);
        this.howToText1 = (TextView) findViewById(R.id.tvHowTo1);
        TextView howToText2 = (TextView) findViewById(R.id.tvHowTo2);
        this.howToText3 = (TextView) findViewById(R.id.tvHowTo3);
        TextView howToText4 = (TextView) findViewById(R.id.tvHowTo4);
        this.downloadButton = (ImageView) findViewById(R.id.img_download);
        TextView howToHeadOne = (TextView) findViewById(R.id.tvHowToHeadOne);
        TextView howToHeadTwo = (TextView) findViewById(R.id.tvHowToHeadTwo);

        this.appNameText.setText(this.activity.getResources().getString(R.string.insta_app_name));
        this.titleImage.setImageResource(R.drawable.s_main_ic_instagram);
        // Visits every extra. A value that is not a CharSequence, or is absent, becomes "" through
        // the Objects.toString default, so it never matches. If several extras contain
        // instagram.com, validateAndFetch runs once for each.
        if (getIntent().getExtras() != null) {
            Iterator<String> it = getIntent().getExtras().keySet().iterator();
            while (it.hasNext()) {
                this.extraKey = it.next();
                String string = Objects.toString(getIntent().getExtras().getCharSequence(this.extraKey), "");
                if (this.extraKey.equals("android.intent.extra.TEXT")) {
                    this.sharedText = string;
                    if (string.contains("instagram.com")) {
                        this.urlEditText.setText(string);
                        validateAndFetch();
                    }
                } else {
                    this.sharedText = "";
                    if (string.contains("instagram.com")) {
                        this.urlEditText.setText(string);
                        validateAndFetch();
                    }
                }
            }
        }
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager != null) {
            // The clipboard listener is added here and removed in onDestroy.
            clipboardManager.addPrimaryClipChangedListener(this.clipboardListener = new InstagramClipboardListener(this));
        }

        this.backButton.setOnClickListener(new InstagramBackClickListener(this));
        this.infoButton.setOnClickListener(new InstagramShowLayoutClickListener(this));
        this.downloadButton.setOnClickListener(new InstagramDownloadsClickListener(this));
        Glide.with(this.activity).load(R.drawable.instashare).into(this.howToImage1);
        Glide.with(this.activity).load(R.drawable.sharewith).into(this.howToImage2);
        Glide.with(this.activity).load(R.drawable.instac).into(this.howToImage3);
        Glide.with(this.activity).load(R.drawable.instaapp).into(this.howToImage4);
        this.howToText1.setText(getResources().getString(R.string.opn_insta));
        this.howToText3.setText(getResources().getString(R.string.opn_insta));

        // The how-to panel shows only while IsShoHowToInsta is unset. The flag is written at once,
        // so every later launch hides the panel.
        if (!Boolean.valueOf(PreferenceManager.getInstance(this.activity).preferences.getBoolean("IsShoHowToInsta", false)).booleanValue()) {
            PreferenceManager.getInstance(this.activity).putBoolean("IsShoHowToInsta", Boolean.TRUE);
            this.howToLayout.setVisibility(View.VISIBLE);
        } else {
            this.howToLayout.setVisibility(View.GONE);
        }
        this.loginButton.setOnClickListener(new InstagramValidateClickListener(this));
        this.pasteButton.setOnClickListener(new InstagramPasteClickListener(this));
        this.openInstagramLayout.setOnClickListener(new InstagramOpenAppClickListener(this));

        // userListRecyclerView is a one-row grid; orientation 0 is horizontal, so the trays scroll
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        this.userListRecyclerView.setLayoutManager(gridLayoutManager);
        this.userListRecyclerView.setNestedScrollingEnabled(false);
        gridLayoutManager.setOrientation(0);
        // With the stored login flag set, stories load straight away on open; otherwise the switch
        // is shown off and nothing is requested.
        if (Boolean.valueOf(PreferenceManager.getInstance(this.activity).preferences.getBoolean("IsInstaLogin", false)).booleanValue()) {
            showStoriesLabel();
            loadStories();
            this.loginSwitch.setChecked(true);
        } else {
            this.loginSwitch.setChecked(false);
        }
        this.loginText.setOnClickListener(new InstagramLoginClickListener(this));
        this.loginInstagramLayout.setOnClickListener(new InstagramLogoutClickListener(this));
        // storiesRecyclerView is a two-column vertical grid; orientation 1 is vertical.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 2);
        this.storiesRecyclerView.setLayoutManager(gridLayoutManager2);
        this.storiesRecyclerView.setNestedScrollingEnabled(false);
        gridLayoutManager2.setOrientation(1);
        // Logs the oncreateAct_insta analytics event every time the activity is created, including
        // after a recreation.
        App.firebaseAnalytics.logEvent("oncreateAct_insta", App.eventParams);
    }

    @Override
    public void onDestroy() {
        // Disposing postObserver stops it from handling any post result that arrives after the
        // screen is gone.
        super.onDestroy();
        this.postObserver.dispose();
        if (this.clipboardManager != null) {
            this.clipboardManager.removePrimaryClipChangedListener(this.clipboardListener);
        }
    }

    public final void validateAndFetch() {
        try {
            AppStorage.init();
            if (new URL(this.urlEditText.getText().toString()).getHost().equals("www.instagram.com")) {
                loadPost(this.urlEditText.getText().toString());
            } else {
                AppStorage.showMessage(this.activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getImageFileName(String str) {
        try {
            return new File(new URL(str).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".png";
        }
    }

    /**
     * Works like getImageFileName, except that the fallback name ends in .mp4.
     */
    public String getVideoFileName(String str) {
        try {
            return new File(new URL(str).getPath().toString()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Switches the header to the stories label and hides the login text; it is used once the login
     * flag is set.
     */
    public void showStoriesLabel() {
        this.viewStoriesText.setText(this.activity.getResources().getString(R.string.stories));
        this.loginText.setVisibility(View.GONE);
    }

    /**
     * Takes a View, as a click handler does. Empty text gets the enter_url message, text that
     * matches Patterns.WEB_URL goes on to the stricter host check in validateAndFetch, and
     * anything else gets the invalid-URL message.
     */
    public void onValidateClick(View view) {
        String obj = this.urlEditText.getText().toString();
        if (obj.equals("")) {
            AppStorage.showMessage(this.activity, getResources().getString(R.string.enter_url));
        } else if (Patterns.WEB_URL.matcher(obj).matches()) {
            validateAndFetch();
        } else {
            AppStorage.showMessage(this.activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    public void onPasteClick(View view) {
        pasteFromClipboard();
    }

    public void onOpenInstagramClick(View view) {
        // Asks AppStorage to open the app with the package name com.instagram.android.
        AppStorage.openApp(this.activity, "com.instagram.android");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        pasteFromClipboard();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
