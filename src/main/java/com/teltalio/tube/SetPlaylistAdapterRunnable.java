/*
 * Runs on the UI thread after LoadPlaylistsRunnable posts it. It attaches the prepared playlist
 * adapter to playlistListView and hides the playlist progress indicator.
 */
package com.teltalio.tube;

import android.view.View;

 final class SetPlaylistAdapterRunnable implements Runnable {
	final LoadPlaylistsRunnable task;

    SetPlaylistAdapterRunnable(LoadPlaylistsRunnable task) {
		this.task=task;
	}

	@Override
	public final void run() {
		task.activity.playlistListView.setAdapter(task.activity.playlistAdapter);
		task.activity.playlistProgress.setVisibility(View.GONE);
	}
}
