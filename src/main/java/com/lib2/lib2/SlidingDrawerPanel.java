package com.lib2.lib2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SlidingDrawer;

/**
 * A drawer that the user opens and closes by tapping or dragging its handle. Declared in a layout
 * with android:handle and android:content naming its two children, as for SlidingDrawer.
 */
public class SlidingDrawerPanel extends SlidingDrawer {
	// Named in full: inside a View, OnDragListener alone means View.OnDragListener.
	private com.lib2.lib2.OnDragListener dragListener;

	/**
	 * Layout constructor only: the handle and content children are named in attrs.
	 */
	public SlidingDrawerPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The listener told each time the user takes hold of the handle. */
	public void setOnDragListener(com.lib2.lib2.OnDragListener listener) {
		dragListener = listener;
	}

	public boolean isOpen() {
		// Named after the other drawer methods here; same answer as isOpened.
		return isOpened();
	}

	/** Slides the drawer closed; close() closes it at once. */
	public void closeDrawer() {
		animateClose();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The drawer takes the touch only when it falls on the handle.
		boolean onHandle = super.onInterceptTouchEvent(event);
		// Only the down event notifies, so a drag reports once rather than on every move.
		if (onHandle && event.getAction() == MotionEvent.ACTION_DOWN && dragListener != null) {
			dragListener.onDrag();
		}
		return onHandle;
	}
}
