/*
 * When playback ends, sets both the current and the target state to 5 and hides the controller. It
 * then forwards the event to the completion listener registered on the view, if there is one.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoView videoView;

    VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.videoView.currentState = 5;
        this.videoView.targetState = 5;
        if (this.videoView.mediaController != null) {
            this.videoView.mediaController.hide();
        }
        if (this.videoView.completionListener != null) {
            this.videoView.completionListener.onCompletion(this.videoView.mediaPlayer);
        }
    }
}
