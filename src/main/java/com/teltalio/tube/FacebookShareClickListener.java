/*
 * On click, opens the Facebook share when logged in; otherwise sets wantsSignIn and clicks the
 * login button, so UserInfoFetchedCallback can open the share once login completes.
 */
package com.teltalio.tube;

import android.view.View;

final class FacebookShareClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	FacebookShareClickListener(final MainActivity activity) {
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
