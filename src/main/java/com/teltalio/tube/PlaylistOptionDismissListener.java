/*
 * When the playlist video options popup closes, resets selectedLocalIndex to -1, as
 * PlaylistOptionListener does after acting.
 */
package com.teltalio.tube;

import com.teltalio.popup.OnPopupDismissListener;

final class PlaylistOptionDismissListener implements OnPopupDismissListener {
	
	final MainActivity activity;

	PlaylistOptionDismissListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPopupDismiss() {
		activity.selectedLocalIndex = -1;
	}
}
