/*
 * Relays owned-playlist results from the load task to the controller's ownedPlaylistsCallback
 * after calling AppConfig.initialize. That field must be set before results arrive.
 */
package com.lib.youtube;

import com.teltalio.util.AppConfig;
import com.sweettube.data.PlaylistObject;

import java.util.ArrayList;

final class OwnedPlaylistsListener implements com.lib.youtube.callback.OwnedPlaylistsCallback {
	final YouTubeController owner;

	OwnedPlaylistsListener(YouTubeController param) {
		owner = param;
	}

	@Override
	public final void onOwnedPlaylistsLoaded(ArrayList<PlaylistObject> param) {
        AppConfig.initialize();
        
        owner.ownedPlaylistsCallback.onOwnedPlaylistsLoaded(param);
    }
}
