/*
 * Called when the login button fetches user info: stores the user, then resumes at most one
 * pending request, checked in order wantsPublish, wantsSignIn, loginPending, and only if login now
 * holds.
 */
package com.teltalio.tube;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

final class UserInfoFetchedCallback implements LoginButton.UserInfoChangedCallback {
	
	final MainActivity activity;

	UserInfoFetchedCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUserInfoFetched(final GraphUser paramGraphUser) {
		activity.facebookUser = paramGraphUser;
		if (activity.wantsPublish) {
			if (MainActivity.isFacebookLoggedIn()) {
				// Each flag is cleared only when logged in, so a logged-out fetch leaves the
				// request pending for the next one.
				activity.wantsPublish = false;
				if (activity.currentVideo != null) {
					// Shares the current video when one exists, else falls back to the general
					// share.
					activity.shareOnFacebook(activity.currentVideo);
				} else {
					activity.openFacebookShare();
				}
			}
		} else if (activity.wantsSignIn) {
			if (MainActivity.isFacebookLoggedIn()) {
				activity.wantsSignIn = false;
				activity.openFacebookShare();
			}
		} else if (activity.loginPending) {
			if (MainActivity.isFacebookLoggedIn()) {
				activity.loginPending = false;
				// A pending login resumes as a share-link post, passing canShareDialog along.
				activity.performAction(MainActivity.PendingAction.POST_SHARE_LINK, activity.canShareDialog);
			}
		}
	}
}
