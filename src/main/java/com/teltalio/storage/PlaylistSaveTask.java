package com.teltalio.storage;

import com.sweettube.data.ManageForPlaylists;

/**
 * Task for saving the default playlists when no saved copy exists.
 */
final class PlaylistSaveTask implements Runnable {
    private final ManageForPlaylists miscellaneousList;

    PlaylistSaveTask(ManageForPlaylists miscellaneousList) {
        this.miscellaneousList = miscellaneousList;
    }

    @Override
    public final void run() {
        AppStorage.savePlaylists(miscellaneousList);
    }
}
