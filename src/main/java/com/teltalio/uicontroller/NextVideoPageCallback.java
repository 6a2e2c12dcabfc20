/*
 * Takes each following page of a playlist's videos. It appends the page to the adapter and to the
 * playlist, and it decides whether to fetch yet another page. Once paging ends, it loads details
 * for everything loaded so far.
 */
package com.teltalio.uicontroller;

import com.teltalio.model.VideoList;
import com.teltalio.util.AppConfig;
import com.lib.youtube.listener.VideoPageListener;
import com.sweettube.data.VideoData;

import java.util.ArrayList;
import java.util.Iterator;

final class NextVideoPageCallback implements
		VideoPageListener {

	final YTPlaylistItemLayout owner;
	NextVideoPageCallback(YTPlaylistItemLayout ytPlaylistItemLayout)
    {
        owner = ytPlaylistItemLayout;
    }
	
	@Override
	public void onVideosLoaded(ArrayList<VideoData> videosOfPlaylist) {
		AppConfig.initialize();
        if(videosOfPlaylist != null)
        {
            // A page of fewer than 40 videos is taken as the last one. For example, 40 videos
            // allow another request, while 25 end paging.
            if(videosOfPlaylist.size() < 40L)
                owner.canLoadMore = false;
            else
                owner.canLoadMore = true;
            // While the layout is refreshing, paging stops whatever the page size.
            if(owner.isRefreshing)
                owner.canLoadMore = false;
            Iterator<VideoData> videoIterator = videosOfPlaylist.iterator();
            while(videoIterator.hasNext()) 
            {
                VideoData localVideoData = videoIterator.next();
                owner.videoAdapter.videos.add(localVideoData);
                // Each video goes into both the adapter list and the playlist's own list.
                owner.playlistObject.list_videos.add(localVideoData);
            }
            owner.lastLoadTime = System.currentTimeMillis();
            owner.videoAdapter.notifyDataSetChanged();

            owner.totalVideosText.setVisibility(0);
            owner.totalVideosText.setText((new StringBuilder
            ()).append(owner.playlistObject.getmTotalVideos()).append(" Videos").toString());
            // The details of the full list are loaded only once the paging ends, not after every page.
            if(videosOfPlaylist.size() < 40L || owner.isRefreshing)
            {
                VideoList videoList = new VideoList();
                videoList.setVideos(owner.videoAdapter.videos);
                videoList.setPosition(0);
                owner.loadVideoDetails(videoList);
                owner.showReverseButton();
            }
            // A full page at once requests the next one, so pages chain without a tap on
            // load-more.
            if(owner.canLoadMore)
            {
                owner.loadPlaylistItems();
            }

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
            owner.noVideoText.setVisibility(0);
        }
        // Both progress bars are hidden only when the reload button and the YouTube progress view
        // exist.
        if (owner.reloadButton != null && owner.youtubeProgressBar != null) {
        	owner.youtubeProgressBar.setVisibility(8);
            owner.searchProgressBar.setVisibility(8);
            owner.reloadButton.setVisibility(0);
        }
	}

}
