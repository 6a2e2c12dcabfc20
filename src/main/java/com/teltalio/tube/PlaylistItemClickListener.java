/*
 * Opens a saved playlist from the playlist list. The row position indexes playlistManager's
 * getAll_playlist list; that playlist's new flag is cleared and the adapter redrawn, the position
 * is stored in playlistPosition, then its videos are shown.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

import com.sweettube.data.PlaylistObject;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

    PlaylistItemClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {

		PlaylistObject playlistObj = activity.playlistManager
				.getAll_playlist().get(position);

		playlistObj.setNew(false);
		// The adapter is refreshed so the row drops its new marking right away.
		activity.playlistAdapter.notifyDataSetChanged();

		activity.playlistPosition = position;
		MainActivity.showLocalPlaylistVideos(activity,playlistObj);

	}
}
