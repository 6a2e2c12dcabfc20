/*
 * Reload control handler that hands the owning activity to MainActivity.reloadLocalVideos.
 */
package com.teltalio.tube;

import android.view.View;

final class LocalVideosClickListener implements View.OnClickListener {
	final MainActivity activity;

	LocalVideosClickListener(final MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		MainActivity.reloadLocalVideos(activity);
	}
}
