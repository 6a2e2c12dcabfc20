/*
 * If accountHelper exists, closes the YouTube drawer, logs out, moves the tab indicator to tab 3,
 * dismisses a showing settings dialog and refreshes the left menu.
 */
package com.teltalio.tube;

import android.view.View;

final class YouTubeSwitchClickListener implements View.OnClickListener {
	
	final MainActivity owner;

	YouTubeSwitchClickListener(final MainActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		if (owner.accountHelper != null) {
			owner.youtubeDrawer.close();
			owner.accountHelper.logout();
			owner.tabIndicator.setCurrentItem(3);
			if (owner.settingsDialog != null && owner.settingsDialog.isShowing()) {
				owner.settingsDialog.dismiss();
			}
			owner.leftMenu.refreshItems();
		}
	}
}
