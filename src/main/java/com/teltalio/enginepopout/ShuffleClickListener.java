/*
 * In playlist mode, switches the playlist's shuffle option between 5 and 4 and redraws the shuffle
 * icon. A current value of 5 becomes 4, and any other value becomes 5. Outside playlist mode a
 * click does nothing.
 */
package com.teltalio.enginepopout;

import android.view.View;

final class ShuffleClickListener implements View.OnClickListener {
    final WidgetsWindow window;
    private final MediaController controller;

    ShuffleClickListener(WidgetsWindow widgetsWindow, MediaController mediaController) {
        this.window = widgetsWindow;
        this.controller = mediaController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 5;
        if (this.controller.playlistMode) {
            if (this.controller.getPlaylistData().getShuffleOption() == 5) {
                i = 4;
            }
            this.controller.getPlaylistData().setShuffleOption(i);
            this.window.setShuffleIcon(this.controller, i);
        }
    }
}
