/*
 * When run, writes the activity's historyList through AppStorage.saveHistory on whatever thread
 * runs it.
 */
package com.teltalio.tube;

final class SaveHistoryRunnable implements Runnable {
	
	final MainActivity activity;

	SaveHistoryRunnable(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		com.teltalio.storage.AppStorage.saveHistory(activity.historyList);
	}
	
}
