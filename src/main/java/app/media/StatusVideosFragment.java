/*
 * Builds a two-column grid of ".mp4" files from a fixed status folder under external storage,
 * wrapping each as a StatusItem for VideoAdapter. loadStatuses lists and filters the folder, sets
 * the placeholder text, installs the adapter and stops the refresh spinner. It runs on view
 * creation, on pull to refresh, whenever the page is reported visible, and on each local
 * "TAG_REFRESH_video" broadcast.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.comparators.FileNameComparator;
import app.files.VideoAdapter;
import app.models.StatusItem;

public class StatusVideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * Instance field, replaced with a new list on every load.
	 */
	public ArrayList<StatusItem> statusItems;
	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView recyclerView;
	public TextView textView;
	public String statusPath;

	public class StatusVideosReceiver extends BroadcastReceiver {
		public StatusVideosReceiver(){}

		@Override
		public void onReceive(Context context, Intent intent) {
			StatusVideosFragment.this.loadStatuses();
		}
	}

	/** One receiver for the fragment's life: registered on the first resume, removed in onDestroy. */
	public StatusVideosReceiver refreshReceiver;

	@Override
	public void onResume() {
		super.onResume();
        // One receiver per instance, from the first resume to onDestroy, so broadcasts during a
        // pause still reload.
        if (refreshReceiver == null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver = new StatusVideosReceiver(), new IntentFilter("TAG_REFRESH_video"));
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
		}
	}

	@SuppressLint({"StaticFieldLeak", "WrongConstant"})
	public void loadStatuses() {
		this.statusItems = new ArrayList<>();
		// Rebuilt each call from the current external storage root; the trailing slash lets names
		// be appended directly.
		this.statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
		File file = new File(this.statusPath);
		if (file.exists()) {
			File[] listFiles = file.listFiles();
			// A folder that cannot be listed counts as empty.
			if (listFiles == null) {
				listFiles = new File[0];
			}
			String str = "";
			Arrays.sort(listFiles, FileNameComparator.INSTANCE);
			for (int i = 0; i < listFiles.length; i++) {
				// Only names ending exactly in ".mp4" pass: of "a.mp4", "b.MP4" and "c.jpg" just
				// "a.mp4" becomes an item.
				if (listFiles[i].getName().endsWith(".mp4")) {
					str = this.statusPath + listFiles[i].getName();
					this.statusItems.add(new StatusItem(str, listFiles[i].getName(), 0));
				}
			}
			// Zero items show the placeholder; the adapter is still replaced below, so the grid is
			// emptied too.
			if (this.statusItems.toArray().length <= 0) {
				this.textView.setVisibility(View.VISIBLE);
				this.textView.setText("No Status Available \n Check Out some Status & come back again...");
			} else {
				this.textView.setVisibility(View.GONE);
			}
			// A new adapter and layout manager are installed on every listing of an existing
			// folder.
			this.recyclerView.setAdapter(new VideoAdapter(getActivity(), this.statusItems));
			this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		} else {
			// When the folder is missing only the placeholder changes; the adapter and layout
			// manager are left as they were.
			this.textView.setVisibility(View.VISIBLE);
			this.textView.setText("No Status Available \n Check Out some Status & come back again...");
		}
		// Reached on both branches, so a pull-to-refresh spinner always stops.
		this.swipeRefresh.setRefreshing(false);
	}

	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(com.valnobex.socialmedia.videodownloader.R.layout.fragment_status_videos, viewGroup, false);
		this.recyclerView = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.rv_status);
		this.swipeRefresh = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.contentView);
		this.swipeRefresh.setOnRefreshListener(this);
		this.textView = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.textView);
		this.recyclerView.setHasFixedSize(true);
		loadStatuses();
		return inflate;
	}

	@Override
	public void onRefresh() {
		loadStatuses();
	}

	@Override
	public void setUserVisibleHint(boolean z) {
		super.setUserVisibleHint(z);
		// Reloads whenever the page is reported visible; exceptions, such as from views not yet
		// bound, are printed rather than thrown.
		if (z) {
			try {
				loadStatuses();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
