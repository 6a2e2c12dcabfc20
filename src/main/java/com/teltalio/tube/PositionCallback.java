package com.teltalio.tube;

import com.teltalio.adapter.PlaylistDeleteListener;

/**
 * Passes a position reported by the adapter to confirmDeletePlaylist.
 */
final class PositionCallback implements PlaylistDeleteListener {
final LoadPlaylistsRunnable task;

    PositionCallback(LoadPlaylistsRunnable task) {
		this.task=task;
	}

	@Override
	public final void onPlaylistDelete(int position) {
		MainActivity.confirmDeletePlaylist(task.activity,position);
	}
}
