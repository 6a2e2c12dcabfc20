/*
 * Writes loaded video details back into the layout's adapter in place of the older entries.
 */
package com.teltalio.uicontroller;

import com.teltalio.model.VideoList;
import com.lib.loader.listener.PageLoadListener;

final class ReplaceVideosCallback implements
		PageLoadListener {

	final YTPlaylistItemLayout owner;
	ReplaceVideosCallback(YTPlaylistItemLayout ytPlaylistItemLayout)
    {
        owner = ytPlaylistItemLayout;
    }
	
	@Override
	public void onPageLoaded(VideoList videoList) {
		if(videoList != null) {
            // Entry i goes to index position + i. For example, position 40 and 3 videos replace
            // indexes 40 to 42, and each of those indexes must already exist in the adapter list.
            for(int i = 0; i < videoList.getVideos().size(); i++)
                owner.videoAdapter.videos.set(i + videoList.getPosition(), videoList.getVideos().get(i));

            owner.videoAdapter.notifyDataSetChanged();
        }
	}

}
