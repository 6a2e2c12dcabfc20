/*
 * Turns an adapter selection position into a playlist through playlistManager.getPlaylist and
 * hands it to MainActivity.loadPlaylist for the loader's activity.
 */
package com.teltalio.tube;

import com.teltalio.adapter.PlaylistSelectListener;

final class PlaylistSelectCallback implements PlaylistSelectListener {
final LoadPlaylistsRunnable task;

    PlaylistSelectCallback(LoadPlaylistsRunnable task) {
		this.task=task;
	}

	@Override
	public final void onPlaylistSelect(int position) {
		MainActivity.loadPlaylist(task.activity,task.activity.playlistManager.getPlaylist(position));
	}
}
