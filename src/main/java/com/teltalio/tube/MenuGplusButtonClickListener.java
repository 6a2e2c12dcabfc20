/*
 * Handles the menu's Google+ share tap by sharing the current video, or the app itself when no
 * video is current or it is an SD card video.
 */
package com.teltalio.tube;

import android.view.View;

final class MenuGplusButtonClickListener implements View.OnClickListener {
	final MainActivity activity;

	MenuGplusButtonClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.currentVideo != null && !activity.currentVideo.isSDCardVideo()) {
			activity.shareOnGplus(activity.currentVideo);
		} else {
			activity.shareApp();
		}
	}
}
