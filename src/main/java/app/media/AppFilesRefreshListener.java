/*
 * Swipe-to-refresh callback that reloads the fragment's files, then clears the spinner once the
 * synchronous reload returns.
 */
package app.media;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AppFilesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final AppFilesFragment fragment;

	public AppFilesRefreshListener(AppFilesFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {

		fragment.loadFiles();
		fragment.swipeRefresh.setRefreshing(false);
	}
}
