/*
 * Runs on the thread loadPlaylists starts at first launch: it saves the asset playlists, then
 * clears the first-time preference so later launches read the saved file instead.
 */
package com.teltalio.storage;

import com.teltalio.tube.MainActivity;
import com.sweettube.data.ManageForPlaylists;

/**
 * First launch saving task
 */
final class FirstLaunchTask implements Runnable {
    private final ManageForPlaylists playlists;
    private final MainActivity activity;

    FirstLaunchTask(ManageForPlaylists playlists, MainActivity activity) {
        this.playlists = playlists;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppStorage.savePlaylists(playlists);
        AppStorage.markFirstTimeDone(activity);
    }
}
