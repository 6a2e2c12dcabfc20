package com.lib.youtube;

import com.teltalio.util.AppConfig;
import com.sweettube.data.PlaylistObject;

import java.util.ArrayList;

/**
 * Forwards managed playlists to the controller's playlistObjectsCallback, which must be set before
 * loading finishes.
 */
final class ManagedPlaylistsListener implements com.lib.youtube.callback.ManagedPlaylistsCallback {
	final YouTubeController owner;

	ManagedPlaylistsListener(YouTubeController param) {
		owner = param;
	}

	@Override
	public final void onManagedPlaylistsLoaded(ArrayList<PlaylistObject> param) {
        AppConfig.initialize();
        
        owner.playlistObjectsCallback.onManagedPlaylistsLoaded(param);
    }
}
