/*
 * Touching the shuffle control calls showPlaybackControls with 360000 on press and 3000 on
 * release.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

final class ShuffleTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	ShuffleTouchListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			activity.showPlaybackControls(360 * 1000);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			activity.showPlaybackControls(3 * 1000);

		// Returning false lets the view still handle the event, such as its click.
		return false;
	}
}
