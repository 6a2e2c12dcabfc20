/*
 * Closes the device's videos dialog, which reloadLocalVideos keeps in localDialog, when its close
 * button is tapped.
 */
package com.teltalio.tube;

import android.view.View;

final class CloseLocalVideosClickListener implements View.OnClickListener {
	final MainActivity activity;

	CloseLocalVideosClickListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		activity.localDialog.dismiss();
	}

}
