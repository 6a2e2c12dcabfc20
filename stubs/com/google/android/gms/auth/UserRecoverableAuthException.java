// Stand-in for Google Play services' UserRecoverableAuthException, not the real SDK: an auth failure the user can fix through an activity.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
	private final Intent intent;

	public UserRecoverableAuthException(String message, Intent intent) {
		super(message);
		this.intent = intent;
	}

	/** The activity that lets the user fix the failure. */
	public final Intent getIntent() {
		return intent;
	}
}
