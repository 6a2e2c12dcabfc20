/*
 * Does nothing when accountHelper is null; otherwise closes the YouTube drawer first and refreshes
 * the left menu items last, after the logout.
 */
package com.teltalio.tube;

import android.view.View;

/**
 * Same steps as YouTubeSwitchClickListener: logout, tab 3, dismiss settings, refresh menu.
 */
final class YouTubeLogoutClickListener implements View.OnClickListener {
	
	final MainActivity owner;

	YouTubeLogoutClickListener(final MainActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		if (owner.accountHelper != null) {
			owner.youtubeDrawer.close();
			owner.accountHelper.logout();
			owner.tabIndicator.setCurrentItem(3);
			// The settings dialog may be absent or hidden, so it is dismissed only when both
			// checks pass.
			if (owner.settingsDialog != null && owner.settingsDialog.isShowing()) {
				owner.settingsDialog.dismiss();
			}
			owner.leftMenu.refreshItems();
		}
	}
}
