/*
 * Copies the player's buffering percentage into the video view's bufferPercent field on each
 * update, where other code can read how much has been buffered.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoView videoView;

    BufferingListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnBufferingUpdateListener
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        this.videoView.bufferPercent = i;
    }
}
