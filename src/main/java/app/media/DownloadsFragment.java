/*
 * Lists the files of AppStorage.downloadsDir, sorted by FileNameComparator, in a RecyclerView
 * backed by FileAdapter. loadFiles rebuilds the list and switches between the refresh layout and a
 * placeholder; it runs once the view is created, on swipe refresh through
 * DownloadsRefreshListener, and on each local "TAG_REFRESH_download" broadcast. Taps open a video
 * player for ".mp4" names and an image viewer otherwise.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnobex.socialmedia.videodownloader.activities.Image_Activity;
import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.comparators.FileNameComparator;
import app.files.FileAdapter;
import app.listeners.OnItemClickListener;
import app.utils.AppStorage;

public class DownloadsFragment extends Fragment implements OnItemClickListener {
	public ArrayList<File> files;
	public static RecyclerView recyclerView;
	/**
	 * Static so DownloadsRefreshListener can reach it through the class to stop the spinner; it
	 * holds the layout of the most recently created view.
	 */
	public static SwipeRefreshLayout swipeRefresh;
	public static TextView tv_no_result;

	public class DownloadsReceiver extends BroadcastReceiver {
		public DownloadsReceiver(){}

		@Override
		public void onReceive(Context context, Intent intent) {
			DownloadsFragment.this.loadFiles();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle bundle2 = getArguments();
		if (bundle2 != null) {
			bundle2.getString("m");
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(com.valnobex.socialmedia.videodownloader.R.layout.fragment_history, viewGroup, false);
		recyclerView = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.rv_fileList);
		swipeRefresh = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.swiperefresh);
		tv_no_result = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.tv_NoResult);
		// AppStorage.init() runs before the first loadFiles, which reads AppStorage.downloadsDir.
		AppStorage.init();
		swipeRefresh.setOnRefreshListener(new DownloadsRefreshListener(this));
		loadFiles();
		return inflate;
	}

	/** One receiver for the fragment's life: registered on the first resume, removed in onDestroy. */
	public DownloadsReceiver refreshReceiver;

	@Override
	public void onResume() {
		super.onResume();
        // Registered once per instance and removed only in onDestroy, so broadcasts that arrive
        // while the fragment is paused still reload the list.
        if (refreshReceiver == null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver = new DownloadsReceiver(), new IntentFilter("TAG_REFRESH_download"));
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

    @Override
    public void onItemClick(int i, File file) {
        Intent intent;
        // Case-sensitive: "a.mp4" goes to the video player, "a.MP4" and "a.png" to the image
        // viewer.
        if (file.getName().endsWith(".mp4")) {
            file.getName();
            intent = new Intent(getActivity(), VideoPlayer_Activity.class);
        } else {
            intent = new Intent(getActivity(), Image_Activity.class);
        }
        intent.putExtra("PathVideo", file.getPath());
        intent.putExtra("Pathname", file.getName());
        getActivity().startActivity(intent);
    }

	
	public final void loadFiles() {
		// There is no try/catch here, so any exception from listing or from the views reaches the
		// caller.
		this.files = new ArrayList<>();
		File[] listFiles = AppStorage.downloadsDir.listFiles();
		// Null means the folder is missing or cannot be read; that case skips the adapter update,
		// so the previous adapter stays, and falls through to the placeholder at the end.
		if (listFiles != null) {
			Arrays.sort(listFiles, FileNameComparator.INSTANCE);
			for (File add : listFiles) {
				this.files.add(add);
			}
			this.files.size();
			FileAdapter fileAdapter = new FileAdapter(getActivity(), this.files, this);
			recyclerView.setAdapter(fileAdapter);
			// An empty folder hides the list and shows the
			// placeholder.
			if (listFiles.length > 0) {
				// Example: two files give length 2 and keep the refresh layout shown; zero files
				// reach the lines below and hide the layout itself, so its pull gesture is gone
				// until a broadcast or a new view reloads.
				swipeRefresh.setVisibility(View.VISIBLE);
				tv_no_result.setVisibility(View.GONE);
				return;
			}
			swipeRefresh.setVisibility(View.GONE);
			tv_no_result.setVisibility(View.VISIBLE);
			return;
		}
		swipeRefresh.setVisibility(View.GONE);
		tv_no_result.setVisibility(View.VISIBLE);
	}

}
