package com.teltalio.engine;

/**
 * Marks a media source of the live kind; it adds nothing to MediaSource.
 */
public final class LiveSource extends MediaSource {

	public LiveSource(String url) {
		super(url);
	}
}
