package com.teltalio.widget;

/**
 * Called when one of the MediaController's buttons or its seek bar was used (registered with
 * setButtonListener).
 */
public interface OnRestoreListener {
	/**
	 * Called after a button's action or when a seek bar drag starts.
	 */
	void onRestore();
}
