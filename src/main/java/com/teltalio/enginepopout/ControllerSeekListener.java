/*
 * Turns seek-bar drags into playback seeks for the media controller. When a drag starts, the
 * controls are held up, message 2 on the controller's handler is removed, and the music stream is
 * muted if live seeking is on. With seekEnabled, each user progress change seeks at once; without
 * it, only the release seeks. Releasing the bar restores the three-second auto-hide, unmutes the
 * stream and posts message 2 again one second later.
 */
package com.teltalio.enginepopout;

import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

final class ControllerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MediaController controller;

    ControllerSeekListener(MediaController mediaController) {
        this.controller = mediaController;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (this.controller.mediaPlayer != null) {
            this.controller.seeking = true;
            // An hour-long show time keeps the controls visible for the whole drag;
            // onStopTrackingTouch brings it back to 3000 ms.
            this.controller.showFor(3600000);
            this.controller.handler.removeMessages(2);
            if (this.controller.seekEnabled) {
                this.controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            if (this.controller.seekOverlay != null) {
                this.controller.seekOverlay.setTimeText("");
                this.controller.seekOverlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        long j;
        String formatTime;
        if (z && this.controller.mediaPlayer != null) {
            // Progress is read as parts per thousand of the duration: a duration of 240000 ms at
            // progress 250 gives 60000 ms.
            j = this.controller.duration * i / 1000L;
            formatTime = this.controller.formatTime(j);
            if (this.controller.seekEnabled) {
                this.controller.mediaPlayer.seekTo((int) j);
            }
            if (this.controller.seekOverlay != null) {
                this.controller.seekOverlay.setTimeText(formatTime);
            }
            if (this.controller.timeText != null) {
                this.controller.timeText.setText(formatTime);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.controller.mediaPlayer != null) {
            if (!this.controller.seekEnabled) {
                // Without live seeking, this is the only seek made for the drag, computed from the
                // bar's final progress in the same way.
                this.controller.mediaPlayer.seekTo((int) ((this.controller.duration * seekBar.getProgress()) / 1000L));
            }
            if (this.controller.seekOverlay != null) {
                this.controller.seekOverlay.setTimeText("");
                this.controller.seekOverlay.setVisibility(View.GONE);
            }
            this.controller.showFor(3000);
            this.controller.handler.removeMessages(2);
            // The stream is unmuted here whether or not the start of the drag muted it.
            this.controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            this.controller.seeking = false;
            this.controller.handler.sendEmptyMessageDelayed(2, 1000L);
        }
    }
}
