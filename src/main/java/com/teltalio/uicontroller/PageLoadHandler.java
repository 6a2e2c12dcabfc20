/*
 * Receives loaded pages of videos, writes them into the controller's adapter list and refreshes
 * the list.
 */
package com.teltalio.uicontroller;

import com.teltalio.model.VideoList;
import com.lib.loader.listener.PageLoadListener;

final class PageLoadHandler implements PageLoadListener {
    final PlaylistDialogController controller;
    
    PageLoadHandler(PlaylistDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPageLoaded(VideoList videoList) {
        // A null page changes nothing and skips the refresh.
        if (videoList == null) {
            return;
        }

        // Replace the adapter items starting at the page's offset.
        for (int i = 0; i < videoList.getVideos().size(); i++) {
            controller.videoAdapter.videos.set(
                i + videoList.getPosition(),
                videoList.getVideos().get(i)
            );
        }
        
        controller.videoAdapter.notifyDataSetChanged();
    }
}
