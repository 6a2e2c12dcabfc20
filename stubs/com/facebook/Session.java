// Stand-in for the Facebook SDK's Session, not the real SDK: an in-memory login session that tells its callbacks when it opens or closes.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;

	/** The session last opened, or null before any login. */
	public static Session getActiveSession() {
		return activeSession;
	}

	public final void addCallback(StatusCallback callback) {
		callbacks.add(callback);
	}

	public final SessionState getState() {
		return state;
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	/** Not in the published SDK: makes this the active session and opens it (what a login does here). */
	public final void open() {
		activeSession = this;
		setState(SessionState.OPENED);
	}

	/**
	 * Only sets CLOSED. The SDK's method also clears the stored token.
	 */
	public final void closeAndClearTokenInformation() {
		setState(SessionState.CLOSED);
	}

	private void setState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : callbacks) {
			callback.call(this, newState, null);
		}
	}
}
