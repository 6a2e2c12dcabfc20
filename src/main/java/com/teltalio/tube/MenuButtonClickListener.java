/*
 * Bound to one MainActivity at construction; every click, whatever view fired it, goes to that
 * activity's left menu.
 */
package com.teltalio.tube;

import android.view.View;

/**
 * Calls activity.toggleLeftMenu() on click.
 */
final class MenuButtonClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	MenuButtonClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		activity.toggleLeftMenu();
	}
}
