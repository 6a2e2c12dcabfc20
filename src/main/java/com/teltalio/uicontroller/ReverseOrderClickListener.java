/*
 * Reverses the layout's video order in place. Collections.reverse is applied to the playlist
 * object's list and the adapter's list together, so their positions stay matched. Any null among
 * them makes the click do nothing.
 */
package com.teltalio.uicontroller;

import android.view.View;

import java.util.Collections;

final class ReverseOrderClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    ReverseOrderClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.layout.playlistObject != null && this.layout.playlistObject.list_videos != null && this.layout.videoAdapter != null && this.layout.videoAdapter.videos != null) {
            Collections.reverse(this.layout.playlistObject.list_videos);
            Collections.reverse(this.layout.videoAdapter.videos);
            this.layout.videoAdapter.notifyDataSetChanged();
        }
    }
}
