package com.teltalio.uicontroller;

import android.view.View;

/**
 * Reloads the panel's playlists.
 */
final class ResetViewClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;
    ResetViewClickListener(YouTubePlaylistPanel panel)
    {
    	owner = panel;
    }
    
    @Override
    public final void onClick(View view)
    {
        owner.reloadPlaylists();
    }
}
