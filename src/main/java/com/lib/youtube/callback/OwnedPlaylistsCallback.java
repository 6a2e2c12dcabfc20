package com.lib.youtube.callback;

import com.sweettube.data.PlaylistObject;

import java.util.ArrayList;

/**
 * Receives the user's own playlists as PlaylistObjects (id and title), or null after a failure.
 */
public interface OwnedPlaylistsCallback {
	/**
	 * An empty list means the user has no playlists.
	 */
	void onOwnedPlaylistsLoaded(ArrayList<PlaylistObject> playlists);
}
