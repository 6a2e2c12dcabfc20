/*
 * Triggers the controller's forward seek only when the controller and video view exist, the video
 * can seek forward and its duration is above zero.
 */
package com.teltalio.tube;

import android.view.View;

final class SeekForwardClickListener implements View.OnClickListener {
	final MainActivity activity;

	SeekForwardClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mediaController != null && activity.videoView != null &&
                activity.videoView.canSeekForward() && activity.videoView.getDuration() > 0) {
			activity.mediaController.seekForward();
		}
	}
}
