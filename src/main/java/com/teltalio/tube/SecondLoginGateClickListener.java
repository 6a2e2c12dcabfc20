package com.teltalio.tube;

import android.view.View;

/**
 * Same login-or-share step as the first gate.
 */
final class SecondLoginGateClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	SecondLoginGateClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		if (!MainActivity.isFacebookLoggedIn()) {
			// The flag is read and cleared in UserInfoFetchedCallback after login.
			activity.wantsSignIn = true;
			activity.facebookLoginButton.eventClick();
		} else {
			activity.openFacebookShare();
		}
	}
}
