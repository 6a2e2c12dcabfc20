/*
 * Delegates each click to activity.navigateToHome(); the view is ignored, so one instance can
 * serve several views.
 */
package com.teltalio.tube;

import android.view.View;

/**
 * Goes to the home screen.
 */
final class HomeClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	HomeClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.navigateToHome();
	}
}
