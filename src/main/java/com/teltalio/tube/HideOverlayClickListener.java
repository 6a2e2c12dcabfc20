package com.teltalio.tube;

import android.view.View;

/**
 * Closes the history bar when clicked.
 */
final class HideOverlayClickListener implements View.OnClickListener {
	final MainActivity activity;

    HideOverlayClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.toggleHistoryBar(activity,false);
	}
}
