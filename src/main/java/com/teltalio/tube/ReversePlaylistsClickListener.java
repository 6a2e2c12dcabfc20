/*
 * Reverses the playlist adapter's items in place with Collections.reverse, then notifies the
 * adapter and refreshes the playlist tab. Nothing happens when the adapter or its items are null.
 */
package com.teltalio.tube;

import android.view.View;

import java.util.Collections;

final class ReversePlaylistsClickListener implements View.OnClickListener {
	final MainActivity activity;

    ReversePlaylistsClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {

		if (activity.playlistAdapter != null && activity.playlistAdapter.items != null) {
			Collections.reverse(activity.playlistAdapter.items);
			activity.playlistAdapter.notifyDataSetChanged();
			activity.refreshPlaylistTab();
		}
	}
}
