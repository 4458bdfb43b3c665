/*
 * Runs the Facebook downloader on the shared downloader layout, hiding the Instagram login and
 * setting the how-to texts and images. A page address that is typed, pasted or received in the
 * intent is checked, then fetched on a worker thread and searched for the HD video address.
 * AppStorage.download then saves that video into the Facebook folder. Story buckets load through
 * requestJson into the user list, and picking a bucket loads its stories through the same helper.
 * A clipboard listener lives from onCreate to onDestroy, and the rate dialog is offered on back.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valnobex.socialmedia.videodownloader.App;
import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.model.EdgesModel;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;
import com.valnobex.socialmedia.videodownloader.api.model.TrayModel;

import org.json.JSONObject;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config.AppConfig;
import app.files.StoryAdapter;
import app.files.UserListAdapter;
import app.listener.StoryClickListener;
import app.listeners.FacebookClipboardListener;
import app.listeners.FacebookCloseClickListener;
import app.listeners.FacebookNetworkClickListener;
import app.listeners.FacebookRateClickListener;
import app.listeners.FacebookRatingChangeListener;
import app.listeners.FacebookPasteClickListener;
import app.listeners.FacebookInfoClickListener;
import app.listeners.FacebookShareClickListener;
import app.listeners.FacebookStoriesResponseListener;
import app.listeners.FacebookOpenAppClickListener;
import app.preferences.PreferenceManager;
import app.utils.AppStorage;
import app.utils.ProgressHelper;
import interstitial.InterstitialHelper;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Facebook downloader, on the Instagram screen's layout: downloads a video from its page's
 * address, lists the story buckets and their stories, and asks for a rating on the way out.
 */
public class Facebook_Activity extends AppCompatActivity implements StoryClickListener {
    /**
     * Captures the JSON string value of playable_url_quality_hd from the page source; the capture
     * stops at the first quote, and slashes inside it arrive escaped as \/.
     */
    public static final Pattern VIDEO_URL = Pattern.compile("\"playable_url_quality_hd\":\"([^\"]+)\"");

