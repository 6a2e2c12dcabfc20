/*
 * Concrete media source that adds nothing beyond the URL stored by its base class.
 */
package com.teltalio.engine;

public final class ProgressiveSource extends MediaSource {

	public ProgressiveSource(String url) {
		super(url);
	}

}
