package com.teltalio.widget;

/**
 * Called when the MediaController was hidden.
 */
public interface OnHiddenListener {
	/**
	 * Called after the controller hid itself.
	 */
	void onHidden();
}
