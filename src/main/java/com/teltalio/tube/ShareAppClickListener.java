/*
 * Forwards each tap on its view to the activity's shareApp, which does the sharing.
 */
package com.teltalio.tube;

import android.view.View;

/**
 * Shares the app.
 */
final class ShareAppClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	ShareAppClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.shareApp();
	}
}
