/*
 * While the seek-backward button is held, passes 360000 to showPlaybackControls; on release it
 * passes 3000, so the controls hide sooner.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

final class SeekBackwardTouchListener implements View.OnTouchListener {
	final MainActivity owner;

	SeekBackwardTouchListener(final MainActivity activity) {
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
		// Returning false leaves the event unconsumed, so the button still handles it.
		return false;
	}
}
