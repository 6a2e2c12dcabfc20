/*
 * Writes the panel's playlistManager to storage through AppStorage; FetchPlaylistsRunnable reads
 * it back.
 */
package com.teltalio.uicontroller;

import com.teltalio.storage.AppStorage;
import com.teltalio.util.AppConfig;

final class SavePlaylistsRunnable implements
		Runnable {

	final YouTubePlaylistPanel owner;

    SavePlaylistsRunnable(YouTubePlaylistPanel panel)
    {
        owner = panel;
    }

	@Override
	public void run() {
		AppConfig.initialize();
        AppStorage.saveYoutubePlaylists(owner.playlistManager);
	}

}
