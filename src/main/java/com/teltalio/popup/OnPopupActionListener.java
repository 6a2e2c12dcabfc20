package com.teltalio.popup;

/**
 * Receives the action id of the item tapped in a DropDownPopup.
 */
public interface OnPopupActionListener {
	/**
	 * actionId is the id of the tapped item, as set in its ActionItem.
	 */
	void onPopupAction(int actionId);
}
