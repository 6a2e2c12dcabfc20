/*
 * Passes the media controller's hidden event on to the activity's hideControls; VideoPlayTask
 * registers one on each playback.
 */
package com.teltalio.tube;

import com.teltalio.widget.OnHiddenListener;

final class ControllerHideListener implements OnHiddenListener {
	final com.teltalio.tube.VideoPlayTask task;

	ControllerHideListener(com.teltalio.tube.VideoPlayTask task) {
		this.task = task;
	}

	@Override
	public final void onHidden() {
		task.activity.hideControls();
	}
}
