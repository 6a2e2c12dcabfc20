package com.sweettube.data;

import java.io.Serializable;

/**
 * A saved copy of a YouTube playlist or channel, which the API's own model can't be.
 */
public class DummyPlaylistYouTube implements Serializable {

	/**
	 * The explicit id keeps saved copies readable after changes that keep the fields compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;

	public DummyPlaylistYouTube(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
