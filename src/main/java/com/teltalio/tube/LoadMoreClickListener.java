package com.teltalio.tube;

import android.view.View;

/**
 * On click, calls the activity's startSearch. The listener keeps no state of its own.
 */
final class LoadMoreClickListener implements View.OnClickListener {
	final MainActivity activity;

    LoadMoreClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startSearch();
	}
}
