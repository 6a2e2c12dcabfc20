package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.uicontroller.PlaylistDialogController;
import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.sweettube.data.VideoData;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads the next page (40) of the newest videos of the dialog's channel, playlist.getmPlaylistID(),
 * with search.list and the API key. The dialog's pageToken is "" for the first
 * page, null once the last page was read, when the task gives an empty list.
 */
public final class ChannelVideosLoadTask extends AsyncTask<PlaylistDialogController, Void, ArrayList<VideoData>> {
	YouTubeController controller;
	public com.lib.youtube.task.VideoListCallback callback;
	private PlaylistDialogController dialog;
	private String nextPageToken;

	public ChannelVideosLoadTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final ArrayList<VideoData> doInBackground(PlaylistDialogController... dialogs) {
		AppConfig.initialize();
		dialog = dialogs[0];
		// pageToken is "" for the first page, null after the last page, and otherwise the token of
		// the next page.
		String pageToken = dialog.pageToken;
		if (pageToken == null) {
			return new ArrayList<VideoData>();
		}
		// Channel videos are public, so the request is authorized by the key alone, as in
		// SearchTask.
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory, null)
				.setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();
		try {
			YouTube.Search.List search = youtube.search().list("snippet");
			search.setKey(AppConstants.label);
			search.setChannelId(dialog.playlist.getmPlaylistID());
			search.setType("video");
			search.setOrder("date");
			search.setMaxResults(40L);
			// An empty token means the first page, which needs no token.
			if (pageToken.length() > 0) {
				search.setPageToken(pageToken);
			}
			SearchListResponse response = search.execute();
			// Kept for onPostExecute. It is null on the last page, which makes the next run return
			// an empty list.
			nextPageToken = response.getNextPageToken();
			// toVideoList gives null for an empty page, which is an empty list here: null means a
			// failure.
			ArrayList<VideoData> videos = SearchTask.toVideoList(response.getItems().iterator());
			return videos != null ? videos : new ArrayList<VideoData>();
		} catch (IOException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(ArrayList<VideoData> result) {
		// The token moves on only after a non-empty page, so after a failure the same page is
		// asked for again.
		if (result != null && result.size() > 0) {
			dialog.pageToken = nextPageToken;
		}
		// callback must be set before execute().
		callback.onVideosLoaded(result);

		super.onPostExecute(result);
	}

	public final void setCallback(com.lib.youtube.task.VideoListCallback param) {
		callback = param;
	}
}
