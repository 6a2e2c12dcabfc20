package com.lib.youtube.callback;

import com.sweettube.data.VideoData;

import java.util.ArrayList;

/**
 * Receives a loaded list of videos, or null after a failure. task.VideoListCallback and
 * listener.VideoPageListener are this interface under the names their implementers use.
 */
public interface VideosCallback {
	/**
	 * ChannelVideosLoadTask gives an empty list, not null, for an empty page.
	 */
	void onVideosLoaded(ArrayList<VideoData> videos);
}
