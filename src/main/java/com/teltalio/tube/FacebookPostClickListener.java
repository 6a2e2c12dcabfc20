/*
 * Handles a click by publishing a share link through the activity while Facebook login holds;
 * otherwise it only shows a not-logged-in toast on the UI thread.
 */
package com.teltalio.tube;

import android.view.View;

import com.teltalio.util.AppUtils;

final class FacebookPostClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	FacebookPostClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View paramView) {
		if (MainActivity.isFacebookLoggedIn()) {
			activity.customPublishShareLink();
		} else {
			AppUtils.showToastOnUiThread(activity, "You are not login Facebook in TubeNow.");
		}
	}
}
