/*
 * On click, calls MainActivity.showRelatedListDefault for the owning activity. The clicked view is
 * ignored.
 */
package com.teltalio.tube;

import android.view.View;

final class ShowRelatedListClickListener implements View.OnClickListener {
final MainActivity activity;

    ShowRelatedListClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View view) {
		MainActivity.showRelatedListDefault(activity);
	}
}
