/*
 * Message handler that shows or hides the controller's playlist. The change runs on the looper of
 * the thread that created the handler, whichever thread posts the message.
 */
package com.teltalio.enginepopout;

import android.os.Handler;
import android.os.Message;

final class PlaylistVisibilityHandler extends Handler {
    final MediaController controller;

    PlaylistVisibilityHandler(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // 112 shows and 123 hides the playlist list; other codes are ignored.
        switch (message.what) {
            case 112:
                this.controller.showPlaylist();
                return;
            case 123:
                this.controller.hidePlaylist();
                return;
            default:
                return;
        }
    }
}
