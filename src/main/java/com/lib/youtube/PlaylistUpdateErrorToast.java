/*
 * Runnable showing the long connection-failed toast for a PlaylistUpdateTask over the controller's
 * activity; it must run on the UI thread.
 */
package com.lib.youtube;

import android.widget.Toast;

import com.teltalio.tube.R;

final class PlaylistUpdateErrorToast implements Runnable {
	final PlaylistUpdateTask owner;

	PlaylistUpdateErrorToast(PlaylistUpdateTask param) {
		owner = param;
	}

	@Override
	public final void run() {
    	Toast.makeText(owner.controller.activity, R.string.connection_to_google_play_failed, Toast.LENGTH_LONG).show();
    }
}
