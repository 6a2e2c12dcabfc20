/*
 * Takes the first page of a playlist's videos and fills the layout with it. Paging stops after
 * this page. The videos also become the playlist's own list, and their details are loaded. The
 * counters and the empty, save, progress and reload views are set to match the result.
 */
package com.teltalio.uicontroller;

import com.teltalio.model.VideoList;
import com.teltalio.util.AppConfig;
import com.lib.youtube.listener.VideoPageListener;
import com.sweettube.data.VideoData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles the first page of playlist videos. It appends them to the adapter, loads their details
 * and updates the counters.
 */
final class FirstVideoPageCallback implements
		VideoPageListener {

	final YTPlaylistItemLayout owner;
	FirstVideoPageCallback(YTPlaylistItemLayout layout)
    {
        owner = layout;
    }
	@Override
	public void onVideosLoaded(ArrayList<VideoData> videosOfPlaylist) {
		AppConfig.initialize();
        if(videosOfPlaylist != null)
        {
        	
            // Clearing canLoadMore here keeps LoadMoreScrollListener from showing the load-more
            // button after this first page.
            owner.canLoadMore = false;
            
            // The playlist takes the same list object that is passed on below, so later changes to
            // either one affect both.
            owner.playlistObject.setList_videos(videosOfPlaylist);
            	Iterator<VideoData> videoIterator = videosOfPlaylist.iterator();
            	while (videoIterator.hasNext() ) {
                    VideoData localVideoData = videoIterator.next();
                    // Each video is appended, so entries already in the adapter stay in front of
                    // them.
                    owner.videoAdapter.videos.add(localVideoData);
                    
            	}
            
            owner.lastLoadTime = System.currentTimeMillis();
            owner.videoAdapter.notifyDataSetChanged();
            // The details request covers only this page and starts at position 0.
            VideoList videoList = new VideoList();
            videoList.setVideos(videosOfPlaylist);
            videoList.setPosition(0);
            owner.loadVideoDetails(videoList);
            owner.showReverseButton();

            // 0 is View.VISIBLE and 8 is View.GONE. The count comes from the playlist's total, not
            // from this page's size.
            owner.totalVideosText.setVisibility(0);
            owner.totalVideosText.setText((new StringBuilder
            ()).append(owner.playlistObject.getmTotalVideos()).append(" Videos").toString());
            // A non-null but empty page lands here and shows the empty notice; a full page shows
            // the save button instead.
            if(owner.videoAdapter.videos.size() == 0)
            {
                owner.noVideoText.setVisibility(0);
                owner.loadMoreButton.setVisibility(8);
            } else
            {
                owner.noVideoText.setVisibility(8);
                owner.saveLocalButton.setVisibility(0);
            }
        } else
        {
            // A null page shows only the empty notice. The progress and reload update below still
            // runs.
            owner.noVideoText.setVisibility(0);
        }
        // The progress is hidden and reload shown only when both views exist.
        if ((owner.youtubeProgressBar != null) &&
        		owner.reloadButton != null) {
        	owner.youtubeProgressBar.setVisibility(8);
        	owner.reloadButton.setVisibility(0);
        }
	}

}
