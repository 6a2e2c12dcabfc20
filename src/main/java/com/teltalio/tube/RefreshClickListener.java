package com.teltalio.tube;

import android.view.View;

/**
 * Despite the name, this click shares the app.
 */
final class RefreshClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	RefreshClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.shareApp();
	}
}
