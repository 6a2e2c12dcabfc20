package com.teltalio.tube;

import android.view.View;

final class SeekBackwardClickListener implements View.OnClickListener {
	final MainActivity activity;

	SeekBackwardClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		// Skips unless the video can seek back and its duration is known to be above zero.
		if (activity.mediaController != null && activity.videoView != null &&
                activity.videoView.canSeekBackward() && activity.videoView.getDuration() > 0) {
			activity.mediaController.seekBackward();
		}
	}
}
