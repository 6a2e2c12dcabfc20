/*
 * On click, calls the activity's refreshSearchResults. The listener holds no state beyond the
 * activity.
 */
package com.teltalio.tube;

import android.view.View;

final class RefreshSearchClickListener implements View.OnClickListener {
	final MainActivity activity;

    RefreshSearchClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.refreshSearchResults();
	}
}
