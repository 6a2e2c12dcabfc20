package com.teltalio.tube;

import android.view.View;

/**
 * On click, opens the Facebook share when logged in; otherwise sets wantsSignIn and clicks the
 * login button, so the user-info callback opens the share after login.
 */
final class MenuFacebookRowClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	MenuFacebookRowClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		if (!MainActivity.isFacebookLoggedIn()) {
			activity.wantsSignIn = true;
			activity.facebookLoginButton.eventClick();
		} else {
			activity.openFacebookShare();
		}
	}
}
