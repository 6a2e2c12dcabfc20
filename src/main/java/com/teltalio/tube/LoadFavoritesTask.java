/*
 * Builds the favorites adapter off the UI thread: it waits until VideoDatabase.opening is false,
 * reads favorites through the activity, wraps them in a VideoListAdapter, then posts
 * SetFavoriteAdapterRunnable to attach it.
 */
package com.teltalio.tube;

import java.util.ArrayList;

import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.model.VideoDatabase;
import com.teltalio.util.AppConfig;

final class LoadFavoritesTask implements Runnable {
	
	final MainActivity activity;

	LoadFavoritesTask(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// wait until the database has been opened
		while (VideoDatabase.opening) {
			// Each pass of the wait calls AppConfig.initialize().
			AppConfig.initialize();
		}
		VideoDatabase.opening = false;
		ArrayList localArrayList = activity.getFavoriteVideos();
		activity.favoriteAdapter = new VideoListAdapter(activity, localArrayList);
		// The adapter is attached on the UI thread, as Android views require.
		activity.runOnUiThread(new SetFavoriteAdapterRunnable(this));
	}
}
