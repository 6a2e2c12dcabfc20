package com.lib.loader.listener;

import com.teltalio.model.VideoList;

/**
 * Receives a page of videos with their details filled in, at the page's position in the list, or
 * null after a failure.
 */
public interface PageLoadListener {
	/**
	 * Called from VideoInfoLoader.onPostExecute with the same page object it was given.
	 */
	void onPageLoaded(VideoList videoList);
}
