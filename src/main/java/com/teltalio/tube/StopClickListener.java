/*
 * Stops the current playback: it drops the media controller, releases the video view, resets the
 * play button image and calls resetPlayback. Nothing happens when no video is current.
 */
package com.teltalio.tube;

import android.view.View;

final class StopClickListener implements View.OnClickListener {
	final MainActivity activity;

    StopClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentVideo != null) {
			activity.mediaController = null;
			// Any exception from releasing the view is caught and ignored, so the button image and
			// resetPlayback still run.
			try {
				if (activity.videoView != null) {
					activity.videoView.release();
					activity.videoView.destroyDrawingCache();
					System.gc();
				}
			} catch (Exception e) {
			}
			activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.nowplaying_play_button));
			MainActivity.resetPlayback(activity);
		}
	}
}
