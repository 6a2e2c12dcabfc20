/*
 * When a local adapter exists, empties the device video list, refreshes it, then runs the supplied
 * runnable; without an adapter nothing happens.
 */
package com.teltalio.tube;

import android.view.View;

final class ClearAndRunClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final Thread thread;

	ClearAndRunClickListener(MainActivity activity2, Thread runner) {
		this.activity = activity2;
		this.thread = runner;
	}

	@Override
	public final void onClick(View v) {
		if (activity.localAdapter != null) {
			activity.localAdapter.clear();
			activity.localAdapter.notifyDataSetChanged();
			// run() executes on the calling thread; no new thread is started here.
			this.thread.run();
		}
	}
}
