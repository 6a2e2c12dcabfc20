// Stand-in for the Facebook SDK's SessionState, not the real SDK: the states of the in-memory Session.
package com.facebook;

public enum SessionState {
	/**
	 * Three states only. The SDK has more.
	 */
	CREATED, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
