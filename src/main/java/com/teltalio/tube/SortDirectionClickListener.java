/*
 * On click, calls MainActivity.toggleSortDirection for the owning activity. The listener keeps no
 * state of its own.
 */
package com.teltalio.tube;

import android.view.View;

 final class SortDirectionClickListener implements View.OnClickListener {
	final MainActivity activity;

    SortDirectionClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.toggleSortDirection(activity);
	}
}
