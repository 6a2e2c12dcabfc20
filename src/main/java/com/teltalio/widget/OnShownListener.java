package com.teltalio.widget;

/**
 * Called when the MediaController was shown.
 */
public interface OnShownListener {
	/**
	 * Called when a hidden controller becomes visible.
	 */
	void onShown();
}
