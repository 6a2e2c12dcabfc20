package com.lib.youtube;

import android.os.AsyncTask;

import com.google.api.services.youtube.model.Playlist;
import com.sweettube.data.PlaylistObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's own playlists as PlaylistObjects (id and title), the ones videos can
 * be added to, and gives them, or null after a failure, to the OwnedPlaylistsCallback.
 */
public final class OwnedPlaylistsLoadTask extends AsyncTask<Void, Void, ArrayList<PlaylistObject>> {
	YouTubeController controller;
	public com.lib.youtube.callback.OwnedPlaylistsCallback callback;

	public OwnedPlaylistsLoadTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final ArrayList<PlaylistObject> doInBackground(Void... params) {
		// Uses the same paged request and failure handling as PlaylistsLoadTask; null is passed
		// on.
		List<Playlist> playlists = PlaylistsLoadTask.loadPlaylists(controller);
		if (playlists == null) {
			return null;
		}
		ArrayList<PlaylistObject> result = new ArrayList<PlaylistObject>();
		for (Playlist playlist : playlists) {
			// Only the title and id are kept; the other playlist data is dropped.
			PlaylistObject item = new PlaylistObject(playlist.getSnippet().getTitle());
			item.setmPlaylistID(playlist.getId());
			result.add(item);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(ArrayList<PlaylistObject> result) {
		// callback must be set before execute(); it gets an empty list if the user has no
		// playlists.
		callback.onOwnedPlaylistsLoaded(result);

		super.onPostExecute(result);
	}

	public final void setCallback(com.lib.youtube.callback.OwnedPlaylistsCallback param) {
		callback = param;
	}
}
