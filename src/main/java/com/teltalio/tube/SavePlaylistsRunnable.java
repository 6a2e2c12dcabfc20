/*
 * Calls AppConfig.initialize before writing activity.playlistManager through
 * AppStorage.savePlaylists, on whichever thread runs it.
 */
package com.teltalio.tube;

import com.teltalio.storage.AppStorage;
import com.teltalio.util.AppConfig;

final class SavePlaylistsRunnable implements Runnable {
final MainActivity activity;

    SavePlaylistsRunnable(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void run() {
		AppConfig.initialize();
		AppStorage.savePlaylists(activity.playlistManager);
	}
}
