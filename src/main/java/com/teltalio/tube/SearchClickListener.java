package com.teltalio.tube;

import android.view.View;

/**
 * Despite the name, this click starts Google+ sign-in.
 */
final class SearchClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	SearchClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.signInGplus();
	}
}
