package com.teltalio.quickaction;

/**
 * Quick-action form of the popup action listener. Implementers override either onAction or
 * onActionClick; the popup calls onPopupAction, which reaches the one overridden.
 */
public interface OnPopupActionListener extends com.teltalio.popup.OnPopupActionListener {

	/**
	 * Chain: onPopupAction calls onAction, which calls onActionClick. Overriding onAction skips
	 * onActionClick.
	 */
	default void onAction(int actionId) {
		onActionClick(actionId);
	}

	/**
	 * Empty by default, so overriding neither method leaves taps with no effect.
	 */
	default void onActionClick(int actionId) {
	}

	@Override
	default void onPopupAction(int actionId) {
		onAction(actionId);
	}
}
