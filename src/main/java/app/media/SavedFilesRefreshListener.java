/*
 * Swipe-to-refresh callback that reloads the saved files, then stops the spinner through the
 * fragment's static refresh layout.
 */
package app.media;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SavedFilesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final SavedFilesFragment fragment;

	public SavedFilesRefreshListener(SavedFilesFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {

		fragment.loadFiles();
		SavedFilesFragment.swipeRefresh.setRefreshing(false);
	}
}
