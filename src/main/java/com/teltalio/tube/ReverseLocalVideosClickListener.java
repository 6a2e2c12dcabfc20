/*
 * Flips the order of the device video list in place and refreshes it; nothing happens before the
 * adapter and its list exist.
 */
package com.teltalio.tube;

import android.view.View;

import java.util.Collections;

final class ReverseLocalVideosClickListener implements View.OnClickListener {
	final MainActivity activity;

	ReverseLocalVideosClickListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		if (activity.localAdapter != null && activity.localAdapter.videos != null) {
			// This is the same list LocalVideoOptionListener hands to the playlists it builds, so
			// they see the reversed order.
			Collections.reverse(activity.localAdapter.videos);
			activity.localAdapter.notifyDataSetChanged();
		}
	}
}
