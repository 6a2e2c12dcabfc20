package com.lib2.lib2;

/**
 * Told when the user takes hold of the handle of a SlidingDrawerPanel to drag it.
 */
public interface OnDragListener {
	/**
	 * Called once per touch-down on the handle, before the drag moves anything.
	 */
	void onDrag();
}
