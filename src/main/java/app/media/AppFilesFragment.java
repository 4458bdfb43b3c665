/*
 * Shows the files of AppStorage.appDir in a RecyclerView sorted by FileNameComparator, with a
 * placeholder text when there are none. loadFiles rebuilds the list when the view is created, on a
 * swipe refresh through AppFilesRefreshListener, and on each local "TAG_REFRESH_download"
 * broadcast while the receiver is registered. Tapping an item opens a video player for ".mp4"
 * names and an image viewer for anything else.
 */
package app.media;

import android.annotation.SuppressLint;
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
import app.files.FileListAdapter;
import app.listeners.OnItemClickListener;
import app.utils.AppStorage;

public class AppFilesFragment extends Fragment implements OnItemClickListener {
	public ArrayList<File> files;
	/**
	 * Static, so it holds the list from the most recently created view of any instance; loadFiles
	 * writes into it.
	 */
	public static RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefresh;
	public static TextView tv_no_result;

	/**
	 * Reloads through the enclosing fragment; LocalBroadcastManager delivers only broadcasts sent
	 * inside this app.
	 */
	public class AppFilesReceiver extends BroadcastReceiver {
		public AppFilesReceiver(){}

		@Override
		public void onReceive(Context context, Intent intent) {
			AppFilesFragment.this.loadFiles();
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
		// Creating the folder first makes listFiles return an empty array instead of null, so the
		// adapter is set even before anything is saved.
		if (!AppStorage.appDir.exists()) {
			AppStorage.appDir.mkdirs();
		}
		loadFiles();
		if (!AppStorage.appDir.exists()) {
			AppStorage.appDir.mkdirs();
		}
		swipeRefresh.setOnRefreshListener(new AppFilesRefreshListener(this));
		return inflate;
	}

	/** One receiver for the fragment's life: registered on the first resume, removed in onDestroy. */
	public AppFilesReceiver refreshReceiver;

	@Override
	public void onResume() {
		super.onResume();
        // The null check stops later resumes from registering a second receiver for the same
        // action.
        if (refreshReceiver == null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver = new AppFilesReceiver(), new IntentFilter("TAG_REFRESH_download"));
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
        file.getPath();
        file.getName();
        // The suffix test is case-sensitive: "clip.mp4" opens the video player, while "clip.MP4"
        // or "photo.jpg" go to the image viewer.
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

    @SuppressLint({"WrongConstant"})
	public final void loadFiles() {
		// Any exception while listing or updating views is printed and dropped, so a failed reload
		// never reaches the caller.
		try {
			this.files = new ArrayList<>();
			File[] listFiles = AppStorage.appDir.listFiles();
			// A null listing (folder missing or unreadable) leaves the old adapter in place, but
			// files stays empty, so the placeholder is shown.
			if (listFiles != null) {
				Arrays.sort(listFiles, FileNameComparator.INSTANCE);
				for (File add : listFiles) {
					this.files.add(add);
				}
				FileListAdapter fileAdapter = new FileListAdapter(getActivity(), this.files, this);
				recyclerView.setAdapter(fileAdapter);
			}
			// Example: three files give size 3 and hide the placeholder; an empty or unlistable
			// folder gives 0 and shows it.
			if (this.files.size() == 0) {
				tv_no_result.setVisibility(View.VISIBLE);
			} else {
				tv_no_result.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
