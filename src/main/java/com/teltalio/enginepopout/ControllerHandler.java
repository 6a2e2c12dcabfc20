/*
 * Runs a media controller's timed work through messages: 1 hides it, 3 shows it, and 2 updates
 * progress and, while playing and not seeking, reschedules itself and refreshes the controls.
 */
package com.teltalio.enginepopout;

import android.os.Handler;
import android.os.Message;

final class ControllerHandler extends Handler {
	final MediaController controller;

	ControllerHandler(MediaController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.what) {
			case 1: {
				this.controller.hide();
				return;
			}
			case 2: {
				long position = this.controller.updateProgress();
				if(!this.controller.seeking && this.controller.isPlaying) {
					// The next tick lands on the next whole second: a position of 2350 gives a
					// delay of 1000 - 350 = 650 ms.
					this.sendMessageDelayed(this.obtainMessage(2), 1000 - position % 1000);
					this.controller.refreshControls();
				}

				return;
			}
			case 3: {
				this.controller.show();
				return;
			}
		}

	}
}
