package com.lib.youtube.callback;

import com.google.api.services.youtube.model.Playlist;

/**
 * Receives the renamed playlist as the server returned it, or null after a failure.
 */
public interface PlaylistUpdateCallback {
	/**
	 * Check for null before reading the playlist's snippet.
	 */
	void onPlaylistUpdated(Playlist playlist);
}