    public Context context;
    public ClipboardManager clipboardManager;
    public FacebookClipboardListener clipboardListener;
    public EditText urlEditText;
    public ProgressBar progressBar;
    public RecyclerView userListRecycler;
    public RecyclerView storyRecycler;
    public StoryAdapter storyAdapter;
    public LinearLayout howToLayout;
    public Dialog rateDialog;
    /**
     * Holds a link received in the launch intent; paste prefers it over the clipboard, and the
     * empty string means there is none.
     */
    public String sharedText = "";
    /**
     * Main-looper handler that brings worker-thread results back to the UI.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebbok);
        this.context = this;
        // Makes the download folders before anything can be saved into them.
        AppStorage.init();
        ((TextView) findViewById(R.id.tvAppName)).setText(R.string.fb_app_name);
        findViewById(R.id.TVTitle).setBackgroundResource(R.drawable.s_main_ic_facebook);
        this.urlEditText = findViewById(R.id.et_text);
        this.progressBar = findViewById(R.id.pr_loading_bar);
        this.howToLayout = findViewById(R.id.LLHowToLayout);
        ((TextView) findViewById(R.id.tvHowTo1)).setText(R.string.opn_insta);
        ((TextView) findViewById(R.id.tvHowTo3)).setText(R.string.opn_insta);
        Glide.with(this).load(R.drawable.instashare).into((ImageView) findViewById(R.id.im_howto1));
        Glide.with(this).load(R.drawable.sharewith).into((ImageView) findViewById(R.id.im_howto2));
        Glide.with(this).load(R.drawable.instac).into((ImageView) findViewById(R.id.im_howto3));
        Glide.with(this).load(R.drawable.instaapp).into((ImageView) findViewById(R.id.im_howto4));
        findViewById(R.id.RLLoginInstagram).setVisibility(View.GONE);
        findViewById(R.id.tvLogin).setVisibility(View.GONE);

        findViewById(R.id.imBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.img_download).setOnClickListener(v -> startActivity(new Intent(this, Download_Activity.class)));
        findViewById(R.id.imInfo).setOnClickListener(new FacebookInfoClickListener(this));
        findViewById(R.id.login_btn1).setOnClickListener(new FacebookNetworkClickListener(this));
        findViewById(R.id.tv_paste).setOnClickListener(new FacebookPasteClickListener(this));
        findViewById(R.id.LLOpenInstagram).setOnClickListener(new FacebookOpenAppClickListener(this));

        PreferenceManager preferences = PreferenceManager.getInstance(this);
        // The how-to panel opens on its own only on the first visit; the flag is stored before the
        // panel is shown, so later launches skip it.
        if (!preferences.preferences.getBoolean("IsShoHowToFb", false)) {
            preferences.putBoolean("IsShoHowToFb", true);
            this.howToLayout.setVisibility(View.VISIBLE);
        }

        this.rateDialog = new Dialog(this);
        this.rateDialog.setContentView(R.layout.dialog_rate);
        this.rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((RatingBar) this.rateDialog.findViewById(R.id.rating_bar)).setOnRatingBarChangeListener(new FacebookRatingChangeListener(this));
        // onBackPressed reads the "rate" key from the same app_prefs file that this editor writes
        // to.
        this.rateDialog.findViewById(R.id.btn_rate).setOnClickListener(new FacebookRateClickListener(this, preferences.preferences.edit()));
        this.rateDialog.findViewById(R.id.btn_close).setOnClickListener(new FacebookCloseClickListener(this));
        this.rateDialog.findViewById(R.id.btn_share).setOnClickListener(new FacebookShareClickListener(this));

        this.userListRecycler = findViewById(R.id.RVUserList);
        // Bucket rows use a one-column grid and story tiles a two-column grid; with nested
        // scrolling off, both move with the outer layout.
        this.userListRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        this.userListRecycler.setNestedScrollingEnabled(false);
        this.storyRecycler = findViewById(R.id.RVStories);
        this.storyRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.storyRecycler.setNestedScrollingEnabled(false);

        // A link shared to the app, or handed on by the home screen, is fetched straight away.
        if (getIntent().getExtras() != null) {
            // Every extra is tried, and non-string extras give null and are skipped; with several
            // Facebook links, each one starts its own fetch and the last is kept in sharedText.
            for (String key : getIntent().getExtras().keySet()) {
                String text = getIntent().getExtras().getString(key);
                if (text != null && text.contains("facebook.com")) {
                    this.sharedText = text;
                    this.urlEditText.setText(text);
                    onNetworkClick(this.urlEditText);
                }
            }
        }
        this.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (this.clipboardManager != null) {
            // Added here and removed in onDestroy, so the listener lasts as long as the screen.
            this.clipboardManager.addPrimaryClipChangedListener(this.clipboardListener = new FacebookClipboardListener(this));
        }
        // Buckets load on every create, whether or not a link came in the intent.
        loadStoryBuckets();
        App.firebaseAnalytics.logEvent("oncreateAct_fb", App.eventParams);
    }

    /** The download button: checks the address, then fetches the video's page for its address. */
    public void onNetworkClick(View view) {
        // Reads the field rather than the view passed in, so callers must set the text first, as
        // onCreate does.
        String text = this.urlEditText.getText().toString();
        if (text.equals("")) {
            AppStorage.showMessage(this, getString(R.string.enter_url));
            return;
        }
        try {
            // A subdomain host such as m.facebook.com passes; an address without a scheme can
            // match WEB_URL but makes new URL throw, which the catch reports as invalid.
            if (!Patterns.WEB_URL.matcher(text).matches() || !new URL(text).getHost().endsWith("facebook.com")) {
                AppStorage.showMessage(this, getString(R.string.enter_valid_url));
                return;
            }
        } catch (Exception e) {
            AppStorage.showMessage(this, getString(R.string.enter_valid_url));
            return;
        }
        // The posted block below hides this dialog on every path, whether or not a video was
        // found.
        ProgressHelper.show(this);
        new Thread(() -> {
            String videoUrl = null;
            try (Response response = AppStorage.client.newCall(new Request.Builder().url(text).build()).execute()) {
                // The body is read in full before the status is checked, so an error page is
                // searched too, but its match is ignored.
                Matcher matcher = VIDEO_URL.matcher(response.body().string());
                if (response.isSuccessful() && matcher.find()) {
                    // Takes the first match only and turns each escaped \/ back into /.
                    videoUrl = matcher.group(1).replace("\\/", "/");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Effectively final copy for the lambda; null means the request failed, the status was
            // not a success, or nothing matched.
            String found = videoUrl;
            handler.post(() -> {
                ProgressHelper.hide();
                if (found == null) {
                    AppStorage.showMessage(this, "Video not found");
                    return;
                }
                // The current time in milliseconds goes into the name, so downloads started in
                // different milliseconds never share a file; the field is cleared only after the
                // download has started.
                AppStorage.download(found, AppStorage.downloadsDir.getPath(), this, "facebook_" + System.currentTimeMillis() + ".mp4");
                this.urlEditText.setText("");
            });
        }).start();
    }

    /** Paste: a pending shared link first, else a Facebook link on the clipboard. */
    public void onPasteClick(View view) {
        try {
            // Clearing first means a clipboard without a Facebook link leaves the field empty;
            // onResume runs this on every return to the screen.
            this.urlEditText.setText("");
            // Nothing in this class clears sharedText after onCreate, so a received link keeps
            // winning over the clipboard for the life of the screen.
            if (!this.sharedText.equals("")) {
                this.urlEditText.setText(this.sharedText);
                return;
            }
            if (this.clipboardManager.hasPrimaryClip()) {
                // Only the clip's first item is checked; a clip without text makes getText() null,
                // and the catch absorbs the resulting exception.
                ClipData.Item item = this.clipboardManager.getPrimaryClip().getItemAt(0);
                if (item.getText().toString().contains("facebook.com")) {
                    this.urlEditText.setText(item.getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onOpenFacebookClick(View view) {
        AppStorage.openApp(this, "com.facebook.katana");
    }

    /** Info: shows the how-to panel again. */
    public void onInfoClick(View view) {
        this.howToLayout.setVisibility(View.VISIBLE);
    }

    public void loadStoryBuckets() {
        // Without a connection nothing is requested and the list stays empty, with no message.
        if (!new AppStorage(this).isNetworkAvailable()) {
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        requestJson("https://www.facebook.com/stories/buckets/", new m3.c_2() {
            @Override
            public void a(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Walks data.viewer.stories_buckets; a missing level throws JSONException,
                    // which is caught below and leaves the list without an adapter.
                    String buckets = response.getJSONObject("data").getJSONObject("viewer").getJSONObject("stories_buckets").toString();
                    EdgesModel model = new Gson().fromJson(buckets, EdgesModel.class);
                    ((TextView) findViewById(R.id.tvViewStories)).setText(R.string.stories);
                    // The activity is passed as the StoryClickListener, so tapping a bucket calls
                    // onNodeSelected.
                    userListRecycler.setAdapter(new UserListAdapter(context, model.getEdgeModel(), Facebook_Activity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void b(k3.a_2 error) {
                // A failed request only hides the spinner; no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The tray callback has nothing to do on this screen, because bucket rows report through
     * onNodeSelected.
     */
    @Override
    public void onStoryClick(int position, TrayModel trayModel) {
    }

    /** A bucket's row: loads its stories into the grid. */
    @Override
    public void onNodeSelected(int position, NodeModel nodeModel) {
        this.progressBar.setVisibility(View.VISIBLE);
        // The bucket's node id forms the stories path, and the answer goes to
        // FacebookStoriesResponseListener.
        requestJson("https://www.facebook.com/stories/" + nodeModel.getNodeDataModel().getId() + "/", new FacebookStoriesResponseListener(this));
    }

    /** GETs a JSON answer off the main thread and hands it to the listener on the main thread. */
    public void requestJson(String url, m3.c_2 listener) {
        new Thread(() -> {
            try (Response response = AppStorage.client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-success status is turned into an exception so it reaches listener.b like
                // any network or parse failure.
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                JSONObject json = new JSONObject(response.body().string());
                // The JSON is parsed on the worker thread, and each call posts exactly one of a or
                // b to the main thread.
                handler.post(() -> listener.a(json));
            } catch (Exception e) {
                handler.post(() -> listener.b(new k3.a_2(e)));
            }
        }).start();
    }

    /** Posts the "Copied text" notification for a supported link; tapping it opens the home screen. */
    public static void handleClipboardText(Facebook_Activity activity, String text) {
        // Accepts text containing instagram.com, facebook.com or the letters fb anywhere, so fb
        // alone is enough to qualify.
        if (!text.contains("instagram.com") && !text.contains("facebook.com") && !text.contains("fb")) {
            return;
        }
        Intent intent = new Intent(activity, Main_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Notification", text);
        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extra of an earlier pending intent,
        // so a tap always opens the latest text; FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        String channel = activity.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating one again with the same id does no harm, so this
        // runs on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, channel)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher))
                .setContentTitle("Copied text")
                .setContentText(text)
                .setContentIntent(pendingIntent);
        // The fixed id 1 replaces the previous copied-text notification instead of adding another.
        manager.notify(1, builder.build());
    }

    /** Asks for a rating on the way out, until the app is rated or the dialog was closed. */
    @Override
    public void onBackPressed() {
        // Back shows the dialog instead of leaving while "rate" is false, the dialog has not been
        // closed since the process started, and it is not already showing.
        if (!PreferenceManager.getInstance(this).preferences.getBoolean("rate", false) && !AppConfig.rateDialogClosed
                && !this.rateDialog.isShowing()) {
            this.rateDialog.show();
            return;
        }
        InterstitialHelper.showAd(this);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the field on each return, so a link copied in another app is ready when the user
        // comes back.
        onPasteClick(this.urlEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the null check in onCreate, which adds no listener when there is no clipboard
        // service.
        if (this.clipboardManager != null) {
            this.clipboardManager.removePrimaryClipChangedListener(this.clipboardListener);
        }
    }
}
