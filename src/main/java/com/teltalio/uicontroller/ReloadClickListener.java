package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppConfig;

/**
 * Reloads this layout's playlist when the reload button is clicked.
 */
final class ReloadClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    ReloadClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.initialize();
        // Static helper takes the layout explicitly as its target.
        YTPlaylistItemLayout.reloadPlaylist(this.layout);
    }
}
