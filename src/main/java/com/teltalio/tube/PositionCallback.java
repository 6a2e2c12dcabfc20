package com.teltalio.tube;

import com.teltalio.adapter.PositionListener;

/**
 * Passes a position reported by the adapter to seekToPosition.
 */
final class PositionCallback implements PositionListener {
final LoadPlaylistsRunnable task;

    PositionCallback(LoadPlaylistsRunnable task) {
		this.task=task;
	}

	@Override
	public final void onPosition(int position) {
		MainActivity.seekToPosition(task.activity,position);
	}
}
