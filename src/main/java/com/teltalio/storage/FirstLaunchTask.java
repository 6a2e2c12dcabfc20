package com.teltalio.storage;

import com.teltalio.tube.MainActivity;
import com.sweettube.data.ManageForPlaylists;

/**
 * First launch saving task
 */
final class FirstLaunchTask implements Runnable {
    private final ManageForPlaylists miscellaneousList;
    private final MainActivity activity;

    FirstLaunchTask(ManageForPlaylists miscellaneousList, MainActivity activity) {
        this.miscellaneousList = miscellaneousList;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppStorage.savePlaylists(miscellaneousList);
        AppStorage.markFirstTimeDone(activity);
    }
}
