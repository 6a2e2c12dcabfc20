/*
 * Pages through playlists.list on a worker thread and delivers the combined list to the callback
 * on the UI thread. The fetching lives in the static loadPlaylists so that OwnedPlaylistsLoadTask
 * can reuse it without a callback; it builds a credential-authorized client, and any IOException
 * goes to TaskFailure.handle before null is returned.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads all the signed-in user's playlists (playlists.list with mine=true, 50 per page) and gives
 * them, or null after a failure, to the PlaylistsCallback.
 */
public final class PlaylistsLoadTask extends AsyncTask<Void, Void, List<Playlist>> {
	YouTubeController controller;
	public com.lib.youtube.callback.PlaylistsCallback callback;

	public PlaylistsLoadTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final List<Playlist> doInBackground(Void... params) {
		return loadPlaylists(controller);
	}

	@Override
	protected final void onPostExecute(List<Playlist> result) {
		callback.onPlaylistsLoaded(result);

		super.onPostExecute(result);
	}

	/**
	 * Also used by OwnedPlaylistsLoadTask. Needs the user's credential; null after a failure.
	 */
	static List<Playlist> loadPlaylists(YouTubeController controller) {
		AppConfig.initialize();
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();
		try {
			List<Playlist> playlists = new ArrayList<Playlist>();
			YouTube.Playlists.List request = youtube.playlists().list("snippet,contentDetails");
			request.setMine(true);
			request.setMaxResults(50L);
			// A null token asks for the first page, so one request object serves every page: 120
			// playlists, for example, take three calls returning 50, 50 and 20, and the last
			// response has no next token, which ends the loop.
			String pageToken = null;
			do {
				PlaylistListResponse response = request.setPageToken(pageToken).execute();
				playlists.addAll(response.getItems());
				pageToken = response.getNextPageToken();
			} while (pageToken != null);
			return playlists;
		} catch (IOException e) {
			// A failure on a later page discards the pages already read, so the result is null and
			// never a partial list.
			TaskFailure.handle(controller, e);
		}
		return null;
	}

	public final void setCallback(com.lib.youtube.callback.PlaylistsCallback param) {
		callback = param;
	}
}
