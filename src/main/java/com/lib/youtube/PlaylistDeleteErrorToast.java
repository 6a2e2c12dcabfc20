package com.lib.youtube;

import android.widget.Toast;

import com.teltalio.tube.R;

/**
 * Shows the connection-failed toast for a PlaylistDeleteTask; must run on the UI thread.
 */
final class PlaylistDeleteErrorToast implements Runnable {
	final PlaylistDeleteTask owner;

	PlaylistDeleteErrorToast(PlaylistDeleteTask param) {
		owner = param;
	}

	@Override
	public final void run() {
    	// Reads the activity through the owner's controller, so the owner must keep a controller.
    	Toast.makeText(owner.controller.activity, R.string.connection_to_google_play_failed, Toast.LENGTH_LONG).show();
    }
}
