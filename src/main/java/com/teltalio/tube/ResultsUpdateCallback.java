/*
 * Writes a page of detail-loaded videos back into the search adapter at the page's offset and
 * refreshes the list; a null page is ignored.
 */
package com.teltalio.tube;

import com.teltalio.model.VideoList;
import com.lib.loader.listener.PageLoadListener;

final class ResultsUpdateCallback implements PageLoadListener {
	final SearchTask searchTask;

	ResultsUpdateCallback(SearchTask searchTask) {
		this.searchTask=searchTask;
	}

	@Override
	public final void onPageLoaded(VideoList videoList) {
		if (videoList != null) {
			for (int i = 0; i < videoList.getVideos().size(); i++) {
				// Example: a page at position 40 holding 40 videos overwrites indices 40 to 79,
				// the rows SearchTask appended for it.
				searchTask.activity.searchAdapter.videos.set(i + videoList.getPosition(),videoList.getVideos().get(i));
			}
			searchTask.activity.searchAdapter.notifyDataSetChanged();
		}
	}
}
