package com.teltalio.tube;

import com.teltalio.adapter.PositionListener;

/**
 * Passes a position reported by the adapter to confirmDeletePlaylist.
 */
final class PositionCallback implements PositionListener {
final LoadPlaylistsRunnable task;

    PositionCallback(LoadPlaylistsRunnable task) {
		this.task=task;
	}

	@Override
	public final void onPosition(int position) {
		MainActivity.confirmDeletePlaylist(task.activity,position);
	}
}
