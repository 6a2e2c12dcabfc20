/*
 * On click, calls AppConfig.initialize() first and then the layout's static openVideos with this
 * listener's layout.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppConfig;

/**
 * Opens this layout's videos when clicked.
 */
final class OpenVideosClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;

    OpenVideosClickListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.initialize();
        YTPlaylistItemLayout.openVideos(this.layout);
    }
}
