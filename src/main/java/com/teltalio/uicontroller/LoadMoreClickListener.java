/*
 * Requests more videos on click by passing its layout to the layout's static loadMoreVideos
 * method.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    LoadMoreClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        YTPlaylistItemLayout.loadMoreVideos(this.layout);
    }
}
