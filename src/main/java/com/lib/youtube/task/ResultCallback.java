package com.lib.youtube.task;

import com.lib.youtube.callback.DeleteCallback;

/**
 * A boolean result with a string: the delete tasks' DeleteCallback under the method name the UI
 * callbacks use; SubscriptionInsertTask passes the new subscription id as the string.
 */
public interface ResultCallback extends DeleteCallback {
	void onResult(boolean ok, String s);

	/**
	 * Every delete result arrives as onResult, so implementers override only that method.
	 */
	@Override
	default void onDeleteResult(boolean ok, String msg) {
		onResult(ok, msg);
	}
}
