/*
 * When the history video options popup closes, resets selectedHistoryIndex to -1, matching what
 * HistoryVideoOptionListener leaves after acting.
 */
package com.teltalio.tube;

import com.teltalio.popup.OnPopupDismissListener;

final class HistoryVideoOptionDismissListener implements OnPopupDismissListener {
	
	final MainActivity activity;

	HistoryVideoOptionDismissListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPopupDismiss() {
		activity.selectedHistoryIndex = -1;
	}
}
