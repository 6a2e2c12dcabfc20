package com.teltalio.tube;

import android.view.View;

/**
 * Calls activity.toggle() on click.
 */
final class ToggleClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	ToggleClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.toggle();
	}
}
