/*
 * Forwards the playlist list from the load task to the controller's playlistsCallback after
 * AppConfig.initialize; that field must be set when results arrive.
 */
package com.lib.youtube;

import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.model.Playlist;

import java.util.List;

final class PlaylistsLoadedListener implements com.lib.youtube.callback.PlaylistsCallback {
	final YouTubeController owner;

	PlaylistsLoadedListener(YouTubeController param) {
		owner = param;
	}

	@Override
	public final void onPlaylistsLoaded(List<Playlist> param) {
        AppConfig.initialize();
        
        owner.playlistsCallback.onPlaylistsLoaded(param);
    }
}
