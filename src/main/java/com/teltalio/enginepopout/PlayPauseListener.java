package com.teltalio.enginepopout;

import android.view.View;

import com.teltalio.tube.R;

final class PlayPauseListener implements View.OnClickListener {
    final WidgetsWindow window;
    private final MediaController controller;

    PlayPauseListener(WidgetsWindow widgetsWindow, MediaController mediaController) {
        this.window = widgetsWindow;
        this.controller = mediaController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.controller.playlistMode) {
            this.controller.playlistAdapter.selectedIndex = this.controller.playlistState.getRealCurrentIndexPlayVideo();
            this.controller.playlistAdapter.notifyDataSetChanged();
            if (!this.controller.isQueueActive()) {
                this.controller.hideControls();
                this.controller.actionIcon.setImageResource(R.drawable.ic_action_morevideo1);
                return;
            }
            this.controller.showControls();
            this.controller.actionIcon.setImageResource(R.drawable.ic_action_morevideo);
        }
    }
}
