package com.teltalio.tube;

/**
 * Saves the favorites list to storage, for use off the UI thread.
 */
final class FirstCacheRunnable implements Runnable {
	
	final MainActivity activity;

	FirstCacheRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		com.teltalio.storage.AppStorage.saveFavorites(activity.favoriteList);
	}
}
