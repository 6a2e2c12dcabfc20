/*
 * On click, calls MainActivity.toggleFavoriteBar with the owning activity and false.
 * MainPageChangeListener passes true for page 1.
 */
package com.teltalio.tube;

import android.view.View;

final class CloseFavoriteBarClickListener implements View.OnClickListener {
	final MainActivity activity;

    CloseFavoriteBarClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.toggleFavoriteBar(activity,false);
	}
}
