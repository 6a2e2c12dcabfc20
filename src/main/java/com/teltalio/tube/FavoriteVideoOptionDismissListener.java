/*
 * When the favorite video options popup closes, resets selectedFavoriteIndex to -1, the same value
 * FavoriteVideoOptionListener leaves after any action.
 */
package com.teltalio.tube;

import com.teltalio.popup.OnPopupDismissListener;

final class FavoriteVideoOptionDismissListener implements OnPopupDismissListener {
	
	final MainActivity activity;

	FavoriteVideoOptionDismissListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPopupDismiss() {
		activity.selectedFavoriteIndex = -1;
	}
}
