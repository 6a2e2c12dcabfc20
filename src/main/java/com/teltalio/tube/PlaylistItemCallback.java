/*
 * When the adapter reports an item, records its position in activity.playlistPosition. It then
 * shows that playlist's videos, taken from the manager's full list, through
 * MainActivity.showLocalPlaylistVideos.
 */
package com.teltalio.tube;

import com.teltalio.adapter.PlaylistItemListener;
import com.sweettube.data.PlaylistObject;

final class PlaylistItemCallback implements PlaylistItemListener {
final LoadPlaylistsRunnable task;

    PlaylistItemCallback(LoadPlaylistsRunnable task) {
		this.task=task;
	}

	@Override
	public final void onPlaylistItem(int position) {
		task.activity.playlistPosition = position;

		PlaylistObject playlist = task.activity.playlistManager
				.getAll_playlist().get(position);

		MainActivity.showLocalPlaylistVideos(task.activity,playlist);
	}
}
