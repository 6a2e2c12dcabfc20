/*
 * Handles the menu's Facebook share tap: without a Facebook login it sets wantsPublish and fires
 * the login button's click; otherwise it shares the current online video, or the app when there is
 * no such video.
 */
package com.teltalio.tube;

import android.view.View;

final class MenuFacebookButtonClickListener implements View.OnClickListener {
	final MainActivity activity;

	MenuFacebookButtonClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if (!MainActivity.isFacebookLoggedIn()) {
			activity.wantsPublish = true;
			activity.facebookLoginButton.eventClick();
		} else if (activity.currentVideo != null && !activity.currentVideo.isSDCardVideo()) {
			activity.shareOnFacebook(activity.currentVideo);
		} else {
			activity.shareAppOnFacebook();
		}
	}
}
