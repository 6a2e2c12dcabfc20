/*
 * Base for playable sources: keeps the URL given at construction, plus public view and controller
 * fields left null until callers assign them.
 */
package com.teltalio.engine;

import com.teltalio.enginepopout.MediaController;
import com.teltalio.enginepopout.VideoView;

public abstract class MediaSource {
	protected String url;
	public VideoView videoView;
	public MediaController mediaController;
	
	public MediaSource(String url) {
		this.url = url;
	}
	
	public final String getUrl() {
		return url;
	}
}
