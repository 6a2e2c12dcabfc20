/*
 * Decides what follows when a window's video ends. The step runs only while the controller's
 * loadState is 0: it refreshes the display, then either restarts the same video or asks the window
 * to play the next one.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final WidgetsWindow window;
    private final MediaController controller;
    private final VideoView videoView;

    PlaybackCompletionListener(WidgetsWindow widgetsWindow, MediaController mediaController, VideoView videoView) {
        this.window = widgetsWindow;
        this.controller = mediaController;
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (this.controller.loadState == 0) {
            this.controller.refreshDisplay();
            // Single-video repeat applies only outside playlist mode; in playlist mode the
            // window's playNextVideo is always called.
            if (!this.controller.repeatOn || this.controller.playlistMode) {
                this.window.playNextVideo(this.controller, this.videoView);
            } else {
                this.videoView.start();
            }
        }
    }
}
