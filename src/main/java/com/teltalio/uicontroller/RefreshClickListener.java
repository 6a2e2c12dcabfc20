package com.teltalio.uicontroller;

import android.view.View;

/**
 * Opens the new-playlist dialog.
 */
final class RefreshClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;

	RefreshClickListener(YouTubePlaylistPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View view) {
		owner.showNewPlaylistDialog();
	}

}
