package com.lib.youtube;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Shows the Play Services error dialog; dismissal results come back as
 * REQUEST_PLAY_SERVICES.
 */
final class PlayServicesErrorDialogRunnable implements Runnable {
	final YouTubeController controller;
	private final int errorCode;

	PlayServicesErrorDialogRunnable(YouTubeController param, int errorCode) {
		controller = param;
		this.errorCode = errorCode;
	}

	@Override
	public final void run() {
    	GooglePlayServicesUtil.getErrorDialog(errorCode, controller.activity, YouTubeController.REQUEST_PLAY_SERVICES).show();
    }
}
