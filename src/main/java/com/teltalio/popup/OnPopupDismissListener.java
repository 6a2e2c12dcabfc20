package com.teltalio.popup;

/**
 * Called when a DropDownPopup closes, after an action or without one.
 */
public interface OnPopupDismissListener {
	/**
	 * Called whether or not an action was picked, so per-selection state can be reset here.
	 */
	void onPopupDismiss();
}
