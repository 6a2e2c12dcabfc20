package com.lib.youtube.callback;

import com.google.api.services.youtube.model.Playlist;

import java.util.List;

/**
 * Receives the user's own playlists as YouTube Playlist objects, or null after a failure.
 */
public interface PlaylistsCallback {
	/**
	 * An empty list means no playlists, since every page was read.
	 */
	void onPlaylistsLoaded(List<Playlist> playlists);
}
