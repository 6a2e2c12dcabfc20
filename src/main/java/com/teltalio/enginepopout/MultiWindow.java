package com.teltalio.enginepopout;

import android.view.ViewParent;

import com.librarywindow.popout.StandOutWindow;
import com.librarywindow.popout.ui.Window;

/**
 * Floating-window service of the popout player; WidgetsWindow fills its windows.
 */
public abstract class MultiWindow extends StandOutWindow {

	/**
	 * Lets a drag on the video move the window that holds it, as a drag on the title bar does; a
	 * tap still reaches the view. The view must already be inside a window's content frame.
	 */
	final void attachVideoView(VideoView view) {
		ViewParent parent = view.getParent();
		while (!(parent instanceof Window)) {
			parent = parent.getParent();
		}
		// The window becomes the view's touch listener, so it sees each touch before the view
		// handles it.
		view.setOnTouchListener((Window) parent);
	}
}
