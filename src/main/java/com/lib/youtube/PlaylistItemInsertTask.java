/*
 * Inserts one playlist item on a worker thread through a client authorized by the controller's
 * credential, then reports to the callback on the UI thread. The video id is kept in a field
 * during doInBackground so that onPostExecute can pass it along with the outcome. Any IOException
 * goes to TaskFailure.handle and the outcome is then false.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemSnippet;
import com.google.api.services.youtube.model.ResourceId;

import java.io.IOException;

/**
 * Adds the video ids[1] to the end of the user's playlist ids[0] (playlistItems.insert) and
 * reports success and the video id to the VideoAddListener.
 */
public final class PlaylistItemInsertTask extends AsyncTask<String, Void, Boolean> {
	YouTubeController controller;
	public com.lib.youtube.listener.VideoAddListener callback;
	private String videoId;

	public PlaylistItemInsertTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final Boolean doInBackground(String... ids) {
		AppConfig.initialize();
		// ids needs at least two elements, the playlist id first and the video id second; the
		// video id is saved before the request so that onPostExecute has it even when the insert
		// fails.
		videoId = ids[1];
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory,
				controller.credential).setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();
		try {
			ResourceId video = new ResourceId().setKind("youtube#video").setVideoId(videoId);
			PlaylistItem item = new PlaylistItem().setSnippet(new PlaylistItemSnippet().setPlaylistId(ids[0]).setResourceId(video));
			youtube.playlistItems().insert("snippet", item).execute();
			return true;
		} catch (IOException e) {
			TaskFailure.handle(controller, e);
		}
		return false;
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		callback.onVideoAdded(result, videoId);

		super.onPostExecute(result);
	}

	public final void setCallback(com.lib.youtube.listener.VideoAddListener param) {
		callback = param;
	}
}
