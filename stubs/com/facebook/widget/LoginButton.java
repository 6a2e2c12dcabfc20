// Stand-in for the Facebook SDK's LoginButton, not the real SDK: eventClick() logs a local user in through an in-memory Session.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	/** The user every login here signs in as. */
	public static final GraphUser LOCAL_USER = new GraphUser("local", "Local user");

	private Session.StatusCallback sessionStatusCallback;
	private UserInfoChangedCallback userInfoChangedCallback;

	public LoginButton(Context context) {
		super(context);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSessionStatusCallback(Session.StatusCallback callback) {
		sessionStatusCallback = callback;
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}

	/**
	 * Not in the published SDK: performs the login. Opens a new active session, which tells the
	 * session status callback, then reports LOCAL_USER to the user info callback; when the session
	 * is closed later, both hear of it (the user info callback gets null).
	 */
	public void eventClick() {
		Session session = new Session();
		if (sessionStatusCallback != null) {
			session.addCallback(sessionStatusCallback);
		}
		session.addCallback(new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (userInfoChangedCallback != null) {
					userInfoChangedCallback.onUserInfoFetched(state.isOpened() ? LOCAL_USER : null);
				}
			}
		});
		session.open();
	}
}
