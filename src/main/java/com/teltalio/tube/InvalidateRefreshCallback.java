package com.teltalio.tube;

/**
 * Redraws the left menu on every scroll event.
 */
final class InvalidateRefreshCallback implements ScrollListener {
	
	final MainActivity activity;

	InvalidateRefreshCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll() {
		activity.leftMenu.invalidate();
	}
}
