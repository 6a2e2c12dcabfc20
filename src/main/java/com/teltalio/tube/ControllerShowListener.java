/*
 * Passes the media controller's shown event on to the activity's restoreControlVisibility;
 * VideoPlayTask registers one on each playback.
 */
package com.teltalio.tube;

import com.teltalio.widget.OnShownListener;

final class ControllerShowListener implements OnShownListener {
	final com.teltalio.tube.VideoPlayTask task;

	ControllerShowListener(com.teltalio.tube.VideoPlayTask task) {
		this.task = task;
	}

	@Override
	public final void onShown() {
		task.activity.restoreControlVisibility();
	}
}
