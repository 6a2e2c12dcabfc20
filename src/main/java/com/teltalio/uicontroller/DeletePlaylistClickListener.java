/*
 * Asks for confirmation before deleting the layout's playlist, but only when listType is 0. Clicks
 * on rows of any other type are ignored.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class DeletePlaylistClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    DeletePlaylistClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.layout.listType == 0) {
            YTPlaylistItemLayout.confirmDeletePlaylist(this.layout, this.layout.playlist);
        }
    }
}
