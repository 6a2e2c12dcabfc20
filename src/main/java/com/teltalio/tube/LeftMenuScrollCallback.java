/*
 * On each scroll event, invalidates the left menu so the view redraws.
 */
package com.teltalio.tube;

final class LeftMenuScrollCallback implements ScrollListener {
	
	final MainActivity activity;

	LeftMenuScrollCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll() {
		activity.leftMenu.invalidate();
	}
}
