/*
 * Receives a playlist's videos for the row layout in one response. It fills the adapter, records
 * the load time and starts loading details from position 0. It then shows the reverse button and
 * the total-videos label and adjusts the empty-state views.
 */
package com.teltalio.uicontroller;

import android.view.View;
import android.widget.TextView;

import com.teltalio.model.VideoList;
import com.teltalio.util.AppConfig;
import com.lib.youtube.task.VideoListCallback;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

final class PlaylistVideosLoadedListener implements VideoListCallback {
    final YTPlaylistItemLayout layout;

    PlaylistVideosLoadedListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onVideosLoaded(ArrayList<VideoData> videoDataArrayList) {
        AppConfig.initialize();
        if (videoDataArrayList != null) {
            // No paging follows this single response, so canLoadMore is cleared.
            this.layout.canLoadMore = false;
            this.layout.playlistObject.setList_videos(videoDataArrayList);
            for (VideoData videoData : videoDataArrayList) {
                this.layout.videoAdapter.videos.add(videoData);
            }
            // lastLoadTime is stamped in milliseconds before the adapter is refreshed.
            this.layout.lastLoadTime = System.currentTimeMillis();
            this.layout.videoAdapter.notifyDataSetChanged();

            VideoList videoList = new VideoList();

            videoList.setVideos(videoDataArrayList);
            videoList.setPosition(0);
            YTPlaylistItemLayout.loadVideoDetails(this.layout, videoList);
            YTPlaylistItemLayout.showReverseButton(this.layout);

            TextView totalText = this.layout.totalVideosText;
            totalText.setVisibility(View.VISIBLE);
            totalText.setText(this.layout.playlistObject.getmTotalVideos() + " Videos");

            // The save-local button appears only when the adapter holds at least one video.
            if (this.layout.videoAdapter.videos.size() == 0) {
                this.layout.noVideoText.setVisibility(View.VISIBLE);
                this.layout.loadMoreButton.setVisibility(View.GONE);
            } else {
                this.layout.saveLocalButton.setVisibility(View.VISIBLE);
                this.layout.noVideoText.setVisibility(View.GONE);
            }
        } else {
            // On a null list only the no-video text changes; the load-more button is left as it
            // was.
            this.layout.noVideoText.setVisibility(View.VISIBLE);
        }
        // The spinner is hidden but the reload button is made visible, and only when both views
        // exist.
        if (this.layout.reloadButton != null && this.layout.youtubeProgressBar != null) {
            this.layout.youtubeProgressBar.setVisibility(View.GONE);
            this.layout.reloadButton.setVisibility(View.VISIBLE);
        }
    }
}
