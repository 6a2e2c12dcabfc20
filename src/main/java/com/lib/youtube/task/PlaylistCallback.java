package com.lib.youtube.task;

import com.google.api.services.youtube.model.Playlist;
import com.lib.youtube.callback.PlaylistUpdateCallback;

/**
 * PlaylistUpdateCallback under the method name the rename callback uses.
 */
public interface PlaylistCallback extends PlaylistUpdateCallback {
	void onPlaylistResult(Playlist playlist);

	/**
	 * Every update arrives as onPlaylistResult, so implementers override only that method.
	 */
	@Override
	default void onPlaylistUpdated(Playlist playlist) {
		onPlaylistResult(playlist);
	}
}
