/*
 * Shows or hides the controller's playlist list, and acts only in playlist mode. Before the
 * toggle, it points the adapter's highlight at the real current playing index and redraws the
 * rows. It then flips the list's visibility and swaps the button icon; the morevideo1 icon marks
 * the hidden state.
 */
package com.teltalio.enginepopout;

import android.view.View;

import com.teltalio.tube.R;

final class PlaylistButtonListener implements View.OnClickListener {
    final WidgetsWindow window;
    private final MediaController controller;

    PlaylistButtonListener(WidgetsWindow widgetsWindow, MediaController mediaController) {
        this.window = widgetsWindow;
        this.controller = mediaController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.controller.playlistMode) {
            this.controller.playlistAdapter.currentIndex = this.controller.playlist.getRealCurrentIndexPlayVideo();
            this.controller.playlistAdapter.notifyDataSetChanged();
            if (this.controller.playlistListView.getVisibility() == View.VISIBLE) {
                this.controller.hidePlaylist();
                this.controller.playlistButton.setImageResource(R.drawable.ic_action_morevideo1);
                return;
            }
            this.controller.showPlaylist();
            this.controller.playlistButton.setImageResource(R.drawable.ic_action_morevideo);
        }
    }
}
