/*
 * Receives one page of a channel's videos for the playlist dialog controller and appends it to
 * both the adapter and the controller's playlist. It then decides whether to fetch another page. A
 * page of 40 or more items may not be the last, so loadChannelVideos is called again and this
 * callback runs once more. Requests keep chaining until a shorter page arrives or isLoading is
 * set. Only on that final page are video details loaded for the whole accumulated adapter list and
 * the reverse button shown.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.model.VideoList;
import com.teltalio.util.AppConfig;
import com.lib.youtube.task.VideoListCallback;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

final class ControllerChannelVideosLoadedListener implements VideoListCallback {
    final PlaylistDialogController controller;

    ControllerChannelVideosLoadedListener(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onVideosLoaded(ArrayList<VideoData> videoDataArrayList) {
        AppConfig.initialize();
        if (videoDataArrayList != null) {
            // Example: pages of 40, 40 and 13 videos give three callbacks. Only the third ends the
            // chain, with 93 videos in the adapter.
            if (videoDataArrayList.size() < 40) {
                this.controller.canLoadMore = false;
            } else {
                this.controller.canLoadMore = true;
            }
            // A set isLoading flag overrides a full page and ends the chain at once.
            if (this.controller.isLoading) {
                this.controller.canLoadMore = false;
            }
            for (VideoData videoData : videoDataArrayList) {
                this.controller.videoAdapter.videos.add(videoData);
                this.controller.playlist.list_videos.add(videoData);
            }
            this.controller.videoAdapter.notifyDataSetChanged();
            if (videoDataArrayList.size() < 40 || this.controller.isLoading) {
                VideoList videoList = new VideoList();
                videoList.setVideos(this.controller.videoAdapter.videos);
                videoList.setPosition(0);
                this.controller.loadVideoDetails(videoList);
                this.controller.showReverseButton();
            }
            // A full page means more videos may follow, so request the next one
            if (this.controller.canLoadMore) {
                this.controller.loadChannelVideos(this.controller.playlist.getmPlaylistID());
            }
            if (this.controller.videoAdapter.videos.size() != 0) {
                this.controller.noVideoText.setVisibility(View.GONE);
            } else {
                this.controller.noVideoText.setVisibility(View.VISIBLE);
                this.controller.loadMoreButton.setVisibility(View.GONE);
            }
        } else {
            // A null list gets the same empty-state views as an empty result.
            this.controller.noVideoText.setVisibility(View.VISIBLE);
            this.controller.loadMoreButton.setVisibility(View.GONE);
        }
        // Both spinners and the reload button are hidden only when the reload button and loading
        // progress both exist.
        if (this.controller.reloadButton != null && this.controller.loadingProgress != null) {
            this.controller.loadingProgress.setVisibility(View.GONE);
            this.controller.searchProgress.setVisibility(View.GONE);
            this.controller.reloadButton.setVisibility(View.GONE);
        }
    }
}
