/*
 * Reverses the order of the controller's videos in place. The playlist's list_videos and the
 * adapter's list are reversed together so their positions stay aligned. If any of them is null,
 * the click does nothing.
 */
package com.teltalio.uicontroller;

import android.view.View;

import java.util.Collections;

final class ControllerReverseOrderClickListener implements View.OnClickListener {
    final PlaylistDialogController controller;

    ControllerReverseOrderClickListener(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller.playlist != null && this.controller.playlist.list_videos != null && this.controller.videoAdapter != null && this.controller.videoAdapter.videos != null) {
            Collections.reverse(this.controller.playlist.list_videos);
            Collections.reverse(this.controller.videoAdapter.videos);
            this.controller.videoAdapter.notifyDataSetChanged();
        }
    }
}
