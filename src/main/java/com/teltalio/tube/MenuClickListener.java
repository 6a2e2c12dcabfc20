package com.teltalio.tube;

import android.view.View;

/**
 * Starts a search when clicked.
 */
final class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;

    MenuClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startSearch();
	}
}
