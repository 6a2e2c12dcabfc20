package com.teltalio.quickaction;

/**
 * Quick-action form of the popup dismiss listener: onDismiss is called when the popup closes.
 */
public interface OnPopupDismissListener extends com.teltalio.popup.OnPopupDismissListener {

	/**
	 * Implementers write only this. onPopupDismiss forwards to it by default.
	 */
	void onDismiss();

	@Override
	default void onPopupDismiss() {
		onDismiss();
	}
}
