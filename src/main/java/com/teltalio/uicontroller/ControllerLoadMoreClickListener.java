/*
 * Loads channel videos through the shared dialog controller on each click, keyed by the ID of the
 * playlist object the controller holds.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class ControllerLoadMoreClickListener implements View.OnClickListener {
    final PlaylistDialogController controller;
    
    ControllerLoadMoreClickListener(PlaylistDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.loadChannelVideos(controller.playlist.getmPlaylistID());
    }
}
