/*
 * Loads saved playlists through AppStorage into activity.playlistManager and wraps them in a
 * PlaylistAdapter wired with delete, select and item callbacks. It then posts
 * SetPlaylistAdapterRunnable so the UI thread attaches the adapter.
 */
package com.teltalio.tube;

import com.teltalio.adapter.PlaylistAdapter;
import com.teltalio.storage.AppStorage;

final class LoadPlaylistsRunnable implements Runnable {
final MainActivity activity;

    LoadPlaylistsRunnable(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void run() {
		
		activity.playlistManager = AppStorage.loadPlaylists(MainActivity.context, activity.deviceInfo);
		activity.playlistAdapter = new PlaylistAdapter(activity,
				activity.playlistManager.getAll_playlist());
		// All three callbacks hold this runnable and reach the activity through its activity
		// field.
		activity.playlistAdapter.setPlaylistDeleteListener(new PositionCallback(this));
		activity.playlistAdapter.setPlaylistSelectListener(new PlaylistSelectCallback(this));
		activity.playlistAdapter.setPlaylistItemListener(new PlaylistItemCallback(this));
		// Posted last, so the adapter already has its listeners when it is attached.
		activity.runOnUiThread(new SetPlaylistAdapterRunnable(this));
	}
}
