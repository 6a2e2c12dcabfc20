/*
 * On a click, asks the controller to switch between playing and paused, then restarts its
 * three-second visible period so the controls stay up after the tap.
 */
package com.teltalio.enginepopout;

import android.view.View;

final class PlayPauseButtonListener implements View.OnClickListener {
    final MediaController controller;

    PlayPauseButtonListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.togglePlayPause();
        this.controller.showFor(3000);
    }
}
