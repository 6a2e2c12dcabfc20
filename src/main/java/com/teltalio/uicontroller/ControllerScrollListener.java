/*
 * Shows or hides the controller's load-more button as its video list scrolls. The button is
 * enabled only at the end of the list, when more results may exist and no load is running.
 */
package com.teltalio.uicontroller;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;

final class ControllerScrollListener implements AbsListView.OnScrollListener {
    final PlaylistDialogController controller;

    ControllerScrollListener(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Show the load-more button only when the list is scrolled to its end
        if (i + i2 == i3) {
            // Search type 1 waits on videoLoadTask and type 2 on channelVideoTask. Each task must
            // exist and be FINISHED, canLoadMore must be set and the search spinner hidden. At the
            // end of the list, any other search type leaves the button as it was.
            if (this.controller.videoData.getType_Search() == 1) {
                if (!this.controller.canLoadMore || this.controller.searchProgress.isShown() || this.controller.videoLoadTask == null || this.controller.videoLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    this.controller.loadMoreButton.setVisibility(View.GONE);
                    return;
                }
                this.controller.loadMoreButton.setEnabled(true);
                this.controller.loadMoreButton.setVisibility(View.VISIBLE);
                this.controller.loadMoreButton.bringToFront();
            } else if (this.controller.videoData.getType_Search() == 2) {
                if (!this.controller.canLoadMore || this.controller.searchProgress.isShown() || this.controller.channelVideoTask == null || this.controller.channelVideoTask.getStatus() != AsyncTask.Status.FINISHED) {
                    this.controller.loadMoreButton.setVisibility(View.GONE);
                    return;
                }
                this.controller.loadMoreButton.setEnabled(true);
                this.controller.loadMoreButton.setVisibility(View.VISIBLE);
                this.controller.loadMoreButton.bringToFront();
            }
        } else {
            this.controller.loadMoreButton.setVisibility(View.GONE);
        }
    }
}
