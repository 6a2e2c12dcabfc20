package com.teltalio.tube;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one action view at a time in a slot of the title bar, and hides the slot.
 */
final class ActionViewHelper {
	private final ViewGroup container;

	ActionViewHelper(ViewGroup container) {
		this.container = container;
	}

	/** Puts view (which has no parent, or is already in the slot) in the slot and shows it. */
	final void showActionView(View view) {
		// A view already in the slot is kept. Any other view replaces the slot's contents, and it
		// must have no parent or addView throws.
		if (view.getParent() != container) {
			container.removeAllViews();
			container.addView(view);
		}
		container.setVisibility(View.VISIBLE);
	}

	final void hideActionView() {
		// GONE, not INVISIBLE, so the empty slot takes no room.
		container.setVisibility(View.GONE);
	}
}
