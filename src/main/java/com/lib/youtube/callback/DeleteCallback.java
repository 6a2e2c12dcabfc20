package com.lib.youtube.callback;

/**
 * Result of a delete task: whether the server call succeeded, and a message (always empty).
 */
public interface DeleteCallback {
	/**
	 * Only ok tells the outcome; msg carries no error text.
	 */
	void onDeleteResult(boolean ok, String msg);
}
