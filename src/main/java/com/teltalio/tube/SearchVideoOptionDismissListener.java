/*
 * When the search video options popup closes, resets selectedSearchIndex to -1, as
 * SearchVideoOptionListener does after acting.
 */
package com.teltalio.tube;

import com.teltalio.popup.OnPopupDismissListener;

final class SearchVideoOptionDismissListener implements OnPopupDismissListener {
	
	final MainActivity activity;

	SearchVideoOptionDismissListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupDismiss() {
		activity.selectedSearchIndex = -1;
	}
}
