/*
 * Handles player errors by setting both the current and the target state to -1 and hiding the
 * controller. A registered error listener gets the error first. When there is none, or it returns
 * false, and the view is still attached to a window, the completion listener is called so the
 * error ends playback like a finished video. Returning true tells MediaPlayer the error is
 * handled, so it does not call its own completion callback.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;

import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppUtils;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoView videoView;

    VideoErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // error details are built but not shown
        String mediaUrl = this.videoView.mediaUrl;
        String message = "Error: " + i + "," + i2;
        this.videoView.currentState = -1;
        this.videoView.targetState = -1;
        if (this.videoView.mediaController != null) {
            this.videoView.mediaController.hide();
        }
        if ((this.videoView.errorListener == null || !this.videoView.errorListener.onError(this.videoView.mediaPlayer, i, i2)) && this.videoView.getWindowToken() != null) {
            this.videoView.getContext().getResources();
            if (i != MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                AppUtils.isNetworkAvailable(MainActivity.instance);
            }
            if (this.videoView.completionListener != null) {
                this.videoView.completionListener.onCompletion(this.videoView.mediaPlayer);
            }
        }
        return true;
    }
}
