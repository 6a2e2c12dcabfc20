/*
 * Forwards any click to activity.signInGplus(); the clicked view is not read, and the listener
 * keeps no state of its own.
 */
package com.teltalio.tube;

import android.view.View;

/**
 * Starts Google+ sign-in.
 */
final class GplusSignInClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	GplusSignInClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.signInGplus();
	}
}
