/*
 * Finishes setting up the video view once its player is prepared. The state becomes 2, the view
 * rebinds the player and its listeners, any outer prepared listener runs and the controller is
 * enabled. It then records the video size, applies any seek saved for after preparing, and decides
 * whether to start. For a video with a size, the surface is fixed to that size and playback starts
 * here only if the surface already matches; otherwise SurfaceCallback.surfaceChanged starts it
 * once the sizes agree.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoView videoView;

    VideoPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.videoView.currentState = 2;
        // The outer prepared listener, such as PlaybackStarter, runs after the player is bound and
        // its listeners are set, so it can seek and start.
        this.videoView.resetSurfaceState();
        this.videoView.bindMediaPlayer();
        this.videoView.setupPlayerListeners();
        if (this.videoView.preparedListener != null) {
            this.videoView.preparedListener.onPrepared(this.videoView.mediaPlayer);
        }
        if (this.videoView.mediaController != null) {
            this.videoView.mediaController.setEnabled(true);
        }
        this.videoView.videoWidth = mediaPlayer.getVideoWidth();
        this.videoView.videoHeight = mediaPlayer.getVideoHeight();
        int i = this.videoView.seekWhenPrepared;
        if (i != 0) {
            this.videoView.seekTo(i);
        }
        // A zero width or height, such as an audio-only stream, skips surface sizing and starts at
        // once when target state is 3.
        if (this.videoView.videoWidth == 0 || this.videoView.videoHeight == 0) {
            if (this.videoView.targetState == 3) {
                this.videoView.start();
            }
        } else {
            this.videoView.getHolder().setFixedSize(this.videoView.videoWidth, this.videoView.videoHeight);
            if (this.videoView.surfaceWidth == this.videoView.videoWidth && this.videoView.surfaceHeight == this.videoView.videoHeight) {
                if (this.videoView.targetState == 3) {
                    this.videoView.start();
                    if (this.videoView.mediaController != null) {
                        this.videoView.mediaController.refreshDisplay();
                    }
                } else if (!this.videoView.isPlaying() && (i != 0 || this.videoView.getCurrentPosition() > 0) && this.videoView.mediaController != null) {
                    this.videoView.mediaController.showFor(0);
                }
            }
        }
    }
}
