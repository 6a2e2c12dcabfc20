package com.teltalio.tube;

import com.teltalio.adapter.PlaylistAdapter;
import com.teltalio.storage.AppStorage;

/**
 * Loads playlists off the UI thread and wires the adapter callbacks before handing the adapter to
 * the UI thread.
 */
final class LoadPlaylistsRunnable implements Runnable {
final MainActivity activity;

    LoadPlaylistsRunnable(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void run() {
		
		activity.playlistManager = AppStorage.loadPlaylists(MainActivity.context, activity.dataStore);
		activity.suggestionAdapter = new PlaylistAdapter(activity,
				activity.playlistManager.getAll_playlist());
		activity.suggestionAdapter.setPlaylistDeleteListener(new PositionCallback(this));
		activity.suggestionAdapter.setPlaylistSelectListener(new PlaylistSelectCallback(this));
		activity.suggestionAdapter.setPlaylistItemListener(new PlaylistItemCallback(this));
		// Attaching the adapter is posted to the UI thread and happens last, after all listeners
		// are set.
		activity.runOnUiThread(new SetPlaylistAdapterRunnable(this));
	}
}
