/*
 * Loads stored search data into activity.suggestionsByQuery. When AppStorage returns null, an
 * empty HashMap is put there instead, so the field is non-null after run.
 */
package com.teltalio.tube;

import java.util.HashMap;

import com.teltalio.storage.AppStorage;

 final class LoadSearchDataRunnable implements Runnable{

	 final MainActivity activity;

	    LoadSearchDataRunnable(MainActivity activity) {
			this.activity=activity;
		}

	@Override
	public final void run() {
		activity.suggestionsByQuery = AppStorage.loadSearchData();
		if (activity.suggestionsByQuery == null) {
			activity.suggestionsByQuery = new HashMap<>();
		}
	}
}
