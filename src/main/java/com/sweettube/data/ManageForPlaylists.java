/*
 * Holds the local playlists in one list, in the order they were added; callers work on them by
 * index.
 */
package com.sweettube.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's local playlists, saved as one object.
 */
public class ManageForPlaylists implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<PlaylistObject> all_playlist = new ArrayList<PlaylistObject>();

	public ManageForPlaylists() {
	}

	public void addPlaylistItem(PlaylistObject playlist) {
		all_playlist.add(playlist);
	}

	public void removePlaylist(int index) {
		// An index outside the list throws IndexOutOfBoundsException, as getPlaylist does.
		all_playlist.remove(index);
	}

	public PlaylistObject getPlaylist(int index) {
		return all_playlist.get(index);
	}

	public ArrayList<PlaylistObject> getAll_playlist() {
		return all_playlist;
	}
}
