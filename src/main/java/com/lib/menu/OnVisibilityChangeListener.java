package com.lib.menu;

/**
 * Told when a SideMenu opens or closes, with the new value of SideMenu.getMenuState().
 */
public interface OnVisibilityChangeListener {
	/**
	 * View.GONE after the menu opened, View.VISIBLE after it closed.
	 */
	void onVisibilityChanged(int visibility);
}
