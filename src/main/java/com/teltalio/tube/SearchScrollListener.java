/*
 * On each scroll, checks whether the last result is visible. If so, it either starts the next
 * search page or shows the load-more button, depending on autoLoadMore; otherwise the button is
 * hidden.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener{
	final SearchTask searchTask;

	SearchScrollListener(SearchTask searchTask) {
		this.searchTask=searchTask;
	}

	@Override
	public final void onScrollStateChanged(AbsListView listView, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True at the bottom, e.g. first 35 plus 5 visible equals total 40; an empty list (0+0==0)
		// also counts.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			// A visible search progress bar means a SearchTask is still running, so no second
			// search starts.
			if (searchTask.activity.hasMoreResults && !searchTask.activity.searchProgress.isShown()) {
				if (searchTask.activity.autoLoadMore) {
					searchTask.activity.startSearch();
				} else {
					searchTask.activity.searchLoadMoreButton.setEnabled(true);
					searchTask.activity.searchLoadMoreButton.setVisibility(View.VISIBLE);
					searchTask.activity.searchLoadMoreButton.bringToFront();
				}
			} else {
				searchTask.activity.searchLoadMoreButton.setVisibility(View.GONE);
			}
		} else {
			searchTask.activity.searchLoadMoreButton.setVisibility(View.GONE);
		}
	}
}
