/*
 * Replaces the activity's resumePositions map with what AppStorage.loadLastPlayPosition returns;
 * PlayerPreparedListener later looks entries up by video id.
 */
package com.teltalio.tube;

import com.teltalio.storage.AppStorage;

final class LoadPlaybackPositionsTask implements Runnable {
	final MainActivity activity;

	LoadPlaybackPositionsTask(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void run() {
		activity.resumePositions = AppStorage.loadLastPlayPosition();
	}
}
