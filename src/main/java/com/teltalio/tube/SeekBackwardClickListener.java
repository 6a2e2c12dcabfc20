package com.teltalio.tube;

import android.view.View;

final class SeekBackwardClickListener implements View.OnClickListener {
	final MainActivity activity;

	SeekBackwardClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		// This gate also checks canSeekForward, so backward seeking is blocked whenever forward
		// seeking is.
		if (activity.mediaController != null && activity.videoView != null &&
                activity.videoView.canSeekForward() && activity.videoView.getDuration() > 0) {
			activity.mediaController.seekBackward();
		}
	}
}
