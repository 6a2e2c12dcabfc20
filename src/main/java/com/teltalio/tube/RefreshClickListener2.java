package com.teltalio.tube;

import android.view.View;

/**
 * Refreshes the search results when clicked.
 */
final class RefreshClickListener2 implements View.OnClickListener {
	final MainActivity activity;

    RefreshClickListener2(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.refreshSearchResults();
	}
}
