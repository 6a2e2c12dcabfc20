package com.teltalio.tube;

import android.view.View;

/**
 * Despite the name, this click goes to the home screen.
 */
final class ReloadClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	ReloadClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.navigateToHome();
	}
}
