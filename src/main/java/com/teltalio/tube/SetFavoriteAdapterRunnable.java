/*
 * Posted by LoadFavoritesTask to the UI thread; attaches the adapter that task built to
 * favoriteListView.
 */
package com.teltalio.tube;

final class SetFavoriteAdapterRunnable implements Runnable {
	
	final LoadFavoritesTask owner;

	SetFavoriteAdapterRunnable(final LoadFavoritesTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.favoriteListView.setAdapter(owner.activity.favoriteAdapter);
	}
}
