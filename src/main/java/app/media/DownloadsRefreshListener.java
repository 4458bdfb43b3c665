/*
 * Swipe-to-refresh callback that reloads the downloads list, then stops the spinner through the
 * fragment's static refresh layout.
 */
package app.media;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class DownloadsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final DownloadsFragment fragment;

	public DownloadsRefreshListener(DownloadsFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {

		fragment.loadFiles();
		DownloadsFragment.swipeRefresh.setRefreshing(false);
	}
}
