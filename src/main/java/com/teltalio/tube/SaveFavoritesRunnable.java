/*
 * When run, writes the activity's favoriteList through AppStorage.saveFavorites on whatever thread
 * runs it.
 */
package com.teltalio.tube;

final class SaveFavoritesRunnable implements Runnable {
	
	final MainActivity activity;

	SaveFavoritesRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		com.teltalio.storage.AppStorage.saveFavorites(activity.favoriteList);
	}
}
