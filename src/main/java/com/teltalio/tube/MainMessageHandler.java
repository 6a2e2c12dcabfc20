/*
 * Dispatches on Message.what: 4 calls resumePlayback, 3 calls attachControlsToLayout, and any
 * other value is ignored.
 */
package com.teltalio.tube;

import android.os.Handler;
import android.os.Message;

final class MainMessageHandler extends Handler {
	final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {

		case 4:
			activity.resumePlayback();
			break;
			
		case 3:
			activity.attachControlsToLayout();
			break;
		}
	}
}
