/*
 * Turns a delete request from the adapter into a confirmation for the video at adapter index i.
 * Only rows with listType 0 act on it; rows of any other type ignore the request.
 */
package com.teltalio.uicontroller;

import com.teltalio.adapter.DeleteListener;
import com.teltalio.util.AppConfig;

final class VideoDeleteRequestCallback implements DeleteListener {
    final YTPlaylistItemLayout layout;

    VideoDeleteRequestCallback(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onDeleteRequested(int i) {
        if (this.layout.listType == 0) {
            AppConfig.initialize();
            YTPlaylistItemLayout.confirmDeleteVideo(this.layout, this.layout.videoAdapter.getVideo(i));
        }
    }
}
