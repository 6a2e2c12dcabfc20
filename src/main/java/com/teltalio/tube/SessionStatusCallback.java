/*
 * Passes Facebook session state changes and any error to the activity's onSessionStateChanged; the
 * session object itself is not passed on.
 */
package com.teltalio.tube;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
	final MainActivity activity;

	SessionStatusCallback(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		activity.onSessionStateChanged(state, exception);
	}
}
