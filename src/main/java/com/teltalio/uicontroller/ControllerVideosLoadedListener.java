/*
 * Receives a playlist's whole video list for the dialog controller in one response, so no further
 * page is requested. The list replaces the playlist's videos and is appended to the adapter. It
 * then drives a details load from position 0 and shows the reverse button.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.model.VideoList;
import com.teltalio.util.AppConfig;
import com.lib.youtube.task.VideoListCallback;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

final class ControllerVideosLoadedListener implements VideoListCallback {
    final PlaylistDialogController controller;

    ControllerVideosLoadedListener(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onVideosLoaded(ArrayList<VideoData> videoDataArrayList) {
        AppConfig.initialize();
        if (videoDataArrayList != null) {
            // Clearing canLoadMore means the scroll listener never offers the load-more button for
            // this list.
            this.controller.canLoadMore = false;
            this.controller.playlist.setList_videos(videoDataArrayList);
            for (VideoData videoData : videoDataArrayList) {
                this.controller.videoAdapter.videos.add(videoData);
            }
            this.controller.videoAdapter.notifyDataSetChanged();
            VideoList videoList = new VideoList();
            // Details are loaded for the returned list only, not for anything the adapter held
            // before.
            videoList.setVideos(videoDataArrayList);
            videoList.setPosition(0);
            this.controller.loadVideoDetails(videoList);
            this.controller.showReverseButton();
            if (this.controller.videoAdapter.videos.size() != 0) {
                this.controller.noVideoText.setVisibility(View.GONE);
            } else {
                this.controller.noVideoText.setVisibility(View.VISIBLE);
                this.controller.loadMoreButton.setVisibility(View.GONE);
            }
        } else {
            this.controller.noVideoText.setVisibility(View.VISIBLE);
            this.controller.loadMoreButton.setVisibility(View.GONE);
        }
        // Only the loading progress and the reload button are hidden here, and only when both
        // exist.
        if (this.controller.reloadButton != null && this.controller.loadingProgress != null) {
            this.controller.loadingProgress.setVisibility(View.GONE);
            this.controller.reloadButton.setVisibility(View.GONE);
        }
    }
}
