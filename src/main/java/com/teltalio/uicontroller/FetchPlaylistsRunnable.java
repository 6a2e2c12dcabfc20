/*
 * Loads the stored YouTube playlists into the panel's playlistManager.
 */
package com.teltalio.uicontroller;

import com.teltalio.storage.AppStorage;

final class FetchPlaylistsRunnable implements
		Runnable {

	final YouTubePlaylistPanel owner;

    FetchPlaylistsRunnable(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }
	
	public final void run()
    {
        owner.playlistManager = AppStorage.loadYoutubePlaylists();
        // The UI step is posted only after loading, so PopulatePlaylistsRunnable reads the new
        // playlistManager through this runnable's owner.
        owner.activity.runOnUiThread(new PopulatePlaylistsRunnable(this));
    }

}
