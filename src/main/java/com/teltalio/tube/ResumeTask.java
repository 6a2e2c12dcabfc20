/*
 * Runnable that calls MainActivity.resumePlayback for the activity when run.
 */
package com.teltalio.tube;

final class ResumeTask implements Runnable {
	final MainActivity activity;

	ResumeTask(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void run() {
		MainActivity.resumePlayback(activity);
	}
}
