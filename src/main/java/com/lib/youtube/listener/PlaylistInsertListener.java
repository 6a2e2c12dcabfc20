package com.lib.youtube.listener;

import com.google.api.services.youtube.model.Playlist;

/**
 * Receives the playlist the server created, or null after a failure.
 */
public interface PlaylistInsertListener {
	/**
	 * Implementations must handle a null playlist, which stands for a failed insert.
	 */
	void onPlaylistInserted(Playlist playlist);
}
