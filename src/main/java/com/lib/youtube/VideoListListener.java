/*
 * Passes search results, possibly null, from SearchTask to the controller's videosCallback after
 * AppConfig.initialize; that field must be set before a search completes.
 */
package com.lib.youtube;

import com.teltalio.util.AppConfig;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

final class VideoListListener implements com.lib.youtube.callback.VideosCallback {
	final YouTubeController owner;

	VideoListListener(YouTubeController param) {
		owner = param;
	}

	@Override
	public final void onVideosLoaded(ArrayList<VideoData> param) {
        AppConfig.initialize();
        
        owner.videosCallback.onVideosLoaded(param);
    }
}
