/*
 * Opens the panel's new-playlist dialog when the bound view is clicked.
 */
package com.teltalio.uicontroller;

import android.view.View;

final class ChooserNewPlaylistClickListener implements
		android.view.View.OnClickListener {

	final YouTubePlaylistPanel owner;

	ChooserNewPlaylistClickListener(YouTubePlaylistPanel panel) {
		owner = panel;
	}

	@Override
	public void onClick(View view) {
		owner.showNewPlaylistDialog();
	}

}
