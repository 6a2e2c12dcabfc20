/*
 * Resets the selected device video index to -1 when the quick-action popup closes, so a later
 * action cannot reuse an old row.
 */
package com.teltalio.tube;

import com.teltalio.quickaction.OnPopupDismissListener;

final class LocalVideoOptionDismissListener implements OnPopupDismissListener {
	final MainActivity activity;

	LocalVideoOptionDismissListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onDismiss() {
		activity.selectedDeviceVideoIndex = -1;

	}
}
