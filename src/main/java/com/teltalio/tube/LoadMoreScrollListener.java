/*
 * Watches the search results list and, at its end, starts the next search or offers a load-more
 * button; anywhere else the button is hidden.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final MainActivity activity;

    LoadMoreScrollListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last item is on screen, e.g. first 15 plus 5 visible equals 20 total; an
        // empty list (0 + 0 == 0) also matches.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (activity.hasMoreResults && !activity.searchProgress.isShown()) {
                if (activity.canStartSearch) {
                    activity.startSearch();
                } else {
                    activity.searchLoadMoreButton.setEnabled(true);
                    activity.searchLoadMoreButton.setVisibility(View.VISIBLE);
                    activity.searchLoadMoreButton.bringToFront();
                }
            } else {
                activity.searchLoadMoreButton.setVisibility(View.GONE);
            }
        } else {
            activity.searchLoadMoreButton.setVisibility(View.GONE);
        }
    }
}
