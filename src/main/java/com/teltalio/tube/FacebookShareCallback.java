/*
 * Callback for a Facebook SDK share dialog. Errors are logged under the "devlog" tag with the
 * exception's text, and completion needs no action.
 */
package com.teltalio.tube;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

final class FacebookShareCallback implements FacebookDialog.Callback {
	final MainActivity activity;

    FacebookShareCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onError(FacebookDialog.PendingCall call, Exception error, Bundle bundle) {
		Log.i("devlog", String.format("Error: %s",
				error.toString()));
	}

	@Override
	public final void onComplete(FacebookDialog.PendingCall call, Bundle bundle) {
		
	}

}
