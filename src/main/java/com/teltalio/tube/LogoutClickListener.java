package com.teltalio.tube;

import android.view.View;

import com.teltalio.util.AppUtils;

/**
 * Logs out only when the playlist controller exists and allows it; otherwise shows a toast.
 */
final class LogoutClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	LogoutClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		// The null check comes first, so hasAccount() is never called on a missing controller.
		if (activity.playlistController != null && activity.playlistController.hasAccount()) {
			activity.logout();
		} else {
			AppUtils.showToast(activity, "You are not login, can not logout!");
		}
	}
}
