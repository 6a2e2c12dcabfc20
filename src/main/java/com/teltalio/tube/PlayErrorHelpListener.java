/*
 * Shows the play-error help text in the help popup, passing it the settings dialog's
 * what_this_continue_error view.
 */
package com.teltalio.tube;

import android.view.View;

final class PlayErrorHelpListener implements View.OnClickListener {
	
	final MainActivity activity;

	PlayErrorHelpListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.helpPopup.showHelp(activity.settingsDialog.findViewById(R.id.what_this_continue_error), activity.getString(R.string.what_this_play_error));
	}
}
