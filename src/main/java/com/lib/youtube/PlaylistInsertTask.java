/*
 * Creates the playlist on a worker thread through a client authorized by the controller's
 * credential, then passes the server's copy of the new playlist to the callback on the UI thread.
 * An IOException first goes to TaskFailure.handle, which may open the Play Services dialog, the
 * consent screen or the account picker, and the callback then gets null.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistSnippet;

import java.io.IOException;

/**
 * Creates a playlist named titles[0] for the signed-in user (playlists.insert) and gives the new
 * playlist, or null after a failure, to the PlaylistInsertListener.
 */
public final class PlaylistInsertTask extends AsyncTask<String, Void, Playlist> {
	YouTubeController controller;
	public com.lib.youtube.listener.PlaylistInsertListener callback;

	public PlaylistInsertTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final Playlist doInBackground(String... titles) {
		AppConfig.initialize();
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();
		try {
			// Only the title is sent, and titles must hold at least one element.
			Playlist playlist = new Playlist().setSnippet(new PlaylistSnippet().setTitle(titles[0]));
			return youtube.playlists().insert("snippet", playlist).execute();
		} catch (IOException e) {
			TaskFailure.handle(controller, e);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Playlist result) {
		// callback must be set before execute(), since it is called here with no null check.
		callback.onPlaylistInserted(result);

		super.onPostExecute(result);
	}

	public final void setCallback(com.lib.youtube.listener.PlaylistInsertListener param) {
		callback = param;
	}
}
