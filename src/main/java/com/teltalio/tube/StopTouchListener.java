/*
 * Only refreshes how long the playback controls stay shown; this class makes no playback call
 * itself.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same control timing as PlayPauseTouchListener: 360000 ms while pressed, 3000 ms after release.
 */
final class StopTouchListener implements View.OnTouchListener {
	final MainActivity owner;

	StopTouchListener(final MainActivity activity) {
		this.owner = activity;
	}

	@Override
	public final boolean onTouch(final View paramView,
			final MotionEvent paramMotionEvent) {

		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			owner.showPlaybackControls(360000);
		} else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
			owner.showPlaybackControls(3000);
		}
		// Returns false on every event, so the view's own click handling still runs; moves and
		// other actions pass through with no call.
		return false;
	}
}
