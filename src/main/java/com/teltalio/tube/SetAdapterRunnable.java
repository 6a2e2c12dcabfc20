package com.teltalio.tube;

/**
 * Sets the favorites adapter on its list view; runs on the UI thread.
 */
final class SetAdapterRunnable implements Runnable {
	
	final LoadFavoritesTask owner;

	SetAdapterRunnable(final LoadFavoritesTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.favoriteListView.setAdapter(owner.activity.favoriteAdapter);
	}
}
