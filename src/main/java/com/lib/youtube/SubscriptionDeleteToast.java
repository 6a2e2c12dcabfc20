/*
 * Runnable that shows the long connection-failed toast for a SubscriptionDeleteTask over the
 * controller's activity; post it to the UI thread.
 */
package com.lib.youtube;

import android.widget.Toast;

import com.teltalio.tube.R;

final class SubscriptionDeleteToast implements Runnable {
	final SubscriptionDeleteTask owner;

	SubscriptionDeleteToast(SubscriptionDeleteTask param) {
		owner = param;
	}

	@Override
	public final void run() {
    	Toast.makeText(owner.controller.activity, R.string.connection_to_google_play_failed, Toast.LENGTH_LONG).show();
    }
}
