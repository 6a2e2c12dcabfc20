package com.lib.youtube;

import android.widget.Toast;

import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.teltalio.tube.R;

import java.io.IOException;

/**
 * The failure handling of the account tasks written after the first ones: a Play Services error
 * shows its dialog, an authorization error the consent screen, and any other IO error the
 * connection-failed toast and the account picker.
 */
final class TaskFailure implements Runnable {
	final YouTubeController controller;

	private TaskFailure(YouTubeController controller) {
		this.controller = controller;
	}

	static void handle(YouTubeController controller, IOException e) {
		// The availability exception is a kind of UserRecoverableAuthIOException, so it is tested
		// first.
		if (e instanceof GooglePlayServicesAvailabilityIOException) {
			controller.showPlayServicesError(((GooglePlayServicesAvailabilityIOException) e).getConnectionStatusCode());
		} else if (e instanceof UserRecoverableAuthIOException) {
			// The activity gets the consent screen's result under REQUEST_AUTHORIZATION.
			controller.activity.startActivityForResult(((UserRecoverableAuthIOException) e).getIntent(),
					YouTubeController.REQUEST_AUTHORIZATION);
		} else if (controller.checkPlayServices()) {
			// handle() is called from background threads, so the toast is posted to the UI thread.
			controller.activity.runOnUiThread(new TaskFailure(controller));
			controller.ensureAccountSelected();
		}
	}

	@Override
	public final void run() {
		Toast.makeText(controller.activity, R.string.connection_to_google_play_failed, Toast.LENGTH_LONG).show();
	}
}
