/*
 * Reloads the panel's YouTube playlists when the bound view is clicked.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class ReloadPlaylistsClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;
    ReloadPlaylistsClickListener(YouTubePlaylistPanel panel)
    {
    	owner = panel;
    }
    
    @Override
    public final void onClick(View view)
    {
        owner.reloadPlaylists();
    }
}
