/*
 * Carries out the action picked from a video's quick-action popup in the playlist dialog. Every
 * branch works on the video at the controller's lastPosition, which the item click listener set
 * before showing the popup. lastPosition is reset to -1 at the end whatever the action code,
 * including codes that match no branch.
 */
package com.teltalio.uicontroller;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.quickaction.OnPopupActionListener;
import com.teltalio.tube.MainActivity;
import com.librarywindow.popout.StandOutWindow;
import com.sweettube.data.VideoData;

final class ControllerVideoMenuListener implements OnPopupActionListener {
    final PlaylistDialogController controller;

    ControllerVideoMenuListener(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onAction(int i) {
        // Action 1 makes this playlist the main activity's current non-local playlist, with
        // playlistIndex -1, plays the video there and closes the dialog.
        if (i == 1) {
            // Setting both the current and the real playing index to the tapped row makes playback
            // continue from that video.
            this.controller.playlist.setIndexCurrentPlayingVideo(this.controller.lastPosition);
            this.controller.playlist.setRealCurrentIndexPlayVideo(this.controller.lastPosition);
            this.controller.videoAdapter.getVideo(this.controller.lastPosition).setNew(false);
            MainActivity.instance.canSaveLocal = true;
            MainActivity.instance.currentPlaylist = this.controller.playlist;
            MainActivity.instance.playlistIndex = -1;
            MainActivity.instance.isPlaylistNotLocal = true;
            MainActivity.instance.playVideo(this.controller.videoAdapter.getVideo(this.controller.lastPosition), false);
            this.controller.lastPosition = -1;
            this.controller.dialog.dismiss();
        } else if (i == 2) {
            VideoData video = this.controller.videoAdapter.getVideo(this.controller.lastPosition);
            WidgetsWindow.currentVideo = video;
            video.setNew(false);
            int windowId = 0;
            if (WidgetsWindow.instance != null) {
                windowId = WidgetsWindow.instance.getWindowId();
            }
            WidgetsWindow.playlist = this.controller.playlist;
            WidgetsWindow.playlist.setIndexCurrentPlayingVideo(this.controller.lastPosition);
            WidgetsWindow.playlist.setRealCurrentIndexPlayVideo(this.controller.lastPosition);
            StandOutWindow.show(this.controller.context, WidgetsWindow.class, windowId);
        } else if (i == 6) {
            MainActivity.instance.showPlaylistTargetDialog(this.controller.videoAdapter.getVideo(this.controller.lastPosition));
        } else if (i == 3) {
            MainActivity.instance.showToast(MainActivity.addFavoriteGuide);
            MainActivity.instance.addToFavorites(this.controller.videoAdapter.getVideo(this.controller.lastPosition));
        } else if (i == 4) {
            VideoData video2 = this.controller.videoAdapter.getVideo(this.controller.lastPosition);
            MainActivity.instance.shareOnFacebook(video2);
        } else if (i == 8) {
            VideoData video3 = this.controller.videoAdapter.getVideo(this.controller.lastPosition);
            MainActivity.instance.shareOnGplus(video3);
        }
        this.controller.lastPosition = -1;
    }
}
