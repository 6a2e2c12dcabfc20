/*
 * Shows the layout's load-more button only when the list is scrolled to its end and more pages may
 * exist.
 */
package com.teltalio.uicontroller;

import android.view.View;
import android.widget.AbsListView;

final class LoadMoreScrollListener implements
		android.widget.AbsListView.OnScrollListener {

	final YTPlaylistItemLayout owner;
	LoadMoreScrollListener(YTPlaylistItemLayout ytPlaylistItemLayout)
    {
        owner = ytPlaylistItemLayout;
    }
	
	@Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // Here i is the first visible row, j the count of visible rows and k the total. For
        // example, 10 + 5 == 15 means the last row is on screen. An empty list gives 0 + 0 == 0,
        // so it also counts as the end.
        if(i + j == k)
        {
            // While the search progress is showing, the button stays hidden, so the same page is
            // not requested twice.
            if(owner.canLoadMore &&
            		!owner.searchProgressBar.isShown())
            {
                owner.loadMoreButton.setVisibility(View.VISIBLE);
                return;
            } else
            {
                owner.loadMoreButton.setVisibility(View.GONE);
                return;
            }
        } else
        {
            owner.loadMoreButton.setVisibility(View.GONE);
            return;
        }
    }
}
