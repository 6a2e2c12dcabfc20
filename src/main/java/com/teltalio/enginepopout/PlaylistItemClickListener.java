/*
 * Handles a tap on a playlist row. Position i becomes both the playing index and the real playing
 * index, and the adapter highlight follows and redraws. The list stays shown with its open-state
 * icon, and the window loads the tapped item into this window's video view and controller.
 */
package com.teltalio.enginepopout;

import android.view.View;
import android.widget.AdapterView;

import com.teltalio.tube.R;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final WidgetsWindow window;
    private final MediaController controller;
    private final VideoView videoView;

    PlaylistItemClickListener(WidgetsWindow widgetsWindow, MediaController mediaController, VideoView videoView) {
        this.window = widgetsWindow;
        this.controller = mediaController;
        this.videoView = videoView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Both index setters take the row position directly, so playlist data positions must match
        // the adapter's row positions.
        this.controller.getPlaylistData().setIndexCurrentPlayingVideo(i);
        this.controller.getPlaylistData().setRealCurrentIndexPlayVideo(i);
        this.controller.playlistAdapter.currentIndex = this.controller.playlist.getRealCurrentIndexPlayVideo();
        this.controller.playlistAdapter.notifyDataSetChanged();
        this.controller.showPlaylist();
        this.controller.playlistButton.setImageResource(R.drawable.ic_action_morevideo);
        this.window.loadVideo(this.controller.playlistAdapter.getItem(i), false, this.videoView, this.controller);
    }
}
