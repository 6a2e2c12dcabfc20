package com.lib.youtube.callback;

import com.google.api.services.youtube.model.Playlist;

/**
 * A rename for PlaylistUpdateTask: the playlist (with its snippet) and its new title.
 */
public class PlaylistUpdateRequest {
	/**
	 * Keeps its id and snippet; only the title is replaced.
	 */
	public Playlist playlist;
	public String title;
}
