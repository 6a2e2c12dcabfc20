/*
 * Concrete media source that adds nothing beyond the URL stored by its base class.
 */
package com.teltalio.engine;

public final class StreamingSource extends MediaSource {
 
	public StreamingSource(String url) {
		super(url);
	}
	
}
