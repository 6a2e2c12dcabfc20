package com.teltalio.tube;

import android.view.View;

/**
 * Calls activity.toggle() on click.
 */
final class MenuButtonClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	MenuButtonClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.toggle();
	}
}
