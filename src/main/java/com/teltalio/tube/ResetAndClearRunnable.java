/*
 * When run, sets the activity's run count to 0 and deletes stored search data through AppStorage.
 */
package com.teltalio.tube;

import com.teltalio.storage.AppStorage;

final class ResetAndClearRunnable implements Runnable {
final MainActivity activity;

    ResetAndClearRunnable(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void run() {
		activity.setRunCount(0);
		AppStorage.deleteSearchData();
	}
}
