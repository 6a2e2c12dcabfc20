/*
 * Ties the video view's player to its drawing surface. Creating the surface stores its holder and
 * opens the video. Destroying it clears the holder, hides the controller and releases the player.
 * A size change records the new surface size; if target state is 3 and the surface matches the
 * video size, it applies any pending seek and starts playback.
 */
package com.teltalio.enginepopout;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {
    final VideoView videoView;

    SurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        this.videoView.surfaceWidth = i2;
        this.videoView.surfaceHeight = i3;
        boolean z = this.videoView.targetState == 3;
        boolean z2 = this.videoView.videoWidth == i2 && this.videoView.videoHeight == i3;
        if (this.videoView.mediaPlayer != null && z && z2) {
            if (this.videoView.seekWhenPrepared != 0) {
                this.videoView.seekTo(this.videoView.seekWhenPrepared);
            }
            this.videoView.start();
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.videoView.surfaceHolder = surfaceHolder;
        this.videoView.open();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.videoView.surfaceHolder = null;
        if (this.videoView.mediaController != null) {
            this.videoView.mediaController.hide();
        }
        this.videoView.releasePlayer();
    }
}
