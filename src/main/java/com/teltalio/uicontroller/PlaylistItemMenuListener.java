/*
 * Carries out the action chosen in a video's quick-action popup for the playlist row layout. Every
 * branch works on the adapter video at the layout's pendingPosition. pendingPosition has to hold
 * the tapped row when an action arrives, because onAction ends by resetting it to -1 for every
 * code, including codes no branch handles.
 */
package com.teltalio.uicontroller;

import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.quickaction.OnPopupActionListener;
import com.teltalio.tube.MainActivity;
import com.librarywindow.popout.StandOutWindow;
import com.sweettube.data.VideoData;

final class PlaylistItemMenuListener implements OnPopupActionListener {
    final YTPlaylistItemLayout layout;

    PlaylistItemMenuListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onAction(int i) {
        // Action 1 makes the layout's playlist the main activity's current non-local playlist,
        // with playlistIndex -1, starts the video there and dismisses the layout's dialog.
        if (i == 1) {
            // Setting both indexes to the row makes playback continue from that video.
            this.layout.playlistObject.setIndexCurrentPlayingVideo(this.layout.pendingPosition);
            this.layout.playlistObject.setRealCurrentIndexPlayVideo(this.layout.pendingPosition);
            this.layout.videoAdapter.getVideo(this.layout.pendingPosition).setNew(false);
            MainActivity.instance.canSaveLocal = true;
            MainActivity.instance.currentPlaylist = this.layout.playlistObject;
            MainActivity.instance.playlistIndex = -1;
            MainActivity.instance.isPlaylistNotLocal = true;
            MainActivity.instance.playVideo(this.layout.videoAdapter.getVideo(this.layout.pendingPosition), false);
            this.layout.pendingPosition = -1;
            this.layout.dialog.dismiss();
        } else if (i == 2) {
            VideoData video = this.layout.videoAdapter.getVideo(this.layout.pendingPosition);
            WidgetsWindow.currentVideo = video;
            video.setNew(false);
            int windowId = 0;
            if (WidgetsWindow.instance != null) {
                windowId = WidgetsWindow.instance.getWindowId();
            }
            WidgetsWindow.playlist = this.layout.playlistObject;
            WidgetsWindow.playlist.setIndexCurrentPlayingVideo(this.layout.pendingPosition);
            WidgetsWindow.playlist.setRealCurrentIndexPlayVideo(this.layout.pendingPosition);
            StandOutWindow.show(this.layout.context, WidgetsWindow.class, windowId);
        } else if (i == 6) {
            MainActivity.instance.showPlaylistTargetDialog(this.layout.videoAdapter.getVideo(this.layout.pendingPosition));
        } else if (i == 3) {
            MainActivity.instance.showToast(MainActivity.addFavoriteGuide);
            MainActivity.instance.addToFavorites(this.layout.videoAdapter.getVideo(this.layout.pendingPosition));
        } else if (i == 4) {
            VideoData video2 = this.layout.videoAdapter.getVideo(this.layout.pendingPosition);
            MainActivity.instance.shareOnFacebook(video2);
        } else if (i == 8) {
            VideoData video3 = this.layout.videoAdapter.getVideo(this.layout.pendingPosition);
            MainActivity.instance.shareOnGplus(video3);
        }
        this.layout.pendingPosition = -1;
    }
}
