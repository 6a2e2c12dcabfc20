/*
 * On click, clears the saved account, resets the playlist controller and returns the UI to tab 3,
 * then dismisses this dialog.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

 final class ResetAccountClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Dialog dialog;

    ResetAccountClickListener(MainActivity activity, Dialog dialog) {
		this.activity=activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The reset runs only when both the account helper and playlist controller exist, but the
		// dialog is dismissed either way.
		if (activity.accountHelper != null
				&& activity.playlistController != null) {

			activity.youtubeDrawer.close();
			activity.tabIndicator.setCurrentItem(3);

			// The name is emptied before save(), so an empty account name is what gets stored
			// before the controller resets.
			activity.accountHelper.accountName = "";
			activity.accountHelper.save();
			activity.playlistController.reset();

			if (activity.settingsDialog != null && activity.settingsDialog.isShowing()) {
				activity.settingsDialog.dismiss();
			}

			activity.leftMenu.showContent();
		}

		dialog.dismiss();
	}
}
