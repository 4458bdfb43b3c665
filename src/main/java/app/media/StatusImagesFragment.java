/*
 * Builds a two-column grid of still images found in a fixed status folder under external storage,
 * wrapping each file as a StatusItem for PictureAdapter. loadStatuses does all the work: it lists
 * and filters the folder, sets the placeholder text, installs the adapter and stops the refresh
 * spinner. It runs when the view is created, on pull to refresh, when the page is reported
 * visible, and on each local "TAG_REFRESH_Image" broadcast.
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
import app.files.PictureAdapter;
import app.models.StatusItem;

public class StatusImagesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	

	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView recyclerView;
	public TextView textView;
	public String statusPath;
	/**
	 * Static, so the latest load by any instance replaces the list for all of them.
	 */
	public static ArrayList<StatusItem> statusItems;

	public class StatusImagesReceiver extends BroadcastReceiver {
		public StatusImagesReceiver(){}

		@Override
		public void onReceive(Context context, Intent intent) {
			StatusImagesFragment.this.loadStatuses();
		}
	}

	/** One receiver for the fragment's life: registered on the first resume, removed in onDestroy. */
	public StatusImagesReceiver refreshReceiver;

	@Override
	public void onResume() {
		super.onResume();
        // Registered on the first resume only and kept until onDestroy.
        if (refreshReceiver == null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver = new StatusImagesReceiver(), new IntentFilter("TAG_REFRESH_Image"));
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
		}
	}

	@SuppressLint({"StaticFieldLeak", "ResourceType"})
	public void loadStatuses() {
		statusItems = new ArrayList<>();
		// Rebuilt each call from the current external storage root; the trailing slash lets file
		// names be appended directly.
		statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
		File file = new File(statusPath);
		if (file.exists()) {
			File[] listFiles = file.listFiles();
			// A folder that cannot be listed counts as empty.
			if (listFiles == null) {
				listFiles = new File[0];
			}
			String str = "";
			Arrays.sort(listFiles, FileNameComparator.INSTANCE);
			for (int i = 0; i < listFiles.length; i++) {
				// Filters by suffix: of "a.jpg", "b.mp4" and "c.gif" only "a.jpg" is kept; the
				// "gif" test has no dot, so any name ending in those letters is skipped.
				if (!listFiles[i].getName().endsWith("gif")) {
					if (!listFiles[i].getName().endsWith(".mp4")) {
						str = statusPath + listFiles[i].getName();
						statusItems.add(new StatusItem(str, listFiles[i].getName(), 0));
					}
				}
			}
			// An empty result shows the placeholder, yet a new adapter is still installed below
			// over the empty list.
			if (statusItems.toArray().length <= 0) {
				this.textView.setVisibility(View.VISIBLE);
				this.textView.setText("No Status Available \n Check Out some Status & come back again...");
			} else {
				this.textView.setVisibility(View.GONE);
			}
			this.recyclerView.setAdapter(new PictureAdapter(getActivity(),statusItems));
			this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		} else {
			// A missing folder changes only the placeholder, leaving the RecyclerView's adapter
			// and layout manager untouched.
			this.textView.setVisibility(View.VISIBLE);
			this.textView.setText("No Status Available \n Check Out some Status & come back again...");
		}
		// Runs on both branches, so a spinner started by a pull always stops here.
		this.swipeRefresh.setRefreshing(false);
	}

	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(com.valnobex.socialmedia.videodownloader.R.layout.fragment_status_pics, viewGroup, false);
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
		// Reloads each time the page is reported visible; any exception, such as from views not
		// yet bound, is printed instead of propagating.
		if (z) {
			try {
				loadStatuses();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
