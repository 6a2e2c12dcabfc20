package com.teltalio.tube;

import android.view.View;

/**
 * Closes the favorite bar when clicked.
 */
final class ToggleClickListener2 implements View.OnClickListener {
	final MainActivity activity;

    ToggleClickListener2(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.toggleFavoriteBar(activity,false);
	}
}
