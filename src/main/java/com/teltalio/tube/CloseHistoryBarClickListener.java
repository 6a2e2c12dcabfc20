/*
 * On click, calls MainActivity.toggleHistoryBar with the owning activity and false.
 * MainPageChangeListener passes true for page 2.
 */
package com.teltalio.tube;

import android.view.View;

final class CloseHistoryBarClickListener implements View.OnClickListener {
	final MainActivity activity;

    CloseHistoryBarClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.toggleHistoryBar(activity,false);
	}
}
