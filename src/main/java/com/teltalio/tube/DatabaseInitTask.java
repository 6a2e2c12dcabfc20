package com.teltalio.tube;

import com.teltalio.config.AppConstants;
import com.teltalio.model.VideoDatabase;
import com.teltalio.util.AppConfig;
import com.prefs.PreferenceStore;

/**
 * Opens the local video database, switching storage on the first run.
 */
final class DatabaseInitTask implements Runnable {
	
	final MainActivity activity;

	DatabaseInitTask(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The old key still present means the store was set up before; the "234" key then decides
		// if SQLite is on.
		if (PreferenceStore.getInstance() != null && PreferenceStore.getInstance().getBoolean("com.teltalio.tube.keyusesqllite")) {
			// This is an assignment: AppConstants.enabled takes the stored value, and the test
			// uses it.
			if (AppConstants.enabled = PreferenceStore.getInstance().getBoolean("com.teltalio.tube.keyusesqllite234")) {
				try {
					// opening is true while the database opens; LoadFavoritesTask waits on it.
					VideoDatabase.opening = true;
					activity.localVideoStore = new VideoDatabase(activity);
					activity.localVideoStore.open();
					VideoDatabase.opening = false;
				} catch (Exception e) {
					// The files serve this run when the database won't open; the switch is set
					// before the waiting task is let go, so it reads the files.
					AppConstants.enabled = false;
					e.printStackTrace();
					// Reset on failure too, so the waiting task does not loop forever.
					VideoDatabase.opening = false;
				}
			} else {
				// SQLite off: the loaders, waiting on the flag MainActivity set, read the files.
				VideoDatabase.opening = false;
			}
		} else {
			// first run: switch to the SQLite store
			PreferenceStore.getInstance().remove("com.teltalio.tube.keyusesqllite");
			// Marks SQLite as in use before trying to open it; a failure below sets it back to
			// false.
			PreferenceStore.getInstance().putBoolean("com.teltalio.tube.keyusesqllite234", true);
			AppConstants.enabled = true;
			try {
				VideoDatabase.opening = true;
				activity.localVideoStore = new VideoDatabase(activity);
				activity.localVideoStore.open();
				VideoDatabase.opening = false;
			} catch (Exception e) {
				// On failure, clears the wait flag and turns SQLite off in memory and in
				// preferences.
				VideoDatabase.opening = false;
				PreferenceStore.getInstance().putBoolean("com.teltalio.tube.keyusesqllite234", false);
				AppConstants.enabled = false;
				AppConfig.initialize();
				e.printStackTrace();
			}
		}
	}
}
