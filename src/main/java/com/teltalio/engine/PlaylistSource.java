package com.teltalio.engine;

/**
 * Marks a media source that is a YouTube playlist (ytpl); it adds nothing to MediaSource.
 */
public final class PlaylistSource extends MediaSource {

	/**
	 * The url goes to MediaSource unchanged; nothing else is stored here.
	 */
	public PlaylistSource(String url) {
		super(url);
	}
}
