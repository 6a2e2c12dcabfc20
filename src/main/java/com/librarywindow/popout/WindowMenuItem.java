package com.librarywindow.popout;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One entry of a window's title bar menu: icon, label and the action run when it is tapped.
 */
public class WindowMenuItem {
	public final Drawable icon;
	public final String label;
	public final Runnable action;

	public WindowMenuItem(Context context, int iconResId, String label, Runnable action) {
		// Loaded once here; Window sets the bounds each time the menu is shown.
		this.icon = context.getResources().getDrawable(iconResId);
		this.label = label;
		this.action = action;
	}
}
