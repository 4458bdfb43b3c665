/*
 * Shows the files of AppStorage.savedDir, sorted by FileNameComparator, through FileAdapter2 in a
 * RecyclerView. loadFiles fills the list and swaps the RecyclerView with a placeholder text; it
 * runs after the view is bound, on swipe refresh through SavedFilesRefreshListener, and on each
 * local "TAG_REFRESH_download" broadcast. Tapping an entry starts a video player for ".mp4" names
 * and an image viewer for the rest.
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
import app.files.FileAdapter2;
import app.listeners.OnItemClickListener;
import app.utils.AppStorage;

public class SavedFilesFragment extends Fragment implements OnItemClickListener{
	
	public ArrayList<File> files;
	/**
	 * Static so SavedFilesRefreshListener can stop the spinner through the class; it refers to the
	 * layout of the last created view.
	 */
	public static SwipeRefreshLayout swipeRefresh;
	public RecyclerView recyclerView;
	public static TextView tv_NoResult;

	public class SavedFilesReceiver extends BroadcastReceiver {
		public SavedFilesReceiver(){}

		@Override
		public void onReceive(Context context, Intent intent) {
			SavedFilesFragment.this.loadFiles();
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
		this.recyclerView = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.rv_fileList);
		swipeRefresh = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.swiperefresh);
		tv_NoResult = inflate.findViewById(com.valnobex.socialmedia.videodownloader.R.id.tv_NoResult);
		// The refresh listener is bound before the first load, and AppStorage.init() follows that
		// load.
		swipeRefresh.setOnRefreshListener(new SavedFilesRefreshListener(this));
		loadFiles();
		AppStorage.init();
		return inflate;
	}

	/** One receiver for the fragment's life: registered on the first resume, removed in onDestroy. */
	public SavedFilesReceiver refreshReceiver;

	@Override
	public void onResume() {
		super.onResume();
        // Guarded so only one receiver is registered per instance; it stays until onDestroy,
        // across pauses.
        if (refreshReceiver == null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver = new SavedFilesReceiver(), new IntentFilter("TAG_REFRESH_download"));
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
        // Matching is case-sensitive: "v.mp4" opens the video player; "v.MP4" or "p.jpg" open the
        // image viewer.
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
		// Replaced on every call, so files stays empty whenever the folder listing fails.
		this.files = new ArrayList<>();
		File[] listFiles = AppStorage.savedDir.listFiles();
		// A null listing updates nothing else: the old adapter and the current visibility of the
		// list and placeholder stay as they were.
		if (listFiles != null) {
			Arrays.sort(listFiles, FileNameComparator.INSTANCE);
			for (File add : listFiles) {
				this.files.add(add);
			}
			FileAdapter2 fileAdapter2 = new FileAdapter2(getActivity(), this.files, this);
			// A new adapter per reload, built over the fresh files list with this fragment as the
			// click listener.
			this.recyclerView.setAdapter(fileAdapter2);
			// Here the RecyclerView is hidden, not the refresh layout.
			if (listFiles.length == 0) {
				// Example: zero entries show the placeholder and hide the list; four entries skip
				// this block and do the reverse.
				tv_NoResult.setVisibility(View.VISIBLE);
				this.recyclerView.setVisibility(View.GONE);
				return;
			}
			tv_NoResult.setVisibility(View.GONE);
			this.recyclerView.setVisibility(View.VISIBLE);
		}
	}

}
