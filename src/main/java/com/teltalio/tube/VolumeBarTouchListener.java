/*
 * Touching the volume bar calls showVolumeControls with 360000 on press and 3000 on release.
 */
package com.teltalio.tube;

import android.view.MotionEvent;
import android.view.View;

final class VolumeBarTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	VolumeBarTouchListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			activity.showVolumeControls(360 * 1000);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			activity.showVolumeControls(3 * 1000);

		// Returning false leaves the event unconsumed, so the bar still handles the touch itself.
		return false;
	}

}
