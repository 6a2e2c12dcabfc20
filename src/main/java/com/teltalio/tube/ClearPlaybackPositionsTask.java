/*
 * Wipes every saved resume position by clearing the activity's in-memory map and writing the empty
 * map through AppStorage.
 */
package com.teltalio.tube;

import com.teltalio.storage.AppStorage;

final class ClearPlaybackPositionsTask implements Runnable {
	final MainActivity activity;

	ClearPlaybackPositionsTask(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void run() {
		activity.resumePositions.clear();
		AppStorage.saveLastPlayPosition(activity.resumePositions);
	}
}
