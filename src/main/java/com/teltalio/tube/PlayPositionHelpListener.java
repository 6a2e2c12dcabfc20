/*
 * Shows the play-position help text in the help popup, passing it the settings dialog's
 * what_this_play_position view.
 */
package com.teltalio.tube;

import android.view.View;

final class PlayPositionHelpListener implements View.OnClickListener {
	
	final MainActivity activity;

	PlayPositionHelpListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.helpPopup.showHelp(activity.settingsDialog.findViewById(R.id.what_this_play_position), activity.getString(R.string.what_this_play_position));
	}
}
