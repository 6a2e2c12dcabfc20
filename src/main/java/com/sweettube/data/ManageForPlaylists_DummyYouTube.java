/*
 * Two public lists, bookmarked playlists and bookmarked channels, kept in one serializable object
 * that callers edit directly.
 */
package com.sweettube.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The YouTube playlists and channels bookmarked on this device.
 */
public class ManageForPlaylists_DummyYouTube implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both lists start empty, not null.
	 */
	public ArrayList<DummyPlaylistYouTube> mCurrentListPlaylist_Local = new ArrayList<DummyPlaylistYouTube>();
	public ArrayList<DummyPlaylistYouTube> mCurrentListChannel_Local = new ArrayList<DummyPlaylistYouTube>();

	public ManageForPlaylists_DummyYouTube() {
	}
}
