package com.teltalio.widget;

/**
 * Called when the MediaController was hidden (registered with setVisibilityListener).
 */
public interface OnHideListener {
	/**
	 * Called after the controller hid itself, after onHidden.
	 */
	void onHide();
}
