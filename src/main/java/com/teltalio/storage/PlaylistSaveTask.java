package com.teltalio.storage;

import com.sweettube.data.ManageForPlaylists;

/**
 * Task for saving the default playlists when no saved copy exists.
 */
final class PlaylistSaveTask implements Runnable {
    private final ManageForPlaylists playlists;

    PlaylistSaveTask(ManageForPlaylists playlists) {
        this.playlists = playlists;
    }

    @Override
    public final void run() {
        // The result of savePlaylists is dropped, so a failed save is only logged.
        AppStorage.savePlaylists(playlists);
    }
}
