/*
 * Records which row of the device video list was tapped and opens the quick-action popup anchored
 * to that row.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

final class LocalVideoItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	LocalVideoItemClickListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// LocalVideoOptionListener reads this index when an action is picked, and the dismiss
		// listener resets it to -1.
		activity.selectedDeviceVideoIndex = position;
		activity.playlistVideoQuickActions.anchorTo(view);
		activity.playlistVideoQuickActions.show();
	}
}
