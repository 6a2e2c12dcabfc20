/*
 * Opens the owning playlist layout's videos on a click, after calling AppConfig.initialize.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.util.AppConfig;

/**
 * Opens the videos of the owning layout.
 */
final class PlaylistLayoutClickListener implements android.view.View.OnClickListener {

	final YTPlaylistItemLayout owner;
    PlaylistLayoutClickListener(YTPlaylistItemLayout ytPlaylistItemLayout)
    {
        owner = ytPlaylistItemLayout;
    }
    
    @Override
    public final void onClick(View view)
    {
        AppConfig.initialize();
        owner.openVideos();
    }
}
