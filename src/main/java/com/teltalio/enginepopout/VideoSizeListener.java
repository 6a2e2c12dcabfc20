/*
 * Keeps the video view's recorded video size in line with the player. Once both dimensions are
 * non-zero, it fixes the surface to that size and requests a new layout; a zero dimension only
 * updates the fields.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VideoView videoView;

    VideoSizeListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        this.videoView.videoWidth = mediaPlayer.getVideoWidth();
        this.videoView.videoHeight = mediaPlayer.getVideoHeight();
        if (this.videoView.videoWidth != 0 && this.videoView.videoHeight != 0) {
            this.videoView.getHolder().setFixedSize(this.videoView.videoWidth, this.videoView.videoHeight);
            this.videoView.requestLayout();
        }
    }
}
