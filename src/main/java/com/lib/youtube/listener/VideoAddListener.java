package com.lib.youtube.listener;

/**
 * Result of adding a video to a playlist: whether it succeeded, and the video's id.
 */
public interface VideoAddListener {
	/**
	 * Both outcomes come through here; videoId says which video the result belongs to.
	 */
	void onVideoAdded(boolean ok, String videoId);
}
